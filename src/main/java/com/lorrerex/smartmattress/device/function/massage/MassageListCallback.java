/*
 * Receives the results of MassageListOperate's three requests: the list result is null on failure,
 * and the other two carry a success flag.
 */
package com.lorrerex.smartmattress.device.function.massage;

import com.lorrerex.gq.baselibrary.bean.MassageListBean;

import java.util.List;

public interface MassageListCallback {
    void resultMassageList(List<MassageListBean.DataBean> listBeans);

    /**
     * 调用按摩方法返回
     */
    void resultControlMassageBack(boolean isSuccess);

    /**
     * 修改设置频率
     * @param isSuccess
     */
    void resultchangeDeviceModeRedo(boolean isSuccess);
}
