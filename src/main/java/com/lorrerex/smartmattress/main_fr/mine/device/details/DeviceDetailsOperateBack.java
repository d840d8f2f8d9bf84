package com.lorrerex.smartmattress.main_fr.mine.device.details;

import com.lorrerex.gq.baselibrary.bean.DeviceDetailBean;

/**
 * Boolean results named errorCode are true when the request succeeded.
 */
public interface DeviceDetailsOperateBack {
     String START_DEVICEINFO_ACKEY="START_DEVICEINFO_ACKEY";
     String START_LASETVERSION_ACKEY="START_LASETVERSION_ACKEY";

     /**
      * These values must match DeviceSetDefultDialog, which maps the left button to 1 and any
      * other checked button to 0.
      */
     int AIR_FLAG_LEFT =1;//左侧气室
     int AIR_FLAG_RIGHT=0;//右侧气室

    void resultDeviceDetail(DeviceDetailBean.DataBean data);

    void resultChangeNightLight(boolean toopenAlaram);

    void resultChangeAlarm(boolean toopenAlaram);

    void resultModifDeviceBack(boolean errorCode);

    void resultDeviceModeRedoBack(boolean errorCode);

    void resultDeviceDefultState(boolean errorCode);

    void resultdeleteDevice(boolean errorCode);

    void resultresetDevice(boolean errorCode);

    void resultDeviceAribagFlagBack(boolean b);

    void resultSelectLightTime(String hour, String hour1);

    void resultDeviceLightTime(boolean errorCode);
}
