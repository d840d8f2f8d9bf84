/*
 * Shows a full-width dialog pinned to the bottom of the screen that asks the user to accept the
 * privacy terms; it cannot be closed by the back key or by touching outside it. The constructor
 * inflates the layout, finds the four text views and routes their clicks to onClick. The two
 * agreement links open UserPravicyAgreementActivity with a type value. Cancel closes the dialog
 * and exits the whole application through BaseApplication. Confirm calls the listener's onConfim
 * and then closes the dialog.
 */
package com.lorrerex.smartmattress.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.useragreement.UserPravicyAgreementActivity;
import com.lorrerex.smartmattress.useragreement.UserPravicyAgreementConstant;

public class PrivacyAgreementDialog extends Dialog implements View.OnClickListener
{

    private TextView mTv_privacy_agreement;
    private TextView mTv_privacy_other_agreement;
    private TextView mTv_privacy_cancle;
    private TextView mTv_privacy_confim;
    private OnclickListener onclickListener;


    public PrivacyAgreementDialog(Context context, OnclickListener _onclickListener)
    {
        super(context);
        //去掉dialog背景，消灭圆角
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外侧不消失
        this.setCanceledOnTouchOutside(false);
        //点击返回不消失
        this.setCancelable(false);
        // The content view must be set before initView, because findViewById searches this layout;
        // without it every lookup is null and initListener throws.
        setContentView(R.layout.dialog_privacy_agreement);
        // The listener may be null; only the confirm branch uses it, and it checks for null first.
        onclickListener = _onclickListener;
        initView();
        initListener();
        initData();
    }

    private void initView()
    {
        mTv_privacy_agreement = findViewById(R.id.tv_privacy_agreement);
        mTv_privacy_other_agreement = findViewById(R.id.tv_privacy_other_agreement);
        mTv_privacy_cancle = findViewById(R.id.tv_privacy_cancle);
        mTv_privacy_confim = findViewById(R.id.tv_privacy_confim);
    }

    private void initListener()
    {
        mTv_privacy_agreement.setOnClickListener(this);
        mTv_privacy_other_agreement.setOnClickListener(this);
        mTv_privacy_cancle.setOnClickListener(this);
        mTv_privacy_confim.setOnClickListener(this);
    }

    private void initData()
    {

    }

    @Override
    public void onClick(View v)
    {
        // Each of the four ids found in initView maps to one case, so any other id falls through
        // to default and does nothing.
        switch (v.getId())
        {
            case R.id.tv_privacy_agreement:
            {
                Bundle bundle = new Bundle();
                // The two agreement cases differ only in which constant is stored under this
                // shared key.
                bundle.putInt("START_PRAVICY_TYPE_KEY", UserPravicyAgreementConstant.userPravicyType);
                Intent intent = new Intent();
                intent.setClass(getContext(), UserPravicyAgreementActivity.class);
                intent.putExtras(bundle);
                // The dialog is not dismissed here, so it is still showing, and still blocking,
                // when the user returns from the agreement screen.
                getContext().startActivity(intent);
                break;
            }
            case R.id.tv_privacy_other_agreement:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("START_PRAVICY_TYPE_KEY", UserPravicyAgreementConstant.otherPravicyType);
                Intent intent = new Intent();
                intent.setClass(getContext(), UserPravicyAgreementActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            }
            case R.id.tv_privacy_cancle:
            {
                // Dismissing before exit lets the dialog close with its window still attached,
                // rather than while the application is being torn down.
                dismiss();
                //关闭整个应用
                BaseApplication.getApplication().exit();
                break;
            }
            case R.id.tv_privacy_confim:
            {
                if (onclickListener != null)
                {
                    // The callback runs before dismiss, so the caller still sees the dialog as
                    // showing while it reacts to the acceptance.
                    onclickListener.onConfim();
                }
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void show()
    {
        // The window gravity, padding and width must be set before super.show(), so the first
        // layout already uses them.
        Window window = getWindow();
        //设置显示位置很关键
        window.setGravity(Gravity.BOTTOM);//底部
        // Zeroing the decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置宽度全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        //设置背景透明
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        super.show();
    }

    /**
     * Lets the caller react to the user's choice; the confirm button calls onConfim.
     */
    public interface OnclickListener
    {
        public void onConfim();

        public void onCancle();
    }


}
