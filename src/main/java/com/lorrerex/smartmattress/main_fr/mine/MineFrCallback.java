/*
 * Lets MineOperate pass the loaded user profile, or null when there is none, back to its screen.
 */
package com.lorrerex.smartmattress.main_fr.mine;

import com.lorrerex.gq.baselibrary.bean.UserInfoBean;

public interface MineFrCallback {
    //返回用户个人的信息
    void resultrUserInfo(UserInfoBean.DataBean dataBean);

}
