/*
 * Robolectric tests that start at home and follow the backup, clear-old-data, edit-old-data,
 * language and exit buttons. Each test checks the toasts, the database rows and the files left
 * behind. Records are seeded through DatabaseHelper before the screens are built, and the photo
 * folders that the screens look for are created under external storage by photoFolder. Backup and
 * the language change end asynchronously, so those tests poll with await. The default locale is
 * put back after each test.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static soltavio.app.wii.soltavio.Screens.*;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Process;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The old data screens, the backup, the language and exit, each started from home. */
@RunWith(RobolectricTestRunner.class)
public class OldDataTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new test instance is built per test, so this is the locale from before the current test.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /**
     * A click followed by Screens.next for the expected class, typed as that class.
     */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        click(from, button);
        return next(from, screen);
    }

    /** Lets the screen's worker thread run, idling the main looper, for at most 30 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 100 ms give the 30 s bound. Idling after each sleep runs whatever the
        // worker posted back to the main looper before the condition is read again.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of passing it.
        assertTrue(done.getAsBoolean());
    }

    private static File photoFolder(String form, String uid) {
        // The folder is Ecological/<form>/P_<TODAY>/<SEASON><YEAR>_09001001001_<uid>. The digits
        // join the SID, DID, RID and BID values 09, 001, 001 and 001 that the tests seed. uid is
        // the trail number for F01, such as "2" for trail 2, and transect then replicate for F02,
        // such as "42" for transect 4, replicate 2.
        return new File(Environment.getExternalStorageDirectory(), "Ecological/" + form + "/P_" + TODAY + "/" + SEASON + YEAR + "_09001001001_" + uid);
    }

    @Test
    public void backupCopiesThePhotosAndTheDatabase() throws Exception {
        home screen = home();
        click(screen, R.id.btnBackup);
        // The dialog shown by the click is captured before waiting, so the wait watches that
        // dialog and not one shown later.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getMax());
        await(() -> !progress.isShowing());
        // With no records and no photo folders yet, the first backup reports that there is nothing
        // to back up.
        assertEquals(app.getString(R.string.ToastNothingBackup), toast());

        new DatabaseHelper(app).SaveTrailDetails(SEASON, "09", "001", "001", "001", 2);
        File team = new File(photoFolder("F01", "2"), "Trail_Team.jpg");
        assertTrue(team.getParentFile().mkdirs());
        // The photo gets three bytes, so a backup copy whose length is 3 shows that the content
        // was copied and not just the name.
        Files.write(team.toPath(), new byte[] {1, 2, 3});
        click(screen, R.id.btnBackup);
        ProgressDialog again = (ProgressDialog) ShadowDialog.getLatestDialog();
        await(() -> !again.isShowing());
        assertEquals(app.getString(R.string.ToastCompBackup), toast());
        File back = new File(Environment.getExternalStorageDirectory(), "ECOLOGICAL_Back");
        // The backup mirrors the layout of Ecological under ECOLOGICAL_Back, so replacing that
        // path segment gives the copy's location.
        assertEquals(3, new File(team.getPath().replace("/Ecological/", "/ECOLOGICAL_Back/")).length());
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(new File(back, "ECOLOGICAL_DATABASE.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The one trail saved by SaveTrailDetails shows up as one Form1 row in the copied database
        // file.
        assertEquals(1, DatabaseUtils.queryNumEntries(copy, "Form1"));
        copy.close();
        // The backup folder path was also handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(back.toString()));
    }

    @Test
    public void aSavedTrailsSignIsEditedFromOldData() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        db.SaveTrailDetails(SEASON, "09", "001", "001", "001", 2);
        db.AddTrackSignDetails(SEASON, "09", "001", "001", "001", "2", "02", "05", "001", "1", "1", "0", "0", "0",
                "01", "", "22.3", "80.6", Arrays.asList(TODAY, "10:00:00", YEAR), "Insert", null);
        // The edit list for trail 2 looks in this folder, so it must exist before the screens are
        // opened.
        assertTrue(photoFolder("F01", "2").mkdirs());

        clear_olddata old = open(home(), R.id.btnClearOld, clear_olddata.class);
        trail_Details trail = open(old, R.id.clearEditTrail, trail_Details.class);
        place(trail);
        choose(trail, R.id.spinnerBeat, "Kisli-1");
        ((CheckBox) trail.findViewById(R.id.checkBox3)).setChecked(true);
        click(trail, R.id.button);
        assertEquals(app.getString(R.string.nottrail), toast());
        ((CheckBox) trail.findViewById(R.id.checkBox2)).setChecked(true);
        edit_form signs = open(trail, R.id.button, edit_form.class);
        assertEquals(1, signs.RecordList.getCount());
        // A record is listed as two names separated by a slash, followed by latitude and longitude
        // in brackets.
        assertEquals("Pugmark / Tiger (22.3, 80.6)", signs.RecordList.getItemAtPosition(0));
        shadowOf(signs.RecordList).performItemClick(0);
        track_signs sign = next(signs, track_signs.class);
        assertEquals("22.3", ((TextView) sign.findViewById(R.id.txtLatitudeTS)).getText().toString());
        choose(sign, R.id.drpspeciesTS, "Leopard");
        type(sign, R.id.txtRemarksTS, "fresh");
        click(sign, R.id.btnSubmitTS);
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the edit the species code reads 002 and the remark reads fresh, while the trail,
        // sign type, species type and latitude keep the values seeded above.
        assertEquals("2|02|05|002|fresh|22.3", row("SELECT Trail, SignType, SpeciesType, Specie, Remark, Latitude FROM Form1_Signs"));
    }

    @Test
    public void aSavedTransectsSightingIsEditedFromOldData() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        db.SaveTransectF1Details(SEASON, "09", "001", "001", "001", 4, 2, "90", "1", "01", "01");
        db.SaveTransect2Details(SEASON, "09", "001", "001", "001", "4", "2", "Chital", "01", "01", "90", "3", "1", "10",
                "90", "120", "80.6", "22.3", "", Arrays.asList(TODAY, "10:00:00", YEAR), "Insert", null);
        // Folder for transect 4, replicate 2, matching the transect saved just above.
        assertTrue(photoFolder("F02", "42").mkdirs());

        clear_olddata old = open(home(), R.id.btnClearOld, clear_olddata.class);
        plt_selection transect = open(old, R.id.clearEditTransect, plt_selection.class);
        place(transect);
        choose(transect, R.id.spinnerBeat, "Kisli-1");
        ((CheckBox) transect.findViewById(R.id.checkBox4)).setChecked(true);
        // Replicate 3 of transect 4 was never saved, so Next reports notexistTransect. Replicate
        // 2, tapped next, opens the edit list.
        click(transect, R.id.replicate3);
        click(transect, R.id.buttonnext);
        assertEquals(app.getString(R.string.notexistTransect), toast());
        click(transect, R.id.replicate2);
        edit_form sightings = open(transect, R.id.buttonnext, edit_form.class);
        assertEquals("Chital / 3 (22.3, 80.6)", sightings.RecordList.getItemAtPosition(0));
        shadowOf(sightings.RecordList).performItemClick(0);
        transect_f2 sighting = next(sightings, transect_f2.class);
        choose(sighting, R.id.Trans2Species, "Sambar");
        type(sighting, R.id.Trans2TotalAnim, "4");
        click(sighting, R.id.Trans2Save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The row now holds Sambar and 4, with transect 4, replicate 2 and latitude 22.3 kept from
        // the seeded record.
        assertEquals("4|2|Sambar|4|22.3", row("SELECT Transect, Replicate, Herbivore_SP, Adult_with_young, Latitude FROM Form2_herbivoreDetails"));
    }

    @Test
    public void clearingOldDataEmptiesTheRecordsAfterConfirmation() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        // Records are seeded in master tables and in survey tables, so the test can tell which
        // ones clearing removes.
        db.AddNewMember("Ravi");
        db.SeveSOSNo("A", "B", "C", "D", "1", "2", "3", "4", "00");
        db.SaveTrailDetails("02", "09", "001", "001", "001", 1);
        db.AddMemberDetails("02", "09", "001", "001", "001", "1", "Ravi", "01", "98765");
        db.AddSaveTrackDetails("T", "10", "Trail", "02", "09", "001", "001", "001", "1", null, null, TODAY);
        db.SaveTransectF1Details("02", "09", "001", "001", "001", 4, 2, "90", "1", "01", "01");
        db.SavePlotDetails("02", "09", "001", "001", "001", "4", "1", "Plot-0", "0", "22.3", "80.6");

        clear_olddata screen = open(home(), R.id.btnClearOld, clear_olddata.class);
        click(screen, R.id.clearData);
        // Declining the confirmation leaves every record in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rows("Form1"));
        assertEquals(1, rows("Form2_PLT"));

        click(screen, R.id.clearData);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.home_cleared), toast());
        // Every one of these survey and temporary tables is emptied once the user confirms.
        for (String table : new String[] {"Form1", "Form1_Signs", "EcoMemberDetail", "EcoCarnivoreDetails",
                "Images_Details", "android_temp_saveTrack", "Form2", "Form2_MemberDetails", "Form2_herbivoreDetails",
                "Form2_PLT", "Form3A", "Form3B", "Form3C", "Form4", "Form5"}) {
            assertEquals(table, 0, rows(table));
        }
        // The master data survives: the member name, the SOS number row and the 20 rows of
        // STATE_MASTER.
        assertEquals(1, rows("L020_MemberName"));
        assertEquals(1, rows("SOS_Number"));
        assertEquals(20, rows("STATE_MASTER"));
        // Back from the clearing screen returns to home.
        screen.onBackPressed();
        next(screen, home.class);
    }

    @Test
    public void aChosenLanguageRelabelsHomeAndNamesAndIsKept() throws Exception {
        String english = app.getString(R.string.homeSF1);
        language chooser = open(home(), R.id.btnchangeLang, language.class);
        ListView list = chooser.findViewById(R.id.listView);
        // The label is compared in its own script; position 3 of the 11 entries is Hindi.
        assertEquals("हिन्दी", list.getItemAtPosition(3));
        shadowOf(list).performItemClick(3);
        await(chooser::isFinishing);
        // The choice is stored as the code hi under the key counts in the Slang preferences.
        assertEquals("hi", app.getSharedPreferences("Slang", 0).getString("counts", null));

        home again = next(chooser, home.class);
        // The expected Hindi text is read through a separate configuration, so it does not depend
        // on the locale the app itself set.
        Configuration hindi = new Configuration(app.getResources().getConfiguration());
        hindi.setLocale(new Locale("hi"));
        String label = app.createConfigurationContext(hindi).getString(R.string.homeSF1);
        // The Hindi label must differ from the English one; otherwise the check on the relabelled
        // button would pass without any change.
        assertNotEquals(english, label);
        assertEquals(label, ((TextView) again.findViewById(R.id.btnStart)).getText().toString());

        trail_Details trail = open(again, R.id.btnStart, trail_Details.class);
        // Position 9 of the state spinner must show the Hin column of the STATE_MASTER row whose
        // SID is 09.
        assertEquals(row("SELECT Hin FROM STATE_MASTER WHERE SID = ?", "09"),
                ((Spinner) trail.findViewById(R.id.spinnerState)).getItemAtPosition(9).toString());
        Intent plot = new Intent(app, frm3a.class);
        String[] kv = {"Season", SEASON, "SIDD", "09", "DIDD", "001", "RIDD", "001", "BIDD", "001", "Transect", "4",
                "Replicate", "1", "PlotNo", "Plot-1", "PlotValue", "2000", "Latitude", "22.3", "Longitude", "80.6",
                "ImPath", photoFolder("F02", "41").getPath()};
        // kv holds key and value pairs, so k steps by 2 and each key is put with the value after
        // it.
        for (int k = 0; k < kv.length; k += 2) plot.putExtra(kv[k], kv[k + 1]);
        frm3a form = Robolectric.buildActivity(frm3a.class, plot).setup().get();
        click(form, R.id.btnTree);
        // With Hindi chosen, the tree button of form 3A opens frm3a_tree_dropdown, whereas
        // PlotsTest reaches frm3a_tree from the same button.
        assertEquals(frm3a_tree_dropdown.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // Back from the trail screen passes through language, which finishes at once and opens
        // home.
        trail.onBackPressed();
        language skipped = next(trail, language.class);
        assertTrue(skipped.isFinishing());
        next(skipped, home.class);
    }

    @Test
    public void exitStopsTheGpsServiceAndEndsTheApp() throws Exception {
        home screen = home();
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
            // The exception text carries the exit status, which must be 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Before exiting, the screen stopped the MyService started by home and killed its own
        // process; ShadowProcess records the kill.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aBackupThatCannotWriteTheDatabaseCopySaysWhy() throws Exception {
        // The photo folder gives the backup something to copy, so it goes on to copy the database
        // and fails there.
        assertTrue(photoFolder("F01", "2").mkdirs());
        // The place of the database copy is taken by a folder, so writing the copy fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ECOLOGICAL_Back/ECOLOGICAL_DATABASE.db").mkdirs());
        home screen = home();
        click(screen, R.id.btnBackup);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        // The toast is passed as the assertion message, so a failure shows the text that was
        // actually shown.
        assertTrue(String.valueOf(toast()), String.valueOf(toast()).startsWith("java.io.FileNotFoundException"));
    }
}
