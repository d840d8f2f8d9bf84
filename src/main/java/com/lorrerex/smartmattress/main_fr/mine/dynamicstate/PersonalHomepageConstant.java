/*
 * Intent extra key for passing the profile owner's user id to the page.
 */
package com.lorrerex.smartmattress.main_fr.mine.dynamicstate;

public interface PersonalHomepageConstant {

    /**
     * 他人个人主页数据
     */
    String START_AC_USERID_KEY = "START_AC_USERID_KEY";

}
