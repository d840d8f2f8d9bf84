/*
 * Robolectric tests that drive the app's device-control screens and check both what they show and
 * what the server then reports. Before each test, boundDevice gives the app a fresh logged-in user
 * with one bound device and empties the static OperateDeviceCurrentState and the player's
 * playlist. The static helpers find views, tap them, lay out RecyclerView rows, open dialog
 * fragments by tag and wait with until, which moves the main looper clock 100 ms before each
 * check. Server calls go through TestSupport.ok, and EventBus posts make the open screens refresh.
 * main() must run before deviceControl(), page() or anything else that reads the main field.
 */
package com.lorrerex.smartmattress.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.bean.VibIdsSecondParamBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.creatmode.CreatModActivity;
import com.lorrerex.smartmattress.device.customcontent.lightfr.CustomLightFragment;
import com.lorrerex.smartmattress.device.customcontent.modfr.CustomModFragment;
import com.lorrerex.smartmattress.device.customcontent.shakefr.CustomShakeFragment;
import com.lorrerex.smartmattress.device.function.light.creat.CreatLightActivity;
import com.lorrerex.smartmattress.device.function.light.list.LightListActivity;
import com.lorrerex.smartmattress.device.function.massage.MassageListActivity;
import com.lorrerex.smartmattress.device.function.massage.MasssageDebugActivity;
import com.lorrerex.smartmattress.device.function.shake.creat.CreatShakeActivity;
import com.lorrerex.smartmattress.device.function.shake.list.ShakeListActivity;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.custom.CustomContentActivity;
import com.lorrerex.smartmattress.music.EnjoyMusicActivity;
import com.skydoves.colorpickerview.ColorPickerView;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Device control, one test per job, with a bound device: preset modes, one-key stop,
 * the dashboard and sound wave / sync / save as mode from MainActivity; lights, massage, vibration
 * and my customization from their screens as their callers start them; timing.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /** Logs a new user in and binds a device to it. */
    @Before
    public void boundDevice() {
        // nextInt(899999999) yields 0 to 899999998, so the sum is always a 9-digit number from
        // 100000000 to 999999998 and the phone string is always 11 characters long; the random
        // part keeps each test on a new account.
        String phone = "15" + (100000000 + new Random().nextInt(899999999));
        TestSupport.login(phone, "123456");
        // The IMEI is built from the phone, so each run binds a device the server has not seen
        // before.
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.bindDevice(0, "卧室", "IMEI-C" + phone, cb));
        // OperateDeviceCurrentState is static and outlives each test in the same JVM, so it is
        // cleared here; otherwise one test's running light, massage or vibration would leak into
        // the next test's waits.
        OperateDeviceCurrentState.clear();
        // The player is a singleton, so its playlist is reset for the same reason; presetModes and
        // dashboard read its current sound.
        XmPlayerManager.getInstance(RuntimeEnvironment.getApplication()).resetPlayList();
    }

    /** Waits as TestSupport does, moving the clock on so that delayed posts run too. */
    static void until(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // Idling for a fixed span runs both tasks that are already due and posts delayed by up
            // to 100 ms, so a screen that refreshes on a timer catches up with each poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Returns the view of the dialog fragment shown under the tag; it throws a
     * NullPointerException if no fragment has that tag after the idle.
     */
    static View dialog(FragmentManager fm, String tag) {
        // DialogFragment.show commits its transaction on the main looper, so without this idle
        // findFragmentByTag would still return null just after the click that opens the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) fm.findFragmentByTag(tag)).getView();
    }

    /** The view under the id in an activity or a view. */
    static <V extends View> V find(Object root, int id) {
        // Activities and views both offer findViewById but share no type, so the root is
        // dispatched by its runtime class; a root that is neither throws ClassCastException.
        return root instanceof Activity ? ((Activity) root).<V>findViewById(id) : ((View) root).<V>findViewById(id);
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
        // A RecyclerView binds view holders only during layout, so it is measured and laid out at
        // a fixed 720x1280 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so a
        // row below the 1280 px window or beyond the data ends in a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Object root, int listId) {
        // Counts the adapter's data rather than laid-out children, so it works before layout; it
        // throws ClassCastException for a list whose adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) find(root, listId)).getAdapter()).getData().size();
    }

    static void toast(String text) {
        // Waits until the most recent toast has exactly this text, so an earlier toast with the
        // same text also satisfies it.
        until(() -> text.equals(TestSupport.latestToast()));
    }

    static View child(Object root, int id, int index) {
        // Returns null when the group has fewer children than index, and the callers' performClick
        // then throws.
        return ((ViewGroup) find(root, id)).getChildAt(index);
    }

    /** A tap by the user (the switch listens only to pressed changes). */
    static void press(View view) {
        view.setPressed(true);
        // The pressed flag is cleared again after the click, so the switch is not left pressed for
        // later changes.
        view.performClick();
        view.setPressed(false);
    }

    /** Names it in the name dialog. */
    static void name(View dialog, String name) {
        ((TextView) dialog.findViewById(R.id.et_input_lightname)).setText(name);
        click(dialog, R.id.tv_creat_light_savename_confim);
    }

    static Class<?> classOf(Intent intent) throws ClassNotFoundException {
        // Only explicit intents carry a component; an implicit intent would make getComponent
        // return null here.
        return Class.forName(intent.getComponent().getClassName());
    }

    static void runMode(int modeId) {
        // Starts the preset mode on the server only; the app does not learn of it until the post
        // below.
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.controlPreserMod(modeId, cb));
        // Callers wait on OperateDeviceCurrentState after this, because the change reaches the
        // screens only through the refresh.
        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
    }

    /**
     * Kept so that a test can pause and resume MainActivity later, as
     * customLightsReloadWhenTheirTabIsShownAgain does.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    private MainActivity main() {
        // setup() runs create, start, resume and makes the activity visible, so its fragments have
        // views by the time it returns.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        TestSupport.settle();
        return main;
    }

    /** Tab 1 with a device: DeviceControlFragment, which opens on the dashboard. */
    private Fragment deviceControl() {
        // Child 1 of the bottom menu is the device tab; tapping it adds or shows that tab's
        // fragment.
        child(main(), R.id.ll_mainac_bottom_menu, 1).performClick();
        // Relies on the fragment manager's list order matching the index constant
        // MainActivity.FR_DEVICE_CONTROL.
        return main.getSupportFragmentManager().getFragments().get(MainActivity.FR_DEVICE_CONTROL);
    }

    private Fragment page(Fragment deviceControl, int index) {
        // Returns the child page by its position in the child fragment manager's list, which only
        // holds pages already created.
        return deviceControl.getChildFragmentManager().getFragments().get(index);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void presetModes() throws Exception {
        // The first fragment of MainActivity holds the preset mode list; its view is kept because
        // the page stays in place across the taps below.
        View root = main().getSupportFragmentManager().getFragments().get(0).getView();
        // The server's preset list is expected to hold six modes; the wait also gives the
        // asynchronous load time to fill the list.
        until(() -> rows(root, R.id.rcv_presermod_list) == 6);
        row(root, R.id.rcv_presermod_list, 1).performClick();
        // Starting preset 1 must set both a light and a massage before the loading overlay is
        // checked, so it is not checked while still shown.
        until(() -> OperateDeviceCurrentState.getCurrentLightBean() != null && OperateDeviceCurrentState.getMassageRunBean() != null);
        assertEquals(View.GONE, main.findViewById(R.id.main_ac_loadingview).getVisibility());
        assertEquals("月光摇篮", ((Track) XmPlayerManager.getInstance(main).getCurrSound()).getTrackTitle());

        click(root, R.id.ll_frequency_button);
        row(root, R.id.rcv_presermod_list, 0).performClick();
        until(OperateDeviceCurrentState::isSouneWaveState);

        click(root, R.id.ll_frequency_button);
        row(root, R.id.rcv_presermod_list, 4).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it and check its class.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(EnjoyMusicActivity.class, classOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        // the same page as DeviceControlFragment's first title
        child(main, R.id.ll_mainac_bottom_menu, 1).performClick();
        Fragment deviceControl = main.getSupportFragmentManager().getFragments().get(MainActivity.FR_DEVICE_CONTROL);
        // Title 0 of DeviceControlFragment shows page 0, which must load the same six presets.
        child(deviceControl.getView(), R.id.ll_evice_operate_actitle, 0).performClick();
        until(() -> rows(page(deviceControl, 0).getView(), R.id.rcv_presermod_list) == 6);
    }

    @Test
    public void oneKeyStop() {
        // The preset page's stop button is tried first, then the dashboard's own button with a
        // different mode running.
        View preset = main().getSupportFragmentManager().getFragments().get(0).getView();
        runMode(2);
        until(() -> OperateDeviceCurrentState.getMassageRunBean() != null);
        click(preset, R.id.iv_presermod_onkey_stop);
        until(() -> OperateDeviceCurrentState.getMassageRunBean() == null && OperateDeviceCurrentState.getCurrentLightBean() == null);

        // Page 1 of DeviceControlFragment is the dashboard it opens on.
        View dashboard = page(deviceControl(), 1).getView();
        runMode(3);
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() != null);
        click(dashboard, R.id.iv_singcontrol_onkey_stop);
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() == null && OperateDeviceCurrentState.getMassageRunBean() == null);
    }

    @Test
    public void dashboard() throws Exception {
        View dashboard = page(deviceControl(), 1).getView();
        runMode(2);
        // Sets vibration 121 with points "1,2" under the name 心跳 on top of mode 2, so the
        // dashboard has all three parts running.
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.controlVibMode(121, 0, Collections.singletonList(new VibIdsSecondParamBean("1,2", 60, 50)), "心跳", cb));
        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
        // Waits on the last name to change; the light and massage names are then checked without
        // waiting.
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
        // The assertions right after this post read no waited value, so the dashboard must update
        // its music label while handling the post.
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals("暂停", text(dashboard, R.id.tv_singcontrol_music_puse));
        click(dashboard, R.id.tv_singcontrol_music_puse);
        assertEquals("播放", text(dashboard, R.id.tv_singcontrol_music_puse));

        // Lets pending work finish first, so a late refresh does not undo the device type set
        // next.
        TestSupport.settle();
        // With device type "3" the dashboard must hide the light row and keep the vibration row.
        OperateDeviceCurrentState.saveDeviceType("3");
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_singcontrol_light).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_singcontrol_shake).getVisibility());
    }

    @Test
    public void soundWaveSyncAndSaveAsMode() {
        Fragment singcontrol = page(deviceControl(), 1);
        View dashboard = singcontrol.getView();
        // The sound wave switch is tapped through press because a plain click is not taken as the
        // user's.
        Switch wave = dashboard.findViewById(R.id.switch_singcontrol_item_musicmod);
        press(wave);
        until(OperateDeviceCurrentState::isSouneWaveState);
        // With no Bluetooth device in the test, turning sound wave on still sets the state and
        // shows this toast.
        assertEquals("设备蓝牙未连接", TestSupport.latestToast());
        click(dashboard, R.id.rl_singcontrol_light);
        // While sound wave is on, the light row refuses to open and shows this toast instead.
        assertEquals("请先关闭音波模式", TestSupport.latestToast());
        press(wave);
        until(() -> !OperateDeviceCurrentState.isSouneWaveState());

        runMode(3);
        // The start area turns selected once mode 3's state has reached the dashboard, so sync
        // runs on a running mode.
        until(() -> dashboard.findViewById(R.id.ll_frsingcontrol_start).isSelected());
        click(dashboard, R.id.tv_onkey_synchronous);
        toast("一键同步成功");

        // the running vibration was deleted since: the sync reports only its failure
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.controlVibMode(-1, 1, Collections.singletonList(new VibIdsSecondParamBean("2", 30, 50)), "自定震", cb));
        // Index 0 is the only custom vibration this new user has, the one just started above.
        int vibId = TestSupport.ok(ShakeListItemBean.class, HttpManager::getCustomVibList).getData().get(0).getId();
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.deleteCustomShake(vibId, cb));
        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
        // The running vibration now has the id of a vibration the server no longer keeps, which is
        // what makes the sync below fail.
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() != null && OperateDeviceCurrentState.getCurrentVIBBean().getId() == vibId);
        click(dashboard, R.id.tv_onkey_synchronous);
        toast("震动不存在");
        // Lets any later work run, then checks that no other toast replaced the failure message.
        TestSupport.settle();
        assertEquals("震动不存在", TestSupport.latestToast());

        click(dashboard, R.id.tv_create_sharing);
        // The save-as-mode button opens the name dialog under the tag showCreatModeDialog in the
        // dashboard's fragment manager.
        name(dialog(singcontrol.getFragmentManager(), "showCreatModeDialog"), "我的组合");
        // Queries the server on each poll; the new user had no custom modes, so one means the save
        // went through.
        until(() -> TestSupport.ok(ModListBean.class, HttpManager::getCustomModList).getData().size() == 1);

        // a light that was only tried (id -1) cannot go into a mode
        TestSupport.settle();
        // Id -1 marks a light that was tried but never saved; saving a mode with it must be
        // refused with the toast below.
        OperateDeviceCurrentState.setCurrentLightBean(new LightListItemBean.DataBean(-1, "", "255,0,0", "", "", "", "", 1, 1500, 100), false);
        click(dashboard, R.id.tv_create_sharing);
        name(dialog(singcontrol.getFragmentManager(), "showCreatModeDialog"), "未保存");
        assertEquals("当前运行灯光未保存", TestSupport.latestToast());
    }

    @Test
    public void timing() throws Exception {
        Fragment singcontrol = page(deviceControl(), 1);
        View dashboard = singcontrol.getView();
        // The timing label gets its tag once the dashboard has loaded the device's timer state;
        // tapping before that could act on stale state.
        until(() -> dashboard.findViewById(R.id.tv_singcontrol_timing_close).getTag() != null);
        click(dashboard, R.id.rl_singcontrol_timing_close);
        // the stop time is now + 10 min with the seconds dropped (wall clock), so 9 whole minutes are
        // left only until the confirm's minute ends: confirm at least 10 s (the wait's limit) before
        while (System.currentTimeMillis() % 60_000 > 50_000) {
            // Example: at minute m second 40 the stop time becomes m+10:00, which leaves 9 min 20
            // s and the label "9mins后入睡" until m+1:00. Past second 50 the 10 s wait could cross
            // the minute and see 8 instead. The sleep is real time because the check reads the
            // wall clock.
            Thread.sleep(100);
        }
        // Confirming with the default choice sets a stop ten minutes ahead.
        click(dialog(singcontrol.getFragmentManager(), "AddStopModTaskDialog"), R.id.tv_add_stop_modtask_confim);
        // The label is derived from the stop time, per the example above.
        until(() -> text(dashboard, R.id.tv_singcontrol_timing_close).equals("9mins后入睡"));
        click(dashboard, R.id.rl_singcontrol_timing_close);
        // Tapping the timing row again with a stop set asks before deleting; confirming must bring
        // the label back to 定时关闭.
        click(dialog(singcontrol.getFragmentManager(), "askDeleteMod"), R.id.tv_myaskdialog_confim);
        until(() -> text(dashboard, R.id.tv_singcontrol_timing_close).equals("定时关闭"));

        // the timing overview opens from the floating clock over the page
        child(main, android.R.id.content, 1).performClick();
        // The timing list and all its nested dialogs go into the activity's own fragment manager,
        // not the dashboard's.
        FragmentManager fm = main.getSupportFragmentManager();
        View timing = dialog(fm, "TimingListDialog");
        click(timing, R.id.dtv_timing_dialog_addruntask);
        View add = dialog(fm, "AddStopModTaskDialog");

        click(add, R.id.rl_add_runtask_select_mod);
        // Called only for its idle, so the selector dialog is in place before its child fragment
        // is read below.
        dialog(fm, "AddTaskModSeletorDialog");
        // The selector's first child page lists the modes a run task can use.
        View presets = ((DialogFragment) fm.findFragmentByTag("AddTaskModSeletorDialog")).getChildFragmentManager().getFragments().get(0).getView();
        // Eight rows are expected here, against six on the preset page.
        until(() -> rows(presets, R.id.rcv_timing_mod_list) == 8);
        // Picking row 1 fills the add dialog with that mode's name, checked right away.
        click(row(presets, R.id.rcv_timing_mod_list, 1), R.id.tv_custom_mod_item_contrl);
        assertEquals("舒缓放松", text(add, R.id.tv_add_runtask_select_mod));

        click(add, R.id.rl_add_runtask_select_type);
        View type = dialog(fm, "runModTaskTypeChoiceDialog");
        // The right-hand choice of the type dialog is the daily repeat, shown as 每天 once
        // confirmed.
        click(type, R.id.rb_choice_runtasktype_right);
        click(type, R.id.tv_runtasktype_confim);
        assertEquals("每天", text(add, R.id.tv_add_runtask_select_type));
        click(add, R.id.tv_add_run_modtask_confim);
        // The list dialog from before must itself show the new run task.
        until(() -> rows(timing, R.id.rcv_timing_runtask_list) == 1);

        // Tapping the task asks whether to delete it, with the same askDeleteMod tag as the stop
        // timer.
        row(timing, R.id.rcv_timing_runtask_list, 0).performClick();
        click(dialog(fm, "askDeleteMod"), R.id.tv_myaskdialog_confim);
        until(() -> rows(timing, R.id.rcv_timing_runtask_list) == 0);
    }

    /** Builds the activity that the screen started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the
        // start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type, classOf(intent));
        // Built from the started intent so its extras reach the new activity; setup runs it up to
        // resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static DefultDeviceDetailBean.DataBean device() {
        // Reads the device state back from the server, so the checks that use it see what was
        // stored rather than what a screen shows.
        return TestSupport.ok(DefultDeviceDetailBean.class, HttpManager::getDefultDeviceState).getData();
    }

    @Test
    public void lights() throws Exception {
        ActivityController<LightListActivity> controller = Robolectric.buildActivity(LightListActivity.class).setup();
        LightListActivity list = controller.get();
        FlexboxLayout classics = list.findViewById(R.id.fbl_fuction_classics_light);
        FlexboxLayout custom = list.findViewById(R.id.fbl_fuction_custom_light);
        // The classic lights load asynchronously; three are expected.
        until(() -> classics.getChildCount() == 3);
        classics.getChildAt(2).performClick();
        toast("应用成功");
        // Classic light 2 is expected to carry led mode id 103 on the server.
        assertEquals(103, device().getLedRgbMode().getId());

        // create: pick a colour (tried alone), add a second one, change type and speed, save
        click(list, R.id.tv_fuction_light_start);
        CreatLightActivity creat = next(list, CreatLightActivity.class);
        ((ColorPickerView) creat.findViewById(R.id.colorPickerView)).fireColorListener(0xFFFF0000, true);
        // Tapping the picked colour's row tries it on the device before anything is saved, which
        // the wait below reads back from the server.
        row(creat, R.id.rcv_creat_light_colorlist, 0).performClick();
        until(() -> device().getLedRgbMode() != null && "255,0,0".equals(device().getLedRgbMode().getColorRgbValue1()));
        click(creat, R.id.iv_add_color);
        TestSupport.settle();
        child(creat, R.id.ll_creat_light_changestate, 1).performClick();
        TestSupport.settle();
        SeekBar speed = creat.findViewById(R.id.sb_creat_light_changerate);
        // setProgress alone does not end a drag, so the listener's onStopTrackingTouch is called
        // by hand; that is where the change is sent.
        speed.setProgress(90);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        // Progress 90 with change type 1 is expected to reach the server as 500 seconds and change
        // type 2.
        until(() -> device().getLedRgbMode() != null && device().getLedRgbMode().getSeconds() == 500 && device().getLedRgbMode().getChangeType() == 2);
        click(creat, R.id.tv_creat_save);
        // The name dialog here is tagged with the activity's name; saving finishes the activity.
        name(dialog(creat.getSupportFragmentManager(), "CreatLightActivity"), "夜灯");
        until(creat::isFinishing);
        assertEquals("定制灯光保存成功", TestSupport.latestToast());

        // back on the list: the new light is there; apply it and edit it (its speed reads back)
        controller.pause().resume();
        // The pause and resume above make the list reload on resume, which is how the new custom
        // light appears.
        until(() -> custom.getChildCount() == 1);
        custom.getChildAt(0).performClick();
        toast("应用成功");
        // The post makes the list read the running light again; the edit button then reads 修 改.
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals("修 改", text(list, R.id.tv_creat_confim));
        click(list, R.id.tv_creat_confim);
        // The editor opened for the saved light is expected to show progress 80 for the 500
        // seconds stored.
        assertEquals(80, ((SeekBar) next(list, CreatLightActivity.class).findViewById(R.id.sb_creat_light_changerate)).getProgress());

        // Switching the list to modify mode brings up each item's delete icon.
        click(list, R.id.tv_light_list_modifstate);
        custom.getChildAt(0).findViewById(R.id.iv_custom_listitem_delete).performClick();
        // The delete confirmation uses the tag deleteLight.
        click(dialog(list.getSupportFragmentManager(), "deleteLight"), R.id.tv_myaskdialog_confim);
        until(() -> custom.getChildCount() == 0);
    }

    @Test
    public void massage() throws Exception {
        MassageListActivity list = Robolectric.buildActivity(MassageListActivity.class).setup().get();
        // The default massage list is expected to hold three entries.
        until(() -> rows(list, R.id.rcv_massage_list) == 3);
        row(list, R.id.rcv_massage_list, 1).performClick();
        toast("应用成功");
        // Massage row 1 is expected to carry massage mode id 112 on the server.
        assertEquals(112, device().getMassageMode().getId());

        // The frequency button changes the repeat setting, stored as modeRedo 1.
        click(list, R.id.ll_masssage_frequency_button);
        toast("修改成功");
        assertEquals(1, device().getModeRedo());

        click(list, R.id.tv_massage_debug);
        MasssageDebugActivity debug = next(list, MasssageDebugActivity.class);
        // Head and loin are selected as points before the debug run starts.
        click(debug, R.id.rl_massage_head);
        click(debug, R.id.rl_massage_loin);
        click(debug, R.id.tv_start);
        // The time line gains 耗时 once a run has started and reported.
        until(() -> text(debug, R.id.tv_debug_time).contains("耗时"));
        click(debug, R.id.tv_close);
        // Closing the debug run must clear the point selection.
        until(() -> !debug.findViewById(R.id.rl_massage_head).isSelected());
    }

    @Test
    public void vibration() throws Exception {
        ActivityController<ShakeListActivity> controller = Robolectric.buildActivity(ShakeListActivity.class).setup();
        ShakeListActivity list = controller.get();
        FlexboxLayout classics = list.findViewById(R.id.fbl_fuction_classics_shake);
        FlexboxLayout custom = list.findViewById(R.id.fbl_fuction_myshake);
        // The classic vibrations load asynchronously; two are expected.
        until(() -> classics.getChildCount() == 2);
        classics.getChildAt(1).performClick();
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() != null);
        assertEquals(122, device().getVibMode().getId());

        click(list, R.id.tv_fuction_shake_start);
        CreatShakeActivity creat = next(list, CreatShakeActivity.class);
        ViewGroup points = creat.findViewById(R.id.ll_creat_shake_vibids);
        // Points 0 and 2 are chosen, which the row shows as 1,3.
        points.getChildAt(0).performClick();
        points.getChildAt(2).performClick();
        click(creat, R.id.tv_creat_shake_add);
        // Adding a step tries it on the device before saving, so the server's vibration has id -1
        // while the list gains its first row.
        until(() -> rows(creat, R.id.rcv_creat_shake_list) == 1 && device().getVibMode() != null && device().getVibMode().getId() == -1);
        // The row reads the points 1-based plus the step's 30 seconds, with the spacing exactly as
        // asserted.
        assertEquals("震点 1,3    30秒", text(row(creat, R.id.rcv_creat_shake_list, 0), R.id.tv_creat_shake_item_name));
        click(creat, R.id.tv_creat_save);
        name(dialog(creat.getSupportFragmentManager(), "CreatShakeActivity"), "波动");
        until(creat::isFinishing);
        assertEquals("定制震动保存成功", TestSupport.latestToast());

        // The list reloads on resume, as with the lights.
        controller.pause().resume();
        until(() -> custom.getChildCount() == 1);
        assertEquals("波动", TestSupport.ok(ShakeListItemBean.class, HttpManager::getCustomVibList).getData().get(0).getVibModeName());
        // Deletion goes through the same modify mode and deleteLight dialog tag as the light list.
        click(list, R.id.tv_shake_list_modifstate);
        custom.getChildAt(0).findViewById(R.id.iv_custom_listitem_delete).performClick();
        click(dialog(list.getSupportFragmentManager(), "deleteLight"), R.id.tv_myaskdialog_confim);
        until(() -> custom.getChildCount() == 0);
    }

    @Test
    public void myCustomization() throws Exception {
        // Creates one custom mode, one custom light and one custom vibration through the server
        // before the screen opens, then stops the device so that applying each shows a change.
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.creatCustomMod("我的模式", 101, -1, -1, "", -1, -1, cb));
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.startContrlLed(-1, 1, new LightListItemBean.DataBean(-1, "自定灯", "0,255,0", "", "", "", "", 1, 1500, 100), cb));
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.controlVibMode(-1, 1, Collections.singletonList(new VibIdsSecondParamBean("2", 30, 50)), "自定震", cb));
        TestSupport.ok(BaseResultBean.class, HttpManager::onkeyStop);
        FragmentActivity activity = Robolectric.buildActivity(CustomContentActivity.class).setup().get();
        // The first fragment is the customization page, whose pager holds the mode, light and
        // vibration pages in that order.
        Fragment individuation = activity.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = individuation.getView().findViewById(R.id.fr_indiviuation_viewpager);

        // modes: apply, create in CreatModActivity, delete
        View mods = pageView(individuation, CustomModFragment.class);
        // The single custom mode from the setup must be listed.
        until(() -> rows(mods, R.id.rcv_custom_mod_list) == 1);
        click(row(mods, R.id.rcv_custom_mod_list, 0), R.id.tv_custom_mod_item_contrl);
        // Applying the mode must turn the light on with led mode 101, as created above.
        until(() -> device().getLedStatus() == 1 && device().getLedRgbMode() != null && device().getLedRgbMode().getId() == 101);
        click(mods, R.id.dtv_custom_mod_creat);
        CreatModActivity creat = next(activity, CreatModActivity.class);
        // Setting a massage locally and posting the change gives the new mode something to save;
        // the editor must show its name.
        OperateDeviceCurrentState.saveMassageState(TestSupport.ok(MassageListBean.class, HttpManager::getDefultMassageList).getData().get(0), false);
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals("轻柔舒缓", text(creat, R.id.tv_singcontrol_massage_name));
        click(creat, R.id.tv_creat_mod);
        name(dialog(creat.getSupportFragmentManager(), "showCreatModeDialog"), "按摩模式");
        until(() -> TestSupport.ok(ModListBean.class, HttpManager::getCustomModList).getData().size() == 2);
        // The row's R.id.right view removes the mode, and the wait checks both server and list.
        click(row(mods, R.id.rcv_custom_mod_list, 0), R.id.right);
        until(() -> TestSupport.ok(ModListBean.class, HttpManager::getCustomModList).getData().size() == 1 && rows(mods, R.id.rcv_custom_mod_list) == 1);

        // lights: apply, delete
        pager.setCurrentItem(1);
        // The pager was moved to page 1 first, because a ViewPager builds only the pages near its
        // current item.
        View lights = pageView(individuation, CustomLightFragment.class);
        until(() -> rows(lights, R.id.rcv_custom_light_list) == 1);
        click(row(lights, R.id.rcv_custom_light_list, 0), R.id.tv_cucton_light_item_contrl);
        until(() -> device().getLedRgbMode() != null && "自定灯".equals(device().getLedRgbMode().getModeName()));
        click(row(lights, R.id.rcv_custom_light_list, 0), R.id.tv_light_delete);
        until(() -> rows(lights, R.id.rcv_custom_light_list) == 0);

        // vibrations: apply, delete, create
        pager.setCurrentItem(2);
        View shakes = pageView(individuation, CustomShakeFragment.class);
        until(() -> rows(shakes, R.id.rcv_custom_shake_list) == 1);
        // Applying the custom vibration must make it the running one, with its name on the server.
        click(row(shakes, R.id.rcv_custom_shake_list, 0), R.id.tv_custom_shake_contrl);
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() != null);
        assertEquals("自定震", device().getVibMode().getVibModeName());
        // R.id.right deletes here as on the mode page.
        click(row(shakes, R.id.rcv_custom_shake_list, 0), R.id.right);
        until(() -> rows(shakes, R.id.rcv_custom_shake_list) == 0);
        // Creating from this page must start CreatShakeActivity; next() fails if another activity
        // was started.
        click(shakes, R.id.dtv_custom_shake_creat);
        next(activity, CreatShakeActivity.class);
    }

    @Test
    public void customLightsReloadWhenTheirTabIsShownAgain() {
        // Tests the reload path: the light tab stays empty until it is shown again after the
        // screen returns.
        Fragment deviceControl = deviceControl();
        child(deviceControl.getView(), R.id.ll_evice_operate_actitle, 2).performClick();
        Fragment individuation = page(deviceControl, 2);
        // Lets the customization page create its pager pages before one is chosen.
        TestSupport.settle();
        ((ViewPager) individuation.getView().findViewById(R.id.fr_indiviuation_viewpager)).setCurrentItem(1);
        View lights = pageView(individuation, CustomLightFragment.class);
        // The new user has no custom lights yet.
        assertEquals(0, rows(lights, R.id.rcv_custom_light_list));
        child(deviceControl.getView(), R.id.ll_evice_operate_actitle, 0).performClick();

        // a light saved elsewhere while the tab is hidden and the screen is away
        TestSupport.ok(BaseResultBean.class, cb -> HttpManager.startContrlLed(-1, 1, new LightListItemBean.DataBean(-1, "自定灯", "0,255,0", "", "", "", "", 1, 1500, 100), cb));
        // Pausing and resuming MainActivity stands for leaving and coming back; the tab is shown
        // again only afterwards.
        mainController.pause().resume();
        child(deviceControl.getView(), R.id.ll_evice_operate_actitle, 2).performClick();
        // The hidden light page must fetch the light saved while it was away.
        until(() -> rows(lights, R.id.rcv_custom_light_list) == 1);
    }

    /**
     * Finds the pager page of the given type after settling; it throws AssertionError naming the
     * type when no such page has been created.
     */
    private static View pageView(Fragment individuation, Class<?> type) {
        TestSupport.settle();
        // Searches by type, because the order of the child fragment list follows creation, not
        // pager position.
        for (Fragment page : individuation.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }
}
