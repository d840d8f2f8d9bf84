/*
 * A yes/no dialog built through newInstance factories, which put the content, the button texts and
 * a single-button flag in the fragment's arguments bundle so they survive recreation.
 * onViewCreated finds the views and then fills them from those arguments, passing the 是/否
 * constants along with the stored button texts. The dialog does not close on an outside touch or
 * the back key. A button click does not dismiss it either: the click and the dialog go to the
 * OnMyAskDialogClick listener, so closing it is left to that listener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

/**
 * 封装是、否 提示dialog
 */
public class MyAskDailog extends CommonHeathyDialogFragment implements View.OnClickListener {


    /**
     * These constants go to CommonUtils.setTextViewText together with the stored texts: 是 for
     * confirm and 否 for cancel.
     */
    private final static String COMMON_CONFIMTEXT = "是";
    private final static String COMMON_CANCLETEXT = "否";
    /**
     * Argument keys shared by the newInstance methods and initData.
     */
    private static final String NEEDONE_KEY = "NEEDONE_KEY";
    private static final String CONTENT_KEY = "CONTENT_KEY";
    private static final String CONFIM_KEY = "CONFIM_KEY";
    private static final String CANCLETEXT_KEY = "CANCLETEXT_KEY";

    private OnMyAskDialogClick onMyAskDialogClick;

    public void setOnMyAskDialogClick(OnMyAskDialogClick onMyAskDialogClick) {
        this.onMyAskDialogClick = onMyAskDialogClick;
    }


    private TextView mTv_myaskdialog_content, mTv_myaskdialog_cancle, mTv_myaskdialog_confim;

    /**
     * 只有内容的 dialog
     */
    public static MyAskDailog newInstance(String mContent) {

        // Only the content is stored, so initData reads null button texts and a false NEEDONE_KEY,
        // which gives the two-button form.
        MyAskDailog myAskDailog = new MyAskDailog();
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_KEY, mContent);
        myAskDailog.setArguments(bundle);
        return myAskDailog;
    }

    /**
     * 带有内容和自定义按钮文字的 dialog
     */
    public static MyAskDailog newInstance(String mContent, String confimText, String cancleText) {

        MyAskDailog myAskDailog = new MyAskDailog();
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_KEY, mContent);
        bundle.putString(CONFIM_KEY, confimText);
        bundle.putString(CANCLETEXT_KEY, cancleText);
        myAskDailog.setArguments(bundle);
        return myAskDailog;
    }

    /**
     * 需要一个 按钮
     */
    public static MyAskDailog newInstance(String mContent, boolean needOne, String oneText) {

        // The single button is the confirm view: oneText goes under CONFIM_KEY and no cancel text
        // is stored. If needOne is false, this builds the two-button form with a null cancel text.
        MyAskDailog myAskDailog = new MyAskDailog();
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_KEY, mContent);
        bundle.putString(CONFIM_KEY, oneText);
        bundle.putBoolean(NEEDONE_KEY, needOne);
        myAskDailog.setArguments(bundle);
        return myAskDailog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.dialog_myask, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views are found before initData writes to them; super.onViewCreated runs last here.
        initView(view);
        initData();
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView(View view) {

        mTv_myaskdialog_content = view.findViewById(R.id.tv_myaskdialog_content);
        mTv_myaskdialog_cancle = view.findViewById(R.id.tv_myaskdialog_cancle);
        mTv_myaskdialog_confim = view.findViewById(R.id.tv_myaskdialog_confim);
        mTv_myaskdialog_cancle.setOnClickListener(this);
        mTv_myaskdialog_confim.setOnClickListener(this);

    }

    private void initData() {

        // The arguments are filled only by the newInstance methods, so the dialog has to be
        // created through one of them.
        String content = getArguments().getString(CONTENT_KEY);
        CommonUtils.setTextViewText(mTv_myaskdialog_content, content);
        String confimText = getArguments().getString(CONFIM_KEY);
        String cancleText = getArguments().getString(CANCLETEXT_KEY);

        boolean needOne = getArguments().getBoolean(NEEDONE_KEY);

        // needOne sets the cancel view to GONE, leaving only confirm.
        if (needOne) {
            mTv_myaskdialog_cancle.setVisibility(View.GONE);
            CommonUtils.setTextViewText(mTv_myaskdialog_confim, confimText, COMMON_CONFIMTEXT);

        } else {
            CommonUtils.setTextViewText(mTv_myaskdialog_confim, confimText, COMMON_CONFIMTEXT);
            CommonUtils.setTextViewText(mTv_myaskdialog_cancle, cancleText, COMMON_CANCLETEXT);
        }

        /* 拦截返回键 */
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes the key; together with
                // setCancelable(false), only the buttons react.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Any click other than cancel goes to onConfim; since only these two views have this
        // listener, that means the confirm view. Neither branch dismisses, so with no listener set
        // the dialog stays open.
        if (view.getId() == R.id.tv_myaskdialog_cancle) {

            if (null != onMyAskDialogClick) {
                onMyAskDialogClick.onCancle(this);
            }

        } else {
            if (null != onMyAskDialogClick) {
                onMyAskDialogClick.onConfim(this);
            }
        }
    }

    public interface OnMyAskDialogClick {
        void onConfim(DialogFragment dialogFragment);

        void onCancle(DialogFragment dialogFragment);
    }
}
