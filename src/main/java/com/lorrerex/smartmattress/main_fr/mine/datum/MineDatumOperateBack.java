/*
 * Receives results from MineDatumOperate: the fetched profile data, which is null on error, and a
 * success flag for each kind of change.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum;

import com.lorrerex.gq.baselibrary.bean.UserInfoBean;

public interface MineDatumOperateBack {
    void resultUserInfoBean(UserInfoBean.DataBean dataBean);

    void resultUploadUserHeadBack(boolean isSuccess);

    void resultModifUserNameBack(boolean isSuccess);

    void resultUploadHomeBackImgBack(boolean isSuccess);

    void resultModifUserBasicBack(boolean isSuccess);
}
