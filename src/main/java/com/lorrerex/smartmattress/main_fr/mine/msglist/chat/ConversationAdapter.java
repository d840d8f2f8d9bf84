/*
 * Binds chat records into rows that show either an incoming bubble on the left or an outgoing
 * bubble on the right. A time header appears only where the time section changes. The header check
 * compares each row with the next record in getData(). The left avatar uses targetHead, which is
 * set only through the two-argument setNewData.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.chat;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.ChatBean;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;

import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<ChatBean.DataBean.RecordDataBean, BaseViewHolder> {

    private final Context context;
    private String targetHead;

    ConversationAdapter(Context context) {
        super(R.layout.ad_record_data_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean.DataBean.RecordDataBean item) {
        // A header shows on the last record, or where the next record's timesection differs. With
        // ConversationOperate's data (positions 0–4 "10:10", 5–9 "05:00", 10–12 "昨天"), headers
        // appear at positions 4, 9 and 12, and in ChatActivity's reversed list each one is the
        // topmost row of its group.
        int currentPosition = helper.getAdapterPosition();
        //根据时间设置是否展示
        if (currentPosition == getData().size() - 1) {
            helper.setText(R.id.tv_record_date, item.getTimesection());
            helper.getView(R.id.tv_record_date).setVisibility(View.VISIBLE);
        } else {
            // The next record's timesection must be non-null, because equals is called on it.
            if (getData().get(currentPosition + 1).getTimesection().equals(item.getTimesection())) {
                //下一条数据与当前数据的日期相同
                helper.getView(R.id.tv_record_date).setVisibility(View.GONE);
            } else {
                //下一条数据与当前不同
                helper.setText(R.id.tv_record_date, item.getTimesection());
                helper.getView(R.id.tv_record_date).setVisibility(View.VISIBLE);
            }
        }
        //根据是否我给对方发送消息进行回复，设置不同的消息布局
        if (item.getIsMe() == 0) {
            //从对方回复的消息
            helper.getView(R.id.ll_record_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_record_right).setVisibility(View.GONE);
            GlideUtils.loadHeadImg(targetHead, helper.getView(R.id.iv_record_left_headimg));
            helper.setText(R.id.tv_record_left_content,item.getContent());

        } else {
            //向对方发送的消息
            helper.getView(R.id.ll_record_left).setVisibility(View.GONE);
            // Every isMe value other than 0 lands in this branch. The outgoing avatar comes from a
            // fixed address written in the code, not from the record.
            helper.getView(R.id.ll_record_right).setVisibility(View.VISIBLE);
            GlideUtils.loadHeadImg("http://img4.imgtn.bdimg.com/it/u=1078226934,1146777784&fm=26&gp=0.jpg", helper.getView(R.id.iv_record_right_headimg));
            helper.setText(R.id.tv_record_right_content,item.getContent());
        }
    }

    /**
     * targetHead is stored before the list is swapped in, so the rows bound after the refresh
     * already read the new avatar.
     */
    public void setNewData(List<ChatBean.DataBean.RecordDataBean> recordData, String targetHead) {
        this.targetHead = targetHead;
        setNewData(recordData);
    }
}
