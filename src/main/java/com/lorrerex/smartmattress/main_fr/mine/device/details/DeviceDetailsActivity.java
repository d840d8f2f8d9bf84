/*
 * Shows one device's details and lets the user change its settings, with DeviceDetailsOperate
 * doing the requests and reporting back through the DeviceDetailsOperateBack callbacks this
 * activity implements. onResume shows the loading state and asks for the details of the device id
 * taken from the intent, and resultDeviceDetail then fills every row and keeps the IMEI for later
 * actions. Each edit shows loading and calls one operate method. On success the result callback
 * runs onResume again so the screen reloads from fresh data; on failure it ends loading, and the
 * callbacks for the night light, alarm and default switches also undo the toggle. A successful
 * delete closes the screen, and the mode, side and QR dialogs are created on first use and then
 * reused.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.DeviceDetailBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.HintDialog;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.OperateDeviceChoiceDialog;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifname.ModifUserNameDialog;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifname.OnModifUserNameClickListener;
import com.lorrerex.smartmattress.main_fr.mine.device.onkeymode.OnKeyModeActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.update.DeviceUpdateActivity;

/**
 * Shows the details of a device and lets the user change its settings.
 */
public class DeviceDetailsActivity
        extends
        BaseTitleBarActivity
        implements View.OnClickListener,
        DeviceDetailsOperateBack,
        OperateDeviceChoiceDialog.OnDialogChoiceListener,
        DeviceSetDefultDialog.DeviceSetDefultChoiceConfimListener {


    private SettingBar mSb_device_detail_name;
    private SettingBar mSb_device_detail_imei;
    private SettingBar mSb_device_detail_model;
    private SettingBar mSb_device_detail_status;
    private SettingBar mSb_device_details_qr_code;
    private Switch mSwitch_setting_somniloquy;
    private Switch mSwitch_setting_light;
    private SettingBar mSb_device_detail_lighttime;
    private Switch mSwitch_setting_alarm;
    private SettingBar mSb_device_detail_defult;
    private SettingBar mSb_device_detail_mode_repeat;
    private Switch mSwitch_device_detail_setdefult;
    private SettingBar mSb_device_detail_reset;
    private SettingBar mSb_device_detail_update;
    private SettingBar mSb_device_detail_onketmode;
    private TextView mTv_device_detail_version;
    private AppCompatTextView mTv_device_detail_light;
    private AppCompatTextView mTv_device_detail_alarm;
    private AppCompatTextView mTv_device_detail_delete;
    private LinearLayout mLl_yedengqiyong;
    private RelativeLayout mRl_device_detail_lighttime;
    private RelativeLayout mRl_zhinengjingbao;
    private RelativeLayout mRl_device_detail_version;
    private TextView mTv_device_detail_version_tips;

    /**
     * Created in bindViews with this activity as its callback target; onResume uses it, so it must
     * exist before the first resume.
     */
    private DeviceDetailsOperate deviceDetailsOperate;
    //device id
    private int deviceId;
    //device imei
    private String deviceImei;
    //latest available version
    private String lasetVersion;
    /**
     * Built on the first tap of the mode row and reused; it reports the choice through
     * onSingleChoice or onRepeatChoice.
     */
    private OperateDeviceChoiceDialog operateDeviceChoiceDialog;
    //dialog for choosing the default side
    private DeviceSetDefultDialog deviceSetDefultDialog;
    /**
     * Built once from the IMEI known at the first tap, then shown again as is on later taps.
     */
    private QRCodeDialog qrCodeDialog;

    @Override
    protected void bindViews() {
        setToobarTitle("\u8bbe\u5907\u8be6\u60c5");
        setToolbarShow(true, false, false);
        // The operate object gets this activity so its results come back through the
        // DeviceDetailsOperateBack methods below.
        deviceDetailsOperate = new DeviceDetailsOperate(this);
        mSb_device_detail_name = findViewById(R.id.sb_device_detail_name);
        mRl_device_detail_version = findViewById(R.id.rl_device_detail_version);
        mTv_device_detail_version_tips = findViewById(R.id.tv_device_detail_version_tips);
        mTv_device_detail_version = findViewById(R.id.tv_device_detail_version);
        mSb_device_detail_imei = findViewById(R.id.sb_device_detail_imei);
        mSb_device_detail_model = findViewById(R.id.sb_device_detail_model);
        mSb_device_detail_status = findViewById(R.id.sb_device_detail_status);
        mSb_device_details_qr_code = findViewById(R.id.sb_device_details_qr_code);

        mSwitch_setting_somniloquy = findViewById(R.id.switch_setting_somniloquy);

        mTv_device_detail_light = findViewById(R.id.tv_device_detail_light);
        mSwitch_setting_light = findViewById(R.id.switch_setting_light);
        mRl_device_detail_lighttime = findViewById(R.id.rl_device_detail_lighttime);
        mSb_device_detail_lighttime = findViewById(R.id.sb_device_detail_lighttime);

        mTv_device_detail_alarm = findViewById(R.id.tv_device_detail_alarm);
        mSwitch_setting_alarm = findViewById(R.id.switch_setting_alarm);

        mSb_device_detail_defult = findViewById(R.id.sb_device_detail_defult);
        mSb_device_detail_mode_repeat = findViewById(R.id.sb_device_detail_mode_repeat);
        mSwitch_device_detail_setdefult = findViewById(R.id.switch_device_detail_setdefult);
        mSb_device_detail_reset = findViewById(R.id.sb_device_detail_reset);
        mSb_device_detail_update = findViewById(R.id.sb_device_detail_update);
        mSb_device_detail_onketmode = findViewById(R.id.sb_device_detail_onketmode);
        mTv_device_detail_delete = findViewById(R.id.tv_device_detail_delete);
        mLl_yedengqiyong = findViewById(R.id.ll_yedengqiyong);
        mRl_zhinengjingbao = findViewById(R.id.rl_zhinengjingbao);

    }

    @Override
    protected void initListener() {
        mSb_device_detail_name.setOnClickListener(this);
        mRl_device_detail_version.setOnClickListener(this);
        mSb_device_details_qr_code.setOnClickListener(this);
        mSb_device_detail_mode_repeat.setOnClickListener(this);
        mSb_device_detail_defult.setOnClickListener(this);
        mTv_device_detail_delete.setOnClickListener(this);
        //long press on the imei copies it
        mSb_device_detail_imei.setOnLongClickListener(onDeviceImtiLongClick);
        mSwitch_setting_light.setOnClickListener(this);
        mSb_device_detail_lighttime.setOnClickListener(this);

        mSb_device_detail_reset.setOnClickListener(this);
        mSb_device_detail_update.setOnClickListener(this);
        mSb_device_detail_onketmode.setOnClickListener(this);

        mSwitch_setting_alarm.setOnClickListener(this);
        mSwitch_device_detail_setdefult.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no extras, deviceId stays 0 and lasetVersion stays null; a null lasetVersion keeps
        // the update hint hidden in resultDeviceDetail.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceId = bundle.getInt("START_DEVICEINFO_ACKEY");
            lasetVersion = bundle.getString("START_LASETVERSION_ACKEY");
        }
        // The switches start unchecked until the first detail load sets their real state.
        mSwitch_setting_somniloquy.setChecked(false);
        mSwitch_setting_light.setChecked(false);
        mSwitch_setting_alarm.setChecked(false);

    }

    /**
     * Returns false, so the long press is reported as not consumed.
     */
    View.OnLongClickListener onDeviceImtiLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clipboard copies the IMEI text currently shown in the row, not the deviceImei
            // field.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // put the imei on the system clipboard
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText("imei", mSb_device_detail_imei.getRightText()));
                ToastUtils.show("\u8bbe\u5907\u7f16\u53f7\u5df2\u590d\u5236");
            }
            return false;
        }
    };


    /**
     * Runs on every return to the screen and is also called directly by the success callbacks, so
     * each change ends with a full reload of the details.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoding();
        // The reply arrives in resultDeviceDetail, which ends the loading state started here.
        deviceDetailsOperate.getDeviceDetail4Id(deviceId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the version row and the update row open the same update screen with the same
            // four extras.
            case R.id.rl_device_detail_version://device update screen
            case R.id.sb_device_detail_update://device update screen
                Bundle bundle = new Bundle();
                // Sends the version text that the last load put on screen, next to the latest
                // version that came in with the intent.
                bundle.putString("START_UPDATE_CURRENT_VERSION", CommonUtils.getEditText(mTv_device_detail_version));
                bundle.putString("START_UPDATE_LAST_VERSION", lasetVersion);
                bundle.putString("START_UPDATE_DEVICE_NAME", mSb_device_detail_name.getRightText().toString());
                bundle.putString("START_UPDATE_DEVICE_IMEI", deviceImei);
                jump(DeviceUpdateActivity.class, bundle, false);
                break;
            case R.id.sb_device_detail_name://rename the device
                ModifUserNameDialog modifUserNameDialog = ModifUserNameDialog.newInstance();
                modifUserNameDialog.setOnModifUserNameClickListener(new OnModifUserNameClickListener() {
                    @Override
                    public void onConfirm(String username) {
                        showLoding();
                        // The new name is only shown after resultModifDeviceBack succeeds and the
                        // details reload.
                        deviceDetailsOperate.startModifDeviceName(deviceId, username);
                    }
                });
                modifUserNameDialog.showDialog(getSupportFragmentManager(), mSb_device_detail_name.getRightText().toString());
                break;
            case R.id.sb_device_detail_onketmode:
                jump(OnKeyModeActivity.class);
                break;
            case R.id.sb_device_details_qr_code:
                // The QR bitmap is built from deviceImei, which is only set after a detail load
                // has finished.
                if (qrCodeDialog == null) {
                    Bitmap bitmap = deviceDetailsOperate.createQRCode4Imei(deviceImei);
                    qrCodeDialog = new QRCodeDialog(bitmap);
                }
                qrCodeDialog.show(getSupportFragmentManager(), "qrcode");
                break;
            case R.id.sb_device_detail_mode_repeat://single or repeat mode
                if (operateDeviceChoiceDialog == null) {
                    operateDeviceChoiceDialog = new OperateDeviceChoiceDialog();
                    operateDeviceChoiceDialog.setOnDialogChoiceListener(this);
                }
                // The tag string passed here is the fragment tag under which the dialog is shown.
                operateDeviceChoiceDialog.show(getSupportFragmentManager(), "PresetmodFragment");
                break;
            case R.id.sb_device_detail_defult://choose the default side
                if (deviceSetDefultDialog == null) {
                    deviceSetDefultDialog = new DeviceSetDefultDialog();
                    deviceSetDefultDialog.setDeviceSetDefultChoiceConfimListener(this);
                }
                // Hands the dialog the side flag that the last load stored in the row's tag; the
                // tag is only written while the row is visible, and a hidden row gets no taps.
                deviceSetDefultDialog.show(getSupportFragmentManager(), "DeviceSetDefultDialog", (Integer) mSb_device_detail_defult.getTag());
                break;
            case R.id.sb_device_detail_lighttime://night light time range
                // The range the user picks comes back through resultSelectLightTime, which then
                // submits it.
                deviceDetailsOperate.showSelectorLightTime(this);
                break;
            case R.id.tv_device_detail_delete://ask before deleting the device
                // Confirm dismisses the dialog first and then starts the delete; cancel only
                // dismisses it.
                MyAskDailog dailog = MyAskDailog.newInstance("\u786e\u5b9a\u5220\u9664\u5f53\u524d\u8bbe\u5907\u5417\uff1f");
                dailog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                    @Override
                    public void onCancle(DialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfim(DialogFragment dialog) {
                        dialog.dismiss();
                        showLoding();
                        deviceDetailsOperate.deleteDevice(deviceId);
                    }
                });
                dailog.show(getSupportFragmentManager(), "deleteDevice");
                break;
            // By the time onClick runs, the Switch has already flipped itself, so isChecked()
            // gives the state the user wants.
            case R.id.switch_setting_light://night light on/off
                showLoding();
                deviceDetailsOperate.changeDeviceLightState(deviceId, mSwitch_setting_light.isChecked());
                break;
            case R.id.sb_device_detail_reset://ask before a factory reset
                // Confirm shows loading and a toast right away, before the reset result arrives.
                HintDialog hintDialog = new HintDialog("\u786e\u5b9a\u5c06\u8be5\u8bbe\u5907\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\u5417\uff1f");
                hintDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        showLoding();
                        ToastUtils.show("\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\u4e2d\uff0c\u5e8a\u57ab\u5c06\u4f1a\u91cd\u542f\u5f00\u673a\u97f3\u4e50");
                        deviceDetailsOperate.restDevice(deviceId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                hintDialog.show(getSupportFragmentManager(), "restDeviceDailog");
                break;
            // Same pattern as the light switch: the new checked state is sent and
            // resultChangeAlarm undoes it on failure.
            case R.id.switch_setting_alarm://smart alarm on/off
                showLoding();
                deviceDetailsOperate.changeDeviceAlarmState(deviceId, mSwitch_setting_alarm.isChecked());
                break;
            // Once a device is default, resultDeviceDetail makes this switch unclickable, so in
            // practice this request turns default on.
            case R.id.switch_device_detail_setdefult://default device on/off
                showLoding();
                deviceDetailsOperate.changeDeviceDefultState(deviceId, mSwitch_device_detail_setdefult.isChecked());
                break;

            default:
                break;
        }
    }

    @Override
    public void resultDeviceDetail(DeviceDetailBean.DataBean dataBean) {
        // A null result ends in the failure state and leaves every view as it was.
        if (dataBean == null) {
            loadFila();
            return;
        }
        loadComple();

        // Kept for the update screen and the QR code, both of which need the IMEI after this load.
        deviceImei = dataBean.getImei();
        mSb_device_detail_name.setRightText(dataBean.getRemark());
        String versionNo = dataBean.getVersionNo();
        // the update hint shows only when both versions are known and differ
        boolean isLast;
        // For example, versionNo "1.2" and lasetVersion "1.3" give isLast false and the hint is
        // shown; if either value is empty or both are equal, the hint stays hidden.
        if (TextUtils.isEmpty(versionNo)
                || TextUtils.isEmpty(lasetVersion) || versionNo.equals(lasetVersion)) {
            isLast = true;
        } else {
            isLast = false;
        }
        mTv_device_detail_version_tips.setVisibility(isLast ? View.GONE : View.VISIBLE);
        CommonUtils.setTextViewText(mTv_device_detail_version, versionNo);
        mSb_device_detail_imei.setRightText(dataBean.getImei());
        String typeDesc = dataBean.getTypeDesc();
        // Maps typeDesc "4", "3" and "2" to their own labels; any other value, null included, gets
        // the fourth label.
        mSb_device_detail_model.setRightText(
                "4"
                        .equals(typeDesc) ? "\u52a9\u7720\u6b3e" :
                        "3".equals(typeDesc) ? "\u9752\u6625\u6b3e" :
                                "2".equals(typeDesc) ? "\u81ea\u7531\u6b3e" :
                                        "\u5c0a\u4eab\u6b3e");
        // The night light group is hidden for types "4" and "3", and the alarm row only for type
        // "3".
        mLl_yedengqiyong.setVisibility(("4".equals(typeDesc) || "3".equals(typeDesc)) ? View.GONE : View.VISIBLE);
        mRl_zhinengjingbao.setVisibility("3".equals(typeDesc) ? View.GONE : View.VISIBLE);
        // connectStatus: 1 = online
        boolean Online = dataBean.getConnectStatus() == 1;
        // The selected state lets the row's styling reflect whether the device is online.
        mSb_device_detail_status.setSelected(Online);
        if (Online) {
            mSb_device_detail_status.setRightText("\u5728\u7ebf");
        } else {
            mSb_device_detail_status.setRightText("\u79bb\u7ebf");
        }


        // nightLight 1 means on; any other value means off.
        mSwitch_setting_light.setChecked(dataBean.getNightLight() == 1);
        // The time range row is only visible while the light switch is on, using the state set
        // just above.
        mRl_device_detail_lighttime.setVisibility(mSwitch_setting_light.isChecked() ? View.VISIBLE : View.GONE);
        // Builds the range text as start value, suffix, dash, end value, suffix from the two raw
        // values.
        mSb_device_detail_lighttime.setRightText(dataBean.getLightStartTime() + "\u70b9\u2014" + dataBean.getLightEndTime() + "\u70b9");

        mSwitch_setting_alarm.setChecked(dataBean.getIntelligentAlarm() == 1);
        // Both tip texts follow the switch states set in this method, so they always match the
        // loaded data.
        CommonUtils.setTextViewText(mTv_device_detail_light, getResources().getString(
                mSwitch_setting_light.isChecked() ? R.string.open_light_set_tips : R.string.close_light_set_tips));
        CommonUtils.setTextViewText(mTv_device_detail_alarm, getResources().getString(
                mSwitch_setting_alarm.isChecked() ? R.string.open_alarm_set_tips : R.string.close_alarm_set_tips));
        // modeRedo 0 shows the single label and any other value the repeat label; onSingleChoice
        // sends 0 and onRepeatChoice sends 1.
        mSb_device_detail_mode_repeat.setRightText(dataBean.getModeRedo() == 0 ? "\u5355\u6b21" : "\u91cd\u590d");
        // a device that already is the default can't be switched off here
        mSwitch_device_detail_setdefult.setChecked(dataBean.getDefaultEquipment() == 1);
        // Locks the switch while the device is default and unlocks it again after a later load.
        if (mSwitch_device_detail_setdefult.isChecked()) {
            mSwitch_device_detail_setdefult.setFocusable(false);
            mSwitch_device_detail_setdefult.setFocusableInTouchMode(false);
            mSwitch_device_detail_setdefult.setClickable(false);
        } else {
            mSwitch_device_detail_setdefult.setFocusable(true);
            mSwitch_device_detail_setdefult.setClickable(true);
        }
        //left/right side choice
        boolean singleOrDoubleIsshow = dataBean.getSingleOrDouble() == 1;
        // For example, typeDesc "2" with singleOrDouble 1 shows the side row, while typeDesc "3"
        // or singleOrDouble 0 hides it.
        mSb_device_detail_defult.setVisibility(
                "3".equals(typeDesc) || !singleOrDoubleIsshow ? View.GONE : View.VISIBLE);
        if (mSb_device_detail_defult.getVisibility() == View.VISIBLE) {
            // A flag equal to AIR_FLAG_LEFT shows the left label and any other value the right
            // label; the raw flag goes into the tag for the side dialog.
            mSb_device_detail_defult.setRightText(dataBean.getAribagFlag() == AIR_FLAG_LEFT ? "\u5de6" : "\u53f3");
            mSb_device_detail_defult.setTag(dataBean.getAribagFlag());
        }
        // The one-key mode row is hidden after every load, whatever the device type.
        mSb_device_detail_onketmode.setVisibility(View.GONE);
    }

    /**
     * The switch has already flipped on the user's tap, so a failure inverts it back, while a
     * success reloads the real state.
     */
    @Override
    public void resultChangeNightLight(boolean succeed) {
        if (succeed) {
            onResume();
        } else {
            loadComple();
            mSwitch_setting_light.setChecked(!mSwitch_setting_light.isChecked());
        }
    }

    /**
     * Same rule as the night light: reload on success, undo the toggle on failure.
     */
    @Override
    public void resultChangeAlarm(boolean succeed) {
        if (succeed) {
            onResume();
        } else {
            loadComple();
            mSwitch_setting_alarm.setChecked(!mSwitch_setting_alarm.isChecked());
        }
    }

    //night light time range chosen by the user
    @Override
    public void resultSelectLightTime(String startTime, String endTime) {
        showLoding();
        deviceDetailsOperate.submitLightTime(deviceId, startTime, endTime);
    }

    //whether the night light time range was saved
    @Override
    public void resultDeviceLightTime(boolean succeed) {
        if (succeed) {
            onResume();
        } else {
            loadComple();
        }
    }


    @Override
    public void resultresetDevice(boolean succeed) {
        if (succeed) {
            onResume();
        } else {
            loadComple();
        }
    }

    @Override
    public void resultModifDeviceBack(boolean succeed) {
        if (succeed) {
            onResume();
        } else {
            loadComple();
        }
    }

    @Override
    public void onSingleChoice() {
        // Sends 0 for single mode; the result arrives in resultDeviceModeRedoBack.
        showLoding();
        deviceDetailsOperate.changeDeviceModeRedo(deviceId, 0);
    }

    @Override
    public void onRepeatChoice() {
        // Sends 1 for repeat mode, the value resultDeviceDetail shows with the repeat label.
        showLoding();
        deviceDetailsOperate.changeDeviceModeRedo(deviceId, 1);
    }

    @Override
    public void resultDeviceModeRedoBack(boolean succeed) {
        if (succeed) {
            onResume();
        } else {
            loadComple();
        }
    }

    @Override
    public void resultDeviceDefultState(boolean succeed) {
        if (succeed) {
            onResume();
        } else {
            loadComple();
            mSwitch_device_detail_setdefult.setChecked(!mSwitch_device_detail_setdefult.isChecked());
        }
    }

    @Override
    public void resultdeleteDevice(boolean succeed) {
        // A successful delete closes the screen instead of reloading, because the device no longer
        // exists.
        if (succeed) {
            finish();
        } else {
            loadComple();
        }
    }

    @Override
    public void onConfim(int aribagFlag) {
        showLoding();
        deviceDetailsOperate.changeDeviceAribagFlag(deviceId, aribagFlag);
    }

    @Override
    public void resultDeviceAribagFlagBack(boolean succeed) {
        if (succeed) {
            onResume();
        } else {
            loadComple();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_details;
    }
}
