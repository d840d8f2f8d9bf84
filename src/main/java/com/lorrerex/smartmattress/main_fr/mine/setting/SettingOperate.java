/*
 * Performs the settings screen's work: clearing the cache, logging out, reading and changing the
 * default device's mode, night light and light hours, switching the default device, loading and
 * deleting timed tasks, and building a QR code from an IMEI. Each request runs asynchronously
 * through HttpManager and reports back only through the SettingOperateCallback given to the
 * constructor. On failure the callback gets false or null, and the error message is shown as a
 * toast. The light-time picker's selection returns through resultSelectLightTime, and the caller
 * can pass those two strings on to submitLightTime.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting;

import android.graphics.Bitmap;
import android.view.View;

import cn.bertsir.zbar.utils.QRUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DataCleanUtils;
import com.lorrerex.gq.baselibrary.utils.EncodeUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.timing.TimingMusicStop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class SettingOperate {

    /**
     * Sole receiver of every result; it is set once in the constructor and never null-checked, so
     * it must be non-null.
     */
    private SettingOperateCallback settingOperateCallback;
    /**
     * Labels "1" to "24" shared by both picker wheels; filled on the first showSelectorLightTime
     * call.
     */
    private List<String> lightTimeStr;
    /**
     * Built once with the activity from the first showSelectorLightTime call and reused on every
     * later call.
     */
    private OptionsPickerView pvOptions;


    SettingOperate(SettingOperateCallback settingOperateCallback) {
        this.settingOperateCallback = settingOperateCallback;
    }


    //清除缓存
    void clearCache() {
        // Runs the clearing one second later on the CommonUtils handler; the callback fires from
        // the same runnable, so it is only told after clearAllCache has returned.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataCleanUtils.clearAllCache(BaseApplication.getApplication());
                settingOperateCallback.resultClearCacheBack();
            }
        }, 1000);
    }

    //退出登录
    void startLogout() {
        HttpManager.logout(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                // The callback is notified before the LoginBean event is posted, so the screen
                // learns of success before other EventBus subscribers react.
                settingOperateCallback.resultLogoutBack(true);
                //退出登录一次
                EventBus.getDefault().post(new LoginBean());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                settingOperateCallback.resultLogoutBack(false);
            }
        });
    }

    void getDefultDeviceInfo() {
        HttpManager.getDefultDeviceState(new JsonCallBack<DefultDeviceDetailBean>(DefultDeviceDetailBean.class) {
            @Override
            public void onCallBackSuccess(DefultDeviceDetailBean defultDeviceDetailBean) {
                // Only the inner data object is passed on; on error the callback gets null, so the
                // receiver must handle both.
                settingOperateCallback.resultDefultDeviceInfo(defultDeviceDetailBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                settingOperateCallback.resultDefultDeviceInfo(null);
                ToastUtils.show(errorMsg);
            }
        });
    }

    //修改当前设备的工作模式
    void changeDeviceModeRedo(int mode) {

        // Shares one endpoint with changeDeviceLightState: this call sends the mode and -1 in the
        // light slot, while that one sends -1 in the mode slot.
        HttpManager.modifDefultDeviceInfo(mode, -1, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                settingOperateCallback.resultchangeDeviceModeRedo(true);
                ToastUtils.show("修改成功");
                //刷新一下设备的状态
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());

            }

            @Override
            public void onCallBackError(String errorMsg) {
                settingOperateCallback.resultchangeDeviceModeRedo(false);
                ToastUtils.show(errorMsg);
            }
        });
    }

    //修改设备的夜灯状态
    void changeDeviceLightState(boolean isON) {
        // true maps to 1 and false to 0 in the light slot.
        HttpManager.modifDefultDeviceInfo(-1, isON ? 1 : 0, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                settingOperateCallback.resultChangeNightLight(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                settingOperateCallback.resultChangeNightLight(false);
                ToastUtils.show(errorMsg);
            }
        });
    }

    //获取设备的列表
    void getDeviceList() {
        HttpManager.getDeviceList(1, new JsonCallBack<DeviceListBean>(DeviceListBean.class) {
            @Override
            public void onCallBackSuccess(DeviceListBean deviceListBean) {
                settingOperateCallback.resultDeviceList(deviceListBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                settingOperateCallback.resultDeviceList(null);
                ToastUtils.show(errorMsg);
            }
        });
    }

    //修改默认设备
    void changeDefultDevice(DeviceListBean.DataBean deviceBean) {
        // A device already flagged with 1 is not sent to the server; the callback gets false
        // straight away, just as it does for a failed request.
        if (deviceBean.getDefaultEquipment() == 1) {
            settingOperateCallback.resultDeviceDefultState(false);
            ToastUtils.show("当前设备已是操作设备");
        } else {
            HttpManager.modifDeviceISDefult(deviceBean.getId(), 1, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    settingOperateCallback.resultDeviceDefultState(true);
                    // Switching the default device changes which device's state is current, so
                    // subscribers are told to refresh it.
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());

                }

                @Override
                public void onCallBackError(String errorMsg) {
                    settingOperateCallback.resultDeviceDefultState(false);
                    ToastUtils.show(errorMsg);
                }
            });
        }
    }


    void getNaoZhongInfo() {
        // The run-task and stop-task requests are independent and may return in either order, so
        // the two callbacks can arrive in any sequence.
        HttpManager.getRunTaskList(new JsonCallBack<ModtaskBean>(ModtaskBean.class) {
            @Override
            public void onCallBackSuccess(ModtaskBean modtaskBean) {
                settingOperateCallback.resultRunTaskList(modtaskBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                settingOperateCallback.resultRunTaskList(null);

            }
        });

        HttpManager.getStopTaskList(new JsonCallBack<ModtaskBean>(ModtaskBean.class) {
            @Override
            public void onCallBackSuccess(ModtaskBean modtaskBean) {
                List<ModtaskBean.DataBean> stopList = modtaskBean.getData();
                // Only the first stop task is used; an empty list reports null and starts no
                // timer.
                if (stopList.size() != 0) {
                    settingOperateCallback.resultStopTask(modtaskBean.getData().get(0));
                    //按剩余时间启动定时停止音乐
                    TimingMusicStop.getInstance().startTimingMusic(stopList.get(0).getRunTime()-TimeUtils.getNowMills());
                } else {
                    settingOperateCallback.resultStopTask(null);
                }

            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                settingOperateCallback.resultStopTask(null);
            }
        });

    }

    void startDeleteTask(int taskId) {
        HttpManager.deleteModTask(taskId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                settingOperateCallback.resultDeleteTask(true);
                // On success any stop-music timer started by getNaoZhongInfo is cancelled as well.
                TimingMusicStop.getInstance().removeTimingMusic();
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                settingOperateCallback.resultDeleteTask(false);
            }
        });
    }

    //以带前缀的IMEI的Base64编码生成二维码
    Bitmap createQRCode4Imei(String imei) {
        // The fixed prefix and IMEI are turned into bytes with the platform default charset, then
        // Base64-encoded, and that text is what the QR code holds.
        String emcode = EncodeUtils.base64Encode2String(("智联乐家" + imei).getBytes());
        return QRUtils.getInstance().createQRCode(emcode);
    }


    //选择夜灯的操作时间
    void showSelectorLightTime(SettingActivity activity) {

        // List positions map to labels offset by one, so index 0 is "1" and index 23 is "24".
        if (null == lightTimeStr) {
            lightTimeStr = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                lightTimeStr.add(String.valueOf(i + 1));
            }
        }
        if (null == pvOptions) {
            pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    settingOperateCallback.resultSelectLightTime(lightTimeStr.get(options1), lightTimeStr.get(options2));
                }
            })
                    .setCyclic(true, true, false)
                    .setTitleColor(BaseApplication.getApplication().getResources().getColor(R.color.white))
                    .setSubmitColor(BaseApplication.getApplication().getResources().getColor(R.color.color_99F))
                    .setCancelColor(BaseApplication.getApplication().getResources().getColor(R.color.color_99F))
                    .setTitleBgColor(BaseApplication.getApplication().getResources().getColor(R.color.ac_main_bg))
                    .setBgColor(BaseApplication.getApplication().getResources().getColor(R.color.ac_main_bg))
                    .setTextColorCenter(BaseApplication.getApplication().getResources().getColor(R.color.white))
                    .setTextColorOut(BaseApplication.getApplication().getResources().getColor(R.color.color_99F))
                    .build();
            pvOptions.setTitleText("请选择夜灯开启时间");
            // Both wheels use the same 24 labels and are independent, so the start hour may be
            // later than the end hour.
            pvOptions.setNPicker(lightTimeStr, lightTimeStr, null);
        }
        pvOptions.show();
    }

    //提交设备夜灯运行时间
    void submitLightTime(String startTime, String endTime) {
        // The start and end strings are sent as given, typically the labels produced by
        // resultSelectLightTime.
        HttpManager.modifDefultDeviceLightTime(startTime, endTime, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                settingOperateCallback.resultDeviceLightTime(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                settingOperateCallback.resultDeviceLightTime(false);
                ToastUtils.show(errorMsg);
            }
        });
    }
}
