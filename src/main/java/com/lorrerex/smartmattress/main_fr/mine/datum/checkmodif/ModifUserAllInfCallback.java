/*
 * Reports whether a combined user-details save request succeeded or failed.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.checkmodif;

public interface ModifUserAllInfCallback{
    void modifUserAllInfoBack( boolean isSuccess);
}
