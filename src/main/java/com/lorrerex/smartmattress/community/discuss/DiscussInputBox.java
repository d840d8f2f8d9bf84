/*
 * A popup pinned to the bottom of the screen with one text field for typing a comment. Each show
 * clears the field, sets a hint and raises the keyboard, and dismiss hides the keyboard again.
 * When the keyboard's send action fires with non-empty text, the popup closes first and then hands
 * the text to the registered listener. Empty text leaves the popup open and nothing is sent.
 */
package com.lorrerex.smartmattress.community.discuss;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

public class DiscussInputBox extends PopupWindow implements TextView.OnEditorActionListener {

    /**
     * Found in the inflated layout. Its editor actions come back to this popup through
     * onEditorAction.
     */
    private final MultiLineEdittextview discussinput_et;
    private OnDiscussInputSubmitListener onDiscussInputSubmitListener;

    public DiscussInputBox(Context mContext) {
        super(mContext);
        View views = LayoutInflater.from(mContext).inflate(R.layout.layout_discussinputbox, null);
        setContentView(views);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //将要弹出的键盘权重完全分配给布局
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A focusable popup window can take keyboard focus, so the text field inside it can
        // receive typed input.
        setFocusable(true);
        // Applies the width, height, soft-input and focus settings made above to the popup.
        update();
        //设置背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 and above use the getColor overload that takes a theme; older versions fall
            // back to the one-argument form.
            setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.pop_item_content_bg_color, null)));
        } else {
            setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.pop_item_content_bg_color)));
        }

        discussinput_et = views.findViewById(R.id.discussinput_et);
        discussinput_et.setOnEditorActionListener(this);
        // Asks for focus up front so the keyboard raised in show types into this field.
        discussinput_et.requestFocus();

    }

    /**
     * The same popup can be shown again, so the text is cleared each time and earlier input never
     * carries over. The default hint is used.
     */
    public void show(View view) {
        //设置显示的位置在底部 也就是view整个布局最底下显示
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        if (null != discussinput_et) {
            discussinput_et.setText("");
            discussinput_et.setHint("您想说点什么~");
        }
        showSoftInputFromWindow();
    }

    /**
     * Same as show(View), but the caller supplies the hint text.
     */
    public void show(View view, String hinttext) {
        //设置显示的位置在底部 也就是view整个布局最底下显示
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        if (null != discussinput_et) {
            discussinput_et.setText("");
            discussinput_et.setHint(hinttext);
        }
        showSoftInputFromWindow();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window closes. This also runs on the send path, because
        // onEditorAction calls dismiss.
        CommonUtils.showKeyboard(false);
        super.dismiss();
    }

    public void showSoftInputFromWindow() {
        CommonUtils.showKeyboard(true);
    }

    public void setOnDiscussInputSubmitListener(OnDiscussInputSubmitListener onDiscussInputSubmitListener) {
        this.onDiscussInputSubmitListener = onDiscussInputSubmitListener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEND == actionId ) {
            String input_value = CommonUtils.getEditText(discussinput_et);
            if(TextUtils.isEmpty(input_value))
                return true;
            dismiss();
            if (null != onDiscussInputSubmitListener) {
                onDiscussInputSubmitListener.onSubmitListener(input_value);
            }
        }
        return true;
    }


    /**
     * Receives the submitted comment text, which is never empty.
     */
    public interface OnDiscussInputSubmitListener {
        void onSubmitListener(String inputvalue);
    }
}
