/*
 * Robolectric tests of Form 3B (two pages), Form 3C with its herb and grass screens, and Form 4
 * animal counts. Each form opens with the extras its starter passes, and `plotRow` reads back the
 * single row for that plot. The tests cover the order in which each form checks its input, the
 * values stored for blank fields, updates in place on reopening, and the drop-down screens under
 * the Hindi setting.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltavio.app.wii.soltavio.Screens.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Forms3B3C4Test {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The extras each form's starter passes: plt_details, or form3b for page 2 of Form 3B. */
    private Intent fromPlot(Class<?> form) {
        Intent i = new Intent(app, form);
        String[] extras = {"Season", "01", "SIDD", "09", "DIDD", "001", "RIDD", "001", "BIDD", "001", "Transect", "2",
                "Replicate", "1", "PlotNo", "Plot-3"};
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        // Page 2 of Form 3B gets only the plot identity. Form 4 also gets the coordinates; the
        // other forms also get PlotValue and the image folder.
        if (form == form3b2.class) return i;
        i.putExtra("Latitude", "23.25");
        i.putExtra("Longitude", "80.61");
        if (form == frm4_test.class) return i;
        i.putExtra("PlotValue", "1200");
        i.putExtra("ImPath", app.getExternalFilesDir(null) + "/Ecological/F02/P_01-01-2024/012024_09001001001_21");
        return i;
    }

    private <T extends Activity> T open(Class<T> form) {
        return Robolectric.buildActivity(form, fromPlot(form)).setup().get();
    }

    /** The form's single row for this plot, its columns joined with "|". */
    private String plotRow(String table, String columns) {
        // The bound values match the extras from `fromPlot`, so the query finds the row the opened
        // form wrote.
        return row("SELECT " + columns + " FROM " + table + " WHERE Season=? AND SID=? AND Transect=? AND Plot_No=?",
                "01", "09", "2", "Plot-3");
    }

    /** Taps a count box and sets the number picker that opens, as a user does. */
    private void count(Activity screen, int id, int value) {
        // Tapping a count box opens a number picker dialog, not a keyboard. The value is set in
        // the picker and confirmed with button2, which must close the dialog.
        click(screen, id);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker1)).setValue(value);
        picker.findViewById(R.id.button2).performClick();
        assertFalse(picker.isShowing());
    }

    private void assertClosedWithoutPlotChoice(Activity form) {
        assertTrue(form.isFinishing());
        // A form closed after saving must not return RESULT_OK, as seen from the screen that
        // started it.
        assertNotEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void form3bPageOneSavesTheRowPageTwoAddsToItAndBothReloadIt() {
        form3b page1 = open(form3b.class);
        click(page1, R.id.frm3bWoodCuttingYes);
        click(page1, R.id.frm3bPeopleSeenYes);
        click(page1, R.id.frm3bLoopingNo);
        type(page1, R.id.frm3bRemark, "Fresh stumps");
        click(page1, R.id.frm3bSaveFirst);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertClosedWithoutPlotChoice(page1);
        // Questions left unanswered are stored as "No". Sample is "Yes", and Plot_Val and Latitude
        // come from the extras.
        assertEquals("Yes|Yes|No|No|No|Yes|No|Fresh stumps|1200|23.25", plotRow("Form3B",
                "Sample, Wood_Cutting, Looping, Grass_Bamboo_Cutting, Human_Trail, People_Seen, Livestock_Seen,"
                        + " Remarks, Plot_Val, Latitude"));

        // Confirming page 1 starts page 2, which is taken here from the started intent.
        form3b2 page2 = next(page1, form3b2.class);
        click(page2, R.id.rrm3bQ1Yes);
        type(page2, R.id.frm3bHowMany, "2");
        type(page2, R.id.frm3bCattle, "40");
        type(page2, R.id.frm3bNTFPrate, "3");
        click(page2, R.id.rrm3bQ3Yes);
        type(page2, R.id.frm3bPast1, "5");
        type(page2, R.id.frm3bPast3, "1");
        click(page2, R.id.frm3bSaveSecond);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(page2.isFinishing());
        // Blank text fields are stored as -999. NTFP left unanswered is "No". Wood_Cutting still
        // reads "Yes", so page 2 added to page 1's row rather than replacing it.
        assertEquals("Yes|2|-999|40|No|-999|3|Yes",
                plotRow("Form3B", "Human_Sett, Human_SettCount, Human_Pop, Cattle_Pop, NTFP, NTFP_Name1,"
                        + " NTFP_Rate, Wood_Cutting"));

        form3b2 reopened = open(form3b2.class);
        assertTrue(((RadioButton) reopened.findViewById(R.id.rrm3bQ3Yes)).isChecked());
        type(reopened, R.id.frm3bCattle, "35");
        click(reopened, R.id.frm3bSaveSecond);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only the cattle count changed. The past-year counts keep 5 and 1, and the blank middle
        // year keeps -999.
        assertEquals("35|5|-999|1", plotRow("Form3B", "Cattle_Pop, OneYear, TwoYear, ThreeYear"));

        form3b again = open(form3b.class);
        assertTrue(((RadioButton) again.findViewById(R.id.frm3bWoodCuttingYes)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.frm3bLoopingNo)).isChecked());
        assertEquals("Fresh stumps", ((EditText) again.findViewById(R.id.frm3bRemark)).getText().toString());
        click(again, R.id.frm3bLivestockSeenYes);
        click(again, R.id.frm3bSaveFirst);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Saving page 1 again leaves page 2's settlement count in place.
        assertEquals("Yes|Yes|2", plotRow("Form3B", "Wood_Cutting, Livestock_Seen, Human_SettCount"));
    }

    @Test
    public void form3cSavesHerbsAndGrassesThenTheCoverAndRefusesTheCoverBeforeThem() throws Exception {
        frm3c form = open(frm3c.class);
        // Form 3C refuses the cover before any herbs are saved (f3bc4_herbFirst), then before any
        // grasses (f3bc4_grassFirst).
        click(form, R.id.frm3cSave);
        assertEquals(app.getString(R.string.f3bc4_herbFirst), toast());

        click(form, R.id.frm3cHerb);
        frm3c_Herb herbs = next(form, frm3c_Herb.class);
        pick(herbs, R.id.autocomp1, "Kalmegh");
        pick(herbs, R.id.autocomp2, "Punarnava");
        click(herbs, R.id.weedsave);
        assertTrue(herbs.isFinishing());
        click(form, R.id.frm3cSave);
        assertEquals(app.getString(R.string.f3bc4_grassFirst), toast());

        click(form, R.id.frm3cGrass);
        frm3c_grass grasses = next(form, frm3c_grass.class);
        pick(grasses, R.id.autocomp1, "Doob");
        click(grasses, R.id.weedsave);
        assertTrue(grasses.isFinishing());

        type(form, R.id.frm3cDryLeaf, "30");
        type(form, R.id.frm3cGreenGrass, "45");
        type(form, R.id.frm3cBareGround, "25");
        type(form, R.id.frm3cRemark, "Burnt patch");
        click(form, R.id.frm3cSave);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertClosedWithoutPlotChoice(form);
        // The unused second grass slot is stored as an empty string, which gives the trailing "|".
        assertEquals("Yes|30|45|25|Burnt patch|1200|Andrographis paniculata|Boerhavia diffusa|Cynodon dactylon|",
                plotRow("Form3C", "Sample, Dry_Lf_litter, Green_grass, Bare_Ground, Remark, Plot_Val,"
                        + " Herb_Spp1, Herb_Spp2, Grass_Spp1, Grass_Spp2"));
        // A reopened form loads the saved cover values.
        assertEquals("45", ((EditText) open(frm3c.class).findViewById(R.id.frm3cGreenGrass)).getText().toString());
    }

    @Test
    public void form3cOpensTheDropdownSpeciesScreensUnderAnotherLanguage() {
        // The Hindi setting makes `frm3c` start the drop-down herb and grass screens.
        app.getSharedPreferences("Slang", 0).edit().putString("counts", "hi").commit();
        try {
            frm3c form = open(frm3c.class);
            click(form, R.id.frm3cGrass);
            frm3c_grass_dropdown grasses = next(form, frm3c_grass_dropdown.class);
            choose(grasses, R.id.spinner1, "कुश");
            click(grasses, R.id.weedsave);
            // The Hindi grass pick is stored under its scientific name as soon as the grass screen
            // saves.
            assertEquals("Desmostachya bipinnata", plotRow("Form3C", "Grass_Spp1"));
            click(form, R.id.frm3cHerb);
            next(form, frm3c_Herb_dropdown.class);
        } finally {
            // Puts back the English preference and locale whatever the outcome.
            app.getSharedPreferences("Slang", 0).edit().putString("counts", "en").commit();
            Locale.setDefault(Locale.ENGLISH);
        }
    }

    @Test
    public void form4SavesAnimalCountsAndReopenedLoadsThemAndUpdatesTheRow() {
        frm4_test form = open(frm4_test.class);
        choose(form, R.id.spinner2, "Chital");
        count(form, R.id.Tnumber2, 12);
        choose(form, R.id.spinner3, "Cattle");
        count(form, R.id.Tnumber3, 4);
        click(form, R.id.radioButton);
        click(form, R.id.treesave);
        assertEquals(app.getString(R.string.SaveDetails), toast());
        assertClosedWithoutPlotChoice(form);
        // The third animal slot, left unchosen, is stored empty. The first radio button records
        // Sheep_Goat as "Yes".
        assertEquals("Yes|Chital|12|Cattle|4||Yes|23.25", plotRow("Form4",
                "Sample, Ani_1Name, Ani_1Count, Ani_2Name, Ani_2Count, Ani_3Name, Sheep_Goat, Latitude"));

        frm4_test again = open(frm4_test.class);
        assertEquals("Chital", ((Spinner) again.findViewById(R.id.spinner2)).getSelectedItem());
        assertEquals("4", ((EditText) again.findViewById(R.id.Tnumber3)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.radioButton)).isChecked());
        // The reopened form loads the saved row. Changing one count and the answer updates that
        // row.
        count(again, R.id.Tnumber3, 9);
        click(again, R.id.radioButton2);
        click(again, R.id.treesave);
        assertTrue(again.isFinishing());
        assertEquals("Chital|12|Cattle|9|No", plotRow("Form4",
                "Ani_1Name, Ani_1Count, Ani_2Name, Ani_2Count, Sheep_Goat"));
    }

    @Test
    public void form3bPageTwoRefusesNtfpYesWithoutNamesAndARateAboveFour() {
        form3b2 page2 = open(form3b2.class);
        // Answering yes to NTFP without any names is refused with the ntfpcollec toast.
        click(page2, R.id.rrm3bQ2Yes);
        click(page2, R.id.frm3bSaveSecond);
        assertEquals(app.getString(R.string.ntfpcollec), toast());
        type(page2, R.id.frm3bNTPF1, "Mahua flowers");
        // A rate of 4.5 is above the allowed 4 and is refused before the confirmation dialog would
        // open, so no dialog exists and the page stays open.
        type(page2, R.id.frm3bNTFPrate, "4.5");
        click(page2, R.id.frm3bSaveSecond);
        assertEquals(app.getString(R.string.frm3b2Toast1), toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(page2.isFinishing());
    }

    @Test
    public void herbScreenNeedsAFirstSpeciesRefusesRepeatsAndNoSpeciesLocksTheRest() throws Exception {
        frm3c form = open(frm3c.class);
        click(form, R.id.frm3cHerb);
        frm3c_Herb herbs = next(form, frm3c_Herb.class);
        // Saving with no herb at all names slot 1 in the toast. A repeated herb is refused, and
        // neither refusal writes a row.
        click(herbs, R.id.weedsave);
        assertEquals(app.getString(R.string.frm3cToast9) + " 1", toast());
        pick(herbs, R.id.autocomp1, "Kalmegh");
        pick(herbs, R.id.autocomp2, "Kalmegh");
        click(herbs, R.id.weedsave);
        assertEquals(app.getString(R.string.frm3cToast11), toast());
        assertEquals(0, rows("Form3C"));

        // "No Species" in slot 1 disables and clears slot 2, and the row stores "No_Species" with
        // an empty second slot.
        pick(herbs, R.id.autocomp1, "No Species");
        assertFalse(herbs.findViewById(R.id.autocomp2).isEnabled());
        assertEquals("", ((EditText) herbs.findViewById(R.id.autocomp2)).getText().toString());
        click(herbs, R.id.weedsave);
        assertEquals("No_Species|", plotRow("Form3C", "Herb_Spp1, Herb_Spp2"));
    }

    @Test
    public void form4RefusesASpeciesWithoutCountARepeatAndAMissingAnswer() {
        frm4_test form = open(frm4_test.class);
        choose(form, R.id.spinner2, "Sambar");
        // A species without a count is refused first with pltcounttext.
        click(form, R.id.treesave);
        assertEquals(app.getString(R.string.pltcounttext), toast());
        count(form, R.id.Tnumber2, 3);
        choose(form, R.id.spinner3, "Sambar");
        count(form, R.id.Tnumber3, 5);
        // With counts given, the missing radio answer (form4Toast) is reported before the repeated
        // species. AnimalRepetition only shows once the answer is set.
        click(form, R.id.treesave);
        assertEquals(app.getString(R.string.form4Toast), toast());
        click(form, R.id.radioButton2);
        click(form, R.id.treesave);
        assertEquals(app.getString(R.string.AnimalRepetition), toast());
        assertFalse(form.isFinishing());
        assertEquals(0, rows("Form4"));
    }

    @Test
    public void form3bPageTwoRefusesARateThatIsNoNumber() {
        form3b2 page2 = open(form3b2.class);
        type(page2, R.id.frm3bCattle, "40");
        // A lone "." does not parse as a rate and is refused like a rate that is out of range. The
        // other fields keep what was typed.
        type(page2, R.id.frm3bNTFPrate, ".");
        click(page2, R.id.frm3bSaveSecond);
        assertEquals(app.getString(R.string.frm3b2Toast1), toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(page2.isFinishing());
        assertEquals("40", ((EditText) page2.findViewById(R.id.frm3bCattle)).getText().toString());
    }

    @Test
    public void noSpeciesInTheFirstDropDownSlotSendsTheOtherSlotsBackToThePrompt() {
        frm3c form = open(frm3c.class);
        click(form, R.id.frm3cGrass);
        Intent in = shadowOf(form).getNextStartedActivity().setClass(app, frm3c_grass_dropdown.class);
        frm3c_grass_dropdown grasses = Robolectric.buildActivity(frm3c_grass_dropdown.class, in).setup().get();
        choose(grasses, R.id.spinner1, "Doob");
        choose(grasses, R.id.spinner2, "Kusha");
        // Choosing "No Species" in slot 1 resets slot 2 to its prompt. It stays there after slot 1
        // is picked again, so slot 2 must be chosen anew before saving.
        choose(grasses, R.id.spinner1, "No Species");
        choose(grasses, R.id.spinner1, "Doob");
        assertEquals(0, ((Spinner) grasses.findViewById(R.id.spinner2)).getSelectedItemPosition());
        choose(grasses, R.id.spinner2, "Kusha");
        click(grasses, R.id.weedsave);
        assertEquals("Cynodon dactylon|Desmostachya bipinnata", plotRow("Form3C", "Grass_Spp1, Grass_Spp2"));

        click(form, R.id.frm3cHerb);
        in = shadowOf(form).getNextStartedActivity().setClass(app, frm3c_Herb_dropdown.class);
        frm3c_Herb_dropdown herbs = Robolectric.buildActivity(frm3c_Herb_dropdown.class, in).setup().get();
        choose(herbs, R.id.spinner1, "Kalmegh");
        choose(herbs, R.id.spinner2, "Punarnava");
        choose(herbs, R.id.spinner1, "No Species");
        choose(herbs, R.id.spinner1, "Kalmegh");
        assertEquals(0, ((Spinner) herbs.findViewById(R.id.spinner2)).getSelectedItemPosition());
        choose(herbs, R.id.spinner2, "Punarnava");
        click(herbs, R.id.weedsave);
        assertEquals("Andrographis paniculata|Boerhavia diffusa", plotRow("Form3C", "Herb_Spp1, Herb_Spp2"));
    }
}
