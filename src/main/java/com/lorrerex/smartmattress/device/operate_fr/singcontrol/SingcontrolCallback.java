/*
 * Callback methods that SingcontrolFragment implements to end its loading view and update its
 * timed-stop label.
 */
package com.lorrerex.smartmattress.device.operate_fr.singcontrol;

import com.lorrerex.gq.baselibrary.bean.ModtaskBean;

public interface SingcontrolCallback {


    void onKeySynResult();

    void creatModBack();

    void resultStopTask(ModtaskBean.DataBean bean);

    void resultDeleteTask(boolean issuc);
}
