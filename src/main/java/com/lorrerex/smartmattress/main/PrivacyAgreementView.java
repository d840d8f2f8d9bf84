/*
 * Builds a reusable list row as a LinearLayout that inflates its own item layout into itself. The
 * constructor reads icon, title and content from the base library's PrivacyAgreementView styleable
 * attributes set in XML, then passes them to initView, which fills the child views. An attribute
 * left unset arrives as null and keeps the layout's default for that child.
 */
package com.lorrerex.smartmattress.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

public class PrivacyAgreementView extends LinearLayout
{

    private ImageView ivProvacyAgreementListitemIcon;
    private TextView tvProvacyAgreementListitemTitle;
    private TextView tvProvacyAgreementListitemContent;

    public PrivacyAgreementView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The layout is inflated with this view as parent, so the findViewById calls in initView
        // find its children.
        inflate(context, R.layout.view_provacy_agreement_listitem, this);
        TypedArray array = context.obtainStyledAttributes(attrs, com.lorrerex.gq.baselibrary.R.styleable.PrivacyAgreementView);

        Drawable icon = array.getDrawable(com.lorrerex.gq.baselibrary.R.styleable.PrivacyAgreementView_privacy_icon);
        String title = array.getString(com.lorrerex.gq.baselibrary.R.styleable.PrivacyAgreementView_privacy_title);
        String content = array.getString(com.lorrerex.gq.baselibrary.R.styleable.PrivacyAgreementView_privacy_content);
        // All three values are read before recycling, because the TypedArray must not be used
        // after recycle().
        array.recycle();


        initView(icon, title, content);
    }

    private void initView(Drawable icon, String title, String content)
    {
        ivProvacyAgreementListitemIcon = findViewById(R.id.iv_provacy_agreement_listitem_icon);
        // getDrawable returns null when privacy_icon is not set, so the image from the layout is
        // kept.
        if (icon != null)
        {
            ivProvacyAgreementListitemIcon.setImageDrawable(icon);
        }


        tvProvacyAgreementListitemTitle = findViewById(R.id.tv_provacy_agreement_listitem_title);
        // Title and content can be null when their attributes are missing; they are passed on
        // unchanged.
        CommonUtils.setTextViewText(tvProvacyAgreementListitemTitle, title);

        tvProvacyAgreementListitemContent = findViewById(R.id.tv_provacy_agreement_listitem_content);
        CommonUtils.setTextViewText(tvProvacyAgreementListitemContent, content);
    }


}
