/*
 * Receives the final success or failure of a password-reset attempt.
 */
package com.lorrerex.smartmattress.forget;

public interface ForgetOperateCallback {

    void forgetPwdBack(boolean forgetSuccess);

}
