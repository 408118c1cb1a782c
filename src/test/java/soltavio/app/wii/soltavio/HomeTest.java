package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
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
    public void continueButtonsResumeTheStoredWalk() {
        assertNull(click(openHome(), R.id.btnContinue));

        DatabaseHelper db = new DatabaseHelper(app);
        db.AddSaveTrackDetails("T", "250.5", "Trail", "02", "09", "001", "001", "001", "3", null, null, TODAY);
        db.AddSaveTrackDetails("R", "80.0", "Transect", "02", "16", "001", "001", "002", null, "4", "1", TODAY);
        Intent next = click(openHome(), R.id.btnContinue);
        assertEquals(Map_option.class.getName(), next.getComponent().getClassName());
        assertEquals("Continue", next.getStringExtra("TrailTyp"));
        assertEquals("3", next.getStringExtra("Trail"));
        Map_option walk = Robolectric.buildActivity(Map_option.class, next).setup().get();
        assertEquals(app.getString(R.string.home_distance, 250.5), text(walk, R.id.mapDistance));

        next = click(openHome(), R.id.btnContiTransect);
        assertEquals(Map_option.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("Transect"));
        assertEquals("16", next.getStringExtra("SID"));
        walk = Robolectric.buildActivity(Map_option.class, next).setup().get();
        assertEquals(View.VISIBLE, walk.findViewById(R.id.mapHerbivore).getVisibility());
        assertEquals(app.getString(R.string.home_distance, 80.0), text(walk, R.id.mapDistance));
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

    private void fix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

    @Test
    public void aTrailWalkShowsPositionAndDistanceAndIsStored() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent team = new Intent(app, member_details.class).putExtra("Season", "02").putExtra("SID", "09")
                .putExtra("DID", "001").putExtra("RID", "001").putExtra("BID", "001").putExtra("Trail", "3");
        member_details members = Robolectric.buildActivity(member_details.class, team).setup().get();
        members.findViewById(R.id.MNext).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(members).getNextStartedActivity();
        assertEquals("New", next.getStringExtra("TrailTyp"));

        Robolectric.buildService(MyService.class).create();
        Map_option walk = Robolectric.buildActivity(Map_option.class, next).setup().get();
        assertEquals(View.GONE, walk.findViewById(R.id.mapHerbivore).getVisibility());
        fix(22.3341, 80.6113);
        fix(22.3350, 80.6120);
        double walked = 0 + metres(22.3341, 80.6113, 22.3350, 80.6120);
        assertEquals(app.getString(R.string.home_position, 22.3350, 80.6120, 5f), text(walk, R.id.mapPosition));
        assertEquals(app.getString(R.string.home_distance, walked), text(walk, R.id.mapDistance));
        assertEquals(Arrays.asList(String.valueOf(walked), "02", "09", "001", "001", "001", "3", TODAY, null, null),
                new DatabaseHelper(app).getGPXDetails("Trail"));

        Intent sign = click(walk, R.id.mapSign);
        assertEquals(track_signs.class.getName(), sign.getComponent().getClassName());
        assertEquals("New", sign.getStringExtra("FORMTYPE"));
        assertEquals("3", sign.getStringExtra("Trail"));
        assertEquals("22.335", sign.getStringExtra("Latitude"));
        assertEquals(new File(Environment.getExternalStorageDirectory(),
                "/Ecological/F01/P_" + TODAY + "/02" + YEAR + "_09001001001_3").toString(), sign.getStringExtra("ImPath"));
        track_signs record = Robolectric.buildActivity(track_signs.class, sign).setup().get();
        assertEquals("22.335", text(record, R.id.txtLatitudeTS));
        Intent carnivore = click(walk, R.id.mapCarnivore);
        assertEquals(trail_F2.class.getName(), carnivore.getComponent().getClassName());
        assertNull(carnivore.getStringExtra("FORMTYPE"));
    }

    private Map_option walk(String... extras) {
        Intent intent = new Intent(app, Map_option.class).putExtra("Season", "02").putExtra("SID", "09")
                .putExtra("DID", "001").putExtra("RID", "001").putExtra("BID", "001").putExtra("DDate", TODAY);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildService(MyService.class).create();
        Map_option walk = Robolectric.buildActivity(Map_option.class, intent).setup().get();
        fix(22.3341, 80.6113);
        fix(22.3350, 80.6120);
        return walk;
    }

    @Test
    public void aContinuedTransectAddsToItsStoredDistance() {
        Map_option walk = walk("Transect", "4", "Replicate", "2", "TrailTyp", "Continue", "Distance", "100.0");
        double walked = 100.0 + metres(22.3341, 80.6113, 22.3350, 80.6120);
        assertEquals(app.getString(R.string.home_distance, walked), text(walk, R.id.mapDistance));
        assertEquals(String.valueOf(walked), new DatabaseHelper(app).getGPXDetails("Transect").get(0));
        assertEquals(View.GONE, walk.findViewById(R.id.mapSign).getVisibility());

        Intent sighting = click(walk, R.id.mapHerbivore);
        assertEquals(transect_f2.class.getName(), sighting.getComponent().getClassName());
        assertEquals(String.valueOf(walked), sighting.getStringExtra("Distance"));
        assertEquals("2", sighting.getStringExtra("Replicate"));
        assertTrue(sighting.getStringExtra("ImPath").endsWith("/Ecological/F02/P_" + TODAY + "/02" + YEAR + "_09001001001_42"));
    }

    @Test
    public void endingTrailOneAsksTheTrailQuestionsFirst() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.SaveTrailDetails("02", "09", "001", "001", "001", 1);
        db.SaveTrailDetails("02", "09", "001", "001", "001", 2);
        Map_option walk = walk("Trail", "1", "TrailTyp", "New");
        walk.findViewById(R.id.mapEnd).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(walk).getNextStartedActivityForResult();
        assertEquals(trail_question.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("09", asked.intent.getStringExtra("SID"));
        Robolectric.buildActivity(trail_question.class, asked.intent).setup();
        assertEquals("0.0", row("SELECT Total_length FROM Form1 WHERE Trail_No='1'")[0]);

        shadowOf(walk).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        String walked = String.valueOf(0 + metres(22.3341, 80.6113, 22.3350, 80.6120));
        String[] trail = row("SELECT Total_length, Start_Latitude, End_time FROM Form1 WHERE Trail_No='1'");
        assertEquals(walked, trail[0]);
        assertEquals("22.3341", trail[1]);
        assertTrue(trail[2].matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(home.class.getName(), shadowOf(walk).getNextStartedActivity().getComponent().getClassName());

        Map_option second = walk("Trail", "2", "TrailTyp", "New");
        second.findViewById(R.id.mapEnd).performClick();
        assertEquals(home.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(walked, row("SELECT Total_length FROM Form1 WHERE Trail_No='2'")[0]);
    }

    @Test
    public void endingATransectSavesItsWalk() {
        new DatabaseHelper(app).SaveTransectF1Details("02", "09", "001", "001", "001", 4, 2, "90", "1", "01", "01");
        Map_option walk = walk("Transect", "4", "Replicate", "2", "TrailTyp", "New");
        walk.findViewById(R.id.mapEnd).performClick();
        String[] transect = row("SELECT Walk, Start_Latitude, End_Latitude FROM Form2");
        assertEquals(String.valueOf(0 + metres(22.3341, 80.6113, 22.3350, 80.6120)), transect[0]);
        assertEquals("22.3341", transect[1]);
        assertEquals("22.335", transect[2]);
        assertEquals(home.class.getName(), shadowOf(walk).getNextStartedActivity().getComponent().getClassName());
    }
}
