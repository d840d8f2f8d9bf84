/*
 * Callback that receives the text in the rename dialog when confirm is tapped.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifname;

public interface OnModifUserNameClickListener {
    void onConfirm(String newName);
}
