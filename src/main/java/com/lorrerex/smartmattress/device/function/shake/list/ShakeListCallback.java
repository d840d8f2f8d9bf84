/*
 * Results that ShakeListOperate hands back to the screen: the two mode lists (null when a load
 * fails), the end of a control request, and the delete outcome.
 */
package com.lorrerex.smartmattress.device.function.shake.list;

import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;

import java.util.List;

public interface ShakeListCallback {
    void resultClassicsShake(List<ShakeListItemBean.DataBean> bean);

    void resultUserCustomShake(List<ShakeListItemBean.DataBean> bean);

    void finishControlShake();

    void deleteCustomShakeBack(boolean success);
}
