package com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.privatemsg;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.PrivateMsgBean;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;

/**
 * Binds PrivateMsgBean rows. The unread count arrives as a string and decides the badge's
 * visibility, text and width.
 */
public class PrivateMsgAdapter extends BaseQuickAdapter<PrivateMsgBean, BaseViewHolder> {
    private Context context;

    public PrivateMsgAdapter(Context context) {
        super(R.layout.rcv_private_msg_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateMsgBean item) {
        GlideUtils.loadAsBitmap(item.getUserHead(), helper.getView(R.id.iv_private_msg_list_item_head));
        helper.setText(R.id.tv_private_msg_list_item_name, item.getUserName());
        helper.setText(R.id.tv_private_msg_list_item_content, item.getMsgContent());
        helper.setText(R.id.tv_private_msg_list_item_time, item.getMsgTime());
        TextView tv_private_msg_list_item_number = helper.getView(R.id.tv_private_msg_list_item_number);

        // The cast assumes the badge sits inside a RelativeLayout in rcv_private_msg_list_item.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_private_msg_list_item_number.getLayoutParams();
        // A null or empty count skips every badge change below.
        if (item.getMsgNumber() != null && !item.getMsgNumber().isEmpty()) {

            helper.getView(R.id.tv_private_msg_list_item_number).setVisibility(View.VISIBLE);

            // The count must parse as a decimal integer. Counts above 99 show "99+", so "100"
            // displays as "99+", and the width is left as it is.
            if (Integer.parseInt(item.getMsgNumber()) > 99) {
                helper.setText(R.id.tv_private_msg_list_item_number, "99+");
            } else if (Integer.parseInt(item.getMsgNumber()) == 0) {
                // A count of zero hides the badge entirely.
                helper.getView(R.id.tv_private_msg_list_item_number).setVisibility(View.GONE);
            } else {
                // single digits get a round badge, wider numbers a stretched one
                if (Integer.parseInt(item.getMsgNumber()) < 10) {
                    // Height must be a fixed pixel size; WRAP_CONTENT or MATCH_PARENT are negative
                    // constants. Example: height 40 gives width 40.
                    layoutParams.width = layoutParams.height;
                    tv_private_msg_list_item_number.setLayoutParams(layoutParams);
                } else {
                    // Uses integer division. Height 40 gives 40 + 13 = 53, and height 42 gives 42
                    // + 14 = 56.
                    layoutParams.width = layoutParams.height + layoutParams.height / 3;
                    tv_private_msg_list_item_number.setLayoutParams(layoutParams);
                }
                helper.setText(R.id.tv_private_msg_list_item_number, item.getMsgNumber());
            }
        }
    }


}
