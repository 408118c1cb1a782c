/*
 * Robolectric tests of the plot screens reached from home. They cover registering a plot once the
 * GPS fixes qualify, filling forms 3A to 4 until the plot shows as full, taking form 5 once,
 * adding species to the master tables, and the edit path for a transect. fromHome opens plot
 * selection, place fills it in, plotScreen seeds transect 1 and reaches plt_details, and fixes
 * feeds it one NMEA sentence and seven fixes. choosePlot and form hand each chooser's or form's
 * result back to plt_details with receiveResult. The service field holds the single GPS service
 * built per test.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltavio.app.wii.soltavio.Screens.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class PlotsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The location manager whose shadow receives the simulated NMEA sentence.
     */
    private final LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    /**
     * Null at the start of each test. It is built on the first fromHome and then reused, so later
     * calls never create a second service.
     */
    private MyService service;

    /**
     * Starts at home with every permission the app asks for allowed, taps the button and opens
     * the plot selection it starts; the GPS service that home starts runs once, as on a device.
     */
    private plt_selection fromHome(int button) {
        home start = home();
        click(start, button);
        // Home starts MyService on every button tap, and the start must be consumed here each
        // time.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric only records the start request; building the service runs its onCreate,
        // which a device would do in response to that start.
        if (service == null) service = Robolectric.buildService(MyService.class).create().get();
        return next(start, plt_selection.class);
    }

    /** Chooses Madhya Pradesh, Kanha, Kisli, Kisli-1, ticks the transect box (0: none) and taps Next. */
    private static void place(plt_selection screen, int transect) {
        // Qualified because this class's own method named place hides the static import of the
        // same name.
        Screens.place(screen);
        choose(screen, R.id.spinnerBeat, "Kisli-1");
        // Passing 0 ticks no box, which form 5 and the edit test rely on.
        if (transect != 0) click(screen, transect);
        click(screen, R.id.buttonnext);
    }

    /** From home to the plot screen of transect 1, registered as transect_F1 registers it. */
    private plt_details plotScreen() {
        // Registers transect 1, replicate 1, which later appear as 1|1 in the Form2_PLT row.
        new DatabaseHelper(app).SaveTransectF1Details(SEASON, "09", "001", "001", "001", 1, 1, "90", "01", "01", "01");
        plt_selection selection = fromHome(R.id.btnPlot);
        place(selection, R.id.checkBox1);
        return next(selection, plt_details.class);
    }

    /**
     * The GPS reports PDOP 1.8 and HDOP 1.1 in an NMEA sentence, then seven fixes two seconds
     * apart at 5 m: three settle the screen, the next three are averaged and the seventh sets Record.
     */
    private void fixes() {
        // The three numbers before the checksum are PDOP, HDOP and VDOP: 1.8, 1.1 and 1.5. Idling
        // delivers the sentence before any fix arrives.
        shadowOf(gps).simulateNmeaMessage("$GPGSA,A,3,04,05,09,12,,,,,,,,,1.8,1.1,1.5*34", System.currentTimeMillis());
        idle();
        // Fix i is at 22 + 0.25i, 80 + 0.25i. Fixes 4 to 6 average to latitude (23 + 23.25 + 23.5)
        // / 3 = 23.25 and longitude 81.25, the position saved for the plot.
        for (int i = 1; i <= 7; i++) fix(new double[] {22 + i * 0.25, 80 + i * 0.25});
    }

    /** Taps a plot, picks the chooser's row and hands the chooser's answer back to plt_details. */
    private void choosePlot(plt_details screen, int plot, int action) {
        shadowOf(app).clearNextStartedActivities(); // the list of started screens is shared by all of them
        click(screen, plot);
        CountrycodeActivity chooser = next(screen, CountrycodeActivity.class);
        // The chooser's list is the first child of its content view, so the action is picked by
        // its row index.
        ListView list = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // The action indexes used below are 0 to register the plot, then 1 to 4 for forms 3A, 3B,
        // 3C and 4.
        shadowOf(list).performItemClick(action);
        // The chooser's result code and intent are delivered by hand, so plt_details handles them
        // as it would on a device.
        shadowOf(screen).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
    }

    /** Chooses the form for Plot-2, fills it in as {@code fill} does and returns its result to plt_details. */
    private <T extends Activity> void form(plt_details screen, int action, Class<T> cls, Consumer<T> fill) {
        choosePlot(screen, R.id.plt2, action);
        T form = next(screen, cls);
        fill.accept(form);
        // The fill must end with the form finishing; otherwise it has set no final result to hand
        // back.
        assertTrue(form.isFinishing());
        shadowOf(screen).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    private static int background(Activity screen, int id) {
        // Gives the drawable resource the view's background was inflated from, so it can be
        // compared with R.drawable ids.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Opens a species screen from a form, picks No Species in its first slot and saves it. */
    private static void noSpecies(Activity form, int button, Class<? extends Activity> cls, int save) {
        click(form, button);
        Activity species = next(form, cls);
        pick(species, R.id.autocomp1, "No Species");
        click(species, save);
    }

    @Test
    public void aRecordedPlotTurnsFullOnceFormsThreeAToFourAreSaved() throws Exception {
        plt_details screen = plotScreen();
        fixes();
        // The seventh fix sets the indicator's tag to Record.
        assertEquals("Record", screen.findViewById(R.id.indicator).getTag());

        choosePlot(screen, R.id.plt2, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.saveToast), toast());
        // Registering saves plot value 800, sample Yes and the averaged position 23.25, 81.25
        // worked out in fixes.
        assertEquals(SEASON + "|09|001|001|001|1|1|Plot-2|800|Yes|23.25|81.25", row("SELECT Season, SID, DID, RID, BID,"
                + " Transect, Replicate, Plot_No, Plot_Val, Sample, Latitude, Longitude FROM Form2_PLT"));
        // A registered plot without its forms shows the half_filled background.
        assertEquals(R.drawable.half_filled, background(screen, R.id.plt2));
        choosePlot(screen, R.id.plt2, 0);
        // A second registration of the same plot is refused with pltAlready, and the row count
        // stays at 1.
        assertEquals(app.getString(R.string.pltAlready), toast());
        assertEquals(1, rows("Form2_PLT"));

        form(screen, 1, frm3a.class, f -> {
            noSpecies(f, R.id.btnTree, frm3a_tree.class, R.id.treesave);
            noSpecies(f, R.id.btnShrubimg, frm3a_shrub.class, R.id.shrubsave);
            noSpecies(f, R.id.btnweed, frm3a_weed.class, R.id.weedsave);
            choose(f, R.id.Canopy, "0%");
            choose(f, R.id.forest, "Sal Forest");
            choose(f, R.id.terrain, "Flat");
            click(f, R.id.frm3aSave);
            answer(DialogInterface.BUTTON_POSITIVE);
        });
        // Form 3A alone does not change the background.
        assertEquals(R.drawable.half_filled, background(screen, R.id.plt2));
        form(screen, 2, form3b.class, f -> {
            click(f, R.id.frm3bSaveFirst);
            answer(DialogInterface.BUTTON_POSITIVE);
        });
        form(screen, 3, frm3c.class, f -> {
            noSpecies(f, R.id.frm3cHerb, frm3c_Herb.class, R.id.weedsave);
            noSpecies(f, R.id.frm3cGrass, frm3c_grass.class, R.id.weedsave);
            type(f, R.id.frm3cDryLeaf, "30");
            type(f, R.id.frm3cGreenGrass, "45");
            type(f, R.id.frm3cBareGround, "25");
            click(f, R.id.frm3cSave);
            answer(DialogInterface.BUTTON_POSITIVE);
        });
        form(screen, 4, frm4_test.class, f -> {
            click(f, R.id.radioButton2);
            click(f, R.id.treesave);
        });
        String plot = "Plot-2|23.25|81.25";
        // Each of the four forms was saved for Plot-2 as a sample, at the registered position.
        for (String table : new String[] {"Form3A", "Form3B", "Form3C", "Form4"}) {
            assertEquals(plot, row("SELECT Plot_No, Latitude, Longitude FROM " + table + " WHERE Sample='Yes'"));
        }
        // The plot turns to buttonsecond only after all four forms are saved.
        assertEquals(R.drawable.buttonsecond, background(screen, R.id.plt2));
        plt_details again = Robolectric.buildActivity(plt_details.class, screen.getIntent()).setup().get();
        // A newly built screen with the same intent shows the same background.
        assertEquals(R.drawable.buttonsecond, background(again, R.id.plt2));
    }

    @Test
    public void anUnregisteredTransectGoesHomePlotsWaitForTheFixAndForm5IsTakenOnce() throws Exception {
        plt_selection selection = fromHome(R.id.btnPlot);
        // Transect 3 was never registered, so the screen reports transectnotfound and goes back
        // home.
        place(selection, R.id.checkBox3);
        assertEquals(app.getString(R.string.transectnotfound), toast());
        assertTrue(selection.isFinishing());
        next(selection, home.class);

        plt_details screen = plotScreen();
        click(screen, R.id.form5);
        // Before any fix, form 5 starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        choosePlot(screen, R.id.plt2, 0);
        // Registering a plot before the fixes arrive is refused with WaitLatLong.
        assertEquals(app.getString(R.string.WaitLatLong), toast());
        fixes();
        choosePlot(screen, R.id.plt2, 1);
        // Form 3A on a plot that was never registered is refused with plotMissing; no screen
        // starts and no plot row is written.
        assertEquals(app.getString(R.string.plotMissing), toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, rows("Form2_PLT"));

        click(screen, R.id.form5);
        form5 vultures = next(screen, form5.class);
        choose(vultures, R.id.frm5species, "Indian Vulture");
        choose(vultures, R.id.frm5forest, "Teak Forest");
        type(vultures, R.id.frm5observer, "Ravi");
        type(vultures, R.id.frm5vultureNo, "3");
        click(vultures, R.id.frm5save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Form 5 is saved against SID 09 and transect 1.
        assertEquals("09|1", row("SELECT SID, Transect FROM Form5"));
        // Cleared so that the assertion below sees only what the second tap started.
        shadowOf(app).clearNextStartedActivities();
        click(screen, R.id.form5);
        // A second form 5 for the same place is refused with pltToast, and the row count stays at
        // 1.
        assertEquals(app.getString(R.string.pltToast), toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1, rows("Form5"));
    }

    @Test
    public void aSpeciesAddedFromThePlotScreenIsSavedInItsMasterOnce() throws Exception {
        plt_details screen = plotScreen();
        int[] items = {R.id.navTree, R.id.navShrub, R.id.navHerb, R.id.navGrass, R.id.navWeed};
        String[] tables = {"Tree_Master", "Shrub_Master", "Herb_Master", "Grass_Master", "Weed_Master"};
        String[][] names = {{"Kusum", "Schleichera oleosa"}, {"Karonda", "Carissa carandas"},
                {"Bhui Amla", "Phyllanthus niruri"}, {"Sabai", "Eulaliopsis binata"}, {"Gokhru", "Xanthium strumarium"}};
        // items and tables are parallel: each navigation item adds to the master table at the same
        // index, and names supplies the common and scientific name.
        for (int i = 0; i < items.length; i++) {
            addSpecies(screen, items[i], names[i][0], names[i][1]);
            assertEquals(app.getString(R.string.saveToast), toast());
            assertEquals(names[i][0], row("SELECT Common_name FROM " + tables[i] + " WHERE Scientific_name=?", names[i][1]));
        }
        addSpecies(screen, R.id.navShrub, "Karonda", "Carissa carandas");
        // Adding a scientific name that is already saved gives memberToast6.
        assertEquals(app.getString(R.string.memberToast6), toast());
        addSpecies(screen, R.id.navShrub, " ", "Carissa carandas");
        // A blank common name gives NotEmpty, and the saved common name stays Karonda.
        assertEquals(app.getString(R.string.NotEmpty), toast());
        assertEquals("Karonda", row("SELECT Common_name FROM Shrub_Master WHERE Scientific_name=?", "Carissa carandas"));
    }

    /** Taps a bottom navigation item, types both names in its dialog and taps Add. */
    private static void addSpecies(plt_details screen, int item, String common, String scientific) {
        click(screen, item);
        // The dialog opened by the navigation item is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.CommanName)).setText(common);
        ((EditText) dialog.findViewById(R.id.Scientific)).setText(scientific);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void form5FromHomeSavesTheVultureCountAndRefusesNone() throws Exception {
        plt_selection selection = fromHome(R.id.btnfrom5);
        place(selection, 0);
        form5 form = next(selection, form5.class);
        choose(form, R.id.frm5species, "Indian Vulture");
        choose(form, R.id.frm5forest, "Teak Forest");
        click(form, R.id.frm5chk2);
        type(form, R.id.frm5observer, "Ravi");
        // A vulture count of 0 is refused with vulnumber, and nothing is saved.
        type(form, R.id.frm5vultureNo, "0");
        click(form, R.id.frm5save);
        assertEquals(app.getString(R.string.vulnumber), toast());
        type(form, R.id.frm5vultureNo, "6");
        click(form, R.id.radioButton3);
        type(form, R.id.frm5OnTree, "2");
        type(form, R.id.frm5OnCliff, "1");
        click(form, R.id.frm5save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // With box chk2 ticked the activity is saved as 2, Teak Forest as 02, and the nest answer
        // as Yes with 2 on trees and 1 on cliffs.
        assertEquals(SEASON + "|09|001|001|001|Indian Vulture|02|2|6|Ravi|Yes|2|1", row("SELECT Season, SID, DID, RID, BID,"
                + " Species, Forest_Type, Activity, VNumber, Observer_Name, V_Nest, Nest_Trees, Nest_Cliff FROM Form5"));
        // Saving form 5 stops the GPS service and moves on to the language screen.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        next(form, language.class);
    }

    @Test
    public void editTakesTheReplicateBeforeTheTransectAndAnUntickedTransectIsNone() throws Exception {
        new DatabaseHelper(app).SaveTransectF1Details(SEASON, "09", "001", "001", "001", 4, 2, "90", "1", "01", "01");
        // Built the same way as photoFolder in OldDataTest, for transect 4, replicate 2.
        File track = new File(Environment.getExternalStorageDirectory(), "Ecological/F02/P_" + TODAY + "/" + SEASON + YEAR + "_09001001001_42");
        assertTrue(track.mkdirs());
        home start = home();
        click(start, R.id.btnClearOld);
        clear_olddata old = next(start, clear_olddata.class);
        click(old, R.id.clearEditTransect);
        plt_selection selection = next(old, plt_selection.class);
        // The replicate is chosen before the transect. Box 4 is then ticked and unticked, so no
        // transect is set.
        click(selection, R.id.replicate2);
        click(selection, R.id.checkBox4);
        click(selection, R.id.checkBox4);
        place(selection, 0);
        // Next with no transect ticked is refused with Seltransect.
        assertEquals(app.getString(R.string.Seltransect), toast());
        click(selection, R.id.checkBox4);
        click(selection, R.id.buttonnext);
        Intent edit = shadowOf(selection).getNextStartedActivity();
        assertEquals(edit_form.class.getName(), edit.getComponent().getClassName());
        // The edit list is given the folder of transect 4, replicate 2 as its FILEPATH.
        assertEquals(track.getPath(), edit.getStringExtra("FILEPATH"));
    }

    @Test
    public void form5SavesNoActivityOnceItsBoxIsUnticked() throws Exception {
        plt_selection selection = fromHome(R.id.btnfrom5);
        place(selection, 0);
        form5 form = next(selection, form5.class);
        choose(form, R.id.frm5species, "Indian Vulture");
        choose(form, R.id.frm5forest, "Teak Forest");
        click(form, R.id.frm5chk2);
        // Ticking chk2 and unticking it again saves activity 4, not the 2 saved when the box stays
        // ticked.
        click(form, R.id.frm5chk2);
        type(form, R.id.frm5observer, "Ravi");
        type(form, R.id.frm5vultureNo, "6");
        click(form, R.id.frm5save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("4|6", row("SELECT Activity, VNumber FROM Form5"));
    }
}
