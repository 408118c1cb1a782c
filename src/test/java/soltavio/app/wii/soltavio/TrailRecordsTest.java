/*
 * Drives the trail sign, trail carnivore, trail questionnaire and transect herbivore screens as a
 * user would, through the Screens helpers, and checks what each leaves in the database, in the
 * photo folder and in toasts and dialogs. open starts a screen with a fixed place (season 01,
 * state 09, division, range and beat 001) plus the extras a test adds. photo and answer play the
 * camera and the confirm dialogs, and row and rows read the results back. Row counts of 0 and 1
 * rely on each Robolectric test starting with a fresh application. The @Before step clears
 * FileProvider's cached roots, since each test has its own storage folder.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltavio.app.wii.soltavio.Screens.*;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TrailRecordsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folders the screens receive as ImPath. The photo tests check that pictures land directly in
     * them.
     */
    private final String trailPath = Environment.getExternalStorageDirectory() + "/Ecological/F01/P_12-03-2025/012025_09001001001_1";
    private final String transectPath = Environment.getExternalStorageDirectory() + "/Ecological/F02/P_12-03-2025/012025_09001001001_21";

    @Test
    public void signOnTrailIsSavedWithItsPhotoAndPositionThenEditedInPlace() throws Exception {
        // FORMTYPE "New" opens an empty sign form, and the latitude and longitude extras are
        // stored with both the photo and the sign.
        track_signs screen = open(track_signs.class, "FORMTYPE", "New", "Trail", "1", "ImPath", trailPath,
                "Latitude", "22.3341", "Longitude", "80.6112");
        // The Images_Details row is written as soon as the camera returns, before the form is
        // submitted, under a name of Form1_0_ and six digits.
        File picture = photo(screen, R.id.btncameraTS);
        assertEquals(new File(trailPath), picture.getParentFile());
        assertTrue(picture.getName().matches("Form1_0_\\d{6}\\.jpg") && picture.length() > 0);
        assertEquals("Form1|" + picture.getName() + "|1|22.3341|80.6112", row("SELECT FormType, ImageID, Trail, Latitude, Longitude FROM Images_Details"));

        choose(screen, R.id.drpsignTS, "Direct Sighting");
        choose(screen, R.id.drpspeciesTS, "Tiger");
        type(screen, R.id.TxtIndividualNo, "3");
        type(screen, R.id.txtmaleT, "1");
        type(screen, R.id.txtfemaleT, "2");
        click(screen, R.id.btnSubmitTS);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.saveToast), toast());
        assertTrue(screen.isFinishing());
        // Spinner choices are stored as codes: Direct Sighting as 01, Tiger as species 05 and
        // specie 001. Young and Unknown, never typed, are saved as 0, and TrackAge is 00 though no
        // track age was chosen.
        assertEquals("1|01|05|001|3|1|2|0|0|22.3341|80.6112|TRACK|00", row("SELECT Trail, SignType, SpeciesType, Specie,"
                + " No_of_Individuals, Male, Female, Young, Unknown, Latitude, Longitude, Type, TrackAge FROM Form1_Signs"));

        // Passing the row's ID as FORMTYPE opens that record for editing: the camera button is
        // hidden and the fields are refilled from the row.
        String id = row("SELECT ID FROM Form1_Signs");
        track_signs edit = open(track_signs.class, "FORMTYPE", id, "Trail", "1");
        assertEquals(View.GONE, edit.findViewById(R.id.btncameraTS).getVisibility());
        assertEquals("22.3341", text(edit, R.id.txtLatitudeTS));
        assertEquals("Direct Sighting", ((Spinner) edit.findViewById(R.id.drpsignTS)).getSelectedItem());
        assertEquals("Tiger", ((Spinner) edit.findViewById(R.id.drpspeciesTS)).getSelectedItem());
        assertEquals("3", text(edit, R.id.TxtIndividualNo));
        type(edit, R.id.TxtIndividualNo, "4");
        type(edit, R.id.txtunknownT, "1");
        type(edit, R.id.txtRemarksTS, "near the water hole");
        click(edit, R.id.btnSubmitTS);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Saving an edit updates the same row rather than adding one, and keeps the latitude and
        // track age it did not touch.
        assertEquals(1, rows("Form1_Signs"));
        assertEquals("4|1|near the water hole|22.3341|00",
                row("SELECT No_of_Individuals, Unknown, Remark, Latitude, TrackAge FROM Form1_Signs WHERE ID = ?", id));
    }

    @Test
    public void signChecksFollowTheChosenSign() {
        track_signs screen = open(track_signs.class, "FORMTYPE", "New", "Trail", "1", "ImPath", trailPath,
                "Latitude", "22.3341", "Longitude", "80.6112");
        // With no sign chosen, both the count and the track age fields are hidden, and submit is
        // refused with ToastTrack01.
        assertEquals(View.GONE, screen.findViewById(R.id.TxtIndividualNo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.drpTrackAge).getVisibility());
        click(screen, R.id.btnSubmitTS);
        assertEquals(app.getString(R.string.ToastTrack01), toast());

        // A pugmark shows the track age field and keeps the count hidden. Submitting without an
        // age is refused with ToastTrack03.
        choose(screen, R.id.drpsignTS, "Pugmark / Track");
        choose(screen, R.id.drpspeciesTS, "Leopard");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.drpTrackAge).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.TxtIndividualNo).getVisibility());
        click(screen, R.id.btnSubmitTS);
        assertEquals(app.getString(R.string.ToastTrack03), toast());

        // Switching to Direct Sighting hides the age and shows the count. A count of 5 with only
        // the male field filled is refused with ToastTrack05.
        choose(screen, R.id.drpsignTS, "Direct Sighting");
        assertEquals(View.GONE, screen.findViewById(R.id.drpTrackAge).getVisibility());
        type(screen, R.id.TxtIndividualNo, "5");
        type(screen, R.id.txtmaleT, "2");
        click(screen, R.id.btnSubmitTS);
        assertEquals(app.getString(R.string.ToastTrack05), toast());
        assertEquals(0, rows("Form1_Signs"));
    }

    @Test
    public void carnivoreRecordOnTrailIsSavedWithItsResizedPhoto() throws Exception {
        trail_F2 screen = open(trail_F2.class, "Trail", "1", "ImPath", trailPath, "Latitude", "22.3341", "Longitude", "80.6112");
        // The camera writes Temp_T.jpg, yet afterwards the ImPath folder holds a single Trail2_0_
        // file with six digits, which is the picture the screen keeps.
        File temp = photo(screen, R.id.Trail2Photo);
        assertEquals("Temp_T.jpg", temp.getName());
        String[] kept = new File(trailPath).list();
        assertEquals(1, kept.length);
        assertTrue(kept[0].matches("Trail2_0_\\d{6}\\.jpg"));

        choose(screen, R.id.Trail2Species, "Leopard");
        choose(screen, R.id.Trail2Sign, "Scat");
        choose(screen, R.id.Trail2Forest, "Sal Forest");
        choose(screen, R.id.Trail2Terrain, "Hilly");
        type(screen, R.id.Trail2Remark, " fresh scat on the road ");
        click(screen, R.id.Trail2Save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        // The remark is stored trimmed. The species is stored by name, while sign, forest and
        // terrain are stored as codes. PDate is today in dd-MM-yyyy, and the place columns come
        // from the defaults in open.
        assertEquals("01|09|001|001|001|1|Leopard|03|01|03|22.3341|80.6112|fresh scat on the road|" + TODAY, row("SELECT Season,"
                + " SID, DID, RID, BID, Trail_No, Carnivor_SP, Sign, Forest, Terrain, Latitude, Longitude, Remarks, PDate FROM EcoCarnivoreDetails"));
    }

    @Test
    public void carnivoreRecordNeedsSpeciesAndTerrain() {
        trail_F2 screen = open(trail_F2.class, "Trail", "1", "ImPath", trailPath, "Latitude", "22.3341", "Longitude", "80.6112");
        // Sign and forest are never chosen, yet the second refusal names terrain, which shows the
        // order of the checks: species first, then terrain.
        click(screen, R.id.Trail2Save);
        assertEquals(app.getString(R.string.SelSpecies), toast());
        choose(screen, R.id.Trail2Species, "Tiger");
        click(screen, R.id.Trail2Save);
        assertEquals(app.getString(R.string.SelTerrain), toast());
        assertEquals(0, rows("EcoCarnivoreDetails"));
    }

    @Test
    public void trailQuestionnaireIsSavedIntoTrailOneAndReturnsOk() {
        // Seeds the trail row the questionnaire fills in. Its place and trail number match the
        // defaults in open and trail 1.
        new DatabaseHelper(app).SaveTrailDetails("01", "09", "001", "001", "001", 1);
        trail_question screen = open(trail_question.class);
        click(screen, R.id.tQ1Yes);
        // Accepting the date picker unchanged puts today's date into the field.
        click(screen, R.id.tQ1Date);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(TODAY, text(screen, R.id.tQ1Date));
        click(screen, R.id.tQ1ch2);
        type(screen, R.id.tQ1cub, "2");
        type(screen, R.id.tQ1Age, "4");
        // Answering No to question 3 reveals question 4.
        click(screen, R.id.tQ3No);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutQ4).getVisibility());
        choose(screen, R.id.tQ4spinner, "Scat");
        type(screen, R.id.tQ5Tiger, "1");
        type(screen, R.id.tQ6Remark, "quiet beat");
        click(screen, R.id.tQ_nextB);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The Pugmark value in One_seenstaf comes from the tQ1ch2 click. Questions left unanswered
        // still get values: Two_Conclusion 00, -999 in the question 3 date and staff columns, and
        // today's date for questions 2 and 4. The counts not typed in question 5 are saved as 0.
        assertEquals("Yes|" + TODAY + "|Pugmark|2|4|00|" + TODAY + "|No|-999|-999|03|" + TODAY + "|1|0|0|0|quiet beat",
                row("SELECT One_yes, One_DataTime, One_seenstaf, One_Cubs, One_Age, Two_Conclusion, Two_Datetime, Three_Yes, Three_Date,"
                        + " Three_seenstaf, Four_Concl, Four_Date, Five_Tigers, Five_Leop, Five_Dhole, Five_Other, Six_Comments FROM Form1"));
        // Saving the questionnaire also marks the seeded trail's question status as Yes.
        assertEquals("Yes", new DatabaseHelper(app).getTrailQuestionStatus("01", "09", "001", "001", "001", "1"));
    }

    @Test
    public void questionnaireRefusesMissingAnswersAndDatesOutOfRange() {
        trail_question screen = open(trail_question.class);
        // An empty submit is refused at question 1 first.
        click(screen, R.id.tQ_nextB);
        assertEquals(app.getString(R.string.q1fill), toast());

        click(screen, R.id.tQ1Yes);
        click(screen, R.id.tQ_nextB);
        assertEquals(app.getString(R.string.q1Date), toast());

        // A date two days ahead is refused as soon as it is picked, with trailQ1Toast12, and the
        // field is left empty.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(screen, R.id.tQ1Date, day);
        assertEquals(app.getString(R.string.trailQ1Toast12), toast());
        assertEquals("", text(screen, R.id.tQ1Date));
        // Moving the same day back two years gives a date about two years ago. The picker takes
        // it, but submit refuses it with lessdate.
        day.add(Calendar.YEAR, -2);
        pickDate(screen, R.id.tQ1Date, day);
        click(screen, R.id.tQ_nextB);
        assertEquals(app.getString(R.string.lessdate), toast());

        // Switching question 1 to No shows question 2. The next refusal is about question 3, and
        // the screen returns no OK result.
        click(screen, R.id.tQ1No);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutQ2).getVisibility());
        click(screen, R.id.tQ_nextB);
        assertEquals(app.getString(R.string.q3fill), toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /**
     * Clicking the field opens the date picker as the latest dialog. updateDate takes Calendar's
     * zero-based month, as DatePicker does, and the positive button then applies the date.
     */
    private void pickDate(Activity a, int field, Calendar day) {
        click(a, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void herbivoreSightingOnTransectIsSavedWithPhotoThenUpdated() throws Exception {
        // Transect screens take Transect, Replicate and Distance extras instead of a trail number.
        transect_f2 screen = open(transect_f2.class, "FORMTYPE", "New", "Transect", "2", "Replicate", "1", "Distance", "250",
                "ImPath", transectPath, "Latitude", "22.3341", "Longitude", "80.6112");
        File picture = photo(screen, R.id.Trans2Photo);
        assertEquals(new File(transectPath), picture.getParentFile());
        assertTrue(picture.getName().matches("Transect2_0_\\d{6}\\.jpg") && picture.length() > 0);
        // Transect photos are stored with Trail 0 and with the transect and replicate from the
        // extras.
        assertEquals("0|2|1|Transect2|" + picture.getName(), row("SELECT Trail, Transect, Replicate, FormType, ImageID FROM Images_Details"));

        choose(screen, R.id.Trans2Species, "Chital");
        choose(screen, R.id.Trans2Forest, "Teak Forest");
        choose(screen, R.id.Trans2Terrain, "Flat");
        type(screen, R.id.Trans2TotalAnim, "5");
        type(screen, R.id.Trans2Youngseen, "1");
        type(screen, R.id.Trans2AnimlBear, "120");
        type(screen, R.id.Trans2WalkBearing, "45");
        type(screen, R.id.Trans2AngularDist, "30");
        click(screen, R.id.Trans2Save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        // The total of 5 is stored in Adult_with_young, and Distance_mtr keeps the 250 passed in.
        // The species is stored by name, and forest and terrain as codes.
        assertEquals("2|1|Chital|02|01|120|5|1|30|45|250|22.3341|80.6112", row("SELECT Transect, Replicate, Herbivore_SP, Forest, Terrain,"
                + " Bearing, Adult_with_young, Young_Seen, Angular_Distance, WalkBearing, Distance_mtr, Latitude, Longitude FROM Form2_herbivoreDetails"));

        String id = row("SELECT ID FROM Form2_herbivoreDetails");
        // Passing the row's ID as FORMTYPE edits that record: the camera is hidden and the fields
        // are refilled.
        transect_f2 edit = open(transect_f2.class, "FORMTYPE", id, "Transect", "2", "Replicate", "1");
        assertEquals(View.GONE, edit.findViewById(R.id.Trans2Photo).getVisibility());
        assertEquals("Chital", ((Spinner) edit.findViewById(R.id.Trans2Species)).getSelectedItem());
        assertEquals("Teak Forest", ((Spinner) edit.findViewById(R.id.Trans2Forest)).getSelectedItem());
        assertEquals("5", text(edit, R.id.Trans2TotalAnim));
        choose(edit, R.id.Trans2Species, "Sambar");
        type(edit, R.id.Trans2TotalAnim, "6");
        type(edit, R.id.Trans2Remark, "herd at the salt lick");
        click(edit, R.id.Trans2Save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows("Form2_herbivoreDetails"));
        // The edit changes species, count and remark in place. Forest code 02 and the distance
        // given at creation are kept.
        assertEquals("Sambar|02|6|herd at the salt lick|250",
                row("SELECT Herbivore_SP, Forest, Adult_with_young, Remarks, Distance_mtr FROM Form2_herbivoreDetails WHERE ID = ?", id));
    }

    @Test
    public void herbivoreChecksAndTheUnchangedBearingPrompt() {
        // A walk bearing saved under TBearing prefills the walk bearing field, as the next
        // assertion shows.
        app.getSharedPreferences("TBearing", 0).edit().putString("Bearing", "90").commit();
        transect_f2 screen = open(transect_f2.class, "FORMTYPE", "New", "Transect", "2", "Replicate", "1", "Distance", "250",
                "ImPath", transectPath, "Latitude", "22.3341", "Longitude", "80.6112");
        assertEquals("90", text(screen, R.id.Trans2WalkBearing));
        choose(screen, R.id.Trans2Species, "Gaur");
        choose(screen, R.id.Trans2Forest, "Mixed Forest");
        choose(screen, R.id.Trans2Terrain, "Hilly");
        type(screen, R.id.Trans2AngularDist, "10");
        type(screen, R.id.Trans2AnimlBear, "200");
        type(screen, R.id.Trans2TotalAnim, "2");
        // Three young out of a total of two animals is refused with Toasttransect2.
        type(screen, R.id.Trans2Youngseen, "3");
        click(screen, R.id.Trans2Save);
        assertEquals(app.getString(R.string.Toasttransect2), toast());
        type(screen, R.id.Trans2Youngseen, "0");
        // An animal bearing of 360 is refused with selBearing, while 200 gets past this check.
        type(screen, R.id.Trans2AnimlBear, "360");
        click(screen, R.id.Trans2Save);
        assertEquals(app.getString(R.string.selBearing), toast());
        type(screen, R.id.Trans2AnimlBear, "200");

        // With the walk bearing still at the stored 90, save first shows transect2Alert.
        // Confirming it writes nothing yet, and the row appears only after the second positive
        // answer.
        click(screen, R.id.Trans2Save);
        assertEquals(app.getString(R.string.transect2Alert), message());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows("Form2_herbivoreDetails"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Gaur|90", row("SELECT Herbivore_SP, WalkBearing FROM Form2_herbivoreDetails"));
    }

    /**
     * Extras come as key and value pairs. The place defaults go in first, so a test extra with the
     * same key replaces them. Idling after setup runs the work the screen posted while starting.
     */
    private <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(app, screen);
        String[] place = {"Season", "01", "SID", "09", "DID", "001", "RID", "001", "BID", "001"};
        for (int i = 0; i < place.length; i += 2) intent.putExtra(place[i], place[i + 1]);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message text of the dialog shown last.
     */
    private String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Clears the FileProvider cache before every test, so camera URIs resolve against this test's
     * storage folder rather than one cached by an earlier test.
     */
    @Before
    public void clearFileProviderCache() throws Exception {
        forgetFileProviderRoots();
    }

    @Test
    public void sightingPhotoSouthAndWestKeepsItsNameAndPositionWhenTheScreenIsRecreatedMeanwhile() throws Exception {
        Intent intent = new Intent(app, transect_f2.class);
        String[] extras = {"Season", "01", "SID", "09", "DID", "001", "RID", "001", "BID", "001", "FORMTYPE", "New", "Transect", "2",
                "Replicate", "1", "Distance", "250", "ImPath", transectPath, "Latitude", "-22.3341", "Longitude", "-80.6112"};
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // The controller is kept so the activity can be recreated while the camera is out.
        org.robolectric.android.controller.ActivityController<transect_f2> screen = Robolectric.buildActivity(transect_f2.class, intent).setup();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        click(screen.get(), R.id.Trans2Photo);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        android.net.Uri out = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Dropping the URI's first path segment, the provider root name, leaves the path under
        // external storage where the screen expects the picture.
        File picture = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/[^/]+/", ""));
        try (java.io.FileOutputStream jpeg = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        }
        // Recreating between the camera start and its result means the new activity instance must
        // still know the pending file name and position to save them.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(picture.getName(), row("SELECT ImageID FROM Images_Details"));
        float[] at = new float[2];
        // The saved JPEG carries the position in EXIF, with negative values for south and west
        // kept as given.
        assertTrue(new android.media.ExifInterface(picture.getPath()).getLatLong(at));
        assertEquals(-22.3341, at[0], 1e-4);
        assertEquals(-80.6112, at[1], 1e-4);

        transect_f2 recreated = screen.get();
        choose(recreated, R.id.Trans2Species, "Chital");
        choose(recreated, R.id.Trans2Forest, "Teak Forest");
        choose(recreated, R.id.Trans2Terrain, "Flat");
        type(recreated, R.id.Trans2AngularDist, "30");
        // A lone "." as animal bearing is refused with selBearing rather than saved, so no row is
        // written.
        type(recreated, R.id.Trans2AnimlBear, ".");
        type(recreated, R.id.Trans2TotalAnim, "2");
        type(recreated, R.id.Trans2Youngseen, "0");
        click(recreated, R.id.Trans2Save);
        assertEquals(app.getString(R.string.selBearing), toast());
        assertEquals(0, rows("Form2_herbivoreDetails"));
    }
}
