/*
 * Callbacks that LoginFragmentOperate uses to report login results and third-party user ids.
 */
package com.lorrerex.smartmattress.login.fragment.login;

import com.lorrerex.gq.baselibrary.bean.LoginBean;

public interface LoginFragmentBack {
    void loginBack(LoginBean loginBean);

    void otherUserIdBack(String userId, String type);
}
