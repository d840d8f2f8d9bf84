/*
 * Offers two choices for operating a device, single and repeat, and reports the pick through an
 * optional listener before closing. The two option views are looked up once the view is created
 * and share one click handler that routes by view id. A click on the single view calls
 * onSingleChoice, and a click on any other registered view calls onRepeatChoice.
 */
package com.lorrerex.smartmattress.device;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.smartmattress.R;

public class OperateDeviceChoiceDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private TextView mTv_operate_device_choice_single;
    private TextView mTv_operate_device_choice_repeat;
    /**
     * Optional. If it is never set, both clicks still close the dialog without reporting anything.
     */
    private OnDialogChoiceListener onDialogChoiceListener;

    public void setOnDialogChoiceListener(OnDialogChoiceListener onDialogChoiceListener) {
        this.onDialogChoiceListener = onDialogChoiceListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_operate_device_choice, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTv_operate_device_choice_single =  view.findViewById(R.id.tv_operate_device_choice_single);
        mTv_operate_device_choice_repeat = view.findViewById(R.id.tv_operate_device_choice_repeat);
        initClick();
    }

    private void initClick() {
        mTv_operate_device_choice_single.setOnClickListener(this);
        mTv_operate_device_choice_repeat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the single view is matched by id, so the repeat view, as the only other registered
        // view, falls into the else branch.
        if (v.getId() == R.id.tv_operate_device_choice_single) {
            if (onDialogChoiceListener != null) {
                onDialogChoiceListener.onSingleChoice();
            }
        } else {
            if (onDialogChoiceListener != null) {
                onDialogChoiceListener.onRepeatChoice();
            }
        }
        // The dialog closes after the callback in both branches, and also when no listener is set.
        dismiss();
    }

    /**
     * Callbacks for the two choices. Exactly one of them is called per click, just before the
     * dialog closes.
     */
    public  interface OnDialogChoiceListener{
        void onSingleChoice();
        void onRepeatChoice();
    }
}
