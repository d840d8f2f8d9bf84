/*
 * Robolectric tests drive the settings screen, the fault report, the network delay test and the
 * report screen, using the profile tests' helpers plus two of their own for list rows and views
 * found by text. Lists are laid out by hand at a fixed size so their rows exist as views before
 * they are tapped. Users, devices and tasks are created through HttpManager before a screen opens,
 * so the screen starts from known server data. Most checks wait for text a request fills in, or
 * for a screen to finish, and then read the latest toast.
 */
package com.lorrerex.smartmattress.main_fr.mine;

import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.*;
import static com.lorrerex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.feedback.FeedBackActivity;
import com.lorrerex.smartmattress.main_fr.mine.feedback.debug.NetWorkTestActivity;
import com.lorrerex.smartmattress.main_fr.mine.report.ReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.SettingActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.about.AboutActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.about.companyintroduce.CompanyIntroduceActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.about.softwareintroduce.SoftwareIntroduceActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.clock.ClockListActivity;
import com.lorrerex.smartmattress.useragreement.UserPravicyAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Mine tab jobs: settings, fault report, network delay test, report.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingJobsTest {

    /** The row of a list at the position, after laying the list out. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // A RecyclerView creates row views only during layout, so it is measured and laid out at
        // 720 by 1280; without this findViewHolderForAdapterPosition returns null and the call
        // fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text, which equals on
        // a String would not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth first in child order, so the first match in that order wins; the
        // instanceof check skips views that have no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null means no TextView in the tree shows exactly this text.
        return null;
    }

    @Test
    public void logoutCacheAgreementFaqAndAbout() throws Exception {
        startServer();
        // A 20 KiB file in the cache dir gives the clear-cache step something to remove and a size
        // that must change.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[20 * 1024]);
        }
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.tv_setting_exit);
        // Logging out with nobody logged in is refused with a toast.
        assertEquals("您还未登陆哦", latestToast());

        String sizeBefore = text(settings, R.id.sb_setting_clear);
        click(settings, R.id.sb_setting_clear);
        click(dialog(settings, "cleancatch"), R.id.tv_hint_right_text);
        // Idling one second of looper time lets a delayed clear and the size update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(junk.exists());
        assertNotEquals(sizeBefore, text(settings, R.id.sb_setting_clear));

        click(settings, R.id.sb_setting_agreement);
        // The agreement entry opens the agreement screen with type 0 and the FAQ entry opens it
        // with type 2; -1 would mean the extra is missing.
        assertEquals(0, next(settings, UserPravicyAgreementActivity.class).getIntExtra("START_PRAVICY_TYPE_KEY", -1));
        click(settings, R.id.sb_setting_QA);
        assertEquals(2, next(settings, UserPravicyAgreementActivity.class).getIntExtra("START_PRAVICY_TYPE_KEY", -1));

        click(settings, R.id.sb_setting_about);
        AboutActivity about = open(settings, AboutActivity.class);
        assertEquals("V1.5.1", text(about, R.id.sb_about_version));
        click(about, R.id.sb_about_company_introduce);
        open(about, CompanyIntroduceActivity.class);
        click(about, R.id.sb_about_software_introduce);
        open(about, SoftwareIntroduceActivity.class);

        // Only after logging in does exit show the logout confirm instead of a toast.
        newUser();
        click(settings, R.id.tv_setting_exit);
        click(dialog(settings, "logout"), R.id.tv_hint_right_text);
        waitFor(settings::isFinishing);
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void logoutDialogOutlivesRecreation() {
        newUser();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        click(controller.get(), R.id.tv_setting_exit);
        // Looking the dialog up first makes sure it is shown before the activity is recreated.
        dialog(controller.get(), "logout");
        controller.recreate();
        // After recreate the fragment manager restores the dialog under the same tag, and its
        // message text must come back with it.
        assertEquals("确定退出登录吗？", text(dialog(controller.get(), "logout"), R.id.tv_hint_text));
    }

    @Test
    public void operatedDeviceSettings() {
        newUser();
        // Each device gets a fresh IMEI from newPhone so repeated runs never reuse one.
        ok(callback -> HttpManager.bindDevice(0, "卧室床垫", "IMEI-S" + newPhone(), callback));
        ok(callback -> HttpManager.bindDevice(0, "客房床垫", "IMEI-S" + newPhone(), callback));
        ok(callback -> HttpManager.addModTask(5, "助眠", "2030/01/01 07:30:00", 1, 1, callback));
        // MainActivity keeps this flag from the device list
        UserUtils.saveUserHasDevice(true);
        SettingActivity settings = start(SettingActivity.class);
        // the alarms and the sleep timer come from two requests, answered in either order
        waitFor(() -> text(settings, R.id.sb_setting_device).equals("卧室床垫")
                && text(settings, R.id.sb_setting_clock).equals("1") && text(settings, R.id.sb_setting_clock_off).equals("未设置"));

        // switch the operated device; the current one is refused
        for (int position = 0; position < 2; position++) {
            click(settings, R.id.sb_setting_device);
            // The device dialog appears only after its list arrives, so the test waits for the tag
            // before laying the list out.
            waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("SettingDeviceDialog") != null);
            row(dialog(settings, "SettingDeviceDialog"), R.id.rcv_dialog_setting_device, position).performClick();
            settle();
        }
        waitFor(() -> text(settings, R.id.sb_setting_device).equals("客房床垫"));
        assertEquals("当前设备已是操作设备", latestToast());

        click(settings, R.id.sb_setting_device_qr_code);
        assertNotNull(dialog(settings, "qrcode"));

        // the alarm list, delete with confirm
        click(settings, R.id.sb_setting_clock);
        ClockListActivity clocks = open(settings, ClockListActivity.class);
        RecyclerView list = clocks.findViewById(R.id.rcv_clock_list);
        // The alarm list fills from a request, so the wait ends when the one alarm added earlier
        // is in the adapter.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        View alarm = row(list, R.id.rcv_clock_list, 0);
        // Name and repeat text are joined so one assertion checks the time, the mode and the
        // repeat rule.
        assertEquals("07:30启动模式:助眠 每天", text(alarm, R.id.tv_clock_name) + " " + text(alarm, R.id.tv_clock_repeat));
        click(alarm, R.id.iv_clock_delete);
        click(dialog(clocks, "askDeleteMod"), R.id.tv_myaskdialog_confim);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());

        // the sleep timer: add, then delete with confirm
        click(settings, R.id.sb_setting_clock_off);
        // The sleep timer is confirmed with the dialog's preset values, so only the shown suffix
        // is checked.
        click(dialog(settings, "AddStopModTaskDialog"), R.id.tv_add_stop_modtask_confim);
        waitFor(() -> text(settings, R.id.sb_setting_clock_off).endsWith("mins后入睡"));
        click(settings, R.id.sb_setting_clock_off);
        click(dialog(settings, "askDeleteMod"), R.id.tv_myaskdialog_confim);
        waitFor(() -> text(settings, R.id.sb_setting_clock_off).equals("未设置"));

        click(settings, R.id.sb_setting_pattern_repetition);
        click(dialog(settings, "PresetmodFragment"), R.id.tv_operate_device_choice_repeat);
        waitFor(() -> text(settings, R.id.sb_setting_pattern_repetition).equals("重复"));

        // night light on, its hours from the picker, then off
        click(settings, R.id.switch_setting_light);
        // Turning the light on reveals the hours row and swaps the tip text.
        waitFor(() -> settings.findViewById(R.id.rl_setting_lighttime).getVisibility() == View.VISIBLE);
        assertEquals(settings.getString(R.string.open_light_set_tips), text(settings, R.id.tv_setting_light));
        click(settings, R.id.sb_setting_lighttime);
        // The hour picker's confirm button is found by its text in the latest dialog, since no id
        // is used for it.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Confirming the picker at its preset position shows 1-1 as the light hours.
        waitFor(() -> text(settings, R.id.sb_setting_lighttime).equals("1-1"));
        click(settings, R.id.switch_setting_light);
        waitFor(() -> settings.findViewById(R.id.rl_setting_lighttime).getVisibility() == View.GONE);
        assertEquals(settings.getString(R.string.close_light_set_tips), text(settings, R.id.tv_setting_light));

        // the private-message switch: the tap turns it on and the tip follows it
        assertTrue(((CompoundButton) click(settings, R.id.switch_setting_msg)).isChecked());
        assertEquals(settings.getString(R.string.open_privte_msg_set_tips), text(settings, R.id.tv_setting_privtemsg));
    }

    /** Logs a user with two devices in and opens the Mine tab, once the app knows of the devices. */
    static MainActivity mineWithDevices(String imei) {
        newUser();
        // The second device's IMEI adds -2 to the first, so the two never clash.
        ok(callback -> HttpManager.bindDevice(0, "卧室床垫", imei, callback));
        ok(callback -> HttpManager.bindDevice(0, "客房床垫", imei + "-2", callback));
        MainActivity main = mineTab(Robolectric.buildActivity(MainActivity.class));
        // The Mine tab learns of the devices from a request, so the wait holds until the
        // has-device flag is set.
        waitFor(UserUtils::getUserHasDevice);
        return main;
    }

    @Test
    public void faultReportForAPickedDevice() {
        MainActivity main = mineWithDevices("IMEI-F" + newPhone());
        click(main, R.id.sb_mine_gzsb);
        FeedBackActivity feedBack = open(main, FeedBackActivity.class);
        SettingBar device = feedBack.findViewById(R.id.sb_feedback_device);
        // The first bound device is preselected once the device list loads.
        waitFor(() -> device.getLeftText().toString().equals("卧室床垫"));
        device.performClick();
        waitFor(() -> feedBack.getSupportFragmentManager().findFragmentByTag("SettingDeviceDialog") != null);
        row(dialog(feedBack, "SettingDeviceDialog"), R.id.rcv_dialog_setting_device, 1).performClick();
        assertEquals("客房床垫", device.getLeftText().toString());

        click(feedBack, R.id.tv_feedback_start);
        // Submitting without a description is refused with a toast before any request.
        assertEquals("请填写故障现象", latestToast());
        type(feedBack, R.id.et_feedback_content, "夜灯不亮");
        click(feedBack, R.id.tv_feedback_start);
        waitFor(feedBack::isFinishing);
        assertEquals("故障上报成功,我们会尽快处理", latestToast());
    }

    @Test
    public void networkDelayTestFromLongPress() {
        String imei = "IMEI-N" + newPhone();
        MainActivity main = mineWithDevices(imei);
        // A long press on the fault report entry opens the network delay test, unlike the plain
        // tap.
        main.findViewById(R.id.sb_mine_gzsb).performLongClick();
        NetWorkTestActivity test = open(main, NetWorkTestActivity.class);
        click(test, R.id.button);
        // Sending the test command without an IMEI is refused with a toast.
        assertEquals("请输入设备imei", latestToast());
        type(test, R.id.et_device_imei, imei);
        click(test, R.id.button2);
        // Asking for the delay before any command was sent is answered with a no-data toast.
        toastThen("暂无延迟数据，请先发送测试指令");
        click(test, R.id.button);
        toastThen("指令发送成功,请稍作间隔后获取延迟");
        click(test, R.id.button2);
        // The delay text must end in a whole number of milliseconds, such as 当前设备延迟:35ms.
        waitFor(() -> text(test, R.id.tv_current).matches("当前设备延迟:\\d+ms"));
    }

    @Test
    public void reportWithUpToNinePictures() throws Exception {
        newUser();
        MainActivity main = mineTab(Robolectric.buildActivity(MainActivity.class));
        click(main, R.id.sb_mine_jubao);
        ReportActivity report = open(main, ReportActivity.class);
        RecyclerView grid = report.findViewById(R.id.rcv_report_images);
        List<?> pictures = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        // Ten images are picked from the first cell, which is the add cell while the grid is
        // empty.
        pick(report, row(grid, R.id.rcv_report_images, 0), 10);
        // nine kept, so no add cell
        assertEquals(9, pictures.size());
        // An empty string stands for the add cell, so its absence means the grid is full.
        assertFalse(pictures.contains(""));
        click(row(grid, R.id.rcv_report_images, 0), R.id.iv_delete_pic);
        // Deleting one of the nine pictures leaves eight and brings back the add cell as an empty
        // string at the end, keeping the size at nine.
        assertEquals(9, pictures.size());
        assertEquals("", pictures.get(8));

        click(report, R.id.tv_report_start);
        // Submitting without content is refused with a toast.
        assertEquals("请输入举报内容", latestToast());
        type(report, R.id.et_report_content, "发布不实信息");
        click(report, R.id.tv_report_start);
        // Idling 1200 ms of looper time lets the delayed success toast and the finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("提交成功,感谢您的反馈", latestToast());
        assertTrue(report.isFinishing());
    }
}
