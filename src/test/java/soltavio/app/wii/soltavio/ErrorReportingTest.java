/*
 * Checks that the Robolectric test application is the `ErrorReporting` class, and that ACRA has
 * been initialised by the time a test runs.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertTrue;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportingTest {

    @Test
    public void applicationStartsWithAcra() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ErrorReporting);
        assertTrue(ACRA.isInitialised());
    }
}
