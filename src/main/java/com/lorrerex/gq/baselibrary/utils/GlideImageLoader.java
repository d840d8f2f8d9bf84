/*
 * Fills each banner image through Glide, always using the application context; the context the
 * banner passes in is ignored.
 */
package com.lorrerex.gq.baselibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(BaseApplication.getApplication())
                .load(path)
                .into(imageView);
    }
}
