/*
 * An edit text for multi-line input that still delivers the keyboard's action key, such as send,
 * to its editor-action listener. A multi-line field normally flags the keyboard to show Enter as a
 * newline, and this class removes that flag when it builds the input connection.
 */
package com.lorrerex.smartmattress.community.discuss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class MultiLineEdittextview extends AppCompatEditText {

    public MultiLineEdittextview(Context context) {
        super(context);
    }

    public MultiLineEdittextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineEdittextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        // Keeps only the action bits of imeOptions, so the result can be compared with a single
        // action constant.
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (imeActions == EditorInfo.IME_ACTION_SEND) {
            // clear the existing action
            outAttrs.imeOptions ^= imeActions;
            // set the SEND action
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_SEND;
        }
        // A multi-line text view sets IME_FLAG_NO_ENTER_ACTION by default. Clearing it makes the
        // keyboard show the configured action key and report it through onEditorAction, which
        // DiscussInputBox depends on to catch IME_ACTION_SEND.
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return conn;
    }

}
