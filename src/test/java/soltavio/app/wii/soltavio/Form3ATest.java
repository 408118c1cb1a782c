/*
 * Robolectric tests of the Form 3A plot screen `frm3a` and the tree, shrub and weed species
 * screens it opens. The shrub and weed screens come in an autocomplete form and, under the Hindi
 * setting, a drop-down form. Each test opens `frm3a` with the extras of one plot, taps through the
 * child screens using the `Screens` helpers, and then reads the Form3A or Images_Details tables
 * back. The tests cover how common names are stored as scientific names, the order of the save
 * checks, the "No Species" locking, edits in place and the camera flow. The FileProvider root
 * cache is cleared before each test, because each test gets its own storage folder.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltavio.app.wii.soltavio.Screens.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Form3ATest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The form receives this path as its ImPath extra, and the camera test expects the photo to be
     * written directly inside it.
     */
    private final String imPath = Environment.getExternalStorageDirectory() + "/Ecological/F02/P_" + TODAY
            + "/1" + YEAR + "_09010101_11";

    /** FileProvider keeps its roots in a static cache, while every test gets its own storage folder. */
    @Before
    public void clearFileProviderCache() throws Exception {
        forgetFileProviderRoots();
    }

    /** frm3a as plt_details starts it for Plot-5 of transect 1 in state 09. */
    private frm3a open() {
        Intent i = new Intent(app, frm3a.class);
        // Key/value pairs read two at a time. Every value is passed as a String extra, including
        // the numeric ones.
        String[] kv = {"Season", "1", "SIDD", "09", "DIDD", "01", "RIDD", "01", "BIDD", "01", "Transect", "1",
                "Replicate", "1", "PlotNo", "Plot-5", "PlotValue", "2000", "Latitude", "23.25", "Longitude", "77.41",
                "ImPath", imPath};
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        // `setup()` takes the activity through create, start and resume, so its views are loaded
        // from the database before the test touches them.
        return Robolectric.buildActivity(frm3a.class, i).setup().get();
    }

    /** Taps a button and opens the screen it starts, checking which one it is. */
    private Activity next(Activity from, int button, Class<? extends Activity> expected) {
        from.findViewById(button).performClick();
        // `Screens.next` takes the intent the tap started and builds that activity, failing if it
        // is not of the expected class.
        return Screens.next(from, expected);
    }

    /** Opens a plain species screen from frm3a, picks one species for slot 1 and saves it. */
    private Activity saveFirst(frm3a form, int button, Class<? extends Activity> screen, String name, int countId, String count, int save) {
        Activity a = next(form, button, screen);
        pick(a, R.id.autocomp1, name);
        // A null count skips typing. This is used for "No Species", where the count box is locked
        // and filled by the screen itself.
        if (count != null) type(a, countId, count);
        click(a, save);
        return a;
    }

    @Test
    public void englishTreeShrubAndWeedListsAndThePlotSummaryAreSaved() {
        frm3a form = open();
        Activity tree = next(form, R.id.btnTree, frm3a_tree.class);
        pick(tree, R.id.autocomp1, "Sal");
        type(tree, R.id.Tnumber1, "12");
        pick(tree, R.id.autocomp2, "Teak");
        type(tree, R.id.Tnumber2, "3");
        click(tree, R.id.treesave);
        // A successful species save shows the SaveDetails toast and closes the child screen, which
        // returns control to `frm3a`.
        assertEquals(app.getString(R.string.SaveDetails), toast());
        assertTrue(tree.isFinishing());

        assertTrue(saveFirst(form, R.id.btnShrubimg, frm3a_shrub.class, "Ber", R.id.Snumber1, "40", R.id.shrubsave).isFinishing());
        assertTrue(saveFirst(form, R.id.btnweed, frm3a_weed.class, "Lantana", R.id.Wnumber1, "5", R.id.weedsave).isFinishing());

        choose(form, R.id.shrubAbundance, "Low");
        choose(form, R.id.weedAbundance, "High");
        choose(form, R.id.Canopy, "26-50%");
        choose(form, R.id.forest, "Teak Forest");
        choose(form, R.id.terrain, "Hilly");
        // The remark carries outer spaces; the expected row below holds it trimmed.
        type(form, R.id.remark, " near the stream ");
        click(form, R.id.frm3aSave);
        // Saving the plot asks for confirmation, and only the positive answer writes the row and
        // closes the form.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.saveToast), toast());
        assertTrue(form.isFinishing());

        // Common names are stored as scientific names (Sal becomes Shorea robusta), and "Yes" is
        // recorded in Sample. Plot_Val comes from the PlotValue extra. The spinner picks are
        // stored as codes: "26-50%" as "3", "Teak Forest" as "02" and "Hilly" as "03".
        String[] want = {"Shorea robusta", "12", "Tectona grandis", "3", "Ziziphus mauritiana", "40", "Lantana camara",
                "5", "Yes", "2000", "Low", "High", "3", "02", "03", "near the stream"};
        assertEquals(String.join("|", want), row("SELECT TreeSpecie1, TreeNumber1, TreeSpecie2, TreeNumber2, ShrubSpecie1,"
                + " ShrubNumber1, WeedSpecie1, WeedNumber1, Sample, Plot_Val, Shrub_Abundance, Weed_Abundance, Canopy_Cover,"
                + " Forest_Type, Terrain_Type, Remarks FROM Form3A"));
    }

    @Test
    public void inHindiTheSpeciesAreChosenFromDropDownsAndSaved() {
        // With the "counts" preference set to "hi", `frm3a` starts the drop-down versions of all
        // three species screens instead of the autocomplete ones.
        app.getSharedPreferences("Slang", 0).edit().putString("counts", "hi").commit();
        try {
            frm3a form = open();
            Activity tree = next(form, R.id.btnTree, frm3a_tree_dropdown.class);
            choose(tree, R.id.spinner1, "साल");
            type(tree, R.id.Tnumber1, "7");
            click(tree, R.id.treesave);
            assertTrue(tree.isFinishing());

            Activity shrub = next(form, R.id.btnShrubimg, frm3a_shrub_dropdown.class);
            choose(shrub, R.id.spinner1, "बेर");
            type(shrub, R.id.Snumber1, "30");
            choose(shrub, R.id.spinner2, "अडूसा");
            type(shrub, R.id.Snumber2, "20");
            click(shrub, R.id.shrubsave);
            assertTrue(shrub.isFinishing());

            Activity weed = next(form, R.id.btnweed, frm3a_weed_dropdown.class);
            choose(weed, R.id.spinner1, "लैंटाना");
            type(weed, R.id.Wnumber1, "4");
            click(weed, R.id.weedsave);
            assertEquals(app.getString(R.string.SaveDetails), toast());
            assertTrue(weed.isFinishing());
        } finally {
            // Resets the default locale to English whether or not the assertions above pass.
            Locale.setDefault(Locale.ENGLISH);
        }
        // The Hindi picks land under the same scientific names that the English common names give.
        assertEquals("Shorea robusta|7|Ziziphus mauritiana|30|Justicia adhatoda|20|Lantana camara|4", row("SELECT TreeSpecie1, TreeNumber1,"
                + " ShrubSpecie1, ShrubNumber1, ShrubSpecie2, ShrubNumber2, WeedSpecie1, WeedNumber1 FROM Form3A"));
    }

    @Test
    public void shrubCountsOverOneHundredInAllAreRefused() {
        frm3a form = open();
        Activity shrub = next(form, R.id.btnShrubimg, frm3a_shrub.class);
        pick(shrub, R.id.autocomp1, "Ber");
        type(shrub, R.id.Snumber1, "60");
        pick(shrub, R.id.autocomp2, "Adusa");
        type(shrub, R.id.Snumber2, "50");
        click(shrub, R.id.shrubsave);
        assertEquals(app.getString(R.string.toastshrub100), toast());
        assertFalse(shrub.isFinishing());

        // The drop-down screen, given the same extras, keeps the same limit.
        form.findViewById(R.id.btnShrubimg).performClick();
        // Reuses the intent `frm3a` built for the autocomplete screen, but points it at the
        // drop-down class, so both screens get identical extras.
        Intent in = shadowOf(form).getNextStartedActivity().setClass(app, frm3a_shrub_dropdown.class);
        Activity dropdown = Robolectric.buildActivity(frm3a_shrub_dropdown.class, in).setup().get();
        choose(dropdown, R.id.spinner1, "Ber");
        type(dropdown, R.id.Snumber1, "60");
        choose(dropdown, R.id.spinner2, "Adusa");
        type(dropdown, R.id.Snumber2, "50");
        // Clears the toasts shown so far, so the next check cannot pass on the toast left by the
        // autocomplete screen.
        ShadowToast.reset();
        click(dropdown, R.id.shrubsave);
        assertEquals(app.getString(R.string.toastshrub100), toast());
        assertFalse(dropdown.isFinishing());
        // Neither refused save may have written a Form3A row.
        assertEquals(0, rows("Form3A"));
    }

    @Test
    public void aPhotoFromTheCameraIsKeptInThePlotFolderAndListed() throws Exception {
        // Both permissions are granted before the form opens, so the camera button goes straight
        // to capture without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        frm3a form = open();
        File photo = photo(form, R.id.frm3aCamera);
        assertEquals(new File(imPath), photo.getParentFile());

        assertTrue(photo.isFile());
        // The image row stores the photo's file name, the form type (the plot number followed by
        // "3A"), the state id and the latitude taken from the extras.
        assertEquals(photo.getName() + "|Plot-53A|09|23.25", row("SELECT ImageID, FormType, SID, Latitude FROM Images_Details"));
        float[] latLong = new float[2];
        // The latitude and longitude extras are also written into the photo's EXIF data. The
        // tolerance allows for the precision lost when EXIF stores the values as rationals.
        assertTrue(new ExifInterface(photo.getPath()).getLatLong(latLong));
        assertEquals(23.25, latLong[0], 1e-4);
        assertEquals(77.41, latLong[1], 1e-4);
    }

    @Test
    public void noTreesLockTheTreeCountsAtZeroAndThePlotThenNeedsZeroCanopy() {
        frm3a form = open();
        // An empty form fails on trees first. The checks then go shrubs, canopy, forest and
        // terrain, as the later toasts show.
        click(form, R.id.frm3aSave);
        assertEquals(app.getString(R.string.treeEnter), toast());

        Activity tree = next(form, R.id.btnTree, frm3a_tree.class);
        // Picking "No Species" sets the count to "0", locks it, and disables the second slot, so
        // no other tree can be entered.
        pick(tree, R.id.autocomp1, "No Species");
        EditText count = (EditText) tree.findViewById(R.id.Tnumber1);
        assertEquals("0", count.getText().toString());
        assertFalse(count.isEnabled());
        assertFalse(tree.findViewById(R.id.autocomp2).isEnabled());
        click(tree, R.id.treesave);
        assertTrue(tree.isFinishing());
        click(form, R.id.frm3aSave);
        assertEquals(app.getString(R.string.shrubenter), toast());
        saveFirst(form, R.id.btnShrubimg, frm3a_shrub.class, "No Species", 0, null, R.id.shrubsave);
        saveFirst(form, R.id.btnweed, frm3a_weed.class, "No Species", 0, null, R.id.weedsave);

        // With no trees, any canopy other than "0%" is refused, and the toast is the same
        // treeEnter message as for missing trees.
        choose(form, R.id.Canopy, "26-50%");
        click(form, R.id.frm3aSave);
        assertEquals(app.getString(R.string.treeEnter), toast());
        choose(form, R.id.Canopy, "0%");
        click(form, R.id.frm3aSave);
        assertEquals(app.getString(R.string.SelForest), toast());
        choose(form, R.id.forest, "Sal Forest");
        click(form, R.id.frm3aSave);
        assertEquals(app.getString(R.string.SelTerrain), toast());
        choose(form, R.id.terrain, "Flat");
        type(form, R.id.remark, "burnt patch");
        click(form, R.id.frm3aSave);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
        // "No Species" is stored as "No_Species". Empty slots such as WeedNumber3 are stored as 0,
        // and the "0%" canopy is stored as code "1".
        assertEquals("No_Species|0|No_Species|0|0|1",
                row("SELECT TreeSpecie1, TreeNumber1, ShrubSpecie1, ShrubNumber1, WeedNumber3, Canopy_Cover FROM Form3A"));

        // Opening the same plot again loads the saved summary back into the spinners and the
        // remark box.
        frm3a again = open();
        assertEquals("0%", ((Spinner) again.findViewById(R.id.Canopy)).getSelectedItem());
        assertEquals("Sal Forest", ((Spinner) again.findViewById(R.id.forest)).getSelectedItem());
        assertEquals("burnt patch", ((EditText) again.findViewById(R.id.remark)).getText().toString());
    }

    @Test
    public void treeSlotsNeedCountsFillInOrderAndMayNotRepeat() {
        Activity tree = next(open(), R.id.btnTree, frm3a_tree.class);
        pick(tree, R.id.autocomp1, "Sal");
        // A picked species with a zero count is refused, and the toast ends with the slot number.
        type(tree, R.id.Tnumber1, "0");
        click(tree, R.id.treesave);
        assertEquals(app.getString(R.string.speciesnumber) + " 1", toast());
        type(tree, R.id.Tnumber1, "4");
        // Filling slot 3 while slot 2 is empty is refused with selTree2, so slots must be filled
        // in order.
        pick(tree, R.id.autocomp3, "Teak");
        type(tree, R.id.Tnumber3, "2");
        click(tree, R.id.treesave);
        assertEquals(app.getString(R.string.selTree2), toast());
        // The same species in two slots is refused with TreeRepetition, and nothing is saved until
        // every check passes.
        pick(tree, R.id.autocomp2, "Sal");
        type(tree, R.id.Tnumber2, "1");
        click(tree, R.id.treesave);
        assertEquals(app.getString(R.string.TreeRepetition), toast());
        assertEquals(0, rows("Form3A"));
        // Slot 2 keeps its count of 1, so only the species needs changing before the save
        // succeeds.
        pick(tree, R.id.autocomp2, "Mahua");
        click(tree, R.id.treesave);
        assertTrue(tree.isFinishing());
        assertEquals("Madhuca longifolia", row("SELECT TreeSpecie2 FROM Form3A"));
    }

    @Test
    public void savedSpeciesReopenForEditingAndAreUpdatedInPlace() {
        frm3a form = open();
        // A second visit to the weed screen loads the saved species by its common name, together
        // with its count.
        saveFirst(form, R.id.btnweed, frm3a_weed.class, "Lantana", R.id.Wnumber1, "5", R.id.weedsave);
        Activity weed = next(form, R.id.btnweed, frm3a_weed.class);
        assertEquals("Lantana", ((AutoCompleteTextView) weed.findViewById(R.id.autocomp1)).getText().toString());
        assertEquals("5", ((EditText) weed.findViewById(R.id.Wnumber1)).getText().toString());
        type(weed, R.id.Wnumber1, "9");
        click(weed, R.id.weedsave);
        assertTrue(weed.isFinishing());
        // The save after the edit changes the same row rather than adding one; `row` would see the
        // new count in the only row.
        assertEquals("9", row("SELECT WeedNumber1 FROM Form3A"));

        form.findViewById(R.id.btnweed).performClick();
        // The drop-down screen, given the same extras, selects the saved species in its spinner
        // and fills the edited count.
        Intent in = shadowOf(form).getNextStartedActivity().setClass(app, frm3a_weed_dropdown.class);
        Activity dropdown = Robolectric.buildActivity(frm3a_weed_dropdown.class, in).setup().get();
        assertEquals("Lantana", ((Spinner) dropdown.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals("9", ((EditText) dropdown.findViewById(R.id.Wnumber1)).getText().toString());
    }

    @Test
    public void theCameraWaitsForPermissionAndACancelledShotIsNotListed() {
        frm3a form = open();
        // Without the camera permission, the tap requests it instead of starting capture.
        form.findViewById(R.id.frm3aCamera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        // The activity started for result at this point is not the image capture.
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(form).getNextStartedActivityForResult().intent.getAction()));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.frm3aCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        // A cancelled capture returns no image, and no row is added to Images_Details.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, rows("Images_Details"));
    }

    /** Opens the drop-down species screen for a frm3a button, with the extras the plain one gets. */
    private Activity dropdown(frm3a form, int button, Class<? extends Activity> screen) {
        form.findViewById(button).performClick();
        // Redirecting the started intent carries over every extra `frm3a` passed, whatever
        // language setting is in force.
        Intent in = shadowOf(form).getNextStartedActivity().setClass(app, screen);
        return Robolectric.buildActivity(screen, in).setup().get();
    }

    @Test
    public void aSpeciesWhoseTextIsErasedOrEditedAfterItsPickIsNoLongerSaved() {
        frm3a form = open();
        Activity tree = next(form, R.id.btnTree, frm3a_tree.class);
        pick(tree, R.id.autocomp1, "Sal");
        type(tree, R.id.Tnumber1, "4");
        pick(tree, R.id.autocomp2, "Teak");
        type(tree, R.id.Tnumber2, "2");
        pick(tree, R.id.autocomp3, "Mahua");
        type(tree, R.id.Tnumber3, "1");
        // Erasing slot 2 after picking it clears that slot, so slot 3 is now filled out of order
        // and the save is refused.
        type(tree, R.id.autocomp2, "");
        click(tree, R.id.treesave);
        assertEquals(app.getString(R.string.selTree2), toast());

        Activity shrub = next(form, R.id.btnShrubimg, frm3a_shrub.class);
        pick(shrub, R.id.autocomp1, "Ber");
        type(shrub, R.id.Snumber1, "10");
        pick(shrub, R.id.autocomp2, "Adusa");
        type(shrub, R.id.Snumber2, "5");
        pick(shrub, R.id.autocomp3, "Adusa");
        type(shrub, R.id.Snumber3, "5");
        // The shrub screen behaves the same way: erasing slot 2 after its pick leaves slot 3 out
        // of order.
        type(shrub, R.id.autocomp2, "");
        click(shrub, R.id.shrubsave);
        assertEquals(app.getString(R.string.selShru2), toast());

        Activity weed = next(form, R.id.btnweed, frm3a_weed.class);
        pick(weed, R.id.autocomp1, "Lantana");
        type(weed, R.id.Wnumber1, "5");
        // Typing a name, even one on the list, does not count as a pick. Slot 1 is treated as
        // having no species, and the toast names slot 1.
        type(weed, R.id.autocomp1, "Chakoda");
        click(weed, R.id.weedsave);
        assertEquals(app.getString(R.string.selWeed) + " 1", toast());
        assertEquals(0, rows("Form3A"));
        // Picking the same name after typing it makes it valid, and the count of 5 typed earlier
        // is kept.
        pick(weed, R.id.autocomp1, "Chakoda");
        click(weed, R.id.weedsave);
        assertEquals("Senna tora|5", row("SELECT WeedSpecie1, WeedNumber1 FROM Form3A"));
    }

    @Test
    public void noSpeciesInRowOneSendsTheDropDownRowsBelowBackToThePrompt() {
        frm3a form = open();
        Activity shrub = dropdown(form, R.id.btnShrubimg, frm3a_shrub_dropdown.class);
        choose(shrub, R.id.spinner1, "Ber");
        choose(shrub, R.id.spinner2, "Adusa");
        // Choosing "No Species" in slot 1 sends slot 2 back to its prompt at position 0. Choosing
        // a species in slot 1 again does not bring the earlier pick back.
        choose(shrub, R.id.spinner1, "No Species");
        choose(shrub, R.id.spinner1, "Ber");
        assertEquals(0, ((Spinner) shrub.findViewById(R.id.spinner2)).getSelectedItemPosition());
        choose(shrub, R.id.spinner2, "Adusa");
        type(shrub, R.id.Snumber1, "30");
        type(shrub, R.id.Snumber2, "20");
        click(shrub, R.id.shrubsave);
        assertTrue(shrub.isFinishing());

        // The tree and weed drop-downs follow the same rule but are never saved, so only the shrub
        // row is checked at the end.
        Activity tree = dropdown(form, R.id.btnTree, frm3a_tree_dropdown.class);
        choose(tree, R.id.spinner1, "Sal");
        choose(tree, R.id.spinner2, "Teak");
        choose(tree, R.id.spinner1, "No Species");
        choose(tree, R.id.spinner1, "Sal");
        assertEquals(0, ((Spinner) tree.findViewById(R.id.spinner2)).getSelectedItemPosition());

        Activity weed = dropdown(form, R.id.btnweed, frm3a_weed_dropdown.class);
        choose(weed, R.id.spinner1, "Lantana");
        choose(weed, R.id.spinner2, "Chakoda");
        choose(weed, R.id.spinner1, "No Species");
        choose(weed, R.id.spinner1, "Lantana");
        assertEquals(0, ((Spinner) weed.findViewById(R.id.spinner2)).getSelectedItemPosition());
        assertEquals("Ziziphus mauritiana|30|Justicia adhatoda|20", row("SELECT ShrubSpecie1, ShrubNumber1,"
                + " ShrubSpecie2, ShrubNumber2 FROM Form3A"));
    }
}
