package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup's PartShadowPopupView: a popup opened from its anchor view (XPopup.Builder's
 * atView), below it (or above it for PopupPosition.Top). It and its shadow cover only the part
 * of the content on that side of the anchor, so the anchor stays in sight and can be tapped.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams layerParams(ViewGroup host) {
        FrameLayout.LayoutParams params = super.layerParams(host);
        int[] anchor = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(anchor);
        host.getLocationInWindow(origin);
        int anchorTop = anchor[1] - origin[1];
        if (popupPosition == PopupPosition.Top) {
            params.height = anchorTop;
        } else {
            params.topMargin = anchorTop + atView.getHeight();
        }
        return params;
    }

    @Override
    protected int contentGravity() {
        return popupPosition == PopupPosition.Top ? Gravity.BOTTOM : Gravity.TOP;
    }
}
