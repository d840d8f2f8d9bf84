package com.lorrerex.gq.baselibrary.view.scaleview;

import android.view.View;

/**
 * Unlike OnPhotoTapListener this receives a plain View, so callers that need ImageView methods
 * must cast it.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the of the Drawable, as a percentage of the
     *             Drawable width.
     * @param y    - where the user tapped from the top of the Drawable, as a percentage of the
     *             Drawable height.
     */
    void onViewTap(View view, float x, float y);
}
