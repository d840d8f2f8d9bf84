/*
 * Wraps the server requests and UI helpers behind the device-details screen. Each operation sends
 * one HttpManager request and reports the outcome to the DeviceDetailsOperateBack given at
 * construction: true from the success callback, false from the error callback, with the server
 * message toasted on most errors. On success, the mode, default-device, unbind and factory-reset
 * requests also post a NeedRefrshDevicestateBean on the default EventBus so other subscribers can
 * reload device state. The class also builds an IMEI QR bitmap locally, and it keeps one lazily
 * built two-wheel hour picker whose selection goes back through the same receiver.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.details;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import cn.bertsir.zbar.utils.QRUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.DeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.EncodeUtils;
import com.lorrerex.smartmattress.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class DeviceDetailsOperate {
    /**
     * Receiver of every result, set once in the constructor and called from the HTTP callbacks; it
     * is never null-checked, so a null receiver would throw when a response arrives.
     */
    private DeviceDetailsOperateBack deviceDetailsOperateBack;
    DeviceDetailsOperate(DeviceDetailsOperateBack deviceDetailsOperateBack){
        this.deviceDetailsOperateBack=deviceDetailsOperateBack;
    }

    //获取设备详情
    void getDeviceDetail4Id(int deviceID){
        // Success forwards only the data part of the response, while an error forwards null before
        // toasting, so resultDeviceDetail has to treat null as the failure case.
        HttpManager.getDeviceDetail(deviceID,new JsonCallBack<DeviceDetailBean>(DeviceDetailBean.class){

            @Override
            public void onCallBackSuccess(DeviceDetailBean deviceDetailBean) {
                deviceDetailsOperateBack.resultDeviceDetail(deviceDetailBean.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultDeviceDetail(null);
                ToastUtils.show(msg);
            }
        });
    }

    //图形二维码
    Bitmap createQRCode4Imei(String imeiStr){
        // The IMEI gets a fixed text prefix and is turned into bytes with the platform default
        // charset (UTF-8 on Android) before going through EncodeUtils.base64Encode2String; the QR
        // code holds that encoded string, not the raw IMEI. A null imeiStr becomes the text "null"
        // through string concatenation rather than throwing.
        String encode = EncodeUtils.base64Encode2String(("智联乐家"+imeiStr).getBytes());
        return QRUtils.getInstance().createQRCode(encode);

    }

    //修改床垫夜灯开关状态
    void changeDeviceLightState(int deviceId, final boolean toopen){
        // The switch state goes to the server as 1 for on and 0 for off. The callback reports only
        // whether the request succeeded, not the new state, so the caller has to remember toopen
        // if it needs it.
        HttpManager.modifDeviceNightLight(deviceId, toopen ? 1 : 0, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultChangeNightLight(true);
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultChangeNightLight(false);
                ToastUtils.show(msg);
            }
        });
    }

    //修改床垫报警开关状态
    void changeDeviceAlarmState(int deviceId, final boolean toopen){
        // Uses the same 1/0 encoding and pass/fail reporting as the night-light switch, but
        // reports through resultChangeAlarm.
        HttpManager.modifDeviceAlarmLight(deviceId, toopen ? 1 : 0, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultChangeAlarm(true);
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultChangeAlarm(false);
                ToastUtils.show(msg);
            }
        });
    }

    //修改设备名
    void startModifDeviceName(int deviceId, String desc){
        // TextUtils.isEmpty treats both null and "" as empty, so either one is rejected locally:
        // no request is sent, a prompt is toasted and the callback gets false just as on a server
        // error. A name of only spaces is not empty and is sent.
        if(TextUtils.isEmpty(desc)){
            ToastUtils.show("请输入名称后继续");
            deviceDetailsOperateBack.resultModifDeviceBack(false);
            return;
        }
        HttpManager.modifDeviceName(deviceId, desc, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultModifDeviceBack(true);
                ToastUtils.show("设备名修改成功");
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultModifDeviceBack(false);
                ToastUtils.show(msg);
            }
        });
    }

    //修改设备模式
    void changeDeviceModeRedo(int deviceId, int type) {
        // type is sent unchanged, and nothing here limits its range.
        HttpManager.modifDeviceModeRedo(deviceId, type, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultDeviceModeRedoBack(true);
                // The refresh event is posted after the callback and only on success; errors post
                // nothing.
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultDeviceModeRedoBack(false);
                ToastUtils.show(msg);
            }
        });
    }

    //修改设备是否默认
    void changeDeviceDefultState(int deviceId, boolean activityFlag) {
        // true is sent as 1 and false as 0.
        HttpManager.modifDeviceISDefult(deviceId, activityFlag ? 1 : 0, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultDeviceDefultState(true);
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultDeviceDefultState(false);
                ToastUtils.show(msg);
            }
        });
    }

    //删除设备
    void deleteDevice(int deviceId) {
        // Unbinding and the factory reset below follow the same order on success: callback, then a
        // fixed success toast, then the refresh event.
        HttpManager.deleteDevice(deviceId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultdeleteDevice(true);
                ToastUtils.show("设备解绑成功");
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultdeleteDevice(false);
                ToastUtils.show(msg);
            }
        });
    }

    //恢复出厂设置
    void restDevice(int deviceId) {
        HttpManager.resetDevice(deviceId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultresetDevice(true);
                ToastUtils.show("恢复出厂设置成功");
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultresetDevice(false);
                ToastUtils.show(msg);
            }
        });
    }

    //修改设备确认的气室侧别
    void changeDeviceAribagFlag(int deviceId,int type) {
        // type is forwarded as given. No EventBus event is posted here, so
        // resultDeviceAribagFlagBack is the only signal of the change.
        HttpManager.modifDeviceBagFlag(deviceId, type, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultDeviceAribagFlagBack(true);
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultDeviceAribagFlagBack(false);
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Hour labels, each with the 点 suffix, built on first use and cached for this object's
     * lifetime; both picker wheels share this one list.
     */
    private List<String> lightTimeStr;
    /**
     * Built on the first showSelectorLightTime call with that call's activity and reused
     * afterwards, so later calls only show it again.
     */
    private OptionsPickerView pvOptions;
    void showSelectorLightTime(DeviceDetailsActivity deviceDetailsActivity){
        if(lightTimeStr==null){
            lightTimeStr=new ArrayList<>();
            // i runs from 0 to 23 and each label uses i+1, so row 0 is "1点" and row 23 is "24点";
            // there is no 0-hour entry.
            for(int i=0;i<24;i++){
                lightTimeStr.add(String.valueOf(i+1)+"点");
            }
        }
        if(pvOptions==null){
            // The first two wheels wrap around (setCyclic true, true, false), and every color is
            // read from the application's resources.
            pvOptions=new OptionsPickerBuilder(deviceDetailsActivity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String startTime= lightTimeStr.get(options1).replace("点","");
                    // Worked case: wheels on rows 1 and 7 give "2点" and "8点", which are stripped
                    // to "2" and "8" and sent as the start and end hours. Because the wheels are
                    // independent, the end can be earlier than the start.
                    String endTime= lightTimeStr.get(option2).replace("点","");
                    deviceDetailsOperateBack.resultSelectLightTime(startTime,endTime);
                }
            }).setCyclic(true,true,false)
                    .setTitleColor(BaseApplication.getApplication().getResources().getColor(R.color.white))
                    .setSubmitColor(BaseApplication.getApplication().getResources().getColor(R.color.color_99F))
                    .setCancelColor(BaseApplication.getApplication().getResources().getColor(R.color.color_99F))
                    .setTitleBgColor(BaseApplication.getApplication().getResources().getColor(R.color.ac_main_bg))
                    .setBgColor(BaseApplication.getApplication().getResources().getColor(R.color.ac_main_bg))
                    .setTextColorCenter(BaseApplication.getApplication().getResources().getColor(R.color.white))
                    .setTextColorOut(BaseApplication.getApplication().getResources().getColor(R.color.color_99F))
                    .build();
            pvOptions.setTitleText("开始时间/关闭时间");
            // Two unlinked wheels over the same list and no third wheel, so both selected
            // positions index lightTimeStr directly.
            pvOptions.setNPicker(lightTimeStr,lightTimeStr,null);
        }
        pvOptions.show();
    }

    /**
     * hour and hourcolse are sent as given, for example the strings from resultSelectLightTime.
     * Unlike the other requests, a failure here reports false without a toast.
     */
    public void submitLightTime(int deviceId, String hour, String hourcolse) {
        HttpManager.modifDeviceLightTime(deviceId,hour,hourcolse, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                deviceDetailsOperateBack.resultDeviceLightTime(true);
            }

            @Override
            public void onCallBackError(String msg) {
                deviceDetailsOperateBack.resultDeviceLightTime(false);
            }
        });
    }
}
