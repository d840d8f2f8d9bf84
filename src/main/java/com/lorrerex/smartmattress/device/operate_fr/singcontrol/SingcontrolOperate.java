/*
 * Sends one-off commands for the current device session to the server and reports their results
 * through the SingcontrolCallback given to the constructor: stop everything, re-send what is
 * running, save what is running as a custom mode, and read or delete the pending stop task. Each
 * sync or save method reads the running light, massage, vibration and music beans from
 * OperateDeviceCurrentState. Each method fires asynchronous HttpManager requests and returns at
 * once; results arrive later in JsonCallBack methods. Completed actions post
 * NeedRefrshDevicestateBean on EventBus so subscribers reload device state, and the stop-task
 * methods also start or clear the local TimingMusicStop timer.
 */
package com.lorrerex.smartmattress.device.operate_fr.singcontrol;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.CustomMusicListBean;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.device.timing.TimingMusicStop;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单设备控制/一键停止/一键同步/创建自定义模式/停止任务
 */
class SingcontrolOperate {

    /**
     * Receives every result this class reports; each callback here calls it without a null check,
     * so the constructor argument must be non-null.
     */
    private SingcontrolCallback singcontrolCallback;

    SingcontrolOperate(SingcontrolCallback singcontrolCallback) {
        this.singcontrolCallback = singcontrolCallback;
    }

    //----------------------------   一键  停止  --------------------------------------
    void startOneKeyStop() {
        // The success handler is empty; the local teardown and the refresh event sit in onFinish
        // so they do not depend on the success path, while errors only add a toast.
        HttpManager.onkeyStop(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
            }

            @Override
            public void onCallBackError(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Music plays in the local Ximalaya player, so a server-side stop alone would not
                // silence it; pausing and then clearing the playlist stops it on the phone.
                XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());

            }
        });
    }

    /**
     * 一键同步：重新下发当前运行的灯光、按摩、震动状态，音乐从头播放
     */
    void onkeySyn() {
        // Music is not re-sent to the server; syncing it only restarts the local track from
        // position 0.
        if (OperateDeviceCurrentState.getCurrentMUSICBean() != null) {
            XmPlayerManager.getInstance(BaseApplication.getApplication()).seekTo(0);
        }
        LightListItemBean.DataBean currentLightBean = OperateDeviceCurrentState.getCurrentLightBean();
        if (currentLightBean != null) {
            // Re-sends the running light bean under its own id, so the device is set to the same
            // light state again.
            HttpManager.startContrlLed(currentLightBean.getId(), 0, currentLightBean, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }

                @Override
                public void onCallBackError(String error) {
                    ToastUtils.show(error);
                }
            });
        }
        MassageListBean.DataBean current = OperateDeviceCurrentState.getMassageRunBean();
        if (current != null) {
            // Massage is re-sent by its id together with its stored hex data.
            HttpManager.controlMassage(current.getId(), current.getDataHex(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }

                @Override
                public void onCallBackError(String error) {
                    ToastUtils.show(error);
                }
            });
        }
        // Only the vibration request reports the sync result: its success shows the toast and its
        // onFinish calls onKeySynResult. The light and massage requests may still be in flight then.
        ShakeListItemBean.DataBean currentVIBBean = OperateDeviceCurrentState.getCurrentVIBBean();
        if (currentVIBBean != null) {
            // Vibration is re-sent with its id, its per-second list and its mode name.
            HttpManager.controlVibMode(currentVIBBean.getId(), 0, currentVIBBean.getVibIdsSecondsList(), currentVIBBean.getVibModeName(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    singcontrolCallback.onKeySynResult();
                }

                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                    ToastUtils.show("一键同步成功");
                }

                @Override
                public void onCallBackError(String error) {
                    ToastUtils.show(error);
                }
            });
        } else {
            // With no vibration running, the result and the success toast come at once, even if
            // the light or massage requests have not answered yet.
            singcontrolCallback.onKeySynResult();
            ToastUtils.show("一键同步成功");
        }

    }

    /**
     * 以当前运行的灯光、按摩、音乐、震动创建自定义模式，未运行的项传 -1
     */
    void creatModShare(String modsNmae) {
        // Every part that is not running is sent as id -1 (music also sends an empty name and
        // source -1); for example, if only massage id 5 runs, the request carries led -1, massage
        // 5, music -1, "", -1, vib -1.
        CustomMusicListBean.DataBean musicBean = OperateDeviceCurrentState.getCurrentMUSICBean();
        int musicId = -1;
        String musicName = "";
        int musicSource = -1;
        if (musicBean != null) {
            musicId = (int)musicBean.getDataID();
            musicName = musicBean.getMusicName();
            // Source 0 marks a Ximalaya track; any other music is sent as 1.
            musicSource = musicBean.isXMLY() ? 0 : 1;
        }
        int vibId = -1;
        int ledId = -1;
        int massageId = -1;
        LightListItemBean.DataBean currentLightBean = OperateDeviceCurrentState.getCurrentLightBean();
        if (currentLightBean != null) {
            // A light id of -1 means the running light was never saved, so no mode is created;
            // creatModBack still fires so the caller is released from waiting. Only the light is
            // checked this way.
            if (currentLightBean.getId() != -1) {
                ledId = currentLightBean.getId();
            }else {
                ToastUtils.show("当前运行灯光未保存");
                singcontrolCallback.creatModBack();
                return;
            }

        }
        MassageListBean.DataBean massageBean = OperateDeviceCurrentState.getMassageRunBean();
        if (massageBean != null) {
            massageId = massageBean.getId();
        }
        ShakeListItemBean.DataBean shakeBean = OperateDeviceCurrentState.getCurrentVIBBean();

        if (shakeBean != null) {
            vibId = shakeBean.getId();
        }
        HttpManager.creatCustomMod(modsNmae,
                ledId,
                massageId,
                musicId,
                musicName,
                musicSource,
                vibId,
                new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    }

                    @Override
                    public void onCallBackError(String error) {
                        ToastUtils.show(error);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // creatModBack runs in onFinish, so the caller hears back on the success
                        // path and the error path alike.
                        singcontrolCallback.creatModBack();
                    }
                });
    }

    /**
     * Loads the stop tasks and uses only the first entry; the callback gets that task, or null
     * when the list is empty or the request fails.
     */
    public void getNaoZhongInfo() {
        HttpManager.getStopTaskList(new JsonCallBack<ModtaskBean>(ModtaskBean.class) {
            @Override
            public void onCallBackSuccess(ModtaskBean bean) {
                List<ModtaskBean.DataBean> data = bean.getData();
                if (data.size() != 0) {
                    singcontrolCallback.resultStopTask(bean.getData().get(0));
                    // The timer delay is the task's run time minus now in milliseconds; a task due
                    // ten minutes from now gives 600000.
                    TimingMusicStop.getInstance().startTimingMusic(data.get(0).getRunTime() - TimeUtils.getNowMills());
                } else {
                    singcontrolCallback.resultStopTask(null);
                }

            }

            @Override
            public void onCallBackError(String error) {
                ToastUtils.show(error);
                singcontrolCallback.resultStopTask(null);
            }
        });
    }

    /**
     * Deletes the task with this id on the server; the local music-stop timer is cleared only
     * after the server confirms, and the callback gets true or false.
     */
    void startDeleteTask(int modTID) {
        HttpManager.deleteModTask(modTID, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean dataBean) {
                singcontrolCallback.resultDeleteTask(true);
                TimingMusicStop.getInstance().removeTimingMusic();
            }

            @Override
            public void onCallBackError(String error) {
                ToastUtils.show(error);
                singcontrolCallback.resultDeleteTask(false);
            }
        });
    }
}
