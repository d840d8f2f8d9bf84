package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup's BasePopupView: a layer over the activity's content with a dim shadow,
 * holding the subclass's layout (getImplLayoutId(), inflated at the first show, then onCreate()).
 * show() puts it up (then onShow()); a tap on the shadow or dismiss() takes it down again
 * (beforeDismiss() first, onDismiss() after). Placed in the middle of the content; subclasses
 * place it elsewhere through layerParams.
 */
public abstract class BasePopupView extends FrameLayout {
    /**
     * Set by XPopup.Builder.asCustom.
     */
    public View atView;
    public PopupPosition popupPosition;

    private View mContentView;
    private boolean mShow;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, after the layout has been inflated; find the views here.
     */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    /**
     * The layer's place in the activity's content frame, and the gravity of the implementation
     * layout in the layer.
     */
    protected FrameLayout.LayoutParams layerParams(ViewGroup host) {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected int contentGravity() {
        return Gravity.CENTER;
    }

    public View getPopupImplView() {
        return mContentView;
    }

    public boolean isShow() {
        return mShow;
    }

    public BasePopupView show() {
        if (mShow) {
            return this;
        }
        if (mContentView == null) {
            mContentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // taps on the popup itself do not reach the shadow
            mContentView.setClickable(true);
            addView(mContentView);
            onCreate();
        }
        ((LayoutParams) mContentView.getLayoutParams()).gravity = contentGravity();
        ViewGroup host = ((Activity) getContext()).findViewById(android.R.id.content);
        host.addView(this, layerParams(host));
        mShow = true;
        onShow();
        return this;
    }

    public void dismiss() {
        dismissWith(null);
    }

    /**
     * Takes the popup down, then runs the runnable, if any.
     */
    public void dismissWith(Runnable afterDismiss) {
        if (!mShow) {
            return;
        }
        beforeDismiss();
        ((ViewGroup) getParent()).removeView(this);
        mShow = false;
        onDismiss();
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }
}
