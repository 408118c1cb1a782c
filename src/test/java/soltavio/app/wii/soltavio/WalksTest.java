/*
 * Robolectric tests that walk the app's patrol and transect flows screen by screen, using the tap,
 * pick, type, photo and query helpers imported from Screens. Each test starts at a home screen, or
 * at a screen built straight from an intent, and follows each activity it starts with next. After
 * each step it checks the toasts, the visible views, the intents and services started, and the
 * rows the app writes. Shared state is the Robolectric application and the distance between two
 * fixed GPS fixes, computed once in the static block. Before each test forgetFileProviderRoots
 * runs, and after each test the default locale is put back.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltavio.app.wii.soltavio.Screens.*;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/** A patrol and a transect, each walked from home through the screens the app opens, to their records and back home. */
@RunWith(RobolectricTestRunner.class)
public class WalksTest {
    /**
     * The Robolectric application: it resolves the expected string resources and records which
     * services are started and stopped.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so this holds the default locale at the
     * start of that test, and restoreLocale puts it back.
     */
    private final Locale before = Locale.getDefault();
    /** Two fixes of a walk, and the metres between them. */
    private static final double[] FIRST = {22.3341, 80.6113}, SECOND = {22.3350, 80.6120};
    /**
     * STEP is Location.distanceBetween widened from float to double, so expectations follow
     * Robolectric's implementation rather than a literal. Expected rows concatenate it, so its
     * Double.toString text is what gets compared with the stored value.
     */
    private static final double STEP;
    static {
        float[] metres = new float[1];
        // distanceBetween writes the distance in metres into results[0]; a one-element array is
        // enough because only that distance is read.
        Location.distanceBetween(FIRST[0], FIRST[1], SECOND[0], SECOND[1], metres);
        STEP = metres[0];
    }

    @Before
    public void clearFileProviderCache() throws Exception {
        forgetFileProviderRoots();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /** Taps a button of home and opens the screen it starts; the GPS service home starts is run as the system would. */
    private <T extends Activity> T start(home from, int button, Class<T> screen) {
        click(from, button);
        // getNextStartedService removes the service from Robolectric's queue, so the check passes
        // only if home started MyService as its next service.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric does not run a started service, so one is built here; create() calls only
        // onCreate, which is the part the tests rely on.
        Robolectric.buildService(MyService.class).create();
        return next(from, screen);
    }

    private static void saveMember(Activity a, String name, String designation, String phone) {
        choose(a, R.id.MName, name);
        choose(a, R.id.MDesignation, designation);
        type(a, R.id.MPhone, phone);
        click(a, R.id.MSave);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewPatrolGoesFromHomeThroughItsTeamAndRecordsToItsEnd() throws Exception {
        trail_Details trail = start(home(), R.id.btnStart, trail_Details.class);
        place(trail);
        // Next pressed before a beat is chosen gives trailToast4.
        click(trail, R.id.button);
        assertEquals(app.getString(R.string.trailToast4), toast());
        choose(trail, R.id.spinnerBeat, "Kisli-1");
        click(trail, R.id.checkBox1);
        File team = photo(trail, R.id.imageButton);
        click(trail, R.id.button);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Kisli-1 is stored as beat 001 and checkBox1 as Trail_No 1. Total_length stays 0.0 until
        // the walk ends.
        assertEquals(SEASON + "|" + YEAR + "|09|001|001|001|1|" + TODAY + "|0.0",
                row("SELECT Season, TYear, SID, DID, RID, BID, Trail_No, TDate, Total_length FROM Form1"));

        member_details members = next(trail, member_details.class);
        for (String name : new String[] {"Ravi", "Sita"}) {
            click(members, R.id.addnewMember);
            ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(" " + name + " ");
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        // group_concat joins the rows with its default comma, in this case Ravi then Sita.
        assertEquals("Ravi,Sita", row("SELECT group_concat(Description) FROM L020_MemberName"));
        saveMember(members, "Ravi", "Forest Guard", "98765");
        choose(members, R.id.MName, "Ravi");
        // Choosing a member who is already saved gives memberToast6.
        assertEquals(app.getString(R.string.memberToast6), toast());
        choose(members, R.id.MDesignation, "Forester");
        type(members, R.id.MPhone, "12345");
        click(members, R.id.MSave);
        // Saving with that member still chosen gives memberToast3, and the check below shows no
        // row was added for it.
        assertEquals(app.getString(R.string.memberToast3), toast());
        saveMember(members, "Sita", "Volunteer", "12345");
        // One row per saved member: Forest Guard is stored as 03 and Volunteer as 04.
        assertEquals("1 Ravi 03 98765,1 Sita 04 12345",
                row("SELECT group_concat(Trail_No||' '||PName||' '||Designation||' '||Phone) FROM EcoMemberDetail"));
        click(members, R.id.MNext);
        answer(DialogInterface.BUTTON_POSITIVE);

        Map_option walk = next(members, Map_option.class);
        // A patrol hides the herbivore button; the transect tests check that the sign button is
        // hidden instead.
        assertEquals(View.GONE, walk.findViewById(R.id.mapHerbivore).getVisibility());
        fix(FIRST);
        fix(SECOND);
        // The position line shows the latest fix with 5 as its third format argument; the distance
        // line shows the one step between the two fixes.
        assertEquals(app.getString(R.string.home_position, SECOND[0], SECOND[1], 5f), text(walk, R.id.mapPosition));
        assertEquals(app.getString(R.string.home_distance, STEP), text(walk, R.id.mapDistance));
        assertEquals(STEP + "|Trail|1|" + TODAY, row("SELECT Distance, User, Trail, DDate FROM android_temp_saveTrack"));

        click(walk, R.id.mapSign);
        track_signs sign = next(walk, track_signs.class);
        photo(sign, R.id.btncameraTS);
        choose(sign, R.id.drpsignTS, "Call Heard");
        choose(sign, R.id.drpspeciesTS, "Tiger");
        click(sign, R.id.btnSubmitTS);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Call Heard is stored as SignType 09. SECOND's 22.3350 and 80.6120 come back as 22.335
        // and 80.612, the double's shortest text.
        assertEquals("1|09|22.335|80.612", row("SELECT Trail, SignType, Latitude, Longitude FROM Form1_Signs"));
        click(walk, R.id.mapCarnivore);
        trail_F2 carnivore = next(walk, trail_F2.class);
        photo(carnivore, R.id.Trail2Photo);
        choose(carnivore, R.id.Trail2Species, "Leopard");
        choose(carnivore, R.id.Trail2Sign, "Scat");
        choose(carnivore, R.id.Trail2Forest, "Sal Forest");
        choose(carnivore, R.id.Trail2Terrain, "Hilly");
        click(carnivore, R.id.Trail2Save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1|Leopard|22.335|80.612", row("SELECT Trail_No, Carnivor_SP, Latitude, Longitude FROM EcoCarnivoreDetails"));
        String[] photos = team.getParentFile().list();
        Arrays.sort(photos);
        // After sorting, the team photo's folder holds exactly the sign photo, the carnivore photo
        // (each with six digits) and Trail_Team.jpg.
        assertTrue(String.join(" ", photos).matches("Form1_0_\\d{6}\\.jpg Trail2_0_\\d{6}\\.jpg Trail_Team\\.jpg"));

        click(walk, R.id.mapEnd);
        // End starts the question screen for a result, and Robolectric does not launch it, so it
        // is built from that intent.
        ShadowActivity.IntentForResult asked = shadowOf(walk).getNextStartedActivityForResult();
        trail_question questions = Robolectric.buildActivity(trail_question.class, asked.intent).setup().get();
        // The total length is still 0.0 while the questions are open.
        assertEquals("0.0", row("SELECT Total_length FROM Form1"));
        click(questions, R.id.tQ1No);
        click(questions, R.id.tQ3No);
        click(questions, R.id.tQ_nextB);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The question screen's result is handed back to the walk by hand; idle then runs the work
        // it posts.
        shadowOf(walk).receiveResult(asked.intent, shadowOf(questions).getResultCode(), shadowOf(questions).getResultIntent());
        idle();
        String ended = row("SELECT One_yes, Three_Yes, Total_length, Start_Latitude, Start_Longitude, End_time FROM Form1");
        // After the answers, both are stored as No, the length becomes STEP, the start is the
        // first fix, and the end time is written as HH:mm:ss.
        assertTrue(ended, ended.matches("No\\|No\\|" + STEP + "\\|22\\.3341\\|80\\.6113\\|\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A second patrol starts from the home screen the ended walk opened.
        trail = start(next(walk, home.class), R.id.btnStart, trail_Details.class);
        place(trail);
        choose(trail, R.id.spinnerBeat, "Kisli-1");
        click(trail, R.id.checkBox1);
        click(trail, R.id.imageButton);
        assertEquals(app.getString(R.string.trailToast6), toast());
        click(trail, R.id.button);
        assertEquals(app.getString(R.string.trailToast6), toast());
        assertFalse(((CheckBox) trail.findViewById(R.id.checkBox1)).isChecked());
        // A second start of trail 1 on Kisli-1 gives trailToast6 at both the photo and Next,
        // clears the box, and adds no row.
        assertEquals(1, rows("Form1"));
    }

    @Test
    public void continuePatrolKeepsTheStartGoesOnFromTheStoredDistanceAndTrailTwoEndsAtOnce() throws Exception {
        home first = home();
        click(first, R.id.btnContinue);
        // Continue with nothing stored starts no screen and leaves home open.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        trail_Details trail = start(first, R.id.btnStart, trail_Details.class);
        place(trail);
        choose(trail, R.id.spinnerBeat, "Kisli-2");
        click(trail, R.id.checkBox2);
        photo(trail, R.id.imageButton);
        click(trail, R.id.button);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Adds the member name straight to the database instead of through the add dialog.
        new DatabaseHelper(app).AddNewMember("Ravi");
        member_details members = next(trail, member_details.class);
        saveMember(members, "Ravi", "Forest Guard", "98765");
        click(members, R.id.MNext);
        answer(DialogInterface.BUTTON_POSITIVE);
        ActivityController<Map_option> left = Robolectric.buildActivity(Map_option.class,
                shadowOf(members).getNextStartedActivity()).setup();
        fix(FIRST);
        fix(SECOND);
        // The walk screen gets two fixes and is then destroyed, as though the user left it.
        left.pause().stop().destroy();

        Map_option walk = start(home(), R.id.btnContinue, Map_option.class);
        // Continue restores the stored distance of one step.
        assertEquals(app.getString(R.string.home_distance, STEP), text(walk, R.id.mapDistance));
        fix(SECOND);
        fix(FIRST);
        String walked = String.valueOf(STEP + STEP);
        // The same two points in reverse order add a second STEP, so the stored total is STEP +
        // STEP.
        assertEquals(walked, row("SELECT Distance FROM android_temp_saveTrack"));

        click(walk, R.id.mapEnd);
        // End on trail 2 writes the row at once, with no question screen. The start kept is still
        // the first fix of the earlier session.
        assertEquals("2|" + walked + "|22.3341|80.6113", row("SELECT Trail_No, Total_length, Start_Latitude, Start_Longitude FROM Form1"));
        next(walk, home.class);
    }

    @Test
    public void aNewTransectGoesFromHomeThroughItsTeamAndASightingToItsEnd() throws Exception {
        transect_F1 form = start(home(), R.id.btnReRegistration, transect_F1.class);
        // The next button on this screen opens the transect form.
        place(form);
        choose(form, R.id.spinnerBeat, "Kisli-2");
        choose(form, R.id.Weather, "Cloudy");
        choose(form, R.id.tranF1_Forest, "Teak Forest");
        choose(form, R.id.tranF1_Terrain, "Flat");
        click(form, R.id.checkBox4);
        click(form, R.id.replicate2);
        type(form, R.id.transectBearing, "360");
        click(form, R.id.button);
        // A bearing of 360 is refused with selBearing; 90 is accepted further down.
        assertEquals(app.getString(R.string.selBearing), toast());
        File team = photo(form, R.id.imageButton);
        type(form, R.id.transectBearing, "90");
        click(form, R.id.button);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Kisli-2 is stored as 002, checkBox4 as transect 4 and replicate2 as 2. Cloudy, Teak
        // Forest and Flat are stored as 2, 02 and 01.
        assertEquals(SEASON + "|" + YEAR + "|09|001|001|002|4|2|" + TODAY + "|2|90|02|01", row("SELECT Season, TYear, SID, DID, RID,"
                + " BID, Transect, Replicate, Date_P, Weather, Trans_bearing, Trans_FType, Trans_TType FROM Form2"));

        new DatabaseHelper(app).AddNewMember("Ravi");
        member_details members = next(form, member_details.class);
        saveMember(members, "Ravi", "Forest Guard", "98765");
        // Transect members are kept in their own table, keyed by transect and replicate.
        assertEquals("4|2|Ravi|03|98765", row("SELECT Transect, Replicate, PName, Designation, Phone FROM Form2_MemberDetails"));
        click(members, R.id.MNext);
        answer(DialogInterface.BUTTON_POSITIVE);

        Map_option walk = next(members, Map_option.class);
        assertEquals(View.GONE, walk.findViewById(R.id.mapSign).getVisibility());
        fix(FIRST);
        fix(SECOND);
        click(walk, R.id.mapHerbivore);
        transect_f2 sighting = next(walk, transect_f2.class);
        // The sighting form is filled with the bearing entered on the transect form.
        assertEquals("90", text(sighting, R.id.Trans2WalkBearing));
        // The sighting photo goes into the same folder as the team photo.
        assertEquals(team.getParentFile(), photo(sighting, R.id.Trans2Photo).getParentFile());
        choose(sighting, R.id.Trans2Species, "Chital");
        choose(sighting, R.id.Trans2Forest, "Teak Forest");
        choose(sighting, R.id.Trans2Terrain, "Flat");
        type(sighting, R.id.Trans2TotalAnim, "3");
        type(sighting, R.id.Trans2Youngseen, "0");
        type(sighting, R.id.Trans2AnimlBear, "120");
        type(sighting, R.id.Trans2AngularDist, "30");
        click(sighting, R.id.Trans2Save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Saving the sighting asks for two confirmations.
        answer(DialogInterface.BUTTON_POSITIVE);
        // Distance_mtr is the distance walked so far (STEP), and the position is the latest fix.
        assertEquals("4|2|Chital|3|90|" + STEP + "|22.335|80.612", row("SELECT Transect, Replicate, Herbivore_SP,"
                + " Adult_with_young, WalkBearing, Distance_mtr, Latitude, Longitude FROM Form2_herbivoreDetails"));

        click(walk, R.id.mapEnd);
        String ended = row("SELECT Walk, Start_Latitude, Start_Longitude, End_Latitude, End_Longitude, End_time FROM Form2");
        // Walk holds the total distance. The start and end points are the first and last fixes.
        assertTrue(ended, ended.matches(STEP + "\\|22\\.3341\\|80\\.6113\\|22\\.335\\|80\\.612\\|\\d\\d:\\d\\d:\\d\\d"));
        next(walk, home.class);
    }

    @Test
    public void continueTransectOpensTheStoredTransect() {
        // Seeds a stored transect track of 80.0 metres for SID 16, transect 4, replicate 1.
        new DatabaseHelper(app).AddSaveTrackDetails(SEASON + YEAR + "_16001001002_41", "80.0", "Transect", SEASON, "16", "001",
                "001", "002", null, "4", "1", TODAY);
        Map_option walk = start(home(), R.id.btnContiTransect, Map_option.class);
        assertEquals(View.GONE, walk.findViewById(R.id.mapSign).getVisibility());
        assertEquals(app.getString(R.string.home_distance, 80.0), text(walk, R.id.mapDistance));
        click(walk, R.id.mapHerbivore);
        Intent sighting = shadowOf(walk).getNextStartedActivity();
        assertEquals(transect_f2.class.getName(), sighting.getComponent().getClassName());
        // The herbivore screen gets SID, transect, replicate and distance from the stored track.
        assertEquals("16|4|1|80.0", String.join("|", sighting.getStringExtra("SID"), sighting.getStringExtra("Transect"),
                sighting.getStringExtra("Replicate"), sighting.getStringExtra("Distance")));
    }

    @Test
    public void aTrailIsKeptToTheBeatShownWhenNextIsPressed() throws Exception {
        trail_Details trail = start(home(), R.id.btnStart, trail_Details.class);
        place(trail);
        choose(trail, R.id.spinnerBeat, "Kisli-1");
        click(trail, R.id.checkBox1);
        photo(trail, R.id.imageButton);
        choose(trail, R.id.spinnerBeat, "Kisli-2");
        click(trail, R.id.button);
        // The photo was taken on Kisli-1 and the beat then changed to Kisli-2, so Next asks for a
        // new team photo and saves nothing.
        assertEquals(app.getString(R.string.toastpatrolTeamPhoto), toast());
        assertEquals(0, rows("Form1"));

        // Seeds trail 3 on beat 001 with its photo folder for today, so the edit path has a stored
        // trail and folder to find.
        new DatabaseHelper(app).SaveTrailDetails(SEASON, "09", "001", "001", "001", 3);
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(),
                "/Ecological/F01/P_" + TODAY + "/" + SEASON + YEAR + "_09001001001_3").mkdirs());
        Intent edit = new Intent(app, trail_Details.class).putExtra("FORMTYPE", "Edit");
        trail = Robolectric.buildActivity(trail_Details.class, edit).setup().get();
        click(trail, R.id.checkBox3);
        place(trail);
        choose(trail, R.id.spinnerBeat, "Kisli-1");
        click(trail, R.id.button);
        Intent opened = shadowOf(trail).getNextStartedActivity();
        assertEquals(edit_form.class.getName(), opened.getComponent().getClassName());
        // In Edit mode, choosing a stored trail and beat opens edit_form for beat 001, trail 3.
        assertEquals("001|3", opened.getStringExtra("BID") + "|" + opened.getStringExtra("Trail"));
    }

    @Test
    public void aTransectNeedsItsBeatBeforeThePhotoAndAPhotoOfTheChoicesShownAtNext() throws Exception {
        transect_F1 form = start(home(), R.id.btnReRegistration, transect_F1.class);
        place(form);
        click(form, R.id.checkBox4);
        click(form, R.id.replicate2);
        click(form, R.id.imageButton);
        assertEquals(app.getString(R.string.trailToast4), toast());
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The photo button without a beat gives trailToast4 and does not start the camera.
        assertFalse(started != null && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction()));

        choose(form, R.id.spinnerBeat, "Kisli-2");
        choose(form, R.id.Weather, "Cloudy");
        choose(form, R.id.tranF1_Forest, "Teak Forest");
        photo(form, R.id.imageButton);
        click(form, R.id.checkBox5);
        type(form, R.id.transectBearing, "90");
        click(form, R.id.button);
        // Changing from transect 4 to 5 after the photo asks for a new photo at Next, and no
        // confirmation dialog opens.
        assertEquals(app.getString(R.string.toastpatrolTeamPhoto), toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(form, R.id.checkBox4);
        type(form, R.id.transectBearing, ".");
        click(form, R.id.button);
        // A bearing of "." is refused like an out-of-range one.
        assertEquals(app.getString(R.string.selBearing), toast());
        type(form, R.id.transectBearing, "90");
        click(form, R.id.button);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("002|4|2|90", row("SELECT BID, Transect, Replicate, Trans_bearing FROM Form2"));
    }

    @Test
    public void saveRightAfterASavedMemberAsksForAMemberAgain() {
        Intent walk = new Intent(app, member_details.class);
        String[] kv = {"Season", SEASON, "SID", "09", "DID", "001", "RID", "001", "BID", "001", "Trail", "1"};
        // Fills the extras in pairs from the array, giving a patrol member screen that does not
        // depend on trail_Details.
        for (int k = 0; k < kv.length; k += 2) walk.putExtra(kv[k], kv[k + 1]);
        member_details members = Robolectric.buildActivity(member_details.class, walk).setup().get();
        click(members, R.id.addnewMember);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Ravi");
        answer(DialogInterface.BUTTON_POSITIVE);
        saveMember(members, "Ravi", "Forest Guard", "98765");
        assertEquals(app.getString(R.string.saveToast), toast());

        choose(members, R.id.MDesignation, "Forester");
        type(members, R.id.MPhone, "12345");
        click(members, R.id.MSave);
        // Saving again without choosing a member gives memberToast3 and leaves a single row.
        assertEquals(app.getString(R.string.memberToast3), toast());
        assertEquals(1, rows("EcoMemberDetail"));
    }
}
