/*
 * Settings screen for the current user's default device, the sleep-stop task, the local cache, the
 * help pages and logout. Taps start requests on a SettingOperate, which answers through the
 * SettingOperateCallback result methods. Most requests call showLoding first. Their result methods
 * either call loadComple or, on success, request getDefultDeviceInfo again, and
 * resultDefultDeviceInfo then ends the loading. State is shared through view tags: the QR row's
 * tag holds the default device IMEI and the clock-off row's tag holds the stop task id. The
 * fetched device list is cached in deviceListBean until the default device changes.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DataCleanUtils;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.HintDialog;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.OperateDeviceChoiceDialog;
import com.lorrerex.smartmattress.device.timing.AddStopModTaskDialog;
import com.lorrerex.smartmattress.device.timing.OnAddTaskModSuccess;
import com.lorrerex.smartmattress.main_fr.mine.device.details.QRCodeDialog;
import com.lorrerex.smartmattress.main_fr.mine.setting.about.AboutActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.clock.ClockListActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.setdevice.SettingDeviceDialog;
import com.lorrerex.smartmattress.useragreement.UserPravicyAgreementActivity;
import com.lorrerex.smartmattress.useragreement.UserPravicyAgreementConstant;

import java.util.List;

/**
 * 系统设置界面
 */
public class SettingActivity extends BaseTitleBarActivity implements View.OnClickListener
        , SettingOperateCallback, OperateDeviceChoiceDialog.OnDialogChoiceListener
        ,OnAddTaskModSuccess {

    private SettingBar mSb_setting_device;
    /**
     * Its tag holds the default device's IMEI as a String, written in resultDefultDeviceInfo and
     * read when the QR code is requested.
     */
    private SettingBar mSb_setting_device_qr_code;
    private SettingBar mSb_setting_clock;
    /**
     * Its tag holds the stop task id as an Integer, or -1 when there is none. A right text of
     * "未设置" makes a tap add a task instead of deleting one.
     */
    private SettingBar mSb_setting_clock_off;
    private SettingBar mSb_setting_pattern_repetition;
    private SettingBar mSb_setting_lighttime;
    private Switch mSwitch_setting_light;
    private Switch mSwitch_setting_msg;
    private AppCompatTextView mTv_setting_light, mTv_setting_privtemsg;
    private SettingBar mSb_setting_clear, mSb_setting_agreement, mSb_setting_QA, mSb_setting_about;
    private TextView mTv_setting_exit;
    private SettingOperate settingOperate;
    //选择设备列表弹窗
    private SettingDeviceDialog settingDeviceDialog;
    /**
     * A null or empty list makes the next switch-device tap fetch from the server. It is set to
     * null after a successful default-device change, so the next tap fetches the list again.
     */
    private List<DeviceListBean.DataBean> deviceListBean;
    private OperateDeviceChoiceDialog operateDeviceChoiceDialog;
    /**
     * Set back to null in resultDefultDeviceInfo whenever the IMEI changes, so a stale code is
     * never reused for another device.
     */
    private QRCodeDialog qrCodeDialog;
    /**
     * Created once and reused. Its confirm handler reads the clock-off tag when it is pressed, so
     * reuse still deletes the current task.
     */
    private MyAskDailog deleteStopTaskDialog;
    private RelativeLayout mRl_setting_lighttime;
    /**
     * Hidden in resultDefultDeviceInfo for device types "3" and "4".
     */
    private RelativeLayout mRl_yedengqiyong;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("设置");
        setToolbarShow(true, false, false);
        mSb_setting_device = findViewById(R.id.sb_setting_device);
        mSb_setting_device_qr_code = findViewById(R.id.sb_setting_device_qr_code);
        mSb_setting_clock = findViewById(R.id.sb_setting_clock);
        mSb_setting_clock_off = findViewById(R.id.sb_setting_clock_off);
        mSb_setting_pattern_repetition = findViewById(R.id.sb_setting_pattern_repetition);
        mSwitch_setting_light = findViewById(R.id.switch_setting_light);
        mSwitch_setting_msg = findViewById(R.id.switch_setting_msg);
        mTv_setting_light = findViewById(R.id.tv_setting_light);
        mTv_setting_privtemsg = findViewById(R.id.tv_setting_privtemsg);
        mRl_setting_lighttime = findViewById(R.id.rl_setting_lighttime);
        mSb_setting_lighttime = findViewById(R.id.sb_setting_lighttime);
        mSb_setting_clear = findViewById(R.id.sb_setting_clear);
        mSb_setting_agreement = findViewById(R.id.sb_setting_agreement);
        mSb_setting_QA = findViewById(R.id.sb_setting_QA);
        mSb_setting_about = findViewById(R.id.sb_setting_about);
        mTv_setting_exit = findViewById(R.id.tv_setting_exit);
        mRl_yedengqiyong=findViewById(R.id.rl_yedengqiyong);
    }

    @Override
    protected void initListener() {
        mSb_setting_device.setOnClickListener(this);
        mSb_setting_device_qr_code.setOnClickListener(this);
        mSb_setting_clock.setOnClickListener(this);
        mSb_setting_clock_off.setOnClickListener(this);
        mSb_setting_pattern_repetition.setOnClickListener(this);
        mSb_setting_lighttime.setOnClickListener(this);
        mSwitch_setting_light.setOnClickListener(this);
        mSwitch_setting_msg.setOnClickListener(this);
        mSb_setting_clear.setOnClickListener(this);
        mSb_setting_agreement.setOnClickListener(this);
        mSb_setting_QA.setOnClickListener(this);
        mSb_setting_about.setOnClickListener(this);
        mTv_setting_exit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Every other method that touches settingOperate relies on it being assigned here.
        settingOperate = new SettingOperate(this);
        // Both switches start off, and only the light switch is later set from the device data.
        mSwitch_setting_light.setChecked(false);
        mSwitch_setting_msg.setChecked(false);
        // Reading the cache size may throw; on failure the row keeps its layout text.
        try {
            mSb_setting_clear.setRightText(DataCleanUtils.getTotalCacheSize(BaseApplication.getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Without login or a bound device, nothing is fetched and the device rows keep their
        // layout defaults.
        if (UserUtils.isLogin()&&UserUtils.getUserHasDevice()){
            settingOperate.getDefultDeviceInfo();
            settingOperate.getNaoZhongInfo();

        }
    }

    /**
     * Given to SettingDeviceDialog when it is first created in onClick.
     */
    BaseQuickAdapter.OnItemClickListener onDeviceItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The dialog closes before the request, and resultDeviceDefultState reports the
            // outcome.
            settingDeviceDialog.dismiss();
            showLoding();
            // The position refers to deviceListBean, the same list that was handed to the dialog
            // when it was shown.
            settingOperate.changeDefultDevice(deviceListBean.get(position));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the alarm count and stop task each time the screen comes back, for example on
        // return from ClockListActivity.
        if (UserUtils.isLogin()&&UserUtils.getUserHasDevice()){
            settingOperate.getNaoZhongInfo();

        }
    }

    @Override
    public void onClick(View view) {

        // Clear cache, agreement, FAQ and about work without login, and exit checks login itself.
        // Every other id falls to the final branch, which needs both login and a device.
        int id = view.getId();
        if (id == R.id.sb_setting_clear) {
            //清除缓存
            HintDialog clearCacheDialog = new HintDialog("确定清除缓存吗？");
            clearCacheDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    showLoding();
                    settingOperate.clearCache();
                }

                @Override
                public void onCancel() {

                }
            });
            clearCacheDialog.show(getSupportFragmentManager(), "cleancatch");

        } else if (id == R.id.sb_setting_agreement) {
            //用户协议
            Bundle bundle = new Bundle();
            // Agreement and FAQ open the same activity and differ only in the int stored under
            // this key.
            bundle.putInt("START_PRAVICY_TYPE_KEY", UserPravicyAgreementConstant.userPravicyType);
            jump(UserPravicyAgreementActivity.class, bundle, false);
        } else if (id == R.id.sb_setting_QA) {
            //常见问题
            Bundle bundle = new Bundle();
            bundle.putInt("START_PRAVICY_TYPE_KEY", UserPravicyAgreementConstant.qAType);
            jump(UserPravicyAgreementActivity.class, bundle, false);
        } else if (id == R.id.sb_setting_about) {
            //关于
            jump(AboutActivity.class);
        } else if (id == R.id.tv_setting_exit) {
            //退出登录
            if (!UserUtils.isLogin()) {
                // Logout is refused with a toast when no user is logged in.
                ToastUtils.show("您还未登陆哦");
                return;
            }
            HintDialog exitDialog = new HintDialog("确定退出登录吗？");
            exitDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    showLoding();
                    settingOperate.startLogout();
                }

                @Override
                public void onCancel() {

                }
            });
            exitDialog.show(getSupportFragmentManager(), "logout");
        } else {
            //没有登陆的状态
            if (!UserUtils.isLogin()) {
                UserUtils.showLoginTipsDialog(getSupportFragmentManager());
                return;
            }
            if (!UserUtils.getUserHasDevice()) {
                UserUtils.showNoDeviceTipsDialog(getSupportFragmentManager());
                return;
            }
            if (id == R.id.sb_setting_device) {
                //切换设备
                if (settingDeviceDialog == null) {
                    // Created before any fetch, because resultDeviceList calls show on this field
                    // directly.
                    settingDeviceDialog = new SettingDeviceDialog(onDeviceItemClick);
                }
                if(deviceListBean==null||deviceListBean.size()==0){
                    // No dialog is shown now; resultDeviceList shows it once the list arrives.
                    settingOperate.getDeviceList();
                }else{
                    settingDeviceDialog.show(getSupportFragmentManager(), "SettingDeviceDialog", deviceListBean);
                }

            } else if (id == R.id.sb_setting_device_qr_code) {
                //设备二维码
                String imei=(String) mSb_setting_device_qr_code.getTag();
                // A null or empty tag, such as before the device info has loaded, makes the tap do
                // nothing.
                if(!TextUtils.isEmpty(imei)){
                    // The QR bitmap is built on the first tap for the current device, and the
                    // dialog is reused until the device changes.
                    if(qrCodeDialog==null){
                        qrCodeDialog=new QRCodeDialog(settingOperate.createQRCode4Imei(imei));
                    }
                    qrCodeDialog.show(getSupportFragmentManager(),"qrcode");
                }

            } else if (id == R.id.sb_setting_clock) {
                //闹钟设置
               jump(ClockListActivity.class);
            } else if (id == R.id.sb_setting_clock_off) {
                //关闭任务
                if("未设置".equals(mSb_setting_clock_off.getRightText().toString())){
                    //增加睡眠任务
                    AddStopModTaskDialog addStopModTaskDialog=new AddStopModTaskDialog();
                    addStopModTaskDialog.setOnAddTaskModSuccess(this);
                    addStopModTaskDialog.show(getSupportFragmentManager(),"AddStopModTaskDialog");
                }else{
                    //询问删除
                    if(deleteStopTaskDialog==null){
                        deleteStopTaskDialog=MyAskDailog.newInstance("确定要删除当前任务吗?");
                        deleteStopTaskDialog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                            @Override
                            public void onCancle(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }

                            @Override
                            public void onConfim(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                showLoding();
                                // Unboxes the tag set in resultStopTask, which is always an
                                // Integer (-1 when no task).
                                settingOperate.startDeleteTask((Integer)mSb_setting_clock_off.getTag());
                            }
                        });
                    }
                    deleteStopTaskDialog.show(getSupportFragmentManager(),"askDeleteMod");
                }
            } else if (id == R.id.sb_setting_pattern_repetition) {
                //设备模式
                if(operateDeviceChoiceDialog==null){
                    operateDeviceChoiceDialog=new OperateDeviceChoiceDialog();
                    operateDeviceChoiceDialog.setOnDialogChoiceListener(this);
                }
                operateDeviceChoiceDialog.show(getSupportFragmentManager(),"PresetmodFragment");
            } else if (id == R.id.sb_setting_lighttime) {
                //自定义亮灯时间
                settingOperate.showSelectorLightTime(this);
            } else if (id == R.id.switch_setting_light) {
                //夜灯开关
                showLoding();
                // The click has already flipped the switch, so isChecked is the requested new
                // state. resultChangeNightLight flips it back if the request fails.
                settingOperate.changeDeviceLightState(mSwitch_setting_light.isChecked());
            } else if (id == R.id.switch_setting_msg) {
                // The Switch has already flipped itself, so the tip text is picked from the
                // switch's resulting state.
                //私信消息
                CommonUtils.setTextViewText(mTv_setting_privtemsg, getResources().getString(mSwitch_setting_msg.isChecked() ? R.string.open_privte_msg_set_tips : R.string.close_privte_msg_set_tips));
            }
        }

    }


    @Override
    public void resultClearCacheBack() {
        // Ends the loading started in the confirm handler and shows the new cache size.
        loadComple();
        try {
            mSb_setting_clear.setRightText(DataCleanUtils.getTotalCacheSize(BaseApplication.getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultLogoutBack(boolean isSuccess) {
        loadComple();
        if (isSuccess) {
            // Local user data is cleared only after the server logout succeeds. On failure the
            // screen stays open.
            UserUtils.clearuserInfo();
            finish();
        }
    }

    @Override
    public void resultDefultDeviceInfo(DefultDeviceDetailBean.DataBean defult) {
        loadComple();
        if (defult != null) {
            mSb_setting_device.setRightText(defult.getRemark());
            // TextUtils.equals treats two nulls as equal. Only a real IMEI change drops the cached
            // QR dialog.
            if(!TextUtils.equals(defult.getImei(), (String) mSb_setting_device_qr_code.getTag())){
                qrCodeDialog=null;
            }
            mSb_setting_device_qr_code.setTag(defult.getImei());
            // A modeRedo of 0 shows "单次". Any other value, such as 1, shows "重复".
            mSb_setting_pattern_repetition.setRightText(defult.getModeRedo()==0? "单次":"重复");
            mSwitch_setting_light.setChecked(defult.getNightLight()==1);
            // The light-time row is shown only while the night light is on.
            mRl_setting_lighttime.setVisibility(mSwitch_setting_light.isChecked()?View.VISIBLE:View.GONE);
            // Start and end times are joined with a hyphen, so "22:00" and "06:00" give
            // "22:00-06:00".
            mSb_setting_lighttime.setRightText(defult.getLightStartTime() + "-" + defult.getLightEndTime());
            CommonUtils.setTextViewText(mTv_setting_light, getResources().getString(mSwitch_setting_light.isChecked() ? R.string.open_light_set_tips : R.string.close_light_set_tips));
            String typeDesc=defult.getTypeDesc();
            // typeDesc is compared as a String, so a type of 3 shows up here as "3".
            if("4".equals(typeDesc)||"3".equals(typeDesc)){
                //类型3、4的设备不显示夜灯设置
                mRl_yedengqiyong.setVisibility(View.GONE);
            }else{
                mRl_yedengqiyong.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSingleChoice() {
        showLoding();
        // Sends 0 for single mode, and onRepeatChoice sends 1. The outcome comes back in
        // resultchangeDeviceModeRedo.
        settingOperate.changeDeviceModeRedo(0);
    }


    @Override
    public void onRepeatChoice() {
        showLoding();
        settingOperate.changeDeviceModeRedo(1);
    }

    @Override
    public void resultchangeDeviceModeRedo(boolean isSuccess) {
        // On success the device info is reloaded, and resultDefultDeviceInfo ends the loading and
        // redraws the row. On failure the loading ends here and the row keeps its old value.
        if(isSuccess){
            settingOperate.getDefultDeviceInfo();
        }else{
            loadComple();
        }
    }

    @Override
    public void resultSelectLightTime(String startTime, String endTime) {
        // Called with the times chosen in the picker from showSelectorLightTime, and starts the
        // upload right away.
        showLoding();
        settingOperate.submitLightTime(startTime,endTime);
    }

    @Override
    public void resultDeviceLightTime(boolean isSuccess) {
        // Same pattern as resultchangeDeviceModeRedo: reload on success, stop loading on failure.
        if(isSuccess){
            settingOperate.getDefultDeviceInfo();
        }else{
            loadComple();
        }
    }

    @Override
    public void resultChangeNightLight(boolean isSuccess) {
        if(isSuccess){
            settingOperate.getDefultDeviceInfo();
        }else {
            loadComple();
            // Undoes the flip the click already made, so the switch again matches the device.
            mSwitch_setting_light.setChecked(!mSwitch_setting_light.isChecked());
        }
    }

    @Override
    public void resultDeviceList(List<DeviceListBean.DataBean> data) {
        deviceListBean=data;
        // settingDeviceDialog is assumed non-null here, since getDeviceList is only called after
        // onClick creates it.
        settingDeviceDialog.show(getSupportFragmentManager(),"SettingDeviceDialog",deviceListBean);
    }

    @Override
    public void resultDeviceDefultState(boolean isSuccess) {
        if(isSuccess){
            // The cached list may now be stale, so it is dropped and the next switch-device tap
            // fetches it again.
            deviceListBean=null;
            settingOperate.getDefultDeviceInfo();
        }else{
            loadComple();
        }
    }

    @Override
    public void resultRunTaskList(List<ModtaskBean.DataBean> data) {
        // Null or empty shows "未设置". Otherwise the count is shown, so three tasks display "3".
        if(data==null||data.size()==0){
           mSb_setting_clock.setRightText("未设置");
        }else{
            mSb_setting_clock.setRightText(String.valueOf(data.size()));
        }
    }

    @Override
    public void resultStopTask(ModtaskBean.DataBean data) {
        if(data==null){
            // -1 marks "no task" in the tag, so later casts to Integer still succeed.
            mSb_setting_clock_off.setTag(-1);
            mSb_setting_clock_off.setRightText("未设置");
        }else{
            mSb_setting_clock_off.setTag(data.getId());
            // The text is what DateUtils.spac4TwoLoggDate returns for the run time and the current
            // time, followed by "mins后入睡".
            mSb_setting_clock_off.setRightText(DateUtils.spac4TwoLoggDate(data.getRunTime(),System.currentTimeMillis())+"mins后入睡");
        }
    }

    @Override
    public void resultDeleteTask(boolean isSuccess) {
        if(isSuccess){
            // A refresh is requested only on success. The loading ends right away, before that
            // refresh's results arrive.
            settingOperate.getNaoZhongInfo();
        }
        loadComple();
    }

    @Override
    public void onaddSuccess() {
        // Called by AddStopModTaskDialog after it adds a task, so the clock-off row shows the new
        // task.
        settingOperate.getNaoZhongInfo();
    }
}
