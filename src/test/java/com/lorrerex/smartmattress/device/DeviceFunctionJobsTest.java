package com.lorrerex.smartmattress.device;

import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.classOf;
import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.click;
import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.dialog;
import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.get;
import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.name;
import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.row;
import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.rows;
import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.text;
import static com.lorrerex.smartmattress.device.DeviceControlJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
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
import com.lorrerex.smartmattress.main_fr.mine.custom.CustomContentActivity;
import com.skydoves.colorpickerview.ColorPickerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * Device functions (issue 8): lights, massage, vibration and my customization, each screen built
 * as its caller starts it, with a bound device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFunctionJobsTest {

    @Before
    public void boundDevice() {
        new DeviceControlJobsTest().boundDevice();
    }

    /** Builds the activity that the screen started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type, classOf(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static DefultDeviceDetailBean.DataBean device() {
        return get(DefultDeviceDetailBean.class, HttpManager::getDefultDeviceState).getData();
    }

    @Test
    public void job5_lights() throws Exception {
        ActivityController<LightListActivity> controller = Robolectric.buildActivity(LightListActivity.class).setup();
        LightListActivity list = controller.get();
        FlexboxLayout classics = list.findViewById(R.id.fbl_fuction_classics_light);
        FlexboxLayout custom = list.findViewById(R.id.fbl_fuction_custom_light);
        until(() -> classics.getChildCount() == 3);
        classics.getChildAt(2).performClick();
        until(() -> "应用成功".equals(TestSupport.latestToast()));
        assertEquals(103, device().getLedRgbMode().getId());

        // create: pick a colour (tried alone), add a second one, change type and speed, save
        click(list, R.id.tv_fuction_light_start);
        CreatLightActivity creat = next(list, CreatLightActivity.class);
        ColorPickerView picker = creat.findViewById(R.id.colorPickerView);
        picker.fireColorListener(0xFFFF0000, true);
        row(creat, R.id.rcv_creat_light_colorlist, 0).performClick();
        until(() -> "255,0,0".equals(device().getLedRgbMode().getColorRgbValue1()));
        click(creat, R.id.iv_add_color);
        ((ViewGroup) creat.findViewById(R.id.ll_creat_light_changestate)).getChildAt(1).performClick();
        SeekBar speed = creat.findViewById(R.id.sb_creat_light_changerate);
        speed.setProgress(90);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        until(() -> device().getLedRgbMode().getSeconds() == 500 && device().getLedRgbMode().getChangeType() == 2);
        click(creat, R.id.tv_creat_save);
        name(dialog(creat.getSupportFragmentManager(), "CreatLightActivity"), "夜灯");
        until(creat::isFinishing);
        assertEquals("定制灯光保存成功", TestSupport.latestToast());

        // back on the list: the new light is there; apply it and edit it (its speed reads back)
        controller.pause().resume();
        until(() -> custom.getChildCount() == 1);
        custom.getChildAt(0).performClick();
        until(() -> OperateDeviceCurrentState.getCurrentLightBean() != null && OperateDeviceCurrentState.getCurrentLightBean().getSeconds() == 500);
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals("修 改", text(list, R.id.tv_creat_confim));
        click(list, R.id.tv_creat_confim);
        CreatLightActivity edit = next(list, CreatLightActivity.class);
        assertEquals(80, ((SeekBar) edit.findViewById(R.id.sb_creat_light_changerate)).getProgress());
        assertTrue(((ViewGroup) edit.findViewById(R.id.ll_creat_light_changestate)).getChildAt(1).isSelected());

        click(list, R.id.tv_light_list_modifstate);
        custom.getChildAt(0).findViewById(R.id.iv_custom_listitem_delete).performClick();
        click(dialog(list.getSupportFragmentManager(), "deleteLight"), R.id.tv_myaskdialog_confim);
        until(() -> custom.getChildCount() == 0);
    }

    @Test
    public void job6_massage() throws Exception {
        MassageListActivity list = Robolectric.buildActivity(MassageListActivity.class).setup().get();
        until(() -> rows(list, R.id.rcv_massage_list) == 3);
        row(list, R.id.rcv_massage_list, 1).performClick();
        until(() -> "应用成功".equals(TestSupport.latestToast()));
        assertEquals(112, OperateDeviceCurrentState.getMassageRunBean().getId());
        assertEquals(112, device().getMassageMode().getId());

        click(list, R.id.ll_masssage_frequency_button);
        until(() -> "修改成功".equals(TestSupport.latestToast()));
        assertEquals(1, device().getModeRedo());

        click(list, R.id.tv_massage_debug);
        MasssageDebugActivity debug = next(list, MasssageDebugActivity.class);
        click(debug, R.id.tv_start);
        assertEquals("请最少选择一个气囊", TestSupport.latestToast());
        click(debug, R.id.rl_massage_head);
        click(debug, R.id.rl_massage_loin);
        click(debug, R.id.tv_start);
        until(() -> text(debug, R.id.tv_debug_time).contains("耗时"));
        until(() -> text(debug, R.id.tv_massage_debug_time).equals("当前用时:00:00:02"));
        click(debug, R.id.tv_close);
        until(() -> !debug.findViewById(R.id.rl_massage_head).isSelected());
    }

    @Test
    public void job7_vibration() throws Exception {
        ActivityController<ShakeListActivity> controller = Robolectric.buildActivity(ShakeListActivity.class).setup();
        ShakeListActivity list = controller.get();
        FlexboxLayout classics = list.findViewById(R.id.fbl_fuction_classics_shake);
        FlexboxLayout custom = list.findViewById(R.id.fbl_fuction_myshake);
        until(() -> classics.getChildCount() == 2);
        classics.getChildAt(1).performClick();
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() != null);
        assertEquals(122, device().getVibMode().getId());

        click(list, R.id.tv_fuction_shake_start);
        CreatShakeActivity creat = next(list, CreatShakeActivity.class);
        click(creat, R.id.tv_creat_shake_add);
        assertEquals("请选择震动位置", TestSupport.latestToast());
        click(creat, R.id.tv_creat_save);
        assertEquals("请添加至少一段震动", TestSupport.latestToast());
        ViewGroup points = creat.findViewById(R.id.ll_creat_shake_vibids);
        points.getChildAt(0).performClick();
        points.getChildAt(2).performClick();
        click(creat, R.id.tv_creat_shake_add);
        until(() -> rows(creat, R.id.rcv_creat_shake_list) == 1 && device().getVibMode().getId() == -1);
        ((ViewGroup) creat.findViewById(R.id.ll_creat_shake_seconds)).getChildAt(2).performClick();
        points.getChildAt(2).performClick();
        click(creat, R.id.tv_creat_shake_add);
        until(() -> rows(creat, R.id.rcv_creat_shake_list) == 2 && device().getVibMode().getVibIdsSecondsList().size() == 2);
        assertEquals("震点 1    60秒", text(row(creat, R.id.rcv_creat_shake_list, 1), R.id.tv_creat_shake_item_name));
        row(creat, R.id.rcv_creat_shake_list, 0).performClick();
        until(() -> "1,3".equals(device().getVibMode().getVibIdsSecondsList().get(0).getVibIds()) && device().getVibMode().getVibIdsSecondsList().size() == 1);
        row(creat, R.id.rcv_creat_shake_list, 1).findViewById(R.id.tv_creat_shake_item_delete).performClick();
        assertEquals(1, rows(creat, R.id.rcv_creat_shake_list));
        click(creat, R.id.tv_creat_save);
        name(dialog(creat.getSupportFragmentManager(), "CreatShakeActivity"), "波动");
        until(creat::isFinishing);
        assertEquals("定制震动保存成功", TestSupport.latestToast());

        controller.pause().resume();
        until(() -> custom.getChildCount() == 1);
        ShakeListItemBean.DataBean saved = get(ShakeListItemBean.class, HttpManager::getCustomVibList).getData().get(0);
        assertEquals("波动", saved.getVibModeName());
        assertEquals(30, saved.getVibIdsSecondsList().get(0).getSeconds());
        click(list, R.id.tv_shake_list_modifstate);
        custom.getChildAt(0).findViewById(R.id.iv_custom_listitem_delete).performClick();
        click(dialog(list.getSupportFragmentManager(), "deleteLight"), R.id.tv_myaskdialog_confim);
        until(() -> custom.getChildCount() == 0);
    }

    @Test
    public void job8_myCustomization() throws Exception {
        get(BaseResultBean.class, cb -> HttpManager.creatCustomMod("我的模式", 101, -1, -1, "", -1, -1, cb));
        get(BaseResultBean.class, cb -> HttpManager.startContrlLed(-1, 1, new LightListItemBean.DataBean(-1, "自定灯", "0,255,0", "", "", "", "", 1, 1500, 100), cb));
        get(BaseResultBean.class, cb -> HttpManager.controlVibMode(-1, 1, Collections.singletonList(new VibIdsSecondParamBean("2", 30, 50)), "自定震", cb));
        get(BaseResultBean.class, HttpManager::onkeyStop);
        FragmentActivity activity = Robolectric.buildActivity(CustomContentActivity.class).setup().get();
        Fragment individuation = activity.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = individuation.getView().findViewById(R.id.fr_indiviuation_viewpager);

        // modes: apply, create in CreatModActivity, delete
        View mods = pageView(individuation, CustomModFragment.class);
        until(() -> rows(mods, R.id.rcv_custom_mod_list) == 1);
        row(mods, R.id.rcv_custom_mod_list, 0).findViewById(R.id.tv_custom_mod_item_contrl).performClick();
        until(() -> device().getLedStatus() == 1 && device().getLedRgbMode().getId() == 101);
        click(mods, R.id.dtv_custom_mod_creat);
        CreatModActivity creat = next(activity, CreatModActivity.class);
        click(creat, R.id.rl_singcontrol_massage);
        assertEquals(MassageListActivity.class, classOf(shadowOf(creat).getNextStartedActivity()));
        MassageListBean.DataBean massage = get(MassageListBean.class, HttpManager::getDefultMassageList).getData().get(0);
        OperateDeviceCurrentState.saveMassageState(massage, false);
        EventBus.getDefault().post(new DevicestateChangePostBean());
        assertEquals("轻柔舒缓", text(creat, R.id.tv_singcontrol_massage_name));
        click(creat, R.id.tv_creat_mod);
        name(dialog(creat.getSupportFragmentManager(), "showCreatModeDialog"), "按摩模式");
        until(() -> get(ModListBean.class, HttpManager::getCustomModList).getData().size() == 2);
        row(mods, R.id.rcv_custom_mod_list, 0).findViewById(R.id.right).performClick();
        until(() -> get(ModListBean.class, HttpManager::getCustomModList).getData().size() == 1 && rows(mods, R.id.rcv_custom_mod_list) == 1);

        // lights: apply, edit, delete
        View lights = pageView(individuation, CustomLightFragment.class);
        until(() -> rows(lights, R.id.rcv_custom_light_list) == 1);
        row(lights, R.id.rcv_custom_light_list, 0).findViewById(R.id.tv_cucton_light_item_contrl).performClick();
        until(() -> OperateDeviceCurrentState.getCurrentLightBean() != null);
        assertEquals("自定灯", device().getLedRgbMode().getModeName());
        row(lights, R.id.rcv_custom_light_list, 0).findViewById(R.id.tv_light_modif).performClick();
        assertEquals("修改灯光", text(next(activity, CreatLightActivity.class).getWindow().getDecorView(), R.id.tv_toolbar_title));
        row(lights, R.id.rcv_custom_light_list, 0).findViewById(R.id.tv_light_delete).performClick();
        until(() -> rows(lights, R.id.rcv_custom_light_list) == 0);

        // vibrations: apply, delete, create (refused for type "4")
        pager.setCurrentItem(2);
        View shakes = pageView(individuation, CustomShakeFragment.class);
        until(() -> rows(shakes, R.id.rcv_custom_shake_list) == 1);
        row(shakes, R.id.rcv_custom_shake_list, 0).findViewById(R.id.tv_custom_shake_contrl).performClick();
        until(() -> OperateDeviceCurrentState.getCurrentVIBBean() != null);
        assertEquals("自定震", device().getVibMode().getVibModeName());
        row(shakes, R.id.rcv_custom_shake_list, 0).findViewById(R.id.right).performClick();
        until(() -> rows(shakes, R.id.rcv_custom_shake_list) == 0);
        click(shakes, R.id.dtv_custom_shake_creat);
        next(activity, CreatShakeActivity.class);
        OperateDeviceCurrentState.saveDeviceType("4");
        click(shakes, R.id.dtv_custom_shake_creat);
        assertEquals("当前操作设备不支持", TestSupport.latestToast());
        OperateDeviceCurrentState.saveDeviceType("");
    }

    private static View pageView(Fragment individuation, Class<?> type) {
        TestSupport.settle();
        for (Fragment page : individuation.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }
}
