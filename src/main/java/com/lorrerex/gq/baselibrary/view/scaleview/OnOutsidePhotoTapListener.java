package com.lorrerex.gq.baselibrary.view.scaleview;

import android.widget.ImageView;

/**
 * Callback when the Photo is tapped with a single
 * tap outside the image bounds.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo view. if that is outside of a image
     *
     * @param imageView - the {@link ImageView} the user has tapped on
     */
    void onOutsidePhotoTap(ImageView imageView);
}
