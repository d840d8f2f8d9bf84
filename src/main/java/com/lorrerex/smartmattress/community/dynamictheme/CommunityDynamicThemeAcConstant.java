/*
 * Intent extra keys for the theme activity's title and category id.
 */
package com.lorrerex.smartmattress.community.dynamictheme;

public interface CommunityDynamicThemeAcConstant {
    String START_CD_AC_TITLE_KEY = "START_AC_TITLE_KEY";
    String START_CD_AC_ID_KEY = "START_CD_AC_ID_KEY";
}
