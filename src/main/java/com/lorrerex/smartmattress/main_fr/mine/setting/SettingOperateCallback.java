/*
 * Declares the result hooks that SettingOperate calls once each request or action finishes.
 * Boolean hooks report success or failure. Data hooks receive null when the request fails.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting;

import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;

import java.util.List;

public interface SettingOperateCallback {

    void resultClearCacheBack();

    void resultLogoutBack(boolean isSuccess);

    void resultDefultDeviceInfo(DefultDeviceDetailBean.DataBean dataBean);

    void resultChangeNightLight(boolean isSuccess);

    void resultchangeDeviceModeRedo(boolean isSuccess);

    void resultDeviceDefultState(boolean isSuccess);

    void resultDeviceList(List<DeviceListBean.DataBean> dataBeans);

    /**
     * Receives null on a failed request.
     */
    void resultRunTaskList(List<ModtaskBean.DataBean> dataBeans);

    /**
     * Receives only the first stop task, or null when there is none or the request fails.
     */
    void resultStopTask(ModtaskBean.DataBean dataBeanStop);

    void resultDeleteTask(boolean isSuccess);

    /**
     * Both arguments are hour labels from "1" to "24".
     */
    void resultSelectLightTime(String startString, String stopString);

    void resultDeviceLightTime(boolean isSuccess);
}
