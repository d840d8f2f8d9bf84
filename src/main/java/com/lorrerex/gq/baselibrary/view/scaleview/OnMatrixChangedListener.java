package com.lorrerex.gq.baselibrary.view.scaleview;

import android.graphics.RectF;

/**
 * Public, so code outside this package can also observe matrix changes.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the
     * Drawable has changed. This could be because
     * the View's bounds have changed, or the user
     * has zoomed.
     *
     * @param rect - Rectangle displaying the
     *             Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
