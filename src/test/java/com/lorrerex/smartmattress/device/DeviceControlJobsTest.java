package com.lorrerex.smartmattress.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.bean.VibIdsSecondParamBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.music.EnjoyMusicActivity;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Device control (issue 8): preset modes, one-key stop, the dashboard, sound wave / sync / save as
 * mode, and timing, driven from MainActivity with a bound device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlJobsTest {

    /** Logs a new user in and binds a device to it. */
    @Before
    public void boundDevice() {
        String phone = "15" + (100000000 + new Random().nextInt(899999999));
        TestSupport.login(phone, "123456");
        get(BaseResultBean.class, cb -> HttpManager.bindDevice(0, "卧室", "IMEI-C" + phone, cb));
        OperateDeviceCurrentState.clear();
        XmPlayerManager.getInstance(RuntimeEnvironment.getApplication()).resetPlayList();
    }

    // ---------------------------------------------------------------- helpers shared with DeviceFunctionJobsTest

    /** Waits as TestSupport does, moving the clock on so that delayed posts run too. */
    static void until(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Class<T> type, Consumer<JsonCallBack<T>> request) {
        Object[] out = new Object[1];
        request.accept(new JsonCallBack<T>(type) {
            @Override
            public void onCallBackSuccess(T bean) {
                out[0] = bean;
            }

            @Override
            public void onCallBackError(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        return (T) out[0];
    }

    static View dialog(FragmentManager fm, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) fm.findFragmentByTag(tag)).getView();
    }

    /** The view under the id in a screen (activity) or a view. */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(Object root, int id) {
        return (V) (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id));
    }

    static void click(Object root, int id) {
        find(root, id).performClick();
    }

    static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /** The row of a list at the position, after laying the list out. */
    static View row(Object root, int listId, int position) {
        RecyclerView list = find(root, listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Object root, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) find(root, listId)).getAdapter()).getData().size();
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

    /** A tap by the user (the switch listens only to pressed changes). */
    static void press(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** Types the name into the name dialog and confirms it. */
    static void name(View dialog, String name) {
        ((TextView) dialog.findViewById(R.id.et_input_lightname)).setText(name);
        click(dialog, R.id.tv_creat_light_savename_confim);
    }

    static Class<?> classOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }

    static void runMode(int modeId) {
        get(BaseResultBean.class, cb -> HttpManager.controlPreserMod(modeId, cb));
        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
    }

    private MainActivity main;

    private MainActivity main() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        return main;
    }

    /** Tab 1 with a device: DeviceControlFragment, which opens on the dashboard. */
    private Fragment deviceControl() {
        ((ViewGroup) main().findViewById(R.id.ll_mainac_bottom_menu)).getChildAt(1).performClick();
        return main.getSupportFragmentManager().getFragments().get(2);
    }

    private Fragment page(Fragment deviceControl, int index) {
        return deviceControl.getChildFragmentManager().getFragments().get(index);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void job1_presetModes() throws Exception {
        View root = main().getSupportFragmentManager().getFragments().get(0).getView();
        until(() -> rows(root, R.id.rcv_presermod_list) == 6);
        row(root, R.id.rcv_presermod_list, 1).performClick();
        until(() -> OperateDeviceCurrentState.getCurrentLightBean() != null && OperateDeviceCurrentState.getMassageRunBean() != null);
        assertEquals(101, OperateDeviceCurrentState.getCurrentLightBean().getId());
        assertEquals(View.GONE, main.findViewById(R.id.main_ac_loadingview).getVisibility());
        assertEquals("月光摇篮", ((Track) XmPlayerManager.getInstance(main).getCurrSound()).getTrackTitle());

        click(root, R.id.ll_frequency_button);
        assertEquals(2, rows(root, R.id.rcv_presermod_list));
        row(root, R.id.rcv_presermod_list, 0).performClick();
        until(OperateDeviceCurrentState::isSouneWaveState);
        assertEquals("火车助眠", ((Track) XmPlayerManager.getInstance(main).getCurrSound()).getTrackTitle());

        click(root, R.id.ll_frequency_button);
        row(root, R.id.rcv_presermod_list, 4).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(EnjoyMusicActivity.class, classOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        // the same page as DeviceControlFragment's first title
        ((ViewGroup) main.findViewById(R.id.ll_mainac_bottom_menu)).getChildAt(1).performClick();
        Fragment deviceControl = main.getSupportFragmentManager().getFragments().get(2);
        ((ViewGroup) deviceControl.getView().findViewById(R.id.ll_evice_operate_actitle)).getChildAt(0).performClick();
        until(() -> rows(page(deviceControl, 0).getView(), R.id.rcv_presermod_list) == 6);
    }

    @Test
    public void job2_oneKeyStop() {
        View preset = main().getSupportFragmentManager().getFragments().get(0).getView();
        runMode(2);
        until(() -> OperateDeviceCurrentState.getMassageRunBean() != null);
        click(preset, R.id.iv_presermod_onkey_stop);
        until(() -> OperateDeviceCurrentState.getMassageRunBean() == null && OperateDeviceCurrentState.getCurrentLightBean() == null);

        View dashboard = page(deviceControl(), 1).getView();
        runMode(3);
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() != null);
        click(dashboard, R.id.iv_singcontrol_onkey_stop);
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() == null && OperateDeviceCurrentState.getMassageRunBean() == null);
    }

    @Test
    public void job3_dashboard() throws Exception {
        View dashboard = page(deviceControl(), 1).getView();
        runMode(2);
        get(BaseResultBean.class, cb -> HttpManager.controlVibMode(121, 0, Collections.singletonList(new VibIdsSecondParamBean("1,2", 60, 50)), "心跳", cb));
        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
        until(() -> text(dashboard, R.id.tv_singcontrol_shake_name).equals("心跳"));
        assertEquals("暖阳", text(dashboard, R.id.tv_singcontrol_light_name));
        assertEquals("轻柔舒缓", text(dashboard, R.id.tv_singcontrol_massage_name));

        click(dashboard, R.id.tv_singcontrol_light_reset);
        until(() -> text(dashboard, R.id.tv_singcontrol_light_name).equals("灯光"));
        click(dashboard, R.id.tv_singcontrol_massage_reset);
        until(() -> text(dashboard, R.id.tv_singcontrol_massage_name).equals("按摩"));
        click(dashboard, R.id.tv_singcontrol_shake_reset);
        until(() -> text(dashboard, R.id.tv_singcontrol_shake_name).equals("震动"));

        Track track = new Track();
        track.setTrackTitle("月光摇篮");
        XmPlayerManager.getInstance(main).playList(Collections.singletonList(track), 0);
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals("暂停", text(dashboard, R.id.tv_singcontrol_music_puse));
        click(dashboard, R.id.tv_singcontrol_music_puse);
        assertEquals("播放", text(dashboard, R.id.tv_singcontrol_music_puse));
        click(dashboard, R.id.rl_singcontrol_music);
        assertEquals(EnjoyMusicActivity.class, classOf(shadowOf(main).getNextStartedActivity()));

        TestSupport.settle();
        OperateDeviceCurrentState.saveDeviceType("3");
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_singcontrol_light).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_singcontrol_shake).getVisibility());
        OperateDeviceCurrentState.saveDeviceType("4");
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_singcontrol_massage).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_singcontrol_shake).getVisibility());
    }

    @Test
    public void job4_soundWaveSyncAndSaveAsMode() {
        Fragment singcontrol = page(deviceControl(), 1);
        View dashboard = singcontrol.getView();
        Switch wave = dashboard.findViewById(R.id.switch_singcontrol_item_musicmod);
        press(wave);
        until(OperateDeviceCurrentState::isSouneWaveState);
        assertEquals("设备蓝牙未连接", TestSupport.latestToast());
        click(dashboard, R.id.rl_singcontrol_light);
        assertEquals("请先关闭音波模式", TestSupport.latestToast());
        press(wave);
        until(() -> !OperateDeviceCurrentState.isSouneWaveState());

        runMode(3);
        until(() -> dashboard.findViewById(R.id.ll_frsingcontrol_start).isSelected());
        click(dashboard, R.id.tv_onkey_synchronous);
        until(() -> "一键同步成功".equals(TestSupport.latestToast()));

        click(dashboard, R.id.tv_create_sharing);
        name(dialog(singcontrol.getFragmentManager(), "showCreatModeDialog"), "我的组合");
        until(() -> get(ModListBean.class, HttpManager::getCustomModList).getData().size() == 1);
        assertEquals(112, get(ModListBean.class, HttpManager::getCustomModList).getData().get(0).getMassageModeId());

        // a light that was only tried (id -1) cannot go into a mode
        TestSupport.settle();
        OperateDeviceCurrentState.setCurrentLightBean(new LightListItemBean.DataBean(-1, "", "255,0,0", "", "", "", "", 1, 1500, 100), false);
        click(dashboard, R.id.tv_create_sharing);
        name(dialog(singcontrol.getFragmentManager(), "showCreatModeDialog"), "未保存");
        assertEquals("当前运行灯光未保存", TestSupport.latestToast());
        assertEquals(1, get(ModListBean.class, HttpManager::getCustomModList).getData().size());
    }

    @Test
    public void job9_timing() {
        Fragment deviceControl = deviceControl();
        Fragment singcontrol = page(deviceControl, 1);
        View dashboard = singcontrol.getView();
        until(() -> dashboard.findViewById(R.id.tv_singcontrol_timing_close).getTag() != null);
        click(dashboard, R.id.rl_singcontrol_timing_close);
        click(dialog(singcontrol.getFragmentManager(), "AddStopModTaskDialog"), R.id.tv_add_stop_modtask_confim);
        until(() -> text(dashboard, R.id.tv_singcontrol_timing_close).matches("(9|10)mins后入睡"));
        click(dashboard, R.id.rl_singcontrol_timing_close);
        click(dialog(singcontrol.getFragmentManager(), "askDeleteMod"), R.id.tv_myaskdialog_confim);
        until(() -> text(dashboard, R.id.tv_singcontrol_timing_close).equals("定时关闭"));

        // the timing overview opens from the floating button
        withText(main.findViewById(android.R.id.content), "定时").performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        View timing = dialog(fm, "TimingListDialog");
        click(timing, R.id.dtv_timing_dialog_addruntask);
        View add = dialog(fm, "AddStopModTaskDialog");
        click(add, R.id.tv_add_run_modtask_confim);
        assertEquals("请选择要启动的模式", TestSupport.latestToast());

        click(add, R.id.rl_add_runtask_select_mod);
        View selector = dialog(fm, "AddTaskModSeletorDialog");
        View presets = ((DialogFragment) fm.findFragmentByTag("AddTaskModSeletorDialog")).getChildFragmentManager().getFragments().get(0).getView();
        until(() -> rows(presets, R.id.rcv_timing_mod_list) == 8);
        row(presets, R.id.rcv_timing_mod_list, 1).findViewById(R.id.tv_custom_mod_item_contrl).performClick();
        assertEquals("舒缓放松", text(add, R.id.tv_add_runtask_select_mod));
        assertTrue(selector.findViewById(R.id.dialog_timingmod_viewpager) instanceof ViewPager);

        click(add, R.id.rl_add_runtask_select_type);
        View type = dialog(fm, "runModTaskTypeChoiceDialog");
        click(type, R.id.rb_choice_runtasktype_right);
        click(type, R.id.tv_runtasktype_confim);
        assertEquals("每天", text(add, R.id.tv_add_runtask_select_type));
        click(add, R.id.tv_add_run_modtask_confim);
        until(() -> rows(timing, R.id.rcv_timing_runtask_list) == 1);
        ModtaskBean.DataBean task = get(ModtaskBean.class, HttpManager::getRunTaskList).getData().get(0);
        assertEquals(1, task.getRedo());
        assertEquals("舒缓放松", task.getCustomModeName());

        row(timing, R.id.rcv_timing_runtask_list, 0).performClick();
        click(dialog(fm, "askDeleteMod"), R.id.tv_myaskdialog_confim);
        until(() -> rows(timing, R.id.rcv_timing_runtask_list) == 0);
    }
}
