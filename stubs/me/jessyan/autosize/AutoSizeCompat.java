package me.jessyan.autosize;

import android.content.res.Resources;

/**
 * Stand-in for AndroidAutoSize's AutoSizeCompat: the stand-in does no adaptation, so the
 * resources keep the device's own density.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Would rescale the density of the resources to the design width; leaves them as they are.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
