/*
 * Shows a two-button confirmation dialog about switching sleep monitoring on or off. Its window is
 * transparent, and the dialog cannot be closed by touching outside, by cancelling or by the back
 * key. A constructor flag, fixed at creation, chooses the hint text and whether the tips line is
 * shown. onViewCreated wires the views, then the listeners, then the text. Each button dismisses
 * the dialog before it reports onConfirm or onCancel to the listener set through
 * setOnDialogClickListener.
 */
package com.lorrerex.gq.baselibrary.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

public class SleepHintDialog extends CommonHeathyDialogFragment implements View.OnClickListener {


    private AppCompatTextView mTv_sleep_status_ask_hint;
    private TextView mTv_sleep_status_ask_tips;
    private AppCompatTextView mTv_sleep_status_ask_cancle;
    private AppCompatTextView mTv_sleep_status_ask_confim;
    private ImageView mIv_hint_icon;
    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    /**
     * Fixed at construction; the no-argument constructor passes false.
     */
    private final boolean isOpemStatus;


    public SleepHintDialog() {
        this(false);
    }

    public SleepHintDialog(boolean isOpemStatus) {
        this.isOpemStatus = isOpemStatus;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog() is null when the fragment is not shown as a dialog, so the window setup is
        // skipped in that case.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.dialog_sleep_statusask, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化 view
        initView(view);
        //设置监听事件
        initListener();

        initData();
    }


    private void initView(View view) {
        mTv_sleep_status_ask_hint = view.findViewById(R.id.tv_sleep_status_ask_hint);
        mTv_sleep_status_ask_tips = view.findViewById(R.id.tv_sleep_status_ask_tips);

        mTv_sleep_status_ask_cancle = view.findViewById(R.id.tv_sleep_status_ask_cancle);
        mTv_sleep_status_ask_confim = view.findViewById(R.id.tv_sleep_status_ask_confim);
    }

    private void initListener() {
        mTv_sleep_status_ask_cancle.setOnClickListener(this);

        mTv_sleep_status_ask_confim.setOnClickListener(this);


        // Consumes the back key on both press and release, so only the two buttons can close the
        // dialog. Other keys return false and keep their default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }


    private void initData() {

        // true picks the first message and shows the tips view; false picks the second message and
        // removes the tips view from the layout with GONE.
        CommonUtils.setTextViewText(mTv_sleep_status_ask_hint, isOpemStatus ? "开启后，云眠助手将帮你关注睡眠质量并生成健康报告" : "关闭后，云眠助手将不再进行睡眠监测及校准");
        mTv_sleep_status_ask_tips.setVisibility(isOpemStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_sleep_status_ask_confim) {


            // The dialog is dismissed before the callback runs, so the listener sees it already
            // closed; the cancel branch below keeps the same order.
            dismiss();

            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm();
            }

        } else if (v.getId() == R.id.tv_sleep_status_ask_cancle) {

            dismiss();

            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
        }

    }

    public interface OnDialogClickListener {
        void onCancel();

        void onConfirm();
    }
}
