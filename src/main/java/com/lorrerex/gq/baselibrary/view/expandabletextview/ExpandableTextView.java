/*
 * Shows a text with an optional expand/collapse link below it. setContent resets to the collapsed
 * state and, when expanding is on, limits the text to expandableLineCount lines. After layout it
 * checks whether the last visible line was ellipsized, and only then shows the "全文" link. Clicking
 * the link toggles between all lines and the limit and switches the label. setNeedExpend and
 * setExpandableLineCount should be called before setContent for them to shape that text's first
 * layout.
 */
package com.lorrerex.gq.baselibrary.view.expandabletextview;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.R;

/**
 * 可展开的文本: when expanding is on, long text is cut to a number of lines and a
 * "全文"/"收起" label under it opens and closes the rest.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private final TextView mContentView;
    private final TextView mExpandView;

    private boolean needExpend;
    /**
     * Integer.MAX_VALUE means no limit, so turning expansion on without setting a count does not
     * cut the text.
     */
    private int expandableLineCount = Integer.MAX_VALUE;
    private boolean isExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mContentView = new TextView(context);
        mContentView.setTextColor(getResources().getColor(R.color.base_text_dark));
        mContentView.setTextSize(15);
        // The END ellipsis marks the cut line, which is what the post-layout check in setContent
        // looks for.
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mExpandView = new TextView(context);
        mExpandView.setTextColor(getResources().getColor(R.color.colorAccent));
        mExpandView.setTextSize(14);
        mExpandView.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        mExpandView.setVisibility(GONE);
        mExpandView.setOnClickListener(this);
        addView(mExpandView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 是否需要展开收起
     */
    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
    }

    /**
     * 收起时显示的行数
     */
    public void setExpandableLineCount(int expandableLineCount) {
        this.expandableLineCount = expandableLineCount;
    }

    /**
     * 设置内容, 每次都从收起状态开始
     */
    public void setContent(String content) {
        isExpanded = false;
        mContentView.setText(content);
        mExpandView.setVisibility(GONE);
        if (!needExpend) {
            // Clears any limit left from an earlier setContent that had expansion on.
            mContentView.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        mContentView.setMaxLines(expandableLineCount);
        // Whether the text was cut is known only after the text has been laid out.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = mContentView.getLayout();
                // Only the last laid-out line is checked, because with maxLines set the ellipsis
                // of a cut text lands there. For example, a 6-line text limited to 3 lays out 3
                // lines, and the third has an ellipsis count above zero.
                if (layout != null && layout.getLineCount() > 0
                        && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                    mExpandView.setText("全文");
                    mExpandView.setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The link is visible only after a cut was found, so a toggle always starts from a text
        // that overflows the limit.
        isExpanded = !isExpanded;
        mContentView.setMaxLines(isExpanded ? Integer.MAX_VALUE : expandableLineCount);
        mExpandView.setText(isExpanded ? "收起" : "全文");
    }
}
