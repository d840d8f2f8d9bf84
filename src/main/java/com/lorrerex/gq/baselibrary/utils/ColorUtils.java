package com.lorrerex.gq.baselibrary.utils;

import android.graphics.Color;

/**
 * Converts between colour ints and the "r,g,b" text the light modes are stored in, e.g.
 * "254,254,0".
 */
public class ColorUtils {

    /**
     * "r,g,b" to an opaque ARGB colour.
     */
    public static int parseRgb2Argb(String rgb) {
        String[] parts = rgb.split(",");
        return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim()));
    }

    /**
     * A colour to "r,g,b"; the alpha is dropped.
     */
    public static String parseRgbString(int color) {
        return Color.red(color) + "," + Color.green(color) + "," + Color.blue(color);
    }
}
