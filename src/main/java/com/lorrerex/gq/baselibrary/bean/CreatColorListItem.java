package com.lorrerex.gq.baselibrary.bean;

/**
 * Holds one color choice and whether it is currently selected in a list.
 */
public class CreatColorListItem {
    private int colorARGB;
    private String colorRGB;
    private boolean selected;

    /**
     * The first argument is stored as the ARGB int that getColorRes and setColorRes read and
     * write.
     */
    public CreatColorListItem(int colorres, String colorRGB, boolean selected) {
        this.colorARGB = colorres;
        this.colorRGB = colorRGB;
        this.selected = selected;
    }

    public int getColorRes() {
        return colorARGB;
    }

    public void setColorRes(int colorres) {
        this.colorARGB = colorres;
    }

    public String getColorRGB() {
        return colorRGB;
    }

    public void setColorRGB(String colorRGB) {
        this.colorRGB = colorRGB;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
