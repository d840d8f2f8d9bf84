package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * Stand-in for zBar's QrManager: starts a QR scan and hands its result to a callback. There is
 * no camera here: the code "in front of the camera" is the text that the run supplied with
 * {@link #setNextScanText(String)}; each scan reads it once. With no text, the scan fails.
 */
public class QrManager {

    private static final QrManager INSTANCE = new QrManager();
    private static String nextScanText;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** The text that the next scan reads (what the camera would see). */
    public static void setNextScanText(String text) {
        nextScanText = text;
    }

    /** The options are for a scan screen, which there is none of. */
    public QrManager init(QrConfig config) {
        return this;
    }

    /** Scans for the activity; the callback runs on the main thread once the scan ends. */
    public void startScan(Activity activity, OnScanResultCallback resultCallback) {
        String text = nextScanText;
        nextScanText = null;
        handler.post(() -> {
            if (text == null) {
                resultCallback.onScanFail("未识别到二维码");
            } else {
                resultCallback.onScanSuccess(new ScanResult(text));
            }
        });
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);

        void onScanFail(String desc);
    }
}
