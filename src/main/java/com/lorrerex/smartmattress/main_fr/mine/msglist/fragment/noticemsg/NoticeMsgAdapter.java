/*
 * Binds each NoticeMsgBean to one row built from rcv_notice_msg_list_item, filling an icon and
 * three text fields.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.noticemsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.NoticeMsgBean;
import com.lorrerex.smartmattress.R;

public class NoticeMsgAdapter extends BaseQuickAdapter<NoticeMsgBean, BaseViewHolder> {
    public NoticeMsgAdapter() {
        super(R.layout.rcv_notice_msg_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMsgBean item) {
        helper.setImageResource(R.id.iv_notice_msg_list_item_head, item.getNoticeImgRes());
        helper.setText(R.id.tv_notice_msg_list_item_name, item.getNoticeTitle());
        helper.setText(R.id.tv_notice_msg_list_item_content, item.getNoticeContent());
        helper.setText(R.id.tv_notice_msg_list_item_time, item.getNoticePushTime());
    }
}
