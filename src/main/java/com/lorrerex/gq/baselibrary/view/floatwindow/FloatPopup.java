/*
 * Creates a 52dp round accent-coloured "定时" button once, in the constructor. It sits at the bottom
 * end of the activity's android.R.id.content frame, 16dp from the sides and top and 100dp above
 * the bottom. show adds it only when it has no parent, and release removes it from whatever parent
 * holds it, so repeating either call changes nothing. Taps go to the one listener set through
 * setOnClickListener, if there is one.
 */
package com.lorrerex.gq.baselibrary.view.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.R;

/**
 * 悬浮按钮: a small round "定时" button over the lower right of the activity's content, added
 * by show() and removed by release(). The context must be the activity.
 */
public class FloatPopup {

    private final Activity activity;
    private final TextView floatView;
    private OnClickListener onClickListener;

    public FloatPopup(Context context) {
        // The cast throws ClassCastException for a context that is not an activity.
        activity = (Activity) context;
        float density = context.getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(context.getResources().getColor(R.color.colorAccent));

        floatView = new TextView(context);
        floatView.setText("定时");
        floatView.setTextColor(Color.WHITE);
        floatView.setTextSize(13);
        floatView.setGravity(Gravity.CENTER);
        floatView.setBackground(background);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });

        int size = (int) (52 * density);
        int margin = (int) (16 * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        // The 100dp bottom margin lifts the button well above the bottom edge, e.g. 300 px at
        // density 3.
        params.setMargins(margin, margin, margin, (int) (100 * density));
        floatView.setLayoutParams(params);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 显示在当前界面上
     */
    public void show() {
        // addView throws for a child that already has a parent, so a second show is skipped.
        if (floatView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(floatView);
        }
    }

    /**
     * 移除悬浮按钮
     */
    public void release() {
        ViewGroup parent = (ViewGroup) floatView.getParent();
        if (parent != null) {
            parent.removeView(floatView);
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}
