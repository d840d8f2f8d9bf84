/*
 * Binds each reply entry to a row with the replier's avatar, name, time and text. The row also
 * shows the original post's image, hidden when empty, and the post author's name with the post
 * content. Under that sits a nested list of child comments, hidden when there are none. Four views
 * are registered as clickable, so taps reach the host's OnItemChildClickListener with the row
 * position. Taps on a nested child comment go through one internal listener to the callback stored
 * by setOnChildItemDiscussBack. The stored context is used only to build the nested list's layout
 * manager.
 */
package com.lorrerex.smartmattress.community.reply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.CustomLinearLayoutManager;
import com.lorrerex.gq.baselibrary.bean.DynamicReplyBean;
import com.lorrerex.gq.baselibrary.bean.MomentsDiscussList;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.detail.MomentsDetailChildDiscusslistAdapter;
import com.lorrerex.smartmattress.community.detail.MomentsDetailDiscusslistAdapter;

import java.util.List;

/**
 * 新动态(动态消息)_列表适配器
 */

public class DynamicReplyAdapter extends BaseQuickAdapter<DynamicReplyBean.DataBean, BaseViewHolder>  {

    /**
     * Used only to build the nested list's layout manager.
     */
    private final Context context;
    /**
     * Null until setOnChildItemDiscussBack is called; while it is null, child-comment taps are
     * dropped.
     */
    private MomentsDetailDiscusslistAdapter.OnChildItemDiscussBack onChildItemDiscussBack;
    public DynamicReplyAdapter(Context context) {
        super(R.layout.ad_dynamic_reply_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicReplyBean.DataBean item) {

            GlideUtils.loadAsBitmap(item.getUser_head(), helper.getView(R.id.sriv_dynamic_reply_headimg));
            helper.setText(R.id.tv_dynamic_reply_publishname, item.getUser_name());
            helper.setText(R.id.tv_dynamic_reply_publishtime, item.getCreate_time());
            helper.setText(R.id.tv_dynamic_reply_content, item.getContent());

            RoundedImageView roundedImageView = helper.getView(R.id.sriv_dynamic_reply_momentsimg);
            DynamicReplyBean.DataBean.PointCommunityBean pointCommunity = item.getPointCommunity();
            // TextUtils.isEmpty is true for both null and "", so either value hides the image.
            // VISIBLE is set explicitly in the other branch because a recycled row may still be
            // hidden from a previous item.
            if (TextUtils.isEmpty(pointCommunity.getCommunityImg())) {
                roundedImageView.setVisibility(View.GONE);
            } else {
                roundedImageView.setVisibility(View.VISIBLE);
                GlideUtils.loadAsBitmap(pointCommunity.getCommunityImg(),
                        roundedImageView);
            }


        // Receives the color, the full text and the search string "name: ". For an author "Ann"
        // and content "Hi", the full text is "Ann: Hi" and the searched part is "Ann: ".
        CommonUtils.setTextViewText(helper.getView(R.id.tv_dynamic_reply_moments_content),
                CommonUtils.matcherSearchText(BaseApplication.getApplication().getResources().getColor(R.color.color_31a7d3),
                        pointCommunity.getCommunityUserName() + ": " +pointCommunity.getCommunityContent(),
                        pointCommunity.getCommunityUserName() + ": "));

            List<MomentsDiscussList.DataBean.ChildCommentsBean> childs = item.getChilds();
            RecyclerView rcv__dynamic_reply_discusslist = helper.getView(R.id.rcv__dynamic_reply_discusslist);
            // Visibility is set in both branches because rows are recycled; an empty child list
            // hides the nested list.
            if (childs.size()==0){
                rcv__dynamic_reply_discusslist.setVisibility(View.GONE);

            }else {
                rcv__dynamic_reply_discusslist.setVisibility(View.VISIBLE);
                // A fresh layout manager and a fresh nested adapter are built on every bind of a
                // row that has children, and the adapter holds that row's own childs list.
                rcv__dynamic_reply_discusslist.setLayoutManager(new CustomLinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
                MomentsDetailChildDiscusslistAdapter momentsDetailChildDiscusslistAdapter = new MomentsDetailChildDiscusslistAdapter();
                momentsDetailChildDiscusslistAdapter.bindToRecyclerView(rcv__dynamic_reply_discusslist);
                momentsDetailChildDiscusslistAdapter.setNewData(childs);

                // One listener is shared by every row's nested adapter; it reads the item from
                // whichever adapter fired.
                momentsDetailChildDiscusslistAdapter.setOnItemClickListener(onmomentsDetailChildDiscusslistChildClickListener);
            }

            // Only ids registered here send taps to the adapter's OnItemChildClickListener.
            helper.addOnClickListener(R.id.ll_dynamic_reply_item);
            helper.addOnClickListener(R.id.sriv_dynamic_reply_headimg);
            helper.addOnClickListener(R.id.tv_dynamic_reply_publishname);
            helper.addOnClickListener(R.id.iv_dynamic_reply_discuss);

    }

    public void setOnChildItemDiscussBack(MomentsDetailDiscusslistAdapter.OnChildItemDiscussBack onChildItemDiscussBack) {
        this.onChildItemDiscussBack = onChildItemDiscussBack;
    }

    private OnItemClickListener onmomentsDetailChildDiscusslistChildClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Here adapter is the nested adapter, so position indexes that row's child list and
            // not the outer reply list.
            MomentsDiscussList.DataBean.ChildCommentsBean item = (MomentsDiscussList.DataBean.ChildCommentsBean) adapter.getData().get(position);
            if (onChildItemDiscussBack!=null) {
                onChildItemDiscussBack.onChildDisBack(item);
            }
        }
    };
}
