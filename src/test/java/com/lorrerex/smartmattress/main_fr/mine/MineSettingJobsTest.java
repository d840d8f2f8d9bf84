package com.lorrerex.smartmattress.main_fr.mine;

import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.click;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.dialog;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.newPhone;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.next;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.ok;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.smartmattress.R;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Settings (job 6 of issue 5): logout, cache, agreement / FAQ, About, and the operated device's
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingJobsTest {

    /** The row of a list at the position, after laying the list out. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void job6_logoutCacheAgreementFaqAndAbout() throws Exception {
        TestSupport.startServer();
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[20 * 1024]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.tv_setting_exit);
        assertEquals("您还未登陆哦", TestSupport.latestToast());

        String sizeBefore = text(settings, R.id.sb_setting_clear);
        click(settings, R.id.sb_setting_clear);
        click(dialog(settings, "cleancatch"), R.id.tv_hint_right_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(junk.exists());
        assertNotEquals(sizeBefore, text(settings, R.id.sb_setting_clear));

        click(settings, R.id.sb_setting_agreement);
        assertEquals(0, next(settings, UserPravicyAgreementActivity.class).getIntExtra("START_PRAVICY_TYPE_KEY", -1));
        click(settings, R.id.sb_setting_QA);
        assertEquals(2, next(settings, UserPravicyAgreementActivity.class).getIntExtra("START_PRAVICY_TYPE_KEY", -1));

        click(settings, R.id.sb_setting_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(settings, AboutActivity.class)).setup().get();
        assertEquals("V1.5.1", text(about, R.id.sb_about_version));
        click(about, R.id.sb_about_company_introduce);
        Robolectric.buildActivity(CompanyIntroduceActivity.class, next(about, CompanyIntroduceActivity.class)).setup();
        click(about, R.id.sb_about_software_introduce);
        Robolectric.buildActivity(SoftwareIntroduceActivity.class, next(about, SoftwareIntroduceActivity.class)).setup();

        TestSupport.login(newPhone(), "123456");
        click(settings, R.id.tv_setting_exit);
        click(dialog(settings, "logout"), R.id.tv_hint_right_text);
        TestSupport.waitFor(settings::isFinishing);
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void job6_operatedDeviceSettings() {
        TestSupport.login(newPhone(), "123456");
        ok(callback -> HttpManager.bindDevice(0, "卧室床垫", "IMEI-S" + newPhone(), callback));
        ok(callback -> HttpManager.bindDevice(0, "客房床垫", "IMEI-S" + newPhone(), callback));
        ok(callback -> HttpManager.addModTask(5, "助眠", "2030/01/01 07:30:00", 1, 1, callback));
        // MainActivity keeps this flag from the device list
        UserUtils.saveUserHasDevice(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.waitFor(() -> text(settings, R.id.sb_setting_device).equals("卧室床垫")
                && text(settings, R.id.sb_setting_clock).equals("1"));
        assertEquals("未设置", text(settings, R.id.sb_setting_clock_off));

        // switch the operated device; the current one is refused
        for (int position = 0; position < 2; position++) {
            click(settings, R.id.sb_setting_device);
            TestSupport.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("SettingDeviceDialog") != null);
            row(dialog(settings, "SettingDeviceDialog"), R.id.rcv_dialog_setting_device, position).performClick();
        }
        TestSupport.waitFor(() -> text(settings, R.id.sb_setting_device).equals("客房床垫"));
        assertEquals("当前设备已是操作设备", TestSupport.latestToast());

        click(settings, R.id.sb_setting_device_qr_code);
        assertNotNull(dialog(settings, "qrcode"));

        // the alarm list, delete with confirm
        click(settings, R.id.sb_setting_clock);
        ClockListActivity clocks = Robolectric.buildActivity(ClockListActivity.class, next(settings, ClockListActivity.class)).setup().get();
        RecyclerView list = clocks.findViewById(R.id.rcv_clock_list);
        TestSupport.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        View alarm = row(list, R.id.rcv_clock_list, 0);
        assertEquals("07:30启动模式:助眠 每天", text(alarm, R.id.tv_clock_name) + " " + text(alarm, R.id.tv_clock_repeat));
        click(alarm, R.id.iv_clock_delete);
        click(dialog(clocks, "askDeleteMod"), R.id.tv_myaskdialog_confim);
        TestSupport.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());

        // the sleep timer: add, then delete with confirm
        click(settings, R.id.sb_setting_clock_off);
        click(dialog(settings, "AddStopModTaskDialog"), R.id.tv_add_stop_modtask_confim);
        TestSupport.waitFor(() -> text(settings, R.id.sb_setting_clock_off).endsWith("mins后入睡"));
        click(settings, R.id.sb_setting_clock_off);
        click(dialog(settings, "askDeleteMod"), R.id.tv_myaskdialog_confim);
        TestSupport.waitFor(() -> text(settings, R.id.sb_setting_clock_off).equals("未设置"));

        click(settings, R.id.sb_setting_pattern_repetition);
        click(dialog(settings, "PresetmodFragment"), R.id.tv_operate_device_choice_repeat);
        TestSupport.waitFor(() -> text(settings, R.id.sb_setting_pattern_repetition).equals("重复"));

        // night light on, its hours from the picker, then off
        click(settings, R.id.switch_setting_light);
        TestSupport.waitFor(() -> settings.findViewById(R.id.rl_setting_lighttime).getVisibility() == View.VISIBLE);
        assertEquals(settings.getString(R.string.open_light_set_tips), text(settings, R.id.tv_setting_light));
        click(settings, R.id.sb_setting_lighttime);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestSupport.waitFor(() -> text(settings, R.id.sb_setting_lighttime).equals("1-1"));
        click(settings, R.id.switch_setting_light);
        TestSupport.waitFor(() -> settings.findViewById(R.id.rl_setting_lighttime).getVisibility() == View.GONE);
        assertEquals(settings.getString(R.string.close_light_set_tips), text(settings, R.id.tv_setting_light));

        // the private-message switch: the code flips it back at once and only sets the tip
        assertFalse(((CompoundButton) click(settings, R.id.switch_setting_msg)).isChecked());
        assertEquals(settings.getString(R.string.close_privte_msg_set_tips), text(settings, R.id.tv_setting_privtemsg));
    }
}
