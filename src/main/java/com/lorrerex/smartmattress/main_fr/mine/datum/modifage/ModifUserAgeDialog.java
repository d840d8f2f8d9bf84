/*
 * Edits the user's age in a small cancelable dialog and hands the typed text to a listener set by
 * the caller. showDialog stores the current age, mapping the placeholder to an empty string, and
 * initView later writes it into the field. Confirm passes the text to
 * OnModifUserAgeClickListener.onConfirm and closes; cancel just closes.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifage;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;

/**
 * <p>
 * 修改用户年龄界面
 */

public class ModifUserAgeDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private RegexEditText mRet_user_age;
    private TextView mTv_user_age_dialog_cancel;
    private TextView mTv_user_age_dialog_confirm;
    private OnModifUserAgeClickListener onModifUserageClickListener;
    /**
     * Age shown when the view is built; set by showDialog, and null if the dialog is shown another
     * way.
     */
    private String currentage;


    /**
     * Must be set before confirm is tapped; it is the only way the entered age leaves the dialog.
     */
    public void setOnModifUserAgeClickListener(OnModifUserAgeClickListener listener) {
        this.onModifUserageClickListener = listener;
    }

    public static ModifUserAgeDialog newInstance() {
        return new ModifUserAgeDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        return inflater.inflate(R.layout.dialog_modif_user_age, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        initListener();
        super.onViewCreated(view, savedInstanceState);

    }

    private void initListener() {
        mTv_user_age_dialog_cancel.setOnClickListener(this);
        mTv_user_age_dialog_confirm.setOnClickListener(this);
    }

    private void initView(View view) {
        mRet_user_age = view.findViewById(R.id.ret_user_age);
        mTv_user_age_dialog_cancel = view.findViewById(R.id.tv_user_age_dialog_cancel);
        mTv_user_age_dialog_confirm = view.findViewById(R.id.tv_user_age_dialog_confirm);
        // Pre-fills the field so that confirming without edits sends back the old age.
        CommonUtils.setTextViewText(mRet_user_age, currentage);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_age_dialog_confirm:
                // With no listener set, confirm does nothing and the dialog stays open.
                if (onModifUserageClickListener != null) {
                    // The text is passed unchanged, so an empty field gives an empty string.
                    onModifUserageClickListener.onConfirm(mRet_user_age.getText().toString());
                    dismiss();
                }
                break;
            case R.id.tv_user_age_dialog_cancel:
                dismiss();
                break;
        }

    }

    public void showDialog(FragmentManager manager, String age) {

        // Assigning currentage after this call still works because show() only commits a fragment
        // transaction; the view, and initView, are created afterwards.
        show(manager, "modifage");
        // age must not be null here. The placeholder "未填写" is shown as an empty field.
        this.currentage = age.equals("未填写")? "" : age;
    }


}
