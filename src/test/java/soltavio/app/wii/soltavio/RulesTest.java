/*
 * Checks two pieces of input handling directly, with no screen: which fields NmeaSentence exposes
 * for GSA, GGA and RMC sentences, and which edits InputFilterMinMax lets through. The filter is
 * called the way an EditText calls any InputFilter, where a null result keeps the edit and ""
 * drops it.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void nmeaSentencesGiveTheirOwnValuesOnly() {
        // A GSA sentence yields PDOP, HDOP and VDOP but no geoid height, which the GGA case below
        // supplies.
        NmeaSentence gsa = new NmeaSentence("$GNGSA,A,3,05,07,13,20,,,,,,,,,1.8,0.9,1.5*2E");
        assertTrue(gsa.isLocationSentence());
        assertEquals("1.8", gsa.getLatestPdop());
        assertEquals("0.9", gsa.getLatestHdop());
        assertEquals("1.5", gsa.getLatestVdop());
        assertNull(gsa.getGeoIdHeight());

        // GGA gives HDOP and geoid height (46.9) but no PDOP, and its empty DGPS age and station
        // fields come back as null, not as empty strings.
        NmeaSentence gga = new NmeaSentence("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47");
        assertTrue(gga.isLocationSentence());
        assertEquals("0.9", gga.getLatestHdop());
        assertEquals("46.9", gga.getGeoIdHeight());
        assertNull(gga.getLatestPdop());
        assertNull(gga.getAgeOfDgpsData());
        assertNull(gga.getDgpsId());

        assertFalse(new NmeaSentence("$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A").isLocationSentence());
    }

    @Test
    public void minMaxFilterKeepsInputInsideItsBounds() {
        InputFilterMinMax filter = new InputFilterMinMax("1", "12");
        // Appending "2" to "1" leaves 12, inside 1..12, so the edit is kept; appending "5" leaves
        // 15 and is dropped, as are "0" (below 1) and a lone "-".
        assertNull(filter.filter("2", 0, 1, new SpannedString("1"), 1, 1));
        assertEquals("", filter.filter("5", 0, 1, new SpannedString("1"), 1, 1));
        assertEquals("", filter.filter("0", 0, 1, new SpannedString(""), 0, 0));
        assertEquals("", filter.filter("-", 0, 1, new SpannedString(""), 0, 0));
        // The int constructor with the bounds given high first still accepts 12, so the order of
        // the bounds does not matter.
        assertNull(new InputFilterMinMax(12, 1).filter("12", 0, 2, new SpannedString(""), 0, 0));
    }

    @Test
    public void minMaxFilterChecksTheTextTheEditLeaves() {
        InputFilterMinMax filter = new InputFilterMinMax("1", "12");
        // 1 typed before 2 leaves 12; 1 selected and replaced by 0 leaves 0.
        assertNull(filter.filter("1", 0, 1, new SpannedString("2"), 0, 0));
        assertEquals("", filter.filter("0", 0, 1, new SpannedString("1"), 0, 1));
    }
}
