/*
 * Receives the age text the user confirmed in ModifUserAgeDialog.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifage;

public interface OnModifUserAgeClickListener {

    void onConfirm(String age);

}
