/*
 * Presents a two-choice sex picker as a dialog and reports the choice as an integer: 1 for the
 * male button and 2 otherwise. The caller sets a listener and then calls the three-argument show,
 * which parses the current value into currentSex before the view exists. onViewCreated uses that
 * field to pre-check a button, and the radio group's change callback overwrites it. The confirm
 * button then hands the final value to the listener.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifsex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.smartmattress.R;

/**
 * 更改性别
 */
public class DeviceUserSexDialog extends CommonHeathyDialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioButton mRb_choice_sex_male;
    private RadioButton mRb_choice_sex_female;
    /**
     * Holds 1 or 2 once a value is parsed or a button is picked; it stays 0 if show never got a
     * parsable value, which leaves both buttons unchecked.
     */
    private int currentSex;
    private DeviceSetsexListener deviceSetsexListener;

    public void setDeviceSetsexListener(DeviceSetsexListener deviceSetsexListener) {
        this.deviceSetsexListener = deviceSetsexListener;
    }

    public interface DeviceSetsexListener {
        void onConfim(int sex);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_device_setsex, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup rg_choice_sex = view.findViewById(R.id.rg_choice_sex);
        mRb_choice_sex_male = view.findViewById(R.id.rb_choice_sex_male);
        mRb_choice_sex_female = view.findViewById(R.id.rb_choice_sex_female);
        AppCompatTextView tv_setsex_cancle = view.findViewById(R.id.tv_setsex_cancle);
        AppCompatTextView tv_setsex_confim = view.findViewById(R.id.tv_setsex_confim);
        mRb_choice_sex_male.setChecked(currentSex == 1);
        mRb_choice_sex_female.setChecked(currentSex == 2);
        rg_choice_sex.setOnCheckedChangeListener(this);
        tv_setsex_cancle.setOnClickListener(this);
        tv_setsex_confim.setOnClickListener(this);
    }

    public void show(FragmentManager fragmentManager, String tag, String modifSex) {
        // An empty or null value defaults to 1, so the male button is pre-checked. A non-numeric
        // string such as "x" throws, is caught, and leaves currentSex as it was.
        if (TextUtils.isEmpty(modifSex)) {
            modifSex = "1";
        }
        try {
            currentSex = Integer.parseInt(modifSex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        show(fragmentManager, tag);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the male button maps to 2.
        currentSex = checkedId == R.id.rb_choice_sex_male ? 1 : 2;
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog, but only confirm reports. It reports currentSex even if
        // the user changed nothing: show(..., "2") followed by confirm delivers 2.
        dismiss();
        if (v.getId() == R.id.tv_setsex_confim) {
            if (deviceSetsexListener != null) {
                deviceSetsexListener.onConfim(currentSex);
            }
        }
    }
}
