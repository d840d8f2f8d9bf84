package com.lorrerex.smartmattress.main_fr.mine;

import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.click;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.dialog;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.grantPicker;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.mineTab;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.newPhone;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.next;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.ok;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.pickPictures;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.text;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.toastThen;
import static com.lorrerex.smartmattress.main_fr.mine.MineProfileJobsTest.type;
import static com.lorrerex.smartmattress.main_fr.mine.MineSettingJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.feedback.FeedBackActivity;
import com.lorrerex.smartmattress.main_fr.mine.feedback.debug.NetWorkTestActivity;
import com.lorrerex.smartmattress.main_fr.mine.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Fault report, network delay test and report (jobs 7-9 of issue 5), each opened from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MineReportJobsTest {

    /** Logs a user with two devices in and opens the Mine tab, once the app knows of the devices. */
    static MainActivity mineWithDevices(String imei) {
        TestSupport.login(newPhone(), "123456");
        ok(callback -> HttpManager.bindDevice(0, "卧室床垫", imei, callback));
        ok(callback -> HttpManager.bindDevice(0, "客房床垫", imei + "-2", callback));
        MainActivity main = mineTab(Robolectric.buildActivity(MainActivity.class));
        TestSupport.waitFor(UserUtils::getUserHasDevice);
        return main;
    }

    @Test
    public void job7_faultReportForAPickedDevice() {
        MainActivity main = mineWithDevices("IMEI-F" + newPhone());
        click(main, R.id.sb_mine_gzsb);
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class, next(main, FeedBackActivity.class)).setup().get();
        SettingBar device = feedBack.findViewById(R.id.sb_feedback_device);
        TestSupport.waitFor(() -> device.getLeftText().toString().equals("卧室床垫"));
        device.performClick();
        TestSupport.waitFor(() -> feedBack.getSupportFragmentManager().findFragmentByTag("SettingDeviceDialog") != null);
        row(dialog(feedBack, "SettingDeviceDialog"), R.id.rcv_dialog_setting_device, 1).performClick();
        assertEquals("客房床垫", device.getLeftText().toString());

        click(feedBack, R.id.tv_feedback_start);
        assertEquals("请填写故障现象", TestSupport.latestToast());
        type(feedBack, R.id.et_feedback_content, "夜灯不亮");
        click(feedBack, R.id.tv_feedback_start);
        TestSupport.waitFor(feedBack::isFinishing);
        assertEquals("故障上报成功,我们会尽快处理", TestSupport.latestToast());
    }

    @Test
    public void job8_networkDelayTestFromLongPress() {
        String imei = "IMEI-N" + newPhone();
        MainActivity main = mineWithDevices(imei);
        main.findViewById(R.id.sb_mine_gzsb).performLongClick();
        NetWorkTestActivity test = Robolectric.buildActivity(NetWorkTestActivity.class, next(main, NetWorkTestActivity.class)).setup().get();
        click(test, R.id.button);
        assertEquals("请输入设备imei", TestSupport.latestToast());
        type(test, R.id.et_device_imei, imei);
        click(test, R.id.button2);
        toastThen("暂无延迟数据，请先发送测试指令");
        click(test, R.id.button);
        toastThen("指令发送成功,请稍作间隔后获取延迟");
        click(test, R.id.button2);
        TestSupport.waitFor(() -> text(test, R.id.tv_current).matches("当前设备延迟:\\d+ms"));
    }

    @Test
    public void job9_reportWithUpToNinePictures() throws Exception {
        TestSupport.login(newPhone(), "123456");
        MainActivity main = mineTab(Robolectric.buildActivity(MainActivity.class));
        click(main, R.id.sb_mine_jubao);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next(main, ReportActivity.class)).setup().get();
        grantPicker(report);
        RecyclerView grid = report.findViewById(R.id.rcv_report_images);
        List<?> pictures = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        row(grid, R.id.rcv_report_images, 0).performClick();
        pickPictures(report, 10);
        // nine kept, so no add cell
        assertEquals(9, pictures.size());
        assertFalse(pictures.contains(""));
        click(row(grid, R.id.rcv_report_images, 0), R.id.iv_delete_pic);
        assertEquals(9, pictures.size());
        assertEquals("", pictures.get(8));

        click(report, R.id.tv_report_start);
        assertEquals("请输入举报内容", TestSupport.latestToast());
        type(report, R.id.et_report_content, "发布不实信息");
        click(report, R.id.tv_report_start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("提交成功,感谢您的反馈", TestSupport.latestToast());
        assertTrue(report.isFinishing());
    }
}
