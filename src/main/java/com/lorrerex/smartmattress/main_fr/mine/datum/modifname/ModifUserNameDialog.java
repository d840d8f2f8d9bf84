/*
 * Shows a cancelable dialog that fills an editable field with the current user name and passes the
 * edited text to an OnModifUserNameClickListener when confirm is tapped. Callers create it with
 * newInstance, set the listener, then call showDialog with the current name. The view is built
 * later, and initView copies currentName into the field at that point. Cancel, back and outside
 * taps only dismiss, and the listener is not told.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifname;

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
 * 更改用户名弹窗
 */
public class ModifUserNameDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private RegexEditText mRet_user_name;
    private TextView mTv_user_name_dialog_cancel;
    private TextView mTv_user_name_dialog_confirm;
    private OnModifUserNameClickListener onModifUserNameClickListener;

    public void setOnModifUserNameClickListener(OnModifUserNameClickListener onModifUserNameClickListener) {
        this.onModifUserNameClickListener = onModifUserNameClickListener;
    }

    public static ModifUserNameDialog newInstance() {
        return new ModifUserNameDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown as a plain embedded fragment, so window
        // setup runs only when it is a dialog. The transparent window background lets the layout's
        // own background show instead of the default dialog frame.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
        return inflater.inflate(R.layout.dialog_modif_user_name, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must be found before listeners can be attached to them.
        initView(view);
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initListener() {
        mTv_user_name_dialog_cancel.setOnClickListener(this);
        mTv_user_name_dialog_confirm.setOnClickListener(this);
    }

    private void initView(View view) {
        mRet_user_name = view.findViewById(R.id.ret_user_name);
        mTv_user_name_dialog_cancel = view.findViewById(R.id.tv_user_name_dialog_cancel);
        mTv_user_name_dialog_confirm = view.findViewById(R.id.tv_user_name_dialog_confirm);
        CommonUtils.setTextViewText(mRet_user_name,currentName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_user_name_dialog_confirm) {
            if (onModifUserNameClickListener != null) {
                // Dismissing happens only on this branch, when a listener is set; without a
                // listener a confirm tap does nothing and the dialog stays open.
                onModifUserNameClickListener.onConfirm(mRet_user_name.getText().toString());
                dismiss();
            }
        }
        if (id == R.id.tv_user_name_dialog_cancel) {
            dismiss();
        }
    }


    private String currentName;

    public void showDialog(FragmentManager fragmentManager, String currentName) {
        // show() only commits a fragment transaction that runs later, so currentName, assigned
        // just after it, is already set when onViewCreated calls initView.
        show(fragmentManager, "modifName");
        this.currentName = currentName;
    }
}
