/*
 * Runs the device-screen network requests through HttpManager and reports each outcome to the
 * MineDeviceCallBack given at construction. Failures become sentinel values, so the screen can
 * tell them from success: null for the list and the version, false for binding.
 */
package com.lorrerex.smartmattress.main_fr.mine.device;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.DeviceLasetVersion;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class MineDeviceOperate {

   private MineDeviceCallBack mineDeviceCallBack;

    public MineDeviceOperate(MineDeviceCallBack mineDeviceCallBack) {
        this.mineDeviceCallBack = mineDeviceCallBack;
    }

    void getDeviceListData() {
        HttpManager.getDeviceList(1, new JsonCallBack<DeviceListBean>(DeviceListBean.class) {
            @Override
            public void onCallBackSuccess(DeviceListBean deviceListBean) {
                // getData() is passed as returned, so an empty list reaches the screen as empty
                // rather than as a failure.
                mineDeviceCallBack.onResultDeviceListData(deviceListBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                // A failed list request also records that the user has no device.
                UserUtils.saveUserHasDevice(false);
                mineDeviceCallBack.onResultDeviceListData(null);
            }
        });
    }

    void getDeviceLasetVersion() {
        HttpManager.getDeviceLasetVersion(new JsonCallBack<DeviceLasetVersion>(DeviceLasetVersion.class) {
            @Override
            public void onCallBackSuccess(DeviceLasetVersion versionBean) {
                mineDeviceCallBack.resultDeviceLastVersion(versionBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                mineDeviceCallBack.resultDeviceLastVersion(null);
            }
        });
    }

    void startBindDevice4Scan(String scanCode, MineDeviceActivity activity) {
        binddevice("", scanCode, activity);
    }

    private void binddevice(String deviceName, String scanCode, MineDeviceActivity activity) {
        // String.replace removes every occurrence of the prefix, not only the leading one; what
        // remains is the code sent to the server.
        if (scanCode.startsWith("智联乐家")) {
            scanCode = scanCode.replace("智联乐家", "");
        }
        // The loading view starts here. The activity ends it in bindDeviceResult on failure, or
        // through the reload it triggers on success.
        activity.showLoding();
        HttpManager.bindDevice(0, deviceName, scanCode, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean json) {
                // The screen is told first, then NeedRefrshDevicestateBean is posted so other
                // subscribers refresh device state.
                mineDeviceCallBack.bindDeviceResult(true);
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                mineDeviceCallBack.bindDeviceResult(false);
                // The server's error text is shown as a toast after the screen ends loading.
                ToastUtils.show(errorMsg);
            }
        });
    }
}
