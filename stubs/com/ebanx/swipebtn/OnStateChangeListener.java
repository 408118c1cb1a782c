package com.ebanx.swipebtn;

/**
 * Stand-in for the swipe-button library's listener, which no registry serves.
 */
public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
