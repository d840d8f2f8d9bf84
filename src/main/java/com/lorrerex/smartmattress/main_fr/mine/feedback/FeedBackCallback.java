/*
 * Results FeedBackOperate sends back to the fault-report screen: the default device (null on
 * error), the device list (null on error), and whether the report was submitted.
 */
package com.lorrerex.smartmattress.main_fr.mine.feedback;

import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;

import java.util.List;

public interface FeedBackCallback {
    void resultDefultDeviceInfo(DefultDeviceDetailBean.DataBean data);

    void resultDeviceList(List<DeviceListBean.DataBean> deviceListBeans);

    void resultfeedBack(boolean isSuccess);
}
