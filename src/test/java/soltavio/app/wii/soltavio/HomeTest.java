package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale before = Locale.getDefault();
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.VIBRATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.SEND_SMS};
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    private static final String YEAR = TODAY.substring(6);
    /** The season the screens derive from the month: April to September is "02". */
    private static final String SEASON;
    static {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        SEASON = month > 3 && month < 10 ? "02" : "01";
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private home openHome() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(home.class).setup().get();
    }

    private Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int count(String table) {
        Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT Count(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private String[] row(String sql, String... args) {
        Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery(sql, args);
        c.moveToFirst();
        String[] values = new String[c.getColumnCount()];
        for (int i = 0; i < values.length; i++) values[i] = c.getString(i);
        c.close();
        return values;
    }

    @Test
    public void appOpensOnHomeWithItsTenButtonsLabelled() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(home.class.getName(), launch.getComponent().getClassName());
        home screen = Robolectric.buildActivity(home.class, launch).setup().get();
        assertFalse(screen.isFinishing());
        int[] ids = {R.id.btnStart, R.id.btnContinue, R.id.btnReRegistration, R.id.btnContiTransect, R.id.btnPlot,
                R.id.btnfrom5, R.id.btnClearOld, R.id.btnBackup, R.id.btnchangeLang, R.id.btnExit};
        int[] labels = {R.string.homeSF1, R.string.homeCF1, R.string.homeSF2, R.string.homeCF2, R.string.HomeClearOld,
                R.string.form5, R.string.clearold, R.string.HomeBackup, R.string.HomeLang, R.string.homeExit};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(app.getString(labels[i]), ((Button) screen.findViewById(ids[i])).getText().toString());
        }
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        Intent next = click(openHome(), R.id.btnStart);
        assertEquals(trail_Details.class.getName(), next.getComponent().getClassName());
        assertEquals("New", next.getStringExtra("FORMTYPE"));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildActivity(trail_Details.class, next).setup();

        next = click(openHome(), R.id.btnReRegistration);
        assertEquals(transect_F1.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(transect_F1.class, next).setup();

        for (int id : new int[] {R.id.btnPlot, R.id.btnfrom5}) {
            next = click(openHome(), id);
            assertEquals(plt_selection.class.getName(), next.getComponent().getClassName());
            assertEquals(id == R.id.btnPlot ? "PLOT" : "FORM5", next.getStringExtra("FORMTYPE"));
            Robolectric.buildActivity(plt_selection.class, next).setup();
        }

        next = click(openHome(), R.id.btnClearOld);
        assertEquals(clear_olddata.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(clear_olddata.class, next).setup();

        next = click(openHome(), R.id.btnchangeLang);
        assertEquals(language.class.getName(), next.getComponent().getClassName());
        language chooser = Robolectric.buildActivity(language.class, next).setup().get();
        assertEquals(11, ((ListView) chooser.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void backupShowsItsProgress() throws Exception {
        openHome().findViewById(R.id.btnBackup).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(100, progress.getMax());
        for (int i = 0; i < 40 && progress.getProgress() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(progress.getProgress() >= 10);
    }

    @Test
    public void exitStopsTheGpsService() {
        home screen = openHome();
        SecurityManager previous = System.getSecurityManager();
        // Exit ends the process with System.exit; here that call is refused so the test JVM lives.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            screen.findViewById(R.id.btnExit).performClick();
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void whileAPermissionIsRefusedGuardedButtonsShowTheMessage() {
        shadowOf(app).grantPermissions(Arrays.copyOf(PERMISSIONS, PERMISSIONS.length - 2));
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        home screen = Robolectric.buildActivity(home.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        for (int id : new int[] {R.id.btnStart, R.id.btnContinue, R.id.btnReRegistration, R.id.btnContiTransect,
                R.id.btnPlot, R.id.btnfrom5, R.id.btnBackup}) {
            ShadowToast.reset();
            screen.findViewById(id).performClick();
            assertEquals(app.getString(R.string.permissiondenite), ShadowToast.getTextOfLatestToast());
            for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, i.getAction());
            }
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(clear_olddata.class.getName(), click(screen, R.id.btnClearOld).getComponent().getClassName());
    }

    private static void pick(Activity screen, int spinner, String item) {
        Spinner s = screen.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i).toString())) s.setSelection(i);
        }
        idle();
    }

    private static String rowText(ListView list, int position) {
        return list.getAdapter().getItem(position).toString();
    }

    @Test
    public void editFormListsATrailsSignsAndOpensOne() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.SaveTrailDetails(SEASON, "09", "001", "001", "001", 2);
        db.AddTrackSignDetails(SEASON, "09", "001", "001", "001", "2", "02", "05", "001", "1", "1", "0", "0", "0",
                "01", "", "22.3", "80.6", Arrays.asList(TODAY, "10:00:00", YEAR), "Insert", null);
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                "/Ecological/F01/P_" + TODAY + "/" + SEASON + YEAR + "_09001001001_2").mkdirs());

        Intent edit = click(Robolectric.buildActivity(clear_olddata.class).setup().get(), R.id.clearEditTrail);
        trail_Details trail = Robolectric.buildActivity(trail_Details.class, edit).setup().get();
        idle();
        pick(trail, R.id.spinnerState, "Madhya Pradesh");
        pick(trail, R.id.spinnerDivision, "Kanha");
        pick(trail, R.id.spinnerRange, "Kisli");
        pick(trail, R.id.spinnerBeat, "Kisli-1");
        ((CheckBox) trail.findViewById(R.id.checkBox2)).setChecked(true);
        Intent next = click(trail, R.id.button);
        assertEquals(edit_form.class.getName(), next.getComponent().getClassName());

        edit_form records = Robolectric.buildActivity(edit_form.class, next).setup().get();
        ListView list = (ListView) ((ViewGroup) records.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getCount());
        assertEquals("Pugmark / Tiger (22.3, 80.6)", rowText(list, 0));
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(track_signs.class.getName(), open.getComponent().getClassName());
        assertEquals(row("SELECT ID FROM Form1_Signs")[0], open.getStringExtra("FORMTYPE"));
        assertEquals("2", open.getStringExtra("Trail"));
        assertEquals("22.3", text(Robolectric.buildActivity(track_signs.class, open).setup().get(), R.id.txtLatitudeTS));
    }

    @Test
    public void editFormOfATransectOpensItsSightings() {
        new DatabaseHelper(app).SaveTransect2Details("02", "09", "001", "001", "001", "4", "2", "Chital", "01", "01",
                "90", "3", "1", "10", "90", "120", "80.6", "22.3", "", Arrays.asList(TODAY, "10:00:00", YEAR), "Insert", null);
        Intent intent = new Intent(app, edit_form.class).putExtra("Season", "02").putExtra("TYear", YEAR)
                .putExtra("SID", "09").putExtra("DID", "001").putExtra("RID", "001").putExtra("BID", "001")
                .putExtra("Trail", "0").putExtra("Transect", "4").putExtra("Replicate", "2");
        edit_form records = Robolectric.buildActivity(edit_form.class, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) records.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Chital / 3 (22.3, 80.6)", rowText(list, 0));
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(transect_f2.class.getName(), open.getComponent().getClassName());
        assertEquals(row("SELECT ID FROM Form2_herbivoreDetails")[0], open.getStringExtra("FORMTYPE"));
        assertEquals("2", open.getStringExtra("Replicate"));
        assertEquals("3", text(Robolectric.buildActivity(transect_f2.class, open).setup().get(), R.id.Trans2TotalAnim));
    }

    @Test
    public void clearOldDataEmptiesTheRecordsAfterConfirmation() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.AddNewMember("Ravi");
        db.SeveSOSNo("A", "B", "C", "D", "1", "2", "3", "4", "00");
        db.SaveTrailDetails("02", "09", "001", "001", "001", 1);
        db.AddMemberDetails("02", "09", "001", "001", "001", "1", "Ravi", "01", "98765");
        db.AddSaveTrackDetails("T", "10", "Trail", "02", "09", "001", "001", "001", "1", null, null, TODAY);
        db.SaveTransectF1Details("02", "09", "001", "001", "001", 4, 2, "90", "1", "01", "01");
        db.SavePlotDetails("02", "09", "001", "001", "001", "4", "1", "Plot-0", "0", "22.3", "80.6");

        clear_olddata screen = Robolectric.buildActivity(clear_olddata.class,
                click(openHome(), R.id.btnClearOld)).setup().get();
        screen.findViewById(R.id.clearData).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, count("Form1"));

        screen.findViewById(R.id.clearData).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        for (String table : new String[] {"Form1", "Form1_Signs", "EcoMemberDetail", "EcoCarnivoreDetails",
                "Images_Details", "android_temp_saveTrack", "Form2", "Form2_MemberDetails", "Form2_herbivoreDetails",
                "Form2_PLT", "Form3A", "Form3B", "Form3C", "Form4", "Form5"}) {
            assertEquals(table, 0, count(table));
        }
        assertEquals(1, count("L020_MemberName"));
        assertEquals(1, count("SOS_Number"));
        assertEquals(20, count("STATE_MASTER"));
        assertEquals(app.getString(R.string.home_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldDataOpensTheEditScreensAndBackGoesHome() {
        clear_olddata screen = Robolectric.buildActivity(clear_olddata.class).setup().get();
        Intent transect = click(screen, R.id.clearEditTransect);
        assertEquals(plt_selection.class.getName(), transect.getComponent().getClassName());
        assertEquals("Edit", transect.getStringExtra("FORMTYPE"));
        plt_selection selection = Robolectric.buildActivity(plt_selection.class, transect).setup().get();
        assertEquals(View.VISIBLE, selection.findViewById(R.id.ReplicateGroupBox).getVisibility());

        screen = Robolectric.buildActivity(clear_olddata.class).setup().get();
        screen.onBackPressed();
        assertEquals(home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
