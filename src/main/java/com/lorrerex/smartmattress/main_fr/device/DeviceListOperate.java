/*
 * Binds a device found by QR scan to the user's account in two steps. startBindDevice4Scan shows
 * ConfigDeviceSuccessDialog. Confirm binds with the typed name, and cancel binds with an empty
 * name. binddevice strips the prefix, shows MainActivity's loading view, and calls
 * HttpManager.bindDevice. The result goes to the callback given at construction; on success it
 * also posts a NeedRefrshDevicestateBean on the default EventBus.
 */
package com.lorrerex.smartmattress.main_fr.device;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice.ConfigDeviceSuccessDialog;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice.OnConfigDeviceSuccessClickListener;

import org.greenrobot.eventbus.EventBus;

class DeviceListOperate
{
    private DeviceLisFrCallback deviceLisFrCallback;

    DeviceListOperate(DeviceLisFrCallback _deviceLisFrCallback)
    {
        deviceLisFrCallback = _deviceLisFrCallback;
    }

    /**
     * The fragment must still be attached to MainActivity when a dialog button is pressed, because
     * getActivity() is read and cast only then.
     */
    void startBindDevice4Scan(String deviceImei, DeviceFragment fragment)
    {
        ConfigDeviceSuccessDialog configDeviceSuccessDialog = ConfigDeviceSuccessDialog.newInstance();
        configDeviceSuccessDialog.setConfigDeviceSuccessClickListener(new OnConfigDeviceSuccessClickListener()
        {
            @Override
            public void onConfirm(String deviceName)
            {
                binddevice(deviceName, deviceImei, (MainActivity) fragment.getActivity());
            }

            @Override
            public void onCancel()
            {
                //取消之后就用未命名绑定设备
                binddevice("", deviceImei, (MainActivity) fragment.getActivity());
            }
        });
        configDeviceSuccessDialog.show(fragment.getFragmentManager(), "addDeviceBack");
    }

    private void binddevice(String name, String deviceImei, MainActivity mainActivity)
    {
        // For example, a decoded string of the prefix followed by "12345" becomes "12345"; replace
        // removes every occurrence of the prefix, not only the leading one.
        if (deviceImei.startsWith("智联乐家"))
        {
            deviceImei = deviceImei.replace("智联乐家", "");
        }
        mainActivity.showLoding();
        // A null or empty name, such as the one sent by cancel, is sent as a default label; the
        // leading 0 is passed through as is.
        HttpManager.bindDevice(0, TextUtils.isEmpty(name) ? "未命名" : name, deviceImei, new JsonCallBack<BaseResultBean>(BaseResultBean.class)
        {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean)
            {
                //绑定成功，通知首页刷新界面
                deviceLisFrCallback.bindDeviceResult(true);
                //通知刷新设备状态
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }

            @Override
            public void onCallBackError(String msg)
            {
                // On failure, the callback still runs, so the fragment ends loading, and the
                // server message is then shown as a toast.
                deviceLisFrCallback.bindDeviceResult(false);
                ToastUtils.show(msg);
            }
        });
    }
}
