/*
 * Contract between the light screen, its operate helper and the name dialog: requests go in
 * through startSaveNewLight, and results come back through the two result methods.
 */
package com.lorrerex.smartmattress.device.function.light.creat;

import com.lorrerex.gq.baselibrary.bean.LightListItemBean;

public interface CreatLightCallback {
    String START_LIGHT_MODIFBEAN_KEY="START_LIGHT_MODIFBEAN_KEY";

    void startSaveNewLight(String lightName,int saveOrSet);


    void resultControlLedSuccess(String msg, LightListItemBean.DataBean currentLightBean,int saveOrSet);
    void resultControlLedFail(String msg);
}
