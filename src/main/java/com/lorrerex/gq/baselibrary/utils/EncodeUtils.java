package com.lorrerex.gq.baselibrary.utils;

import android.util.Base64;

/**
 * Base64 without line breaks, as used in the device QR codes.
 */
public class EncodeUtils {

    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    /**
     * Returns null when the text is not Base64.
     */
    public static byte[] base64Decode(String input) {
        try {
            return Base64.decode(input, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
