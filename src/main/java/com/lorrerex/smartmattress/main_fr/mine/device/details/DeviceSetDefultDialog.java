/*
 * Dialog that asks the user to pick the left or right air chamber and passes the choice to a
 * listener on confirm. The caller supplies the current side code, and optionally a title, through
 * one of the show overloads, which store them before showing the dialog. onViewCreated then checks
 * the matching radio button and seeds the pending choice. Radio changes update only that pending
 * value. Confirm dismisses the dialog and then hands the pending value to the listener, while
 * cancel only dismisses.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.details;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

public class DeviceSetDefultDialog extends CommonHeathyDialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Side code supplied by show; it is compared with AIR_FLAG_LEFT and AIR_FLAG_RIGHT to
     * preselect a button.
     */
    private int aribagFlag;
    /**
     * Choice reported on confirm; it starts equal to aribagFlag and changes with each radio check.
     */
    private int currentaribagFlag;
    /**
     * Optional title; when it is null or empty, the layout's own title text stays.
     */
    private String setdefult_title;

    private DeviceSetDefultChoiceConfimListener deviceSetDefultChoiceConfimListener;

    public void setDeviceSetDefultChoiceConfimListener(DeviceSetDefultChoiceConfimListener deviceSetDefultChoiceConfimListener) {
        this.deviceSetDefultChoiceConfimListener = deviceSetDefultChoiceConfimListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_device_setdefult, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_setdefult_title = view.findViewById(R.id.tv_setdefult_title);
        RadioGroup rg_choice_aribagflag = view.findViewById(R.id.rg_choice_aribagflag);
        RadioButton rb_choice_aribagflag_left = view.findViewById(R.id.rb_choice_aribagflag_left);
        RadioButton rb_choice_aribagflag_right = view.findViewById(R.id.rb_choice_aribagflag_right);
        AppCompatTextView tv_setdefult_cancle = view.findViewById(R.id.tv_setdefult_cancle);
        AppCompatTextView tv_setdefult_confim = view.findViewById(R.id.tv_setdefult_confim);

        // The buttons are checked before the change listener is attached, so this preselection
        // does not trigger onCheckedChanged. A code other than 0 or 1 leaves both buttons
        // unchecked, and that code is passed back unchanged if the user confirms without choosing.
        rb_choice_aribagflag_left.setChecked(this.aribagFlag== DeviceDetailsOperateBack.AIR_FLAG_LEFT);
        rb_choice_aribagflag_right.setChecked(this.aribagFlag==DeviceDetailsOperateBack.AIR_FLAG_RIGHT);
        // 未切换选项直接确认时沿用当前的气室侧别
        this.currentaribagFlag = this.aribagFlag;

        if (!TextUtils.isEmpty(setdefult_title)) {
            CommonUtils.setTextViewText(tv_setdefult_title,setdefult_title);
        }
        rg_choice_aribagflag.setOnCheckedChangeListener(this);
        tv_setdefult_cancle.setOnClickListener(this);
        tv_setdefult_confim.setOnClickListener(this);
    }

    /**
     * aribagFlag has to be stored before show, because onViewCreated reads it when the view is
     * built.
     */
    public void show(FragmentManager fm, @Nullable String tag, int aribagFlag) {
        this.aribagFlag = aribagFlag;
        show(fm, tag);
    }

    public void show(FragmentManager fm, @Nullable String tag, int aribagFlag, String setdefult_title) {
        this.aribagFlag = aribagFlag;
        this.setdefult_title = setdefult_title;
        show(fm, tag);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the left button maps to AIR_FLAG_RIGHT, so checking the left button
        // yields 1 and checking the right one yields 0.
        this.currentaribagFlag=checkedId==R.id.rb_choice_aribagflag_left? DeviceDetailsOperateBack.AIR_FLAG_LEFT : DeviceDetailsOperateBack.AIR_FLAG_RIGHT;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first. Only the confirm button then reports, and without a
        // listener the choice is dropped.
        dismiss();
        if(v.getId()==R.id.tv_setdefult_confim){
            if(deviceSetDefultChoiceConfimListener!=null){
                deviceSetDefultChoiceConfimListener.onConfim(currentaribagFlag);
            }
        }
    }

    public interface DeviceSetDefultChoiceConfimListener{
        void onConfim(int aribagFlag);
    }
}
