/*
 * Edits the user's height in a cancelable dialog and passes the typed text to a listener supplied
 * by the caller. showDialog records the current height, turning the placeholder into an empty
 * string, and initView copies it into the field once the view exists. Confirm forwards the text
 * and closes; cancel or a tap outside just closes.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifheight;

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
 * 修改身高弹框
 */

public class ModifUserHeightDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private RegexEditText mRet_user_height;
    private TextView mTv_user_height_dialog_cancel;
    private TextView mTv_user_height_dialog_confirm;
    private OnModifUserHeightClickListener onModifUserheightClickListener;
    /**
     * Height to pre-fill. Unlike in the age dialog, a null height passes through unchanged because
     * the comparison starts from the literal.
     */
    private String currentheight;

    /**
     * Without a listener, confirm neither reports nor closes, so set this before showing.
     */
    public void setOnModifUserheightClickListener(OnModifUserHeightClickListener listener) {
        this.onModifUserheightClickListener = listener;
    }

    public static ModifUserHeightDialog newInstance() {
        return new ModifUserHeightDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Outside taps and back both close the dialog without calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        return inflater.inflate(R.layout.dialog_modif_user_height, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initView finds the buttons that initListener then attaches to.
        initView(view);
        initListener();
        super.onViewCreated(view, savedInstanceState);

    }

    private void initListener() {
        mTv_user_height_dialog_cancel.setOnClickListener(this);
        mTv_user_height_dialog_confirm.setOnClickListener(this);
    }

    private void initView(View view) {
        mRet_user_height = view.findViewById(R.id.ret_user_height);
        mTv_user_height_dialog_cancel = view.findViewById(R.id.tv_user_height_dialog_cancel);
        mTv_user_height_dialog_confirm = view.findViewById(R.id.tv_user_height_dialog_confirm);
        CommonUtils.setTextViewText(mRet_user_height,currentheight);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_height_dialog_confirm:
                if (onModifUserheightClickListener != null) {
                    // Sends the field text as typed, possibly empty; any parsing is up to the
                    // listener.
                    onModifUserheightClickListener.onConfirm(mRet_user_height.getText().toString());
                    dismiss();
                }
                break;
            case R.id.tv_user_height_dialog_cancel:
                dismiss();
                break;
        }

    }

    public void showDialog(FragmentManager supportFragmentManager, String height) {
        // currentheight is assigned after show(), which works because show() only commits a
        // transaction and the view is created afterwards.
        show(supportFragmentManager, "modifheight");
        this.currentheight = "未填写".equals(height)? "" : height;
    }


}
