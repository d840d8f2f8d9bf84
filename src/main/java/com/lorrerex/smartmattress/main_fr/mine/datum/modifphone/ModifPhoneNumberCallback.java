/*
 * Result callback for the phone-change flow, plus the intent extra key for the old number.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifphone;

public interface ModifPhoneNumberCallback {

    /**
     * 绑定手机号是否成功
     *
     * @param bindSuccess true成功
     */
    void bindPhoneBack(boolean bindSuccess);

    String START_MODIF_PHONE_AC_KEY = "START_MODIF_PHONE_AC_KEY";
}
