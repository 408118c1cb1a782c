/*
 * Checks that the lock screen ignores the back key and finishes after a swipe across its button.
 * The swipe is a down, move and up touch sequence sent to a button given fixed bounds.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Test
    public void swipeClosesAndBackDoesNot() {
        ActivityController<LockScreen> controller = Robolectric.buildActivity(LockScreen.class).setup();
        LockScreen screen = controller.get();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        View button = screen.findViewById(R.id.swipe_btn);
        // Fixed bounds of 400 by 60 px make the touch coordinates below fall inside the button.
        button.layout(0, 0, 400, 60);
        long t = SystemClock.uptimeMillis();
        // The touch moves from x 5 to 200 to 395 at y 30, from the left edge almost to the right
        // edge of the 400 px width, over 200 ms.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 30, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 30, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 395, 30, 0));
        assertTrue(screen.isFinishing());
    }
}
