/*
 * Callback contract through which DeviceDetailsOperate reports each operation's result, one method
 * per operation. It also holds shared constants: two string keys and the air-chamber side codes
 * used by DeviceSetDefultDialog's radio buttons.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.details;

import com.lorrerex.gq.baselibrary.bean.DeviceDetailBean;

/**
 * Boolean results are true when the request succeeded.
 */
public interface DeviceDetailsOperateBack {
     String START_DEVICEINFO_ACKEY="START_DEVICEINFO_ACKEY";
     String START_LASETVERSION_ACKEY="START_LASETVERSION_ACKEY";

     int AIR_FLAG_LEFT =1;//左侧气室
     int AIR_FLAG_RIGHT=0;//右侧气室

    /**
     * Receives null when the detail request fails.
     */
    void resultDeviceDetail(DeviceDetailBean.DataBean data);

    void resultChangeNightLight(boolean succeed);

    void resultChangeAlarm(boolean succeed);

    void resultModifDeviceBack(boolean succeed);

    void resultDeviceModeRedoBack(boolean succeed);

    void resultDeviceDefultState(boolean succeed);

    void resultdeleteDevice(boolean succeed);

    void resultresetDevice(boolean succeed);

    void resultDeviceAribagFlagBack(boolean succeed);

    void resultSelectLightTime(String startTime, String endTime);

    void resultDeviceLightTime(boolean succeed);
}
