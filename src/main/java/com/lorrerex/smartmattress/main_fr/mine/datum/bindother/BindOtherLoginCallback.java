package com.lorrerex.smartmattress.main_fr.mine.datum.bindother;

import com.lorrerex.gq.baselibrary.bean.OtherAccountBindStateBean;

public interface BindOtherLoginCallback {
    /**
     * otherId is null on error or cancel. otherKey is "qqopenid" or "weixinopenid".
     */
    void otherUserIdBack(String otherId, String otherKey);

    void bindOtherIdBack(boolean isSuccess);

    void unBindOtherIdBack(boolean isSuccess);

    void backUserOtherBindInfo(OtherAccountBindStateBean.DataBean dataBean);

}
