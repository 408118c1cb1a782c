/*
 * Portrait-only activity showing a swipe button; any state change of the button closes it, and the
 * back key does nothing because exit is false and nothing in this class sets it.
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;

public class LockScreen extends Activity {

    private Boolean exit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.transparent_activity);
        SwipeButton swipeButton = (SwipeButton) findViewById(R.id.swipe_btn);
        swipeButton.setOnStateChangeListener(new OnStateChangeListener() {

            @Override
            public void onStateChange(boolean active) {
                // finish runs whatever the value of active, so a swipe either way closes the
                // screen.
                finish();
            }
        });
        // With exit false this call returns without doing anything.
        onBackPressed();
    }

    // Back is ignored unless exit is set
    @Override
    public void onBackPressed() {
        if (exit) {
            moveTaskToBack(true);
        }
    }

}
