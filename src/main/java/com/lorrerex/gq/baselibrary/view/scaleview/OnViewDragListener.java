package com.lorrerex.gq.baselibrary.view.scaleview;

/**
 * Public counterpart of OnGestureListener.onDrag, with the same dx and dy parameters.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Photo is dragged by at least a pixel.
     *
     * @param dx - the delta pixels in X the user has dragged
     * @param dy - the delta pixels in Y the user has dragged
     */
    void onDrag(float dx, float dy);
}
