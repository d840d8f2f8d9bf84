package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup's entry class: its Builder hands the anchor view and the side to open on to
 * a custom popup, which is then shown with show().
 */
public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private View atView;
        private PopupPosition popupPosition;

        public Builder(Context context) {
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupPosition = position;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.popupPosition = popupPosition;
            return popupView;
        }
    }
}
