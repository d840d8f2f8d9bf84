/*
 * Repeat codes read and reported by RunModTaskTypeChoiceDialog: ONCE_TYPE 0, EVERYDAY_TYPE 1.
 */
package com.lorrerex.smartmattress.device.timing.taskrepeat;

public interface TimingRepeatType {

    //一次性
    int ONCE_TYPE = 0;

    //每天
    int EVERYDAY_TYPE = 1;

}
