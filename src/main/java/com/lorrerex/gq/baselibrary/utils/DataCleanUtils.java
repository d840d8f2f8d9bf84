/*
 * getTotalCacheSize adds the internal cache size to the external one, but only while external
 * storage is mounted. Both sizes come from the recursive getFolderSize, and formatSize turns the
 * total into text. clearAllCache walks the same two folders with deleteContents.
 */
package com.lorrerex.gq.baselibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's cache folders (internal, and external when mounted).
 */
public class DataCleanUtils {

    /**
     * The size of both cache folders as text, e.g. "0B", "12.50KB" or "3.20MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null, and a missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so such a folder adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The children are emptied first because File.delete removes only empty
                // directories.
                deleteContents(child);
            }
            // A failed delete is ignored, and that file simply stays.
            child.delete();
        }
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // For example, 12800 bytes gives 12800 / 1024.0 = 12.5, shown as "12.50KB". Locale.US
            // keeps the dot as the decimal separator.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        // 1024 * 1024 * 1024 is 1073741824, which still fits in an int before the comparison with
        // the long size.
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
