/*
 * Shows a two-option dialog for picking one-time or daily repetition of a timed task. Callers open
 * it with show(fragmentManager, tag, currentIndex) so the matching radio button is pre-checked.
 * Radio changes update currentIndex, and Confirm reports that value to the registered listener
 * while Cancel just closes.
 */
package com.lorrerex.smartmattress.device.timing.taskrepeat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.smartmattress.R;

public class RunModTaskTypeChoiceDialog extends CommonHeathyDialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    public interface RunModTaskTypeChoiceListener {
        void onConfim(int repeatType);
    }

    /**
     * Holds a TimingRepeatType value. It must be set through the three-argument show before the
     * view is created, because onViewCreated reads it.
     */
    private int currentIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets only the inflated layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_device_runmodtask_type, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RadioGroup rg_choice_runtasktype = view.findViewById(R.id.rg_choice_runtasktype);
        RadioButton rb_choice_runtasktype_left = view.findViewById(R.id.rb_choice_runtasktype_left);
        RadioButton rb_choice_runtasktype_right = view.findViewById(R.id.rb_choice_runtasktype_right);
        AppCompatTextView tv_runtasktype_cancle = view.findViewById(R.id.tv_runtasktype_cancle);
        AppCompatTextView tv_runtasktype_confim = view.findViewById(R.id.tv_runtasktype_confim);


        // Any value other than ONCE_TYPE or EVERYDAY_TYPE leaves both buttons unchecked. These
        // calls come before the listener is attached, so they do not rewrite currentIndex.
        rb_choice_runtasktype_left.setChecked(currentIndex == TimingRepeatType.ONCE_TYPE);
        rb_choice_runtasktype_right.setChecked(currentIndex == TimingRepeatType.EVERYDAY_TYPE);

        rg_choice_runtasktype.setOnCheckedChangeListener(this);
        tv_runtasktype_cancle.setOnClickListener(this);
        tv_runtasktype_confim.setOnClickListener(this);
    }

    public void show(FragmentManager fragmentManager, String tag, int currentIndex) {
        this.currentIndex = currentIndex;
        show(fragmentManager, tag);
    }

    private RunModTaskTypeChoiceListener runModTaskTypeChoiceListener;

    public void setRunModTaskTypeChoiceListener(RunModTaskTypeChoiceListener runModTaskTypeChoiceListener) {
        this.runModTaskTypeChoiceListener = runModTaskTypeChoiceListener;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the left button maps to ONCE_TYPE; every other checked id becomes EVERYDAY_TYPE.
        currentIndex = (checkedId == R.id.rb_choice_runtasktype_left) ? TimingRepeatType.ONCE_TYPE : TimingRepeatType.EVERYDAY_TYPE;
    }

    @Override
    public void onClick(View v) {
        // Both cancel and confirm dismiss the dialog. Only confirm, with a listener set, reports
        // currentIndex, which is still the value passed to show if no radio button was changed.
        dismiss();
        if (v.getId() == R.id.tv_runtasktype_confim && runModTaskTypeChoiceListener != null) {
            runModTaskTypeChoiceListener.onConfim(currentIndex);
        }
    }

}
