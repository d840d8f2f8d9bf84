package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's PartShadowPopupView: a popup opened below its anchor view (XPopup.Builder's
 * atView). It and its shadow cover only the part of the content below the anchor, so the anchor
 * stays in sight and can be tapped.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams layerParams(ViewGroup host) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int[] anchor = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(anchor);
        host.getLocationInWindow(origin);
        params.topMargin = anchor[1] - origin[1] + atView.getHeight();
        return params;
    }

    @Override
    protected int contentGravity() {
        return Gravity.TOP;
    }
}
