/*
 * Callbacks for the toolbar icons; BaseTitleBarActivity invokes onRightClick when the right icon
 * is tapped.
 */
package com.lorrerex.gq.baselibrary.baseui;

public interface BaseTitleBarClickListener {
    void onLeftClick();

    void onRightClick();
}
