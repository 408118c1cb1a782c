/*
 * Robolectric tests that drive whole screens and helpers. They cover saving and reloading SOS
 * contacts, importing master data through the file picker, refusing a file, the about menu items,
 * GPS broadcasts from the location service, the plot chooser's result, the state row adapter, and
 * an import that must leave the old rows in place. Shared helpers such as toast, row, idle and
 * next come from the static import of Screens. Some tests change the default locale or the "Slang"
 * preference, so the tests that read names pin the locale to English first.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltavio.app.wii.soltavio.Screens.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.angads25.filepicker.view.FilePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import soltavio.app.wii.soltavio.update_database_class.JsonImport;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {
    /**
     * Robolectric's application context, used for strings, preferences, files and the database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Parallel arrays: index i gives the name and phone EditText of one person, so both arrays
     * must keep the same order.
     */
    private static final int[] NAME_IDS = {R.id.PersonOneName, R.id.PersonTwoName, R.id.PersonThreeName, R.id.PersonFourName};
    private static final int[] PHONE_IDS = {R.id.PersonOnePhone, R.id.PersonTwoPhone, R.id.PersonThreePhone, R.id.PersonFourPhone};

    @Test
    public void sosNumbersAreSavedAndOfferedForUpdate() {
        sos_details screen = Robolectric.setupActivity(sos_details.class);
        // Person i gets "Ranger i" and "98765i", so the fourth person, i = 3, has the number
        // "987653".
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(NAME_IDS[i])).setText("Ranger " + i);
            ((EditText) screen.findViewById(PHONE_IDS[i])).setText("98765" + i);
        }
        screen.findViewById(R.id.btnPersonDetails).performClick();
        assertEquals(app.getString(R.string.sostoast2), toast());

        // The expected value pairs the first name with the fourth number, joined by "|", so one
        // query shows that both ends of the loop were stored.
        assertEquals("Ranger 0|987653", row("SELECT PersonOneName, PersonFourNo FROM SOS_Number"));

        // A new instance reads the stored row at creation, so its fields refill and the button
        // switches to the update label.
        sos_details again = Robolectric.setupActivity(sos_details.class);
        assertEquals("Ranger 3", ((EditText) again.findViewById(R.id.PersonFourName)).getText().toString());
        assertEquals(app.getString(R.string.updatedetails), ((Button) again.findViewById(R.id.btnPersonDetails)).getText().toString());
    }

    /**
     * Grants read access, opens the import screen, presses the button that shows the picker, marks
     * the one file and confirms. The screen is returned so callers can wait for it to finish.
     */
    private updateDatabase pick(File file) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        updateDatabase screen = Robolectric.setupActivity(updateDatabase.class);
        screen.findViewById(R.id.DBbutton2).performClick();
        FilePickerDialog dialog = (FilePickerDialog) ShadowDialog.getLatestDialog();
        dialog.markFiles(Collections.singletonList(file.getAbsolutePath()));
        dialog.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        return screen;
    }

    @Test
    public void masterImportReplacesTheDivisionsRangesAndBeats() throws Exception {
        // Pinned to English so a locale left behind by another test cannot change the names read
        // back.
        Locale.setDefault(Locale.ENGLISH);
        DatabaseHelper db = new DatabaseHelper(app);
        String sid = "09";
        db.getAllContacts();
        // Before the import, SID "09" has Kanha as its first division.
        assertEquals("Kanha", db.getAllDivision(sid).get(0).getDiscription());
        File json = new File(app.getExternalFilesDir(null), "master.json");
        // Builds the ten language keys once, each with a %s slot. For Hin the piece is
        // ,"Hin":"%s", later filled with the row's own name.
        StringBuilder langs = new StringBuilder();
        for (String l : new String[] {"Hin", "Eng", "Ban", "Ass", "Ori", "Kan", "Tel", "Tam", "Mal", "Mar"}) {
            langs.append(",\"").append(l).append("\":\"%s\"");
        }
        String l = langs.toString();
        try (FileWriter w = new FileWriter(json)) {
            // One division, one range and one beat, all under SID 09 with id 001, so each level
            // links to the one above it.
            w.write("{\"Division\":[{\"SID\":\"" + sid + "\",\"DID\":\"001\",\"Division\":\"Imported Division\""
                    + l.replace("%s", "Imported Division") + "}],"
                    + "\"Range\":[{\"SID\":\"" + sid + "\",\"DID\":\"001\",\"RID\":\"001\",\"Range\":\"Imported Range\""
                    + l.replace("%s", "Imported Range") + "}],"
                    + "\"Beat\":[{\"SID\":\"" + sid + "\",\"DID\":\"001\",\"RID\":\"001\",\"BID\":\"001\",\"BEAT_NAME\":\"Imported Beat\""
                    + l.replace("%s", "Imported Beat") + "}]}");
        }
        updateDatabase screen = pick(json);
        // Polls up to 100 times, 20 ms apart, about two seconds in all, calling idle each round
        // until the import closes the screen.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(screen.isFinishing());
        db.getAllContacts();
        List<String> divisions = new ArrayList<>();
        for (Contact d : db.getAllDivision(sid)) divisions.add(d.getDiscription());
        assertTrue(divisions.contains("Imported Division"));
        // Kanha is gone while Pench remains, so the import does not clear every division of the
        // state.
        assertFalse(divisions.contains("Kanha"));
        assertTrue(divisions.contains("Pench"));
        // Exactly one row at each lower level, carrying the imported name.
        assertEquals(1, db.getAllRange(sid, "001").size());
        assertEquals("Imported Range", db.getAllRange(sid, "001").get(0).getRangeName());
        assertEquals(1, db.getAllBeat(sid, "001", "001").size());
        assertEquals("Imported Beat", db.getAllBeat(sid, "001", "001").get(0).getBeatList());
    }

    @Test
    public void aFileThatIsNotJsonIsRefusedInTheChosenLanguage() throws Exception {
        // commit writes synchronously, so the import screen created next already sees Hindi under
        // the key that setLocale reads.
        app.getSharedPreferences("Slang", 0).edit().putString("counts", "hi").commit();
        File text = new File(app.getExternalFilesDir(null), "master.txt");
        try (FileWriter w = new FileWriter(text)) {
            w.write("{}");
        }
        updateDatabase screen = pick(text);
        // The refusal shows the wrongfile string and leaves the screen open.
        assertEquals(app.getString(R.string.wrongfile), toast());
        assertFalse(screen.isFinishing());
        // The default locale is now "hi", which shows the screen applied the saved preference.
        assertEquals("hi", Locale.getDefault().getLanguage());
        // Restores English so later tests do not inherit Hindi.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void aboutScreensOpenFromTheMenu() {
        sos_details screen = Robolectric.setupActivity(sos_details.class);
        // Each menu click must start the matching screen, whose class is passed to next.
        shadowOf(screen).clickMenuItem(R.id.action_About);
        Activity about = next(screen, about_us.class);
        assertEquals(app.getString(R.string.aboutUsText), textOf(about));

        shadowOf(screen).clickMenuItem(R.id.AboutApp);
        Activity aboutApp = next(screen, about_app.class);
        assertTrue(textOf(aboutApp).contains("1.0"));
    }

    private String textOf(Activity activity) {
        // Assumes the content's first child is itself a TextView; any other root fails the cast.
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) content).getText().toString();
    }

    @Test
    public void gpsFixesComeOutAsLocationUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final List<Intent> received = new ArrayList<>();
        // Collects every "location_update" broadcast so the count can be checked both before and
        // after the service stops.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("location_update"));
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();

        // A GPS fix with a distinct value in each field, plus 9 satellites in its extras, so each
        // value can be matched to one key of the broadcast.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.25);
        fix.setLongitude(77.41);
        fix.setAccuracy(4.5f);
        fix.setSpeed(1.2f);
        fix.setTime(1700000000000L);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);
        fix.setExtras(extras);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        idle();

        assertEquals(1, received.size());
        Bundle got = received.get(0).getExtras();
        // A delta of 0 requires exact equality: the fix's values must arrive unchanged, with the
        // satellite count under Sat and the time under TimeLo.
        assertEquals(23.25, got.getDouble("Latitude"), 0);
        assertEquals(77.41, got.getDouble("Longitude"), 0);
        assertEquals(4.5f, got.getFloat("Accuracy"), 0);
        assertEquals(1.2f, got.getFloat("Speed"), 0);
        assertEquals(9, got.getInt("Sat"));
        assertEquals(1700000000000L, got.getLong("TimeLo"));

        // After destroy, a second fix must add no broadcast, so the count stays at 1.
        service.destroy();
        shadowOf(lm).simulateLocation(fix);
        idle();
        assertEquals(1, received.size());
    }

    @Test
    public void plotChooserReturnsTheChosenCodeAndBackReturnsNothing() {
        CountrycodeActivity chooser = Robolectric.setupActivity(CountrycodeActivity.class);
        ListView list = (ListView) ((android.view.ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // The list offers five choices, and clicking position 2 must return RESULT_OK with the
        // code "2" under RESULT_FORMCODE.
        assertEquals(5, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("2", shadowOf(chooser).getResultIntent().getStringExtra(CountrycodeActivity.RESULT_FORMCODE));

        CountrycodeActivity back = Robolectric.setupActivity(CountrycodeActivity.class);
        // Leaving with back and no choice must yield RESULT_CANCELED.
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void stateRowsShowNameAndIcon() {
        ArrayList<ListItem> items = new ArrayList<>();
        int[] icons = {R.drawable.belowarrow, R.drawable.andhra};
        List<Contact> states = new DatabaseHelper(app).getAllContacts();
        // The first two states from the database get the two icons in order, so position 1 pairs
        // the second state with andhra.
        for (int i = 0; i < icons.length; i++) {
            ListItem item = new ListItem();
            item.setData(states.get(i).getName(), "India", icons[i]);
            items.add(item);
        }
        MyAdapter adapter = new MyAdapter(app, R.layout.row, items);
        View row = adapter.getDropDownView(1, null, new android.widget.FrameLayout(app));
        assertEquals(states.get(1).getName(), ((TextView) row.findViewById(R.id.txtState)).getText().toString());
        assertEquals("India", ((TextView) row.findViewById(R.id.txtCountry)).getText().toString());
        Drawable icon = ((ImageView) row.findViewById(R.id.imgState)).getDrawable();
        assertEquals(R.drawable.andhra, shadowOf(icon).getCreatedFromResId());
        // The two names must differ, or the name check at position 1 could pass on the wrong row.
        assertNotEquals(states.get(0).getName(), states.get(1).getName());
    }

    @Test
    public void aMasterFileThatCannotBeReadWhollyKeepsTheOldRows() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        DatabaseHelper db = new DatabaseHelper(app);
        String sid = "09";
        // A chosen file that can no longer be opened when the import reads it.
        String gone = new File(app.getExternalFilesDir(null), "gone.json").getPath();
        assertTrue(JsonImport.GetDivision(gone).isEmpty());
        assertTrue(JsonImport.GetRange(gone).isEmpty());
        assertTrue(JsonImport.GetBeat(gone).isEmpty());
        // A file whose second division lacks its Marathi name.
        File partial = new File(app.getExternalFilesDir(null), "partial.json");
        // Every language key gets "Imported Division". The replace below then drops only the Mar
        // entry from the second division.
        StringBuilder langs = new StringBuilder();
        for (String l : new String[] {"Hin", "Eng", "Ban", "Ass", "Ori", "Kan", "Tel", "Tam", "Mal", "Mar"}) {
            langs.append(",\"").append(l).append("\":\"Imported Division\"");
        }
        try (FileWriter w = new FileWriter(partial)) {
            w.write("{\"Division\":[{\"SID\":\"" + sid + "\",\"DID\":\"001\",\"Division\":\"Imported Division\"" + langs
                    + "},{\"SID\":\"" + sid + "\",\"DID\":\"002\",\"Division\":\"Second Division\""
                    + langs.toString().replace(",\"Mar\":\"Imported Division\"", "") + "}]}");
        }
        updateDatabase screen = pick(partial);
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The screen still closes, but it shows the wrongfile message instead of saving.
        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.wrongfile), toast());
        db.getAllContacts();
        List<String> divisions = new ArrayList<>();
        for (Contact d : db.getAllDivision(sid)) divisions.add(d.getDiscription());
        // Kanha is kept and even the complete first division is absent, so one incomplete row
        // stops the whole write.
        assertTrue(divisions.contains("Kanha"));
        assertFalse(divisions.contains("Imported Division"));
    }
}
