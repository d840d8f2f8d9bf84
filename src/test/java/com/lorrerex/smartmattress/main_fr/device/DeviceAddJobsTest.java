/*
 * Drives the adding of devices under Robolectric: the main screen's no-device page, binding by
 * scanned QR text from the main screen and from MineDeviceActivity, and Wi-Fi provisioning through
 * ConfigWifiActivity and ConfigDeviceActivity against a simulated mattress. setUp resets the
 * simulated mattress and gives the emulated phone location permissions, enabled location and a
 * Wi-Fi connection named HomeWifi. The static helpers open the add-choice dialog, find dialogs by
 * fragment tag, read started intents and fetch the account's device list from the server. Delays
 * and timeouts are reached by advancing the main looper's clock with idle, which lets tests check
 * that a step has not happened by one moment and has by a later one.
 */
package com.lorrerex.smartmattress.main_fr.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedMattress;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.MineDeviceActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice.ConfigDeviceActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi.ConfigWifiActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi.ConfigWifiConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.List;
import java.util.Random;

import cn.bertsir.zbar.QrManager;

/** Device jobs: the no-device page, binding by QR code, provisioning a new mattress. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddJobsTest {

    /**
     * The IMEI that the device bound by provisioning is expected to carry.
     */
    static final String MAC = "A4:CF:12:6B:30:01";

    @Before
    public void setUp() {
        // Runs before every test; the tests below change the simulated mattress's Wi-Fi, its
        // calibration need and whether it answers.
        SimulatedMattress.reset();
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, and location and the GPS provider are turned on,
        // before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeWifi");
        // The current connection reports the SSID HomeWifi, which the Wi-Fi screen shows later.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    public static String phone() {
        // nextInt(899999999) yields 0 to 899999998, so the result is 15 followed by nine digits,
        // from 15100000000 to 15999999998.
        return "15" + (100000000 + new Random().nextInt(899999999));
    }

    public static void idle(int seconds) {
        // Runs the main-looper tasks falling due within that many seconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static View dialog(FragmentActivity a, String tag) {
        // Idles first so that pending fragment transactions commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        // Null when no fragment has the tag or it is no longer added; otherwise its content view.
        return d == null || !d.isAdded() ? null : d.getView();
    }

    public static Intent started(Activity a) {
        // Idles first so that a start posted by a click has happened; null when no further start
        // is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static boolean shown(MainActivity main, int page) {
        // page is a position in the fragment manager's list, matched against MainActivity's FR_
        // constants, so it relies on that list's order.
        return !main.getSupportFragmentManager().getFragments().get(page).isHidden();
    }

    /** The QR text that a device's details screen draws for this IMEI. */
    public static String qr(String imei) {
        // Base64 without line breaks over the fixed prefix and the IMEI, using the platform's
        // default charset.
        return Base64.encodeToString(("智联乐家" + imei).getBytes(), Base64.NO_WRAP);
    }

    public static List<DeviceListBean.DataBean> devices() {
        // A one-element holder that the callback fills and the wait below polls.
        Object[] out = new Object[1];
        // Only page 1 of the list is requested.
        HttpManager.getDeviceList(1, new JsonCallBack<DeviceListBean>(DeviceListBean.class) {
            @Override
            public void onCallBackSuccess(DeviceListBean bean) {
                out[0] = bean.getData();
            }

            @Override
            public void onCallBackError(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        return (List<DeviceListBean.DataBean>) out[0];
    }

    /** Opens the add dialog from the view and picks 配网 (0) or 扫一扫 (1). */
    public static void add(FragmentActivity a, int addButton, int choice) {
        a.findViewById(addButton).performClick();
        // choice 0 picks the configuration entry and any other value the scan entry; the idle
        // afterwards lets the resulting start or scan handling run.
        dialog(a, "choiceAdd").findViewById(choice == 0 ? R.id.ll_add_device_config : R.id.ll_add_device_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noDevicePageAsksLoginThenOffersAddAndShop() {
        TestSupport.startServer();
        // The stored user and the request header are both cleared, so the main screen starts
        // logged out.
        UserUtils.clearuserInfo();
        HttpManager.setCommonHeader("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        ViewGroup menu = main.findViewById(R.id.ll_mainac_bottom_menu);
        // While no device is bound, positions 0, 1 and 3 all show the device page.
        for (int tab : new int[]{0, 1, 3}) {
            menu.getChildAt(tab).performClick();
            assertTrue(shown(main, MainActivity.FR_DEVICE));
        }
        main.findViewById(R.id.ll_device_fr_gotobuy).performClick();
        assertEquals("商城暂未开放", TestSupport.latestToast());
        main.findViewById(R.id.iv_add_device).performClick();
        // Adding while logged out shows the login prompt instead of the choice dialog.
        assertNotNull(dialog(main, "UnLoginDialog"));

        // After login, the same add button opens the choice dialog, and configuration starts
        // ConfigWifiActivity.
        TestSupport.login(phone(), "pass1234");
        add(main, R.id.iv_add_device, 0);
        assertEquals(ConfigWifiActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void bindByQrCodeFromDevicePageAndMyDevices() {
        TestSupport.login(phone(), "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new account has no device, so the device page shows.
        TestSupport.waitFor(() -> shown(main, MainActivity.FR_DEVICE));
        // Text that is not Base64, and Base64 without the expected prefix, are both rejected with
        // the same toast.
        for (String bad : new String[]{"%%not base64%%", Base64.encodeToString("other".getBytes(), Base64.NO_WRAP)}) {
            QrManager.setNextScanText(bad);
            add(main, R.id.iv_add_device, 1);
            assertEquals("二维码不正确", TestSupport.latestToast());
        }
        // This text starts ConfigWifiActivity, passing the text under START_AC_WIFI_BLE_KEY,
        // instead of binding.
        QrManager.setNextScanText("BLE_7F01");
        add(main, R.id.iv_add_device, 1);
        Intent wifi = started(main);
        assertEquals(ConfigWifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("BLE_7F01", wifi.getStringExtra("START_AC_WIFI_BLE_KEY"));

        String imei = "QR" + phone();
        // A valid QR for a new IMEI opens the confirmation dialog; confirming binds the device.
        QrManager.setNextScanText(qr(imei));
        add(main, R.id.iv_add_device, 1);
        dialog(main, "addDeviceBack").findViewById(R.id.tv_dialog_confirm).performClick();
        // the bound device brings the main screen from the no-device page to the device control
        TestSupport.waitFor(() -> shown(main, MainActivity.FR_DEVICE_CONTROL));
        // No name was typed, so the server lists the device with the default remark.
        assertEquals(imei, devices().get(0).getImei());
        assertEquals("未命名", devices().get(0).getRemark());

        MineDeviceActivity mine = Robolectric.buildActivity(MineDeviceActivity.class).setup().get();
        // MineDeviceActivity's own add button binds a second IMEI, made by appending B.
        QrManager.setNextScanText(qr(imei + "B"));
        add(mine, R.id.iv_mine_add_device_btn, 1);
        TestSupport.waitFor(() -> devices().size() == 2);
        // the list reloads after the bind (its empty view was already hidden by the first device)
        TestSupport.waitFor(() -> ((RecyclerView) mine.findViewById(R.id.rcv_mine_device_list)).getAdapter().getItemCount() == 2);
    }

    /** ConfigWifiActivity as MineDeviceActivity's 配网 opens it, with the type chosen. */
    static ConfigWifiActivity wifiScreen() {
        // Picks configuration (choice 0) from MineDeviceActivity, then opens the
        // ConfigWifiActivity it started.
        MineDeviceActivity mine = Robolectric.buildActivity(MineDeviceActivity.class).setup().get();
        add(mine, R.id.iv_mine_add_device_btn, 0);
        ConfigWifiActivity wifi = Robolectric.buildActivity(ConfigWifiActivity.class, started(mine)).setup().get();
        // The zunxiang entry is chosen in the type dialog that the Wi-Fi screen shows on start.
        dialog(wifi, "SelectDeviceTypeDialog").findViewById(R.id.ll_device_type_zunxiang).performClick();
        return wifi;
    }

    /**
     * Builds on wifiScreen: types pwd, clicks next and opens the ConfigDeviceActivity that starts,
     * so pwd must pass the screen's checks.
     */
    static ConfigDeviceActivity configScreen(String pwd) {
        ConfigWifiActivity wifi = wifiScreen();
        ((EditText) wifi.findViewById(R.id.et_input_wifipwd)).setText(pwd);
        wifi.findViewById(R.id.tv_device_config_next).performClick();
        return Robolectric.buildActivity(ConfigDeviceActivity.class, started(wifi)).setup().get();
    }

    static String hint(FragmentActivity a) {
        // Fails with a NullPointerException when the addDeviceBack dialog is not shown, because
        // dialog then returns null.
        return ((TextView) dialog(a, "addDeviceBack").findViewById(R.id.tv_hint_text)).getText().toString();
    }

    @Test
    public void provisionNameBindAndCalibrate() {
        TestSupport.login(phone(), "pass1234");
        // Bluetooth starts off, so once the password is long enough, the Bluetooth toast comes
        // next.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ConfigWifiActivity wifi = wifiScreen();
        assertEquals("HomeWifi", String.valueOf(((SettingBar)
                wifi.findViewById(R.id.sb_start_selector_wifi)).getLeftText()));
        ((EditText) wifi.findViewById(R.id.et_input_wifipwd)).setText("abc");
        // "abc" has three characters, below the eight-character minimum.
        wifi.findViewById(R.id.tv_device_config_next).performClick();
        assertEquals("WiFi密码不小于8位", TestSupport.latestToast());
        ((EditText) wifi.findViewById(R.id.et_input_wifipwd)).setText("home-pass");
        // "home-pass" has nine characters, so the length check passes.
        wifi.findViewById(R.id.tv_device_config_next).performClick();
        assertEquals("请开启蓝牙后继续", TestSupport.latestToast());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The simulated mattress is set to these credentials and to needing calibration.
        SimulatedMattress.setWifi("HomeWifi", "home-pass");
        SimulatedMattress.setNeedsCalibration(true);
        ConfigDeviceActivity config = configScreen("home-pass");
        // Five seconds of simulated time let the naming dialog appear.
        idle(5);
        View name = dialog(config, "addDeviceBack");
        ((EditText) name.findViewById(R.id.et_dialog_config_device_success)).setText("主卧");
        // Confirming the name binds the device, and the calibration dialog follows.
        name.findViewById(R.id.tv_dialog_confirm).performClick();
        TestSupport.waitFor(() -> dialog(config, "testResBagSuccess") != null);
        DeviceListBean.DataBean bound = devices().get(0);
        // The bound IMEI is the simulated mattress's MAC, and the remark is the typed name.
        assertEquals(MAC, bound.getImei());
        assertEquals("主卧", bound.getRemark());

        dialog(config, "testResBagSuccess").findViewById(R.id.tv_myaskdialog_confim).performClick();
        // Calibration is still running after 10 seconds and finished by 35, when the screen
        // finishes with the success tip.
        idle(10);
        assertFalse(config.isFinishing());
        idle(25);
        assertTrue(config.isFinishing());
        assertEquals("校准成功", ((TextView) config.findViewById(R.id.tv_view_loading_tips)).getText().toString());
    }

    @Test
    public void sendsTheNetworkConnectedNow() {
        TestSupport.login(phone(), "pass1234");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConfigWifiActivity wifi = wifiScreen();
        WifiInfo guest = ShadowWifiInfo.newInstance();
        shadowOf(guest).setSSID("GuestWifi");
        shadowOf((WifiManager) wifi.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(guest);
        ((EditText) wifi.findViewById(R.id.et_input_wifipwd)).setText("guest-pass");
        wifi.findViewById(R.id.tv_device_config_next).performClick();
        assertEquals("GuestWifi", started(wifi).getStringExtra(ConfigWifiConstant.START_AC_WIFI_SSID_KEY));
    }

    @Test
    public void wrongKeyAndTimeoutShowTheFailureDialog() {
        TestSupport.login(phone(), "pass1234");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SimulatedMattress.setWifi("HomeWifi", "home-pass");
        ConfigDeviceActivity config = configScreen("wrong-pass");
        idle(5);
        // The mattress expects home-pass, so after five seconds the failure hint reports a wrong
        // password; its right button returns to ConfigWifiActivity.
        assertEquals("wifi密码错误，请检查后重新配置", hint(config));
        dialog(config, "addDeviceBack").findViewById(R.id.tv_hint_right_text).performClick();
        assertEquals(ConfigWifiActivity.class.getName(), started(config).getComponent().getClassName());

        SimulatedMattress.setAnswering(false);
        ConfigDeviceActivity silent = configScreen("home-pass");
        idle(60);
        // With the mattress silent, no dialog appears within 60 seconds; by 125 the timeout hint
        // is shown and no device was bound.
        assertNull(dialog(silent, "addDeviceBack"));
        idle(65);
        assertEquals("联网超时，请检查后重试", hint(silent));
        assertTrue(devices().isEmpty());

        // a calibration that the mattress never answers times out as a failure
        SimulatedMattress.setAnswering(true);
        SimulatedMattress.setNeedsCalibration(true);
        ConfigDeviceActivity calibrating = configScreen("home-pass");
        idle(5);
        dialog(calibrating, "addDeviceBack").findViewById(R.id.tv_dialog_confirm).performClick();
        TestSupport.waitFor(() -> dialog(calibrating, "testResBagSuccess") != null);
        // Silenced only after the naming confirmation, so binding succeeds and only calibration
        // goes unanswered; after 125 more seconds, the screen finishes with the failure tip.
        SimulatedMattress.setAnswering(false);
        dialog(calibrating, "testResBagSuccess").findViewById(R.id.tv_myaskdialog_confim).performClick();
        idle(125);
        assertTrue(calibrating.isFinishing());
        assertEquals("校准失败", ((TextView) calibrating.findViewById(R.id.tv_view_loading_tips)).getText().toString());
    }
}
