/*
 * Receives the outcome of a registration attempt as one success flag.
 */
package com.lorrerex.smartmattress.login.fragment.regiest;

public interface RegisterCallback {
    void regiestBack(boolean regiestSuccess);
}
