package com.ebanx.swipebtn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for the swipe-button library, which no registry serves: a bar that toggles its state
 * when a finger drags across most of its width, and tells the listener.
 */
public class SwipeButton extends TextView {
    private OnStateChangeListener listener;
    private boolean active;
    private float downX;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(46, 125, 50));
        setTextColor(Color.WHITE);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) > getWidth() * 0.7f) {
            active = !active;
            setBackgroundColor(active ? Color.rgb(255, 143, 0) : Color.rgb(46, 125, 50));
            if (listener != null) {
                listener.onStateChange(active);
            }
        }
        return true;
    }
}
