/*
 * Wraps the profile page's network requests. Each method passes its arguments to HttpManager with
 * a JsonCallBack and forwards the parsed result, or the failure, to the single
 * PersonalHomepageCallback given at construction. Failures reach the callback as null or false,
 * and every failure except the list request also toasts the error text. Row positions are not sent
 * with any request; the anonymous callbacks capture them and hand them back unchanged, so the page
 * can find the row the request was about.
 */
package com.lorrerex.smartmattress.main_fr.mine.dynamicstate;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

public class PersonalHomepageOperate {

    /**
     * Receives every result; set once in the constructor.
     */
    private PersonalHomepageCallback personalHomepageCallback;

    public PersonalHomepageOperate(PersonalHomepageCallback personalHomepageCallback) {
        this.personalHomepageCallback = personalHomepageCallback;
    }

    /**
     * 获取用户个人基本信息
     */
    void getPersonalUserInfo(String userId){
        HttpManager.getPersonalHomePageUserInfo(userId, new JsonCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onCallBackSuccess(UserInfoBean userInfoBean) {
                // Forwards only the data part; a null data part looks to the page the same as a
                // failure and leaves the header unchanged.
                personalHomepageCallback.resultPersonalUserInfo(userInfoBean.getData());
            }

            @Override
            public void onCallBackError(String errorTips) {
                personalHomepageCallback.resultPersonalUserInfo(null);
                ToastUtils.show(errorTips);
            }
        });
    }

    /**
     * 获取用户的社区动态
     * @param pageIndex
     */
    void getCommunitData(int pageIndex,String userId){
        //获取社区内容
        HttpManager.getCommunitByUser(pageIndex,userId,new JsonCallBack<CommunityListBean>(CommunityListBean.class) {
            @Override
            public void onCallBackSuccess(CommunityListBean communityListBean) {
                /********************获取到数据*********************/
                personalHomepageCallback.resultCommunitFollowData(communityListBean.getData());
            }

            @Override
            public void onCallBackError(String errorTips) {
                // No toast here: the page shows its retry view or a load-more failure instead, and
                // a null list is its signal for either.
                personalHomepageCallback.resultCommunitFollowData(null);
            }
        });
    }

    /**
     * 社区中 操作用户关注
     * @param userId
     */
    public void controlUserFollow(String userId) {
        // Same request for follow and unfollow; the page decides beforehand whether to ask for
        // confirmation.
        HttpManager.controlUserFollow(userId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("操作成功");
                // Only a success flag is returned; the page re-fetches the profile to learn the
                // new follow state.
                personalHomepageCallback.resultcontrolUserFollow(true);
            }

            @Override
            public void onCallBackError(String errorTips) {
                ToastUtils.show(errorTips);
                personalHomepageCallback.resultcontrolUserFollow(false);
            }
        });
    }

    /**
     * 社区中 操作是否 收藏分享模式
     * @param customModeId
     */
    void controlShareModleCollect(int position, int customModeId) {
        HttpManager.controlConllectShareMod(customModeId,new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("操作成功");
                // The captured position goes back as-is, so the page can toggle the collect flag
                // on that row and on every row sharing its mode.
                personalHomepageCallback.resultcontrolShareModleCollect(true,position);
            }

            @Override
            public void onCallBackError(String errorTips) {
                ToastUtils.show(errorTips);
                personalHomepageCallback.resultcontrolShareModleCollect(false,position);
            }
        });
    }

    /**
     * 社区中 控制点赞功能
     * @param communityDataId
     */
    void controlCommunityGoods(int position, int communityDataId) {
        HttpManager.controlCommunityGoods(communityDataId,new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("操作成功");
                // On success the page toggles the row's like state and count locally rather than
                // reloading the list.
                personalHomepageCallback.resultcontrolCommunityGoods(true,position);
            }

            @Override
            public void onCallBackError(String errorTips) {
                ToastUtils.show(errorTips);
                personalHomepageCallback.resultcontrolCommunityGoods(false,position);
            }
        });
    }

}
