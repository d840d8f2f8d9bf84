/*
 * Shows the picker in a plain Dialog pinned to the bottom of the screen, whereas the library by
 * default adds it to the activity's decor view.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: a dialog at the bottom of the screen with a
 * title bar ("取消", the title, "确定") and a wheel for each of the first two option lists (the
 * callers give no third). "确定" tells the select listener the wheels' indexes and closes it;
 * "取消" only closes it.
 */
public class OptionsPickerView<T> {
    private final PickerOptions mPickerOptions;
    private final Dialog mDialog;
    private final TextView mTvTitle;
    private final WheelView[] mWheels = new WheelView[2];

    public OptionsPickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(pickerOptions.bgColorTitle);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setTextColor(pickerOptions.textColorCancel);
        tvCancel.setPadding(padding, padding, padding, padding);
        tvCancel.setOnClickListener(v -> dismiss());
        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(pickerOptions.textColorTitle);
        TextView tvSubmit = new TextView(context);
        tvSubmit.setText("确定");
        tvSubmit.setTextColor(pickerOptions.textColorConfirm);
        tvSubmit.setPadding(padding, padding, padding, padding);
        tvSubmit.setOnClickListener(v -> {
            // A null select listener throws here; the library checks for null and skips the call.
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheels[0].getCurrentItem(),
                    mWheels[1].getCurrentItem(), 0, v);
            dismiss();
        });
        titleBar.addView(tvCancel);
        titleBar.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(tvSubmit);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setBackgroundColor(pickerOptions.bgColorWheel);
        boolean[] cyclic = {pickerOptions.cyclic1, pickerOptions.cyclic2};
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = new WheelView(context);
            mWheels[i].setCyclic(cyclic[i]);
            mWheels[i].setTextColorCenter(pickerOptions.textColorCenter);
            mWheels[i].setTextColorOut(pickerOptions.textColorOut);
            wheelRow.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTitleText(String text) {
        mTvTitle.setText(text);
    }

    /**
     * Gives each wheel its own list, not linked to the other; the third list is null.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        // options3Items is ignored, whereas the library shows a third wheel whenever that list is
        // not null.
        mWheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items));
        mWheels[1].setAdapter(new ArrayWheelAdapter<>(options2Items));
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
