package com.lorrerex.gq.baselibrary.view.scaleview;

import android.widget.ImageView;

/**
 * Compare OnOutsidePhotoTapListener, whose callback covers taps outside the image bounds and
 * carries only the ImageView, no coordinates.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo view.
     *
     * @param view - View the user has tapped
     * @param x    - where the user tapped from the left of the Bitmap
     *             that is being displayed, as a percentage of the bitmap
     *             width.
     * @param y    - where the user tapped from the top of the Bitmap
     *             that is being displayed, as a percentage of the bitmap
     *             height.
     */
    void onPhotoTap(ImageView view, float x, float y);

}
