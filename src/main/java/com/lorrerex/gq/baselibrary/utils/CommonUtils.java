package com.lorrerex.gq.baselibrary.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

import java.io.File;

/**
 * Static helpers shared by every screen: text views, resources, the main-thread handler, the
 * keyboard, and a few device checks.
 */
public class CommonUtils {

    /**
     * One handler on the main looper, so callbacks posted through it can also be removed through
     * it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null is shown as an empty text.
     */
    public static void setTextViewText(TextView textView, CharSequence text) {
        textView.setText(text == null ? "" : text);
    }

    /**
     * Shows the number itself, e.g. 12 becomes "12". It is not read as a string resource id.
     */
    public static void setTextViewText(TextView textView, int number) {
        textView.setText(String.valueOf(number));
    }

    /**
     * Shows defaultText when text is null or empty.
     */
    public static void setTextViewText(TextView textView, String text, String defaultText) {
        textView.setText(TextUtils.isEmpty(text) ? defaultText : text);
    }

    /**
     * The shown text without leading and trailing spaces; never null.
     */
    public static String getEditText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Runs at once on the main thread; from any other thread it is posted to the main looper.
     */
    public static void runOnuiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * True when a Bluetooth audio device (A2DP or headset profile) is connected to the phone.
     */
    public static boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        return adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                || adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Stops the music the default device is playing itself, so that it does not play together
     * with the phone. The result is not shown.
     */
    public static void stopDeviceMusic() {
        HttpManager.StopCustomMusic(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {

            }

            @Override
            public void onCallBackError(String errorMsg) {

            }
        });
    }

    public static Drawable getResDeawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getResColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static String getResString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Draws every occurrence of keyword inside text in the given color. For example, text
     * "A: B" with keyword "A: " colors the first three characters. An empty keyword leaves the
     * text plain.
     */
    public static CharSequence matcherSearchText(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return spannableString;
    }

    /**
     * Shows or hides the soft keyboard of the screen on top.
     */
    public static void showKeyboard(boolean show) {
        if (show) {
            KeyboardUtils.showSoftInput();
        } else {
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
        }
    }

    /**
     * A plain path or a file:// uri gives its path; a content:// uri gives the file path the media
     * store holds for it, or null.
     */
    public static String getRealFilePath(Uri uri, Context context) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * True when location by GPS or by network is switched on.
     */
    public static boolean isgpsOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The name of the Wi-Fi network the phone is on, without the quotes Android puts around it.
     * Without a connection or location access Android gives "<unknown ssid>".
     */
    public static String getWIFIName() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getApplication().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Logs the user out locally, closes every screen and opens the login screen.
     */
    public static void finishAll2Login() {
        UserUtils.clearuserInfo();
        BaseApplication.getApplication().finishAllAcitivty();
        try {
            // Looked up by name, as in UserUtils.showLoginTipsDialog, so this module needs no
            // compile-time reference to the app.
            Class clazz = Class.forName("com.lorrerex.smartmattress.login.LoginActivity");
            Intent intent = new Intent();
            intent.setClass(BaseApplication.getApplication(), clazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getApplication().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The app's files folder, ending in "/".
     */
    public static String getRootFilePath() {
        return BaseApplication.getApplication().getFilesDir().getAbsolutePath() + File.separator;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
