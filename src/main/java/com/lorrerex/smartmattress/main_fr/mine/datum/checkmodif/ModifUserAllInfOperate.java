/*
 * Sends sex, age, height, weight and airbag flag to the server in one request and reports the
 * outcome through the callback given at construction. Success also shows a toast, while an error
 * passes only false and drops the message.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.checkmodif;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

class ModifUserAllInfOperate {

    private ModifUserAllInfCallback modifUserAllInfCallback;

    ModifUserAllInfOperate(ModifUserAllInfCallback callback) {
        this.modifUserAllInfCallback = callback;
    }

    void submitUserallInfo(int sex, String age, String height, String weight, int bagFlag) {

        HttpManager.modifUserAllInfo(sex, age, height, weight, bagFlag, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("保存成功");
                modifUserAllInfCallback.modifUserAllInfoBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                // The server's error text is not shown here; the caller just sees false.
                modifUserAllInfCallback.modifUserAllInfoBack(false);
            }
        });

    }


}
