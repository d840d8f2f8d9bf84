/*
 * Callback through which the weight dialog hands back the user's raw input text on confirm.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifweight;

public interface OnModifUserweightClickListener {
    /**
     * @param weight 用户输入的体重
     */
    void onConfirm(String weight);
}
