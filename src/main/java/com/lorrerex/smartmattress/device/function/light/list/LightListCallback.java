/*
 * Results that LightListOperate hands back to its owner: the preset and custom light lists (null
 * when a request fails), the outcome of applying a light, and the outcome of deleting one.
 */
package com.lorrerex.smartmattress.device.function.light.list;

import com.lorrerex.gq.baselibrary.bean.LightListItemBean;

import java.util.List;

public interface LightListCallback {

    //返回常用灯光
    void resultDemoClassicsData(List<LightListItemBean.DataBean> persetLightListBean);

    //返回定制灯光
    void resultDemoCustomData(List<LightListItemBean.DataBean> customLightListBean);

    //接口调用失败
    void resultContrlLedFail(String failtMsg);

    //接口调用成功
    void resultContrlLedSuccess(String msg);

    //删除成功或失败
    void resultDeleteCustomLight(boolean isDeleteSuccess);
}
