/*
 * A non-cancelable prompt dialog with a message, an optional icon and left/right buttons; the
 * constructors choose which of these to fill. Constructor values are written to the saved-state
 * bundle and read back in onViewCreated, so a dialog recreated through the no-argument constructor
 * shows the same content. onViewCreated then finds the views, wires the listeners and fills the
 * texts, in that order, because the later steps use the views found first. A button click
 * dismisses the dialog and then reports onConfirm or onCancel to the listener, if one is set.
 */
package com.lorrerex.gq.baselibrary.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

/**
 * 提示对话框
 */

public class HintDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private TextView mTv_hint_text, mTv_hint_right_text, mTv_hint_left_text;
    private ImageView mIv_hint_icon;
    private String hintText, leftText, rightText;
    private int iconResId;
    /**
     * This listener is not part of the saved state, so after a recreation a click only dismisses
     * the dialog until the listener is set again.
     */
    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * 提示对话框
     *
     * @param hintText
     */
    public HintDialog(String hintText) {
        // Leaves iconResId at 0, which initData treats as "no icon" and hides the image.
        this.hintText = hintText;
    }

    /**
     * 供系统重建时使用
     */
    public HintDialog() {
    }

    /**
     * 带icon的提示对话框
     *
     * @param hintText
     * @param iconResId
     */
    public HintDialog(String hintText, int iconResId) {
        this.hintText = hintText;
        this.iconResId = iconResId;
    }

    /**
     * 带icon两个可点击的提示对话框
     *
     * @param hintText
     * @param iconResId
     * @param leftText
     * @param rightText
     */
    public HintDialog(String hintText, int iconResId, String leftText, String rightText) {
        this.hintText = hintText;
        this.iconResId = iconResId;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * 两个可点击的提示对话框
     *
     * @param hintText
     * @param leftText
     * @param rightText
     */
    public HintDialog(String hintText, String leftText, String rightText) {
        this.hintText = hintText;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The transparent window background leaves only the layout's own shape visible.
            // Outside touches and cancel requests do not close the dialog.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.dialog_hint, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so the saved values replace
        // what the no-argument constructor left in the fields.
        if (savedInstanceState != null) {
            hintText = savedInstanceState.getString("hintText");
            leftText = savedInstanceState.getString("leftText");
            rightText = savedInstanceState.getString("rightText");
            // getInt gives 0 when the key is missing, which hides the icon.
            iconResId = savedInstanceState.getInt("iconResId");
        }
        initView(view);
        initListener();
        initData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("hintText", hintText);
        outState.putString("leftText", leftText);
        outState.putString("rightText", rightText);
        outState.putInt("iconResId", iconResId);
    }

    private void initView(View view) {
        mTv_hint_text = view.findViewById(R.id.tv_hint_text);
        mTv_hint_right_text = view.findViewById(R.id.tv_hint_right_text);
        mTv_hint_left_text = view.findViewById(R.id.tv_hint_left_text);
        mIv_hint_icon = view.findViewById(R.id.iv_hint_icon);
    }

    private void initListener() {
        mTv_hint_right_text.setOnClickListener(this);
        mTv_hint_left_text.setOnClickListener(this);

        // Returning true for KEYCODE_BACK consumes the back key, so only the two buttons close the
        // dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {

        // A null or empty text leaves whatever the layout already shows in that view.
        if (!TextUtils.isEmpty(hintText)) {
            CommonUtils.setTextViewText(mTv_hint_text, hintText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            CommonUtils.setTextViewText(mTv_hint_left_text, leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            CommonUtils.setTextViewText(mTv_hint_right_text, rightText);
        }
        // Only a positive resource id counts as an icon. With 0, the image view is GONE and takes
        // no space.
        if (iconResId > 0) {
            mIv_hint_icon.setVisibility(View.VISIBLE);
            mIv_hint_icon.setImageResource(iconResId);
        } else {
            mIv_hint_icon.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {

        // The right-hand text maps to onConfirm and the left-hand one to onCancel. Both call
        // dismiss first, so the listener runs with the dismissal already requested.
        if (view.getId() == R.id.tv_hint_right_text) {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm();
            }
        } else if (view.getId() == R.id.tv_hint_left_text) {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
        }
    }

    public interface OnDialogClickListener {

        void onConfirm();

        void onCancel();
    }
}
