/*
 * Results that MineDeviceOperate delivers back to the device screen after each network request
 * finishes.
 */
package com.lorrerex.smartmattress.main_fr.mine.device;

import com.lorrerex.gq.baselibrary.bean.DeviceListBean;

import java.util.List;

public interface MineDeviceCallBack {
    void onResultDeviceListData(List<DeviceListBean.DataBean> data);

    void bindDeviceResult(boolean isSuccess);

    void resultDeviceLastVersion(String data);
}
