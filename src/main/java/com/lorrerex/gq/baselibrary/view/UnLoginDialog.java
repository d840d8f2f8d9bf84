/*
 * Shows a cancel/confirm dialog from the dialog_un_login layout in a transparent window that
 * ignores outside touches and cancelling. Cancel only dismisses the dialog. Confirm notifies the
 * listener from setOnUnLoginClickListener, and it dismisses the dialog only when such a listener
 * exists.
 */
package com.lorrerex.gq.baselibrary.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;

public class UnLoginDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private TextView mTv_un_login_cancel;
    private TextView mTv_un_login_confirm;
    private OnUnLoginClickListener onUnLoginClickListener;

    public void setOnUnLoginClickListener(OnUnLoginClickListener onUnLoginClickListener) {
        this.onUnLoginClickListener = onUnLoginClickListener;
    }


    /**
     * Returns a new dialog on each call; no instance is kept.
     */
    public static UnLoginDialog getInstance() {
        return new UnLoginDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Skipped when getDialog() is null, that is, when the fragment is not shown as a dialog.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        return inflater.inflate(R.layout.dialog_un_login, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //初始化 view
        initView(view);
        //设置监听事件
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }


    private void initView(View view) {
        mTv_un_login_cancel = view.findViewById(R.id.tv_un_login_cancel);
        mTv_un_login_confirm = view.findViewById(R.id.tv_un_login_confirm);
    }

    /**
     * Both buttons share this fragment's onClick, which tells them apart by view id.
     */
    private void initListener() {
        mTv_un_login_cancel.setOnClickListener(this);
        mTv_un_login_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_un_login_cancel) {
            dismiss();
        } else if (id == R.id.tv_un_login_confirm) {

            // With no listener set, a confirm tap does nothing and the dialog stays open.
            if (onUnLoginClickListener != null) {
                onUnLoginClickListener.onConfirm();
                dismiss();
            }
        }
    }

    public interface OnUnLoginClickListener {
        void onConfirm();
    }
}
