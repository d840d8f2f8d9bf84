/*
 * Hosts the app's main pages as six root fragments and switches between them from a bottom menu
 * whose child index is stored as each entry's tag. Which page a menu entry shows depends on the
 * saved flag for whether the user has a device. checkUserhasDevice refreshes that flag from the
 * server on each resume and then taps the current entry again, so the shown page follows device
 * ownership. onNeedRefrshDevice loads the default device's state into OperateDeviceCurrentState
 * and posts a change event. The activity also registers a Bluetooth state receiver, offers to stop
 * a running alarm on resume, and exits on a second back press.
 */
package com.lorrerex.smartmattress.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.MainHomeClickTop;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.SPUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.utils.btutil.receiver.BluetoothConnectActivityReceiver;
import com.lorrerex.gq.baselibrary.view.HintDialog;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.device.operate_fr.presetmod.PresetmodFragment;
import com.lorrerex.smartmattress.issue.IssueDynamicActivity;
import com.lorrerex.smartmattress.main_fr.device.DeviceFragment;
import com.lorrerex.smartmattress.main_fr.devicecontrol.DeviceControlFragment;
import com.lorrerex.smartmattress.main_fr.health.HealthFragment;
import com.lorrerex.smartmattress.main_fr.home.HomeFragment;
import com.lorrerex.smartmattress.main_fr.mine.MineFragment;
import com.lorrerex.smartmattress.main_fr.mine.datum.checkmodif.ModifUserAllInfoDialog;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indices into the fragment manager's list, fixed by the order passed to
     * loadMultipleRootFragment.
     */
    public static final int FR_HOMEPAGE = 0;
    public static final int FR_DEVICE = 1;
    public static final int FR_DEVICE_CONTROL = 2;
    public static final int FR_HEALTH = 3;
    public static final int FR_MINE = 4;
    private LinearLayout mLl_mainac_bottom_menu;
    private LoadingView mainLoadingView;
    /**
     * Index of the shown fragment; -1 only until initData sets it to FR_HOMEPAGE.
     */
    private int currentShowPage = -1;
    private ImageView mIv_home_mod;
    private ImageView mIv_home_device;
    private ImageView mIv_home_jiankang;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void bindViews() {
        mLl_mainac_bottom_menu = findViewById(R.id.ll_mainac_bottom_menu);
        mainLoadingView = findViewById(R.id.main_ac_loadingview);
        mIv_home_mod = findViewById(R.id.iv_home_mod);
        mIv_home_device = findViewById(R.id.iv_home_device);
        mIv_home_jiankang = findViewById(R.id.iv_home_jiankang);

    }

    @Override
    protected void initListener() {
        // Each entry's tag is its child index, which onClick reads as the menu position; position
        // 2 opens a separate activity, not a page.
        for (int i = 0; i < mLl_mainac_bottom_menu.getChildCount(); i++) {
            mLl_mainac_bottom_menu.getChildAt(i).setOnClickListener(this);
            mLl_mainac_bottom_menu.getChildAt(i).setTag(i);
        }

        // The receiver hears adapter on/off changes and device connect or disconnect events; it is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);//连接上设备
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);//与设备断开连接
        bluereceiver = new BluetoothConnectActivityReceiver();
        registerReceiver(bluereceiver, intentFilter);

    }

    @Override
    protected void initData() {
        currentShowPage = FR_HOMEPAGE;
        DeviceControlFragment deviceControleFr = new DeviceControlFragment();
        // Order fixes the page indices: PresetmodFragment 0, DeviceFragment 1,
        // DeviceControlFragment 2, HealthFragment 3, MineFragment 4, HomeFragment 5 (community).
        loadMultipleRootFragment(R.id.fl_mainac_content, currentShowPage, new PresetmodFragment(), new DeviceFragment(), deviceControleFr, new HealthFragment(), new MineFragment(), new HomeFragment());

        // Highlights the first menu entry to match page 0, which is shown first.
        mLl_mainac_bottom_menu.getChildAt(currentShowPage).setSelected(true);
        if (UserUtils.isLogin()) {
            // Loads the default device state at once for logged-in users instead of waiting for a
            // posted event.
            onNeedRefrshDevice(new NeedRefrshDevicestateBean());
        }
        if (getIntent().getExtras() != null) {
            // Posted, so that the pages and their views exist when the clicks run.
            mLl_mainac_bottom_menu.post(() -> {
                onClick(mIv_home_device);
                deviceControleFr.onClick(deviceControleFr.getmTv_signe_control_device());
            });
        }
    }

    @Override
    public LoadingView getLodingView() {
        return mainLoadingView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUserhasDevice();
        if (SPUtils.getBoolean(MainActivity.this, OperateDeviceCurrentState.SP_TIMINGREPORT_KEY)) {
            showQuikStopTimingDialog();
        }
    }

    /**
     * Created and registered in initListener and unregistered in onDestroy.
     */
    private BluetoothConnectActivityReceiver bluereceiver;

    @Override
    public void onClick(View v) {
        // The tag set in initListener; onClick is also called directly with menu children from
        // checkUserhasDevice.
        int position = (int) v.getTag();
        if (position == 2) {
            jump(IssueDynamicActivity.class);
            return;
        }

        List fragments = getSupportFragmentManager().getFragments();
        int page = -1;
        // Without a device, positions 0, 1 and 3 all show page 1 (DeviceFragment), and position 4
        // always shows page 4. With a device, position 1 shows page 2 and position 3 shows page 3.
        // Position 5 always shows page 5.
        switch (position) {
            case 0:
                page = UserUtils.getUserHasDevice() ? FR_HOMEPAGE : FR_DEVICE;
                break;
            case 1:
                page = UserUtils.getUserHasDevice() ? FR_DEVICE_CONTROL : FR_DEVICE;
                break;
            case 3:
                page = UserUtils.getUserHasDevice() ? FR_HEALTH : FR_DEVICE;
                break;
            case 4:
                page = FR_MINE;
                break;
            case 5:
                page = 5;
                break;
            default:
                break;
        }
        // Page 1 is shared by positions 0, 1 and 3, so a repeat tap on it still runs the code
        // below and moves the highlight to the tapped entry.
        if (currentShowPage == page && currentShowPage != FR_DEVICE) {
            // Tapping the community entry again scrolls its shown feed to the top.
            if (page == 5) EventBus.getDefault().post(new MainHomeClickTop());
            return;
        }
        for (int i = 0; i < mLl_mainac_bottom_menu.getChildCount(); i++) {
            mLl_mainac_bottom_menu.getChildAt(i).setSelected(false);
        }
        v.setSelected(true);
        currentShowPage = page;
        // Relies on the fragment manager list keeping the load order, so the page number indexes
        // the right fragment.
        showHideFragment((ISupportFragment) fragments.get(currentShowPage));


    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Two back presses within 2000 ms exit the app. For example, a first press shows the
            // hint and is consumed, and a second press 1500 ms later calls exit. A press 2500 ms
            // later only shows the hint again.
            if (secondTime - firstTime > 2000) {
                ToastUtils.show(getResources().getString(R.string.exit_tips));
                firstTime = secondTime;
                return true;
            } else {
                BaseApplication.getApplication().exit();
            }
        }
        return super.onKeyDown(keyCode, e);
    }

    /**
     * Refreshes the device flag and page, then opens the profile dialog inside the device control
     * page when UserUtils.needInput is set.
     */
    public void replaceDeviceFragment() {

        checkUserhasDevice();
        if (UserUtils.needInput) {
            ModifUserAllInfoDialog dialogFragment = new ModifUserAllInfoDialog();
            dialogFragment.show(getDeviceControlFr().getChildFragmentManager(), "ModifUserAllInfoDialog");
        }
    }

    public DeviceControlFragment getDeviceControlFr() {
        // Index 2 holds DeviceControlFragment because of the load order in initData.
        return (DeviceControlFragment) getSupportFragmentManager().getFragments().get(FR_DEVICE_CONTROL);
    }

    /**
     * A logged-out user is marked as having no device first, so the page choice does not use a
     * stale flag while the request runs.
     */
    private void checkUserhasDevice() {
        if (!UserUtils.isLogin()) {
            UserUtils.saveUserHasDevice(false);
        }
        HttpManager.getDeviceList(1, new JsonCallBack<DeviceListBean>(DeviceListBean.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                // Reads the flag stored by the success or error handler and taps the current entry
                // again to fit it. With a device, page 0 stays put because the repeat tap returns
                // early, and page 1 moves to page 2. Without a device, page 0 moves to page 1 and
                // page 2 moves back to page 1.
                if (UserUtils.getUserHasDevice()) {
                    if (currentShowPage == FR_HOMEPAGE) {
                        onClick(mLl_mainac_bottom_menu.getChildAt(FR_HOMEPAGE));
                    } else if (currentShowPage == FR_DEVICE_CONTROL || currentShowPage == FR_DEVICE) {
                        onClick(mLl_mainac_bottom_menu.getChildAt(FR_DEVICE));
                    }

                } else {
                    if (!UserUtils.getUserHasDevice()) {
                        if (currentShowPage == FR_HOMEPAGE) {
                            onClick(mLl_mainac_bottom_menu.getChildAt(FR_HOMEPAGE));
                        } else if (currentShowPage == FR_DEVICE_CONTROL) {
                            onClick(mLl_mainac_bottom_menu.getChildAt(FR_DEVICE));
                        }

                    }
                }
            }

            @Override
            public void onCallBackSuccess(DeviceListBean deviceListBean) {
                // An empty device list counts as no device.
                UserUtils.saveUserHasDevice(deviceListBean.getData().size() != 0);
            }

            @Override
            public void onCallBackError(String msg) {
                UserUtils.saveUserHasDevice(false);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshDevice(NeedRefrshDevicestateBean refrshDevicestateBean) {

        // Errors are ignored, so the previously stored device state stays in place.
        HttpManager.getDefultDeviceState(new JsonCallBack<DefultDeviceDetailBean>(DefultDeviceDetailBean.class) {
            @Override
            public void onCallBackError(String msg) {
            }

            @Override
            public void onCallBackSuccess(DefultDeviceDetailBean defultDeviceDetailBean) {
                DefultDeviceDetailBean.DataBean data = defultDeviceDetailBean.getData();
                if (data != null) {
                    // Each feature's mode is stored only when the device is connected and that
                    // feature's status is non-zero; otherwise null is stored, which clears it.
                    boolean connected = data.getConnectStatus() == 1;
                    OperateDeviceCurrentState.setCurrentLightBean((connected && data.getLedStatus() != 0) ? data.getLedRgbMode() : null, false);
                    OperateDeviceCurrentState.setCurrentVIBBean((connected && data.getVibStatus() != 0) ? data.getVibMode() : null, false);
                    OperateDeviceCurrentState.saveMassageState((connected && data.getMassageStatus() != 0) ? data.getMassageMode() : null, false);
                    OperateDeviceCurrentState.setDeviceSleepStatus(data.getSleepData());
                    OperateDeviceCurrentState.saveSouneWave(connected && data.getSonicModel() == 1);
                    OperateDeviceCurrentState.saveDefultModeRedo(data.getModeRedo());
                    String deviceType = data.getTypeDesc();
                    OperateDeviceCurrentState.saveDeviceType(deviceType);
                    EventBus.getDefault().post(new DevicestateChangePostBean());
                    // The health entry is hidden when the type description is exactly "3" and
                    // shown for any other value, including null.
                    mIv_home_jiankang.setVisibility("3".equals(deviceType) ? View.GONE : View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bluereceiver);
    }


    private void showQuikStopTimingDialog() {
        // The flag is cleared before the dialog shows, so the next resume does not show it again
        // even if the user cancels.
        SPUtils.put(MainActivity.this, OperateDeviceCurrentState.SP_TIMINGREPORT_KEY, false);
        HintDialog hintDialog = new HintDialog("闹钟正在运行，是否立即停止闹钟？");
        hintDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {

                // Pausing the player, clearing its playlist and asking for a device state refresh
                // happen in onFinish, so they run whether the stop request succeeds or fails.
                HttpManager.onkeyStop(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                        XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                        // Handled by onNeedRefrshDevice, which reloads the default device state.
                        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                    }

                    @Override
                    public void onCallBackError(String msg) {
                        ToastUtils.show(msg);

                    }

                    @Override
                    public void onCallBackSuccess(BaseResultBean baseResultBean) {

                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        hintDialog.show(getSupportFragmentManager(), "tinmingHint");
    }
}
