/*
 * Carries results from PersonalHomepageOperate back to the page. Each method reports one request's
 * outcome, where null or false means it failed, and the int parameters echo the row position the
 * request was made for.
 */
package com.lorrerex.smartmattress.main_fr.mine.dynamicstate;

import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;

import java.util.List;

public interface PersonalHomepageCallback {

    /***************************操作回调***************************/
    void resultPersonalUserInfo(UserInfoBean.DataBean userInfo);

    void resultCommunitFollowData(List<CommunityListBean.DataBean> communitData);

    void resultcontrolUserFollow(boolean isSucceed);

    void resultcontrolShareModleCollect(boolean isSucceed,int position);

    void resultcontrolCommunityGoods(boolean isSucceed,int position);
}
