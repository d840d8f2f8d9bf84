/*
 * Wraps an inflated search layout's text field and clear button, turning the keyboard's search
 * action and the clear tap into one onClickSearch callback. currentLeyword holds the last keyword
 * reported, so a repeated search of the same text is skipped. setSearchText and the clear button
 * reset it, so the next keyboard search is compared against the new value.
 */
package com.lorrerex.gq.baselibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

public class SearchEditTextView extends LinearLayout implements TextView.OnEditorActionListener, View.OnClickListener {
    private final EditText et_search;
    private OnSearchClickListener onSearchClickListener;

    /**
     * The last keyword passed to the listener. It is null until the first report, and a non-null
     * string never equals null, so the first search always goes through.
     */
    private String currentLeyword;


    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }


    public SearchEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 加载布局文件
        View view = inflate(context, R.layout.layout_view_searchedit, this);
        //初始化 清空按钮
        ImageView inputbox_clear = view.findViewById(R.id.inputbox_clear);
        //初始化 输入框
        et_search = view.findViewById(R.id.et_search);

        et_search.setOnEditorActionListener(this);
        et_search.requestFocus();

        inputbox_clear.setOnClickListener(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String leyword = CommonUtils.getEditText(et_search);
            if (leyword.equals(currentLeyword)) {
                return false;
            }

            currentLeyword = leyword;

            if (onSearchClickListener != null) {
                onSearchClickListener.onClickSearch(leyword);
                //隐藏软键盘
                CommonUtils.showKeyboard(false);
            }
        }
        return true;
    }

    /**
     * 获取输入框内容
     */
    public String getInputText() {
        return CommonUtils.getEditText(et_search);
    }


    /**
     * 设置输入框 文本
     */
    public void setSearchText(String keyword) {

        // keyword must be non-null, since its length places the cursor at the end; for example,
        // "sleep" puts the cursor at index 5.
        et_search.setText(keyword);

        et_search.setSelection(keyword.length());

        currentLeyword = keyword;

        if (onSearchClickListener != null) {
            onSearchClickListener.onClickSearch(keyword);
        }

    }

    /**
     * 设置输入框 hint
     */
    public void setSearchHintText(String hint) {
        et_search.setHint(hint);
    }


    @Override
    public void onClick(View view) {
        String editText = CommonUtils.getEditText(et_search);
        if (TextUtils.isEmpty(editText)) {
            return;
        }

        currentLeyword = "";
        et_search.setText("");


        if (onSearchClickListener != null) {
            onSearchClickListener.onClickSearch(currentLeyword);
            //隐藏软键盘
            CommonUtils.showKeyboard(false);
        }
    }

    public interface OnSearchClickListener {
        void onClickSearch(String keyword);
    }

}
