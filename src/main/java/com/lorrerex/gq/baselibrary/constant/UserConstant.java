/*
 * Groups string constants: a properties file name, plus keys for the user ID, name, token, privacy
 * consent and device-binding flags.
 */
package com.lorrerex.gq.baselibrary.constant;

public interface UserConstant {

    String SAVE_PATH = "info.properties";

    /**用户ID*/
    String USER_ID = "userId";
    /**用户账号*/
    String USER_NAME = "username";
    /**用户登录凭证*/
    String USER_TOKEN = "token";

    /**用户是否同意隐私政策*/
    String IS_AGREE_PRIVACY = "IS_AGREE_PRIVACY";
    /**是否已经绑定设备*/
    String USER_HASDEVICE = "USER_HASDEVICE";



}
