package com.lorrerex.gq.baselibrary.view.scaleview;

import android.view.MotionEvent;

/**
 * Velocities follow GestureDetector: pixels per second, signed by direction on each axis. Return
 * true only when the fling was consumed.
 */
public interface OnSingleFlingListener {

    /**
     * Callback for when the a fling happens. This is just a simple wrapper of
     * GestureDetector.SimpleOnGestureListener.onFling()
     *
     * @param e1        MotionEvent
     * @param e2        MotionEvent
     * @param velocityX float
     * @param velocityY float
     * @return true if the event was handled, false otherwise.
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(MotionEvent, MotionEvent, float, float)
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
