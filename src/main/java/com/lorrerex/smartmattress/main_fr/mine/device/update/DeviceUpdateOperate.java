/*
 * Sends the start-update request for an IMEI and reports the outcome to a DeviceUpdateCallback. On
 * success, the true result is posted to CommonUtils' handler 2000 ms later, so the loading state
 * stays up for two more seconds. On error, the message is shown as a toast and false is reported
 * at once. The callback is held for the object's lifetime, and no cancellation exists, so the
 * result can still arrive after the caller has closed.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.update;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

class DeviceUpdateOperate {

    private DeviceUpdateCallback deviceUpdateCallback;

    DeviceUpdateOperate(DeviceUpdateCallback deviceUpdateCallback) {
        this.deviceUpdateCallback = deviceUpdateCallback;
    }

    void startUpdateDevice(String imei) {
        HttpManager.startDeviceUpdate
                (imei, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onCallBackSuccess(BaseResultBean baseResultBean) {
                        CommonUtils.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                deviceUpdateCallback.resultUpdateDeviceBack(true);
                            }
                        }, 2000);

                    }

                    @Override
                    public void onCallBackError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                        deviceUpdateCallback.resultUpdateDeviceBack(false);
                    }
                });
    }

}
