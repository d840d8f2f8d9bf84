package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for ImageSelector's ImageLoader: the app's way of drawing a local image file, given to
 * ISNav.init and used by the picker's grid.
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
