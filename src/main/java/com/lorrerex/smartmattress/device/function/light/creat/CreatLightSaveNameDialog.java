/*
 * Name prompt for saving a custom light. The entered name goes back through
 * CreatLightCallback.startSaveNewLight with mode 1 and the dialog closes, while an empty name
 * keeps it open with a toast. The activity reuses one instance, so setCurrentName prefills the
 * field when the view is built, and onDismiss clears it.
 */
package com.lorrerex.smartmattress.device.function.light.creat;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

public class CreatLightSaveNameDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private TextView mTv_creat_light_savename_confim;
    private TextView mTv_creat_light_savename_cancle;
    private EditText mEt_input_lightname;

    private CreatLightCallback creatLightCallback;
    private String currentName;

    public void setCreatLightCallback(CreatLightCallback creatLightCallback) {
        this.creatLightCallback = creatLightCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_crear_light_save_name, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEt_input_lightname = view.findViewById(R.id.et_input_lightname);
        mTv_creat_light_savename_cancle = view.findViewById(R.id.tv_creat_light_savename_cancle);
        mTv_creat_light_savename_confim = view.findViewById(R.id.tv_creat_light_savename_confim);
        initListener();
        // For a new light currentName is unset; in the modify flow it holds the old name, set just
        // after show and read here when the view is built.
        CommonUtils.setTextViewText(mEt_input_lightname,currentName);

    }

    private void initListener() {
        mTv_creat_light_savename_cancle.setOnClickListener(this);
        mTv_creat_light_savename_confim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_creat_light_savename_cancle) {
            dismiss();
        } else {
            String lightName = CommonUtils.getEditText(mEt_input_lightname);
            // An empty name stops here with a toast and leaves the dialog open.
            if (TextUtils.isEmpty(lightName)){
                ToastUtils.show("请输入灯光名后继续");
                return;
            }
            if (creatLightCallback != null) {
                // Mode 1 makes the activity show loading and save the colors it collected in its
                // own onClick.
                creatLightCallback.startSaveNewLight(lightName,1);
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the field so a reused instance opens without the last entry; currentName itself
        // is kept.
        mEt_input_lightname.setText("");
        super.onDismiss(dialog);
    }

    /**
     * 修改流程，默认填充上去就是用户修改前看到的名称
     */
    void setCurrentName(String currentName) {
        this.currentName = currentName;
    }
}
