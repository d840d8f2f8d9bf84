package com.lorrerex.smartmattress.device.timing.modselect;

public interface TimingModType {

    //预置模式 展示列表
    int PRESET_TYPE = 2;

    //用户自定义 展示列表
    int CUNSTOM_TYPE = 1;

}
