/*
 * Static helpers that push strings, files, URIs, resource ids and bitmaps through Glide into
 * ImageViews with a shared loading placeholder. Short overloads build the default options and
 * delegate to the fuller overload with the same source type. Requests go through the application
 * context unless a Fragment is passed, in which case Glide ties the request to that fragment's
 * lifecycle. Drawable loads of strings, files and URIs cross-fade in, while bitmap loads, resource
 * loads and the head-image load show the image without a transition.
 */
package com.lorrerex.gq.baselibrary.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.R;

import java.io.File;

public class GlideUtils {
    /**
     * Built on the first loadHeadImg call and then reused for every later head-image load; unlike
     * getDefaultOptions it is not rebuilt per call.
     */
    private static RequestOptions headrequestOptions;

    /**
     * Returns a new options object on each call, so a caller may modify the result without
     * affecting other loads; the loading icon serves as both placeholder and error image, scaled
     * with fitCenter.
     */
    public static RequestOptions getDefaultOptions(){
        return new RequestOptions()
                .placeholder(CommonUtils.getResDeawable(BaseApplication.getApplication(),R.mipmap.icon_imgloading))
                .error(CommonUtils.getResDeawable(BaseApplication.getApplication(),R.mipmap.icon_imgloading))
                .fitCenter();
    }

    /**
     * Same as the no-argument version, but the given drawable resource id is used for both
     * placeholder and error.
     */
    public static RequestOptions getDefaultOptions(int res){
        return new RequestOptions()
                .placeholder(CommonUtils.getResDeawable(BaseApplication.getApplication(),res))
                .error(CommonUtils.getResDeawable(BaseApplication.getApplication(),res))
                .fitCenter();
    }

    public static void load(String imgUrl,ImageView view){
        load(imgUrl,view,getDefaultOptions());
    }

    /**
     * Full form used by the short String overload; the given options replace the defaults
     * entirely.
     */
    public static void load(String imgUrl, ImageView view, RequestOptions requestOptions){
        Glide.with(BaseApplication.getApplication())
                .load(imgUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }
    /**
     * Loads the head image as a bitmap, showing the default user-head icon while loading and when
     * the load fails.
     */
    public static void loadHeadImg(String imgUrl, ImageView view){
        if (headrequestOptions==null){
            headrequestOptions = new RequestOptions()
                    .placeholder(CommonUtils.getResDeawable(BaseApplication.getApplication(),R.mipmap.icon_userhead_defult))
                    .error(CommonUtils.getResDeawable(BaseApplication.getApplication(),R.mipmap.icon_userhead_defult))
                    .fitCenter();
        }
            Glide.with(BaseApplication.getApplication())
                    .asBitmap()
                    .load(imgUrl)
                    .apply(headrequestOptions)
                    .into(view);

    }


    /**
     * Fragment-bound variant: the request is paused and cleared along with the fragment, instead
     * of living as long as the application.
     */
    public static void load(Fragment fragment, String imgUrl, ImageView view){
        load(fragment,imgUrl,view,getDefaultOptions());
    }

    public static void load(Fragment fragment, String imgUrl, ImageView view, RequestOptions requestOptions){
        Glide.with(fragment)
                .load(imgUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    public static void load(File file, ImageView view){
        load(file,view,getDefaultOptions());
    }

    public static void load(File file, ImageView view, RequestOptions requestOptions){
        Glide.with(BaseApplication.getApplication())
                .load(file)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    public static void load(Fragment fragment, File file, ImageView view){
        load(fragment,file,view,getDefaultOptions());
    }

    public static void load(Fragment fragment, File file, ImageView view, RequestOptions requestOptions){
        Glide.with(fragment)
                .load(file)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    public static void load(Uri uri, ImageView view){
        load(uri,view,getDefaultOptions());
    }

    public static void load(Uri uri, ImageView view, RequestOptions requestOptions){
        Glide.with(BaseApplication.getApplication())
                .load(uri)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    public static void load(Fragment fragment, Uri uri, ImageView view){
        load(fragment,uri,view,getDefaultOptions());
    }

    public static void load(Fragment fragment, Uri uri, ImageView view, RequestOptions requestOptions){
        Glide.with(fragment)
                .load(uri)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    /**
     * Bitmap requests take no DrawableTransitionOptions, so these loadAsBitmap overloads show the
     * result without a cross-fade.
     */
    public static void loadAsBitmap(String imgUrl, ImageView view){
        Glide.with(BaseApplication.getApplication())
                .asBitmap()
                .load(imgUrl)
                .apply(getDefaultOptions())
                .into(view);
    }
    public static void loadAsBitmap(String imgUrl, ImageView view, RequestOptions options){
        Glide.with(BaseApplication.getApplication())
                .asBitmap()
                .load(imgUrl)
                .apply(options)
                .into(view);
    }


    /**
     * Loads the given Bitmap through the default drawable request, not asBitmap, using the default
     * options and no transition.
     */
    public static void loadAsBitmap(Bitmap bitmap, ImageView view){
        Glide.with(BaseApplication.getApplication())
                .load(bitmap)
                .apply(getDefaultOptions())
                .into(view);
    }

    /**
     * Loads a drawable resource id with the default options and, unlike the string, file and URI
     * overloads, no cross-fade.
     */
    public static void load(int imgRes, ImageView view){
        Glide.with(BaseApplication.getApplication())
                .load(imgRes)
                .apply(getDefaultOptions())
                .into(view);
    }

    public static void loadAsBitmap(int imgRes, ImageView view){
        Glide.with(BaseApplication.getApplication())
                .asBitmap()
                .load(imgRes)
                .apply(getDefaultOptions())
                .into(view);
    }


    public static void loadAsBitmap(int imgRes, ImageView view, RequestOptions requestOptions){
        Glide.with(BaseApplication.getApplication())
                .asBitmap()
                .load(imgRes)
                .apply(requestOptions)
                .into(view);
    }

}
