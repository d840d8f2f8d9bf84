package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView: a layer over the activity's content with a dim shadow,
 * holding the subclass's layout (getImplLayoutId(), inflated at the first show, then onCreate()).
 * show() puts it up; a tap on the shadow or dismiss() takes it down again (beforeDismiss() first).
 * Subclasses place the layer (layerParams) and the layout in it (contentGravity).
 */
public abstract class BasePopupView extends FrameLayout {
    /**
     * Set by XPopup.Builder.asCustom.
     */
    public View atView;

    private View mContentView;
    private boolean mShow;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    /**
     * Called once, after the layout has been inflated; find the views here.
     */
    protected void onCreate() {
    }

    protected void beforeDismiss() {
    }

    /**
     * The layer's place in the activity's content frame.
     */
    protected abstract FrameLayout.LayoutParams layerParams(ViewGroup host);

    /**
     * The gravity of the implementation layout in the layer.
     */
    protected abstract int contentGravity();

    public boolean isShow() {
        return mShow;
    }

    public BasePopupView show() {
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
        return this;
    }

    public void dismiss() {
        beforeDismiss();
        ((ViewGroup) getParent()).removeView(this);
        mShow = false;
    }

    /**
     * Takes the popup down, then runs the runnable.
     */
    public void dismissWith(Runnable afterDismiss) {
        dismiss();
        afterDismiss.run();
    }
}
