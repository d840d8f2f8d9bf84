package com.lorrerex.smartmattress.main_fr.mine.datum.modifheight;

public interface OnModifUserHeightClickListener {

    /**
     * The parameter named height carries the raw height text, which may be empty.
     */
    void onConfirm(String height);

}
