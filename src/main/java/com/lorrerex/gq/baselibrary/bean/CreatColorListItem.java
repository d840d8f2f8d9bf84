/*
 * Holds one color entry for a list: an ARGB int, a separate string form of the color and a
 * selected flag, all set in the constructor and changed afterwards through plain setters.
 */
package com.lorrerex.gq.baselibrary.bean;

public class CreatColorListItem {
    private int colorARGB;
    /**
     * Kept apart from colorARGB: changing one through its setter never updates the other, so
     * callers must keep the two in step themselves.
     */
    private String colorRGB;
    private boolean selected;

    /**
     * The first argument is stored as the ARGB int that getColorARGB and setColorARGB read and
     * write.
     */
    public CreatColorListItem(int colorARGB, String colorRGB, boolean selected) {
        this.colorARGB = colorARGB;
        this.colorRGB = colorRGB;
        this.selected = selected;
    }

    public int getColorARGB() {
        return colorARGB;
    }

    public void setColorARGB(int colorARGB) {
        this.colorARGB = colorARGB;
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
