package cn.bertsir.zbar.utils;

import cn.bertsir.zbar.QrConfig;

/**
 * The project's own class in zBar's package, not part of zBar: prepares the options of the QR scan that the add-device screens start.
 */
public class ScanUtils {

    private static QrConfig qrConfig;

    /** Sets up the scan that is about to start. */
    public static void scan() {
        qrConfig = new QrConfig.Builder()
                .setTitleText("扫一扫")
                .create();
    }

    /** The options prepared by the last scan(). */
    public static QrConfig getQrConfig() {
        return qrConfig;
    }
}
