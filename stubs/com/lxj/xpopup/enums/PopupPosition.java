package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupPosition: on which side of the anchor view a popup opens (the app
 * opens below it).
 */
public enum PopupPosition {
    Bottom
}
