package com.lorrerex.smartmattress.main_fr.mine.datum.bindother;

import com.lorrerex.gq.baselibrary.bean.OtherAccountBindStateBean;

public interface BindOtherLoginCallback {
    /**
     * otherId is null on error or cancel. qq_wExin is "qqopenid" or "weixinopenid".
     */
    void otherUserIdBack(String otherId, String qq_wExin);

    void bindOtherIdBack(boolean isSuccess);

    void unBindOtherIdBack(boolean isSuccess);

    void backUserOtherBindInfo(OtherAccountBindStateBean.DataBean dataBean);

}
