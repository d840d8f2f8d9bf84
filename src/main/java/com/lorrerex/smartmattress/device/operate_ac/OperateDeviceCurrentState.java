/*
 * Keeps process-wide static state for the device screens: the light, massage, vibration and music
 * items, the sound-wave flag, a loop mode, the sleep status and the device type. Screens read and
 * write this state through static setters. Setting light, massage or vibration to null with
 * sendCommond true also sends the matching stop or reset request through HttpManager. A successful
 * request posts NeedRefrshDevicestateBean on EventBus so that listeners reload device state. The
 * field is assigned at once, before any reply, and clear() resets only the card-mode fields,
 * leaving loop mode, sleep status and device type as they were.
 */
package com.lorrerex.smartmattress.device.operate_ac;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.CustomMusicListBean;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;

public class OperateDeviceCurrentState {

    private static String deviceType;

    //当前是否在播放卡片模式，灯光
    private static LightListItemBean.DataBean currentLightBean;

    //当前是否在播放卡片模式，按摩
    private static MassageListBean.DataBean massageRunBean;

    //当前是否在播放卡片模式，有声波纹
    private static boolean souneWaveState = false;

    //震动
    private static ShakeListItemBean.DataBean currentVIBBean;

    //音乐
    private static CustomMusicListBean.DataBean currentMUSICBean;

    //当前循环模式
    private static int modeRedo;

    //设备当前睡眠状态
    private static int deviceSleepStatus;

    public static String SP_TIMINGREPORT_KEY = "SP_TIMINGREPORT_KEY";

    public static void clear() {
        //当前是否在播放卡片模式，灯光
        currentLightBean = null;
        //当前是否在播放卡片模式，按摩
        massageRunBean = null;
        //当前是否在播放卡片模式，有声波纹
        souneWaveState = false;
        //震动
        currentVIBBean = null;
        //音乐
        currentMUSICBean = null;
    }

    /**
     * A request is sent only for a null bean with sendCommond true. Passing null with false clears
     * the field without a request, which is how controlMusicMod drops the light mode. Errors from
     * resetContrlLed are ignored, with no toast.
     */
    public static void setCurrentLightBean(LightListItemBean.DataBean currentLightBean, boolean sendCommond) {
        if (currentLightBean == null && sendCommond) {
            HttpManager.resetContrlLed(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }

                @Override
                public void onCallBackError(String errorMsg) {

                }
            });
        }
        OperateDeviceCurrentState.currentLightBean = currentLightBean;
    }

    public static LightListItemBean.DataBean getCurrentLightBean() {
        return currentLightBean;
    }

    public static MassageListBean.DataBean getMassageRunBean() {
        return massageRunBean;
    }

    /**
     * Follows the same pattern as the light setter but calls controlStopMassage, and a failed
     * request shows the error message as a toast.
     */
    public static void saveMassageState(MassageListBean.DataBean massageRunBean, boolean sendCommond) {
        if (massageRunBean == null && sendCommond) {
            HttpManager.controlStopMassage(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }

                @Override
                public void onCallBackError(String errorMsg) {
                    ToastUtils.show(errorMsg);

                }
            });
        }
        OperateDeviceCurrentState.massageRunBean = massageRunBean;
    }

    public static ShakeListItemBean.DataBean getCurrentVIBBean() {
        return currentVIBBean;
    }

    /**
     * A null bean with sendCommond true sends resetVibMOde; errors are ignored, as in the light
     * setter.
     */
    public static void setCurrentVIBBean(ShakeListItemBean.DataBean currentVIBBean, boolean sendCommond) {
        if (currentVIBBean == null && sendCommond) {
            HttpManager.resetVibMOde(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());

                }

                @Override
                public void onCallBackError(String errorMsg) {

                }
            });
        }
        OperateDeviceCurrentState.currentVIBBean = currentVIBBean;
    }

    /**
     * The stored value is overwritten on the next getCurrentMUSICBean call, which rebuilds it from
     * the player.
     */
    public static void setCurrentMUSICBean(CustomMusicListBean.DataBean currentMUSICBean) {
        OperateDeviceCurrentState.currentMUSICBean = currentMUSICBean;
    }

    /**
     * Ignores the stored bean and derives a new one from XmPlayerManager's current sound on each
     * call. A Track fills the title, the getPlayUrl32 URL and the data id. A Radio fills only the
     * name, leaving the id at 0 and the URL empty. Any other playable type gives a bean with id 0
     * and empty strings. With no current sound, the field is set to null and null is returned.
     */
    public static CustomMusicListBean.DataBean getCurrentMUSICBean() {
        long dataId =0;
        String musicName = "";
        String currentUrl = "";
        PlayableModel currSound = XmPlayerManager.getInstance(BaseApplication.getApplication()).getCurrSound();
        if (currSound != null) {
            if (currSound instanceof Track) {
                musicName = ((Track) currSound).getTrackTitle();
                currentUrl = ((Track) currSound).getPlayUrl32();
                dataId =((Track) currSound).getDataId();
            } else if (currSound instanceof Radio) {
                musicName = ((Radio) currSound).getRadioName();
            }
            currentMUSICBean = new CustomMusicListBean.DataBean();
            currentMUSICBean.setDataID(dataId);
            currentMUSICBean.setMusicName(musicName);
            currentMUSICBean.setCurrentUrl(currentUrl);
        }else {
            currentMUSICBean  =null;
        }
        return currentMUSICBean;
    }

    public static void saveSouneWave(boolean souneWaveState) {
        OperateDeviceCurrentState.souneWaveState = souneWaveState;
    }

    public static boolean isSouneWaveState() {
        return souneWaveState;
    }

    public static void saveDefultModeRedo(int modeRedo) {
        OperateDeviceCurrentState.modeRedo = modeRedo;
    }

    public static int getModeRedo() {
        return modeRedo;
    }


    //控制音乐多功能播放控制
    public static void controlMusicMod(boolean playMuic) {
        // Starting music first clears vibration and light locally with sendCommond false, so no
        // reset requests are sent for them; massage state is left untouched. It then asks the
        // server for music mode. On success it warns when no Bluetooth headset is connected.
        // Success and failure both post a refresh event, so the UI resyncs either way.
        if (playMuic) {
            //清空其他模式
            setCurrentVIBBean(null, false);
            setCurrentLightBean(null, false);
            HttpManager.setMusicMod(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    if (!CommonUtils.isBluetoothHeadsetConnected()) {
                        ToastUtils.show("设备蓝牙未连接");
                    }
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }

                @Override
                public void onCallBackError(String errorMsg) {
                    ToastUtils.show(errorMsg);
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }
            });
        } else {
            // Stopping sends stopMusicMod only and changes no local state.
            HttpManager.stopMusicMod(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }

                @Override
                public void onCallBackError(String errorMsg) {
                    ToastUtils.show(errorMsg);
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }
            });
        }
    }


    //获取设备当前睡眠状态
    public static int getCurrentDeviceSleepStatus() {
        return deviceSleepStatus;
    }

    public static void setDeviceSleepStatus(int deviceSleepStatus) {
        OperateDeviceCurrentState.deviceSleepStatus = deviceSleepStatus;
    }

    public static void saveDeviceType(String deviceType) {
        OperateDeviceCurrentState.deviceType = deviceType;
    }

    public static String getDeviceType() {
        // Null and empty values both come back as an empty string, so callers never receive null.
        return TextUtils.isEmpty(deviceType) ? "" : deviceType;
    }
}
