/*
 * Result callback for the password change, plus the intent extra key for the phone.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifpwd;

public interface ModifPwdBack {
    void modifPwdBack(boolean success);
    String START_MODIF_PWD_AC_KEY = "START_MODIF_PWD_AC_KEY";

}
