/*
 * Loads the logged-in user's profile and hands it to a MineFrCallback, passing null when nobody is
 * logged in or the request fails. After a successful load it also saves, through UserUtils,
 * whether sex, age, height and weight are all empty.
 */
package com.lorrerex.smartmattress.main_fr.mine;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;

class MineOperate {

    MineOperate(MineFrCallback mineFrCallback){
        this.mineFrCallback = mineFrCallback;
    }

    private MineFrCallback mineFrCallback;


    //刷新登录用户的信息
    void refreshUserInfo(){
        // When logged out no request is made, and the callback gets null at once.
        if (!UserUtils.isLogin()){
            mineFrCallback.resultrUserInfo(null);
            return;
        }
        HttpManager.getUserInfo(new JsonCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onCallBackSuccess(UserInfoBean userInfoBean) {
                UserInfoBean.DataBean data = userInfoBean.getData();
                // The callback runs before the flag below is saved, so during resultrUserInfo the
                // saved flag still holds its earlier value.
                mineFrCallback.resultrUserInfo(data);
                //如果用户的信息全部为空,标记需要补全用户信息
                boolean infoLackIs = TextUtils.isEmpty(data.getSex())&&TextUtils.isEmpty(data.getAge())&&TextUtils.isEmpty(data.getHeight())&&TextUtils.isEmpty(data.getWeight());
                // Example: a profile with only age filled in gives false, since all four fields
                // must be empty to give true.
                UserUtils.saveNeedInputUserAllInfo(infoLackIs);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                // After the toast, the header is reset the same way as for a logged-out user.
                mineFrCallback.resultrUserInfo(null);
            }
        });
    }



}
