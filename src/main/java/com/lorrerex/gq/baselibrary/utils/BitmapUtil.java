package com.lorrerex.gq.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorrerex.gq.baselibrary.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes smaller copies of picked pictures before they are uploaded.
 */
public class BitmapUtil {

    /**
     * Longest side, in pixels, that a compressed copy keeps at most (halving steps).
     */
    private static final int MAX_SIDE = 1280;

    /**
     * JPEG quality of the compressed copy.
     */
    private static final int QUALITY = 80;

    /**
     * Writes a scaled-down JPEG copy of the picture into the app cache folder and returns it, or
     * null when the picture cannot be decoded or the copy cannot be written. The
     * source file is left as it is; the caller deletes the copy when it is done with it.
     */
    public static File compressImage(File srcFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }

        File outFile = new File(BaseApplication.getApplication().getCacheDir(),
                "compress_" + System.currentTimeMillis() + ".jpg");
        boolean written = false;
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.close();
        } catch (IOException e) {
            written = false;
            e.printStackTrace();
        }
        bitmap.recycle();
        if (!written) {
            outFile.delete();
            return null;
        }
        return outFile;
    }
}
