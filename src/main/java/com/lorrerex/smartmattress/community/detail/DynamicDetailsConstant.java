/*
 * Extra keys used to pass a post and its click permission to the detail screen.
 */
package com.lorrerex.smartmattress.community.detail;

public interface DynamicDetailsConstant {
    String START_AC_DATAKEY = "START_AC_DATAKEY";
    String START_AC_CANCLICK = "START_AC_CANCLICK";
}
