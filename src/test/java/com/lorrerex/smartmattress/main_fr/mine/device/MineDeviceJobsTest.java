/*
 * Runs the device screens as end-to-end flows under Robolectric: my-devices list, device details,
 * firmware update, one-key mode and the shop page. Each test first logs in and binds devices
 * through HttpManager, then drives activities and waits for server answers with
 * TestSupport.waitFor. A started activity is never launched by the click itself; the test rebuilds
 * it from the intent that `started` returns, so clicks and rebuilds must come in that order.
 * Account, device list, dialog lookup and QR payload helpers are shared from DeviceAddJobsTest.
 */
package com.lorrerex.smartmattress.main_fr.mine.device;

import static com.lorrerex.smartmattress.main_fr.device.DeviceAddJobsTest.devices;
import static com.lorrerex.smartmattress.main_fr.device.DeviceAddJobsTest.dialog;
import static com.lorrerex.smartmattress.main_fr.device.DeviceAddJobsTest.idle;
import static com.lorrerex.smartmattress.main_fr.device.DeviceAddJobsTest.phone;
import static com.lorrerex.smartmattress.main_fr.device.DeviceAddJobsTest.qr;
import static com.lorrerex.smartmattress.main_fr.device.DeviceAddJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.details.DeviceDetailsActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.onkeymode.OnKeyModeActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.update.DeviceUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Device jobs: my devices, device details, firmware update, one-key experience and shop. */
@RunWith(RobolectricTestRunner.class)
public class MineDeviceJobsTest {

    /** Binds a double (two-bag) mattress for the logged-in user, as provisioning does. */
    static void bind(String name, String imei) {
        // The callback can only write to an effectively final holder, so a one-element array
        // carries the success flag out to the polling loop.
        boolean[] done = new boolean[1];
        HttpManager.bindDevice(1, 0, "1", name, imei, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean bean) {
                done[0] = true;
            }

            @Override
            public void onCallBackError(String msg) {
                // Any server error fails the calling test at once instead of leaving waitFor to
                // poll until it gives up.
                throw new AssertionError(msg);
            }
        });
        // Blocks until the bind is confirmed, so a test never opens a screen before its device
        // exists on the server.
        TestSupport.waitFor(() -> done[0]);
    }

    static String right(Activity a, int id) {
        // Reads the right-hand value of a SettingBar, which is where the details and update
        // screens show their fields.
        return String.valueOf(((SettingBar) a.findViewById(id)).getRightText());
    }

    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.rcv_mine_device_list);
        // The list is measured and laid out by hand at a fixed 1080x1920 so its rows exist as
        // children. Without this, getChildAt would find no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The index is a child index, not an adapter position. The two match only while the list
        // is unscrolled, as it is in these tests.
        return list.getChildAt(position);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** My devices with the devices already loaded. */
    static MineDeviceActivity myDevices() {
        ActivityController<MineDeviceActivity> c = Robolectric.buildActivity(MineDeviceActivity.class).setup();
        // A hidden empty view means the list loaded at least one device, so callers must have
        // bound one first.
        TestSupport.waitFor(() -> c.get().findViewById(R.id.ll_mind_device_empty).getVisibility() == View.GONE);
        return c.get();
    }

    static DeviceDetailsActivity details(String imei) {
        MineDeviceActivity mine = myDevices();
        TestSupport.settle();
        // as Android does, a start of an undeclared activity throws
        shadowOf(mine.getApplication()).checkActivities(true);
        row(mine, 0).performClick();
        // The details screen is built from the intent the row click started. The test then waits
        // for the IMEI field, because the fields fill in only after the server answers.
        DeviceDetailsActivity d = Robolectric.buildActivity(DeviceDetailsActivity.class, started(mine)).setup().get();
        TestSupport.waitFor(() -> imei.equals(right(d, R.id.sb_device_detail_imei)));
        return d;
    }

    static DefultDeviceDetailBean.DataBean state() {
        Object[] out = new Object[1];
        // Reads the default device's live state from the server. The one-key test uses it to check
        // which massage is running.
        HttpManager.getDefultDeviceState(new JsonCallBack<DefultDeviceDetailBean>(DefultDeviceDetailBean.class) {
            @Override
            public void onCallBackSuccess(DefultDeviceDetailBean bean) {
                out[0] = bean.getData();
            }

            @Override
            public void onCallBackError(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        return (DefultDeviceDetailBean.DataBean) out[0];
    }

    @Test
    public void myDevicesListsOnlineStateAndDefaultOrShowsEmptyView() {
        TestSupport.login(phone(), "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_mainac_bottom_menu)).getChildAt(4).performClick();
        main.findViewById(R.id.sb_mine_device_list).performClick();
        ActivityController<MineDeviceActivity> c = Robolectric.buildActivity(MineDeviceActivity.class, started(main)).setup();
        MineDeviceActivity mine = c.get();
        // No device is bound yet, so the list must settle on its empty view.
        TestSupport.waitFor(() -> mine.findViewById(R.id.ll_mind_device_empty).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.ll_iv_mine_device_fr_gotobuy).performClick();
        assertEquals(ShopActivity.class.getName(), started(mine).getComponent().getClassName());
        mine.findViewById(R.id.iv_mine_add_device_btn).performClick();
        assertNotNull(dialog(mine, "choiceAdd"));

        bind("卧室", "LIST" + phone());
        bind("客房", "LIST" + phone());
        // Pausing and resuming makes the screen load the list again, so it picks up the two
        // devices bound after it opened.
        c.pause().resume();
        TestSupport.waitFor(() -> mine.findViewById(R.id.ll_mind_device_empty).getVisibility() == View.GONE);
        assertEquals("卧室", text(row(mine, 0), R.id.tv_device_list_item_name));
        assertEquals("在线", text(row(mine, 0), R.id.tv_device_list_item_onLine));
        // The first device bound comes back as online and as the default. The second one, checked
        // next, does not show the default badge.
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.tv_device_item_defult).getVisibility());
        assertEquals("客房", text(row(mine, 1), R.id.tv_device_list_item_name));
        assertTrue(row(mine, 1).findViewById(R.id.tv_device_item_defult).getVisibility() != View.VISIBLE);
    }

    @Test
    public void detailsChangesAreReadBackFromTheServer() throws Exception {
        TestSupport.login(phone(), "pass1234");
        String imei = "DET" + phone();
        bind("卧室", imei);
        DeviceDetailsActivity d = details(imei);
        // The model name comes from the server's record for the bound device, not from anything
        // the test sent.
        assertEquals("尊享款", right(d, R.id.sb_device_detail_model));

        d.findViewById(R.id.sb_device_detail_name).performClick();
        View rename = dialog(d, "modifName");
        ((EditText) rename.findViewById(R.id.ret_user_name)).setText("主卧");
        rename.findViewById(R.id.tv_user_name_dialog_confirm).performClick();
        TestSupport.waitFor(() -> "主卧".equals(right(d, R.id.sb_device_detail_name)));

        d.findViewById(R.id.switch_setting_light).performClick();
        // Switching the light on reveals the light-time row; the reset further down has to hide it
        // again.
        TestSupport.waitFor(() -> d.findViewById(R.id.rl_device_detail_lighttime).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.sb_device_detail_lighttime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The time picker has no known ids, so its confirm button is found by its label among the
        // dialog's touchable views. Its untouched default range reads back as "1点—1点".
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        TestSupport.waitFor(() -> "1点—1点".equals(right(d, R.id.sb_device_detail_lighttime)));

        d.findViewById(R.id.switch_setting_alarm).performClick();
        // Turning the alarm on replaces the alarm text with the open_alarm_set_tips string.
        TestSupport.waitFor(() -> d.getString(R.string.open_alarm_set_tips).equals(text(d.getWindow().getDecorView(), R.id.tv_device_detail_alarm)));
        d.findViewById(R.id.sb_device_detail_mode_repeat).performClick();
        dialog(d, "PresetmodFragment").findViewById(R.id.tv_operate_device_choice_repeat).performClick();
        TestSupport.waitFor(() -> "重复".equals(right(d, R.id.sb_device_detail_mode_repeat)));
        d.findViewById(R.id.sb_device_detail_defult).performClick();
        dialog(d, "DeviceSetDefultDialog").findViewById(R.id.rb_choice_aribagflag_left).performClick();
        dialog(d, "DeviceSetDefultDialog").findViewById(R.id.tv_setdefult_confim).performClick();
        // Choosing the left side in the default dialog sets the value to "左" and also turns the
        // default switch on.
        TestSupport.waitFor(() -> "左".equals(right(d, R.id.sb_device_detail_defult)));
        assertTrue(((Switch) d.findViewById(R.id.switch_device_detail_setdefult)).isChecked());

        d.findViewById(R.id.sb_device_detail_reset).performClick();
        dialog(d, "restDeviceDailog").findViewById(R.id.tv_hint_right_text).performClick();
        TestSupport.waitFor(() -> !((Switch) d.findViewById(R.id.switch_setting_light)).isChecked()
                && d.findViewById(R.id.rl_device_detail_lighttime).getVisibility() == View.GONE);

        d.findViewById(R.id.sb_device_details_qr_code).performClick();
        // The QR image is decoded with ZXing and must carry the same payload that the add-device
        // flow expects for this IMEI.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog(d, "qrcode").findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(qr(imei), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
        dialog(d, "qrcode").findViewById(R.id.iv_qr_code_cancel).performClick();

        // A long click on the IMEI row copies it to the clipboard and confirms with a toast.
        d.findViewById(R.id.sb_device_detail_imei).performLongClick();
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(imei, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("设备编号已复制", TestSupport.latestToast());

        d.findViewById(R.id.tv_device_detail_delete).performClick();
        dialog(d, "deleteDevice").findViewById(R.id.tv_myaskdialog_confim).performClick();
        // Confirming deletion closes the details screen, and afterwards the account has no
        // devices.
        TestSupport.waitFor(d::isFinishing);
        assertTrue(devices().isEmpty());
    }

    @Test
    public void secondDeviceBecomesTheDefault() {
        TestSupport.login(phone(), "pass1234");
        bind("卧室", "DEF" + phone());
        bind("客房", "DEF" + phone());
        MineDeviceActivity mine = myDevices();
        TestSupport.settle();
        // Row 1 is the second device bound, "客房", which did not become the default.
        row(mine, 1).performClick();
        DeviceDetailsActivity d = Robolectric.buildActivity(DeviceDetailsActivity.class, started(mine)).setup().get();
        TestSupport.waitFor(() -> "客房".equals(right(d, R.id.sb_device_detail_name)));
        Switch isDefault = d.findViewById(R.id.switch_device_detail_setdefult);
        assertTrue(!isDefault.isChecked());
        isDefault.performClick();
        // The switch counts only once the server's list marks the second device as default; the
        // switch must then read checked too.
        TestSupport.waitFor(() -> devices().get(1).getDefaultEquipment() == 1);
        TestSupport.waitFor(isDefault::isChecked);
    }

    @Test
    public void firmwareUpdateIsSentThenBackToMyDevices() {
        TestSupport.login(phone(), "pass1234");
        String imei = "UPD" + phone();
        bind("卧室", imei);
        DeviceDetailsActivity d = details(imei);
        // The version tip is shown, which marks that an update is available for this device.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_device_detail_version_tips).getVisibility());
        d.findViewById(R.id.rl_device_detail_version).performClick();
        DeviceUpdateActivity u = Robolectric.buildActivity(DeviceUpdateActivity.class, started(d)).setup().get();
        assertEquals("V1.0.5", right(u, R.id.sb_device_update_currentversion));
        assertEquals("已更新到V1.0.6版本", text(u.getWindow().getDecorView(), R.id.tv_device_update_state));
        u.findViewById(R.id.iv_device_update_start).performClick();
        // the dialog comes 2 s after the server's answer
        TestSupport.waitFor(() -> {
            idle(2);
            return dialog(u, "updateDeviceSuccessDialog") != null;
        });
        dialog(u, "updateDeviceSuccessDialog").findViewById(R.id.tv_myaskdialog_confim).performClick();
        // Confirming goes back to the device list and finishes the update screen. The details
        // screen opened again must show the new version.
        assertEquals(MineDeviceActivity.class.getName(), started(u).getComponent().getClassName());
        assertTrue(u.isFinishing());
        DeviceDetailsActivity again = details(imei);
        assertEquals("V1.0.6", text(again.getWindow().getDecorView(), R.id.tv_device_detail_version));
    }

    @Test
    public void oneKeyModeRunsItsTimedStepsAndShopOpensItsPage() {
        TestSupport.login(phone(), "pass1234");
        bind("卧室", "KEY" + phone());
        OnKeyModeActivity demo = Robolectric.buildActivity(OnKeyModeActivity.class).setup().get();
        demo.findViewById(R.id.tv_on_key_mode_start).performClick();
        // After 12 s of simulated time the demo has started a massage, and 61 s later it has
        // stopped. Each state is checked on the server through `state()`.
        idle(12);
        TestSupport.waitFor(() -> state().getMassageStatus() == 1);
        idle(61);
        TestSupport.waitFor(() -> state().getMassageStatus() == 0);
        // past the stop at 278 s, then the waist massage at 293 s from the loaded massage list
        idle(216);
        TestSupport.settle();
        idle(4);
        TestSupport.waitFor(() -> state().getMassageModeId() == 113 && state().getMassageStatus() == 1);

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The WebView sits two levels deep inside the shop container, and its last loaded URL is
        // compared with the shop page address.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) shop.findViewById(R.id.fr_shop_view)).getChildAt(0)).getChildAt(0);
        assertEquals("https://shop.m.jd.com/?shopId=10237627", shadowOf(web).getLastLoadedUrl());
    }
}
