/*
 * Robolectric tests for `DatabaseHelper` against the database built from its asset. The tests walk
 * the state, division, range and beat lookups in English and in Hindi, and count saved trails per
 * season. They also check that a failed asset copy is raised as an Error, and that the next start
 * still finds the tables. The default locale is captured per test instance and restored after each
 * test, because the locale tests change it.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;
import static org.junit.Assert.fail;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /**
     * Captured when JUnit creates the instance for a test, so `restoreLocale` puts back whatever
     * was current before that test ran.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /** Walks the location chain as the screens do: names from one call, ids from the next. */
    private void walkChain() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(context);
        List<Contact> states = db.getAllContacts();
        boolean walked = false;
        // The first entry of the state list is skipped; every remaining state is tried in turn.
        for (Contact state : states.subList(1, states.size())) {
            Contact c = new Contact();
            c.setSelectedState(state.getName());
            // `getStateID` fills the contact's SID from the selected name. The check parses it as
            // an int, so a zero-padded id such as "09" still matches a numeric ID of 9.
            db.getStateID(c);
            assertEquals(String.valueOf(state.getID()), String.valueOf(Integer.parseInt(c.getSID())));
            List<Contact> divisions = db.getAllDivision(c.getSID());
            // A state with no divisions ends the walk early for that state only. The flag below
            // makes sure at least one state goes all the way down.
            if (divisions.isEmpty()) continue;
            // The last entry of each level is chosen, and its display text is fed back as the
            // selection so the next id lookup must resolve it.
            c.setSelectedDivision(divisions.get(divisions.size() - 1).getDiscription());
            db.getDivisionID(c);
            List<Contact> ranges = db.getAllRange(c.getSID(), c.getDID());
            assertFalse(ranges.isEmpty());
            c.setSelectedRange(ranges.get(ranges.size() - 1).getRangeName());
            db.getRangeID(c);
            List<Contact> beats = db.getAllBeat(c.getSID(), c.getDID(), c.getRID());
            assertFalse(beats.isEmpty());
            String beat = beats.get(beats.size() - 1).getBeatList();
            // "000" is the value the test treats as an unresolved beat, so a real beat id must
            // differ from it.
            assertNotEquals("000", db.getBeatID(beat, c.getSID(), c.getDID(), c.getRID()));
            walked = true;
        }
        // Fails if every state stopped early, which would leave the range and beat lookups
        // untested.
        assertEquals(true, walked);
    }

    @Test
    public void locationChainAnswersInEnglishAndHindi() {
        // The same walk runs under each locale, because the names returned and the names looked up
        // must agree in both languages.
        Locale.setDefault(Locale.ENGLISH);
        walkChain();
        Locale.setDefault(new Locale("hi"));
        walkChain();
    }

    @Test
    public void savedTrailIsCountedForItsSeasonOnly() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Before any save, the count for this season and location is 0. It becomes 1 after one
        // save, and a different season ("02") still sees 0.
        assertEquals(0, db.CheckPreviousTrail("01", "10", "001", "001", "001", 1));
        db.SaveTrailDetails("01", "10", "001", "001", "001", 1);
        assertEquals(1, db.CheckPreviousTrail("01", "10", "001", "001", "001", 1));
        assertEquals(0, db.CheckPreviousTrail("02", "10", "001", "001", "001", 1));
    }

    @Test
    public void aFailedCopyOfTheDatabaseIsRaisedAndMadeAgainOnTheNextStart() {
        Context app = RuntimeEnvironment.getApplication();
        // A start whose asset cannot be read, as when the asset is missing.
        Context noAsset = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        try {
            new DatabaseHelper(noAsset);
            // Reached only if the constructor returns normally, which would mean the failed copy
            // went unreported.
            fail("the failed copy was reported as a success");
        } catch (Error expected) {
            assertEquals("Error copying database", expected.getMessage());
        }
        // After the failure, a later read still finds all 20 rows of STATE_MASTER. This shows that
        // the failed start left no broken database behind for the next open to use.
        assertEquals(20, Screens.rows("STATE_MASTER"));
    }
}
