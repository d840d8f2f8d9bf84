/*
 * Binds each reply under a first-level comment to one text-only row: its author's name, the name
 * in its pname field and its content. The parent adapter makes one of these for each comment row
 * it binds and sets the click listener on it.
 */
package com.lorrerex.smartmattress.community.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.MomentsDiscussList;
import com.lorrerex.smartmattress.R;

/**
 * 类名称： 动态详情子评论列表
 */

public class MomentsDetailChildDiscusslistAdapter extends BaseQuickAdapter<MomentsDiscussList.DataBean.ChildCommentsBean, BaseViewHolder> {

    public MomentsDetailChildDiscusslistAdapter() {
        super(R.layout.ad_moments_detail_child_discusslist);
    }

    /**
     * The rows have no clickable child views of their own; a tap on a whole reply row reaches the
     * item click listener that the parent adapter sets.
     */
    @Override
    protected void convert(BaseViewHolder helper, MomentsDiscussList.DataBean.ChildCommentsBean item) {
        helper.setText(R.id.ad_moments_detail_child_discusslist_name, item.getUser_name());
        helper.setText(R.id.ad_moments_detail_child_discusslist_childname, item.getPname());
        helper.setText(R.id.ad_moments_detail_child_discusslist_content, item.getContent());
    }
}
