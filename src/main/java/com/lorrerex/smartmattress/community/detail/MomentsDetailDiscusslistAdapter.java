/*
 * Lists the first-level comments of a post; each row holds the author's head image, name, time and
 * text, plus a nested list of replies. A tap on the head starts PersonalHomepageActivity for that
 * comment's author. Taps on the discuss icon, and on any reply row, are forwarded through
 * OnChildItemDiscussBack to whoever set it. Each row it binds gets a new
 * MomentsDetailChildDiscusslistAdapter, and all of them share one reply click listener.
 */
package com.lorrerex.smartmattress.community.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.baseui.CustomLinearLayoutManager;
import com.lorrerex.gq.baselibrary.bean.MomentsDiscussList;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageActivity;

/**
 * 类名称：动态详情评论列表
 */

public class MomentsDetailDiscusslistAdapter extends BaseQuickAdapter<MomentsDiscussList.DataBean, BaseViewHolder> {
    /**
     * Used to start the homepage activity and to build each nested list's layout manager.
     */
    private final Activity context;
    private OnChildItemDiscussBack onChildItemDiscussBack;
    /**
     * Registered once in the constructor; it fires only for the views passed to addOnClickListener
     * in convert, which are the head image and the discuss icon.
     */
    private OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MomentsDiscussList.DataBean data = (MomentsDiscussList.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.sriv_moments_detail_discusslist_headimg://点击头像
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The user id is put under a literal key string rather than under
                    // PersonalHomepageConstant, unlike the activity's own homepage jump.
                    bundle.putString("START_AC_USERID_KEY", data.getUser_id());
                    intent.putExtras(bundle);
                    intent.setClass(context, PersonalHomepageActivity.class);
                    context.startActivity(intent);
                    break;
                // Only the discuss icon reaches this branch, as it is the other registered child
                // view; the tapped comment is handed on as the one being replied to.
                default://点击评论
                    if (onChildItemDiscussBack != null) {
                        onChildItemDiscussBack.onPidDisBack(data);
                    }
                    break;
            }
        }
    };
    /**
     * Shared by every nested reply adapter; adapter.getData() is the tapped comment's reply list,
     * so position indexes only that comment's replies.
     */
    private OnItemClickListener onmomentsDetailChildDiscusslistChildClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MomentsDiscussList.DataBean.ChildCommentsBean data = (MomentsDiscussList.DataBean.ChildCommentsBean) adapter.getData().get(position);
            if (onChildItemDiscussBack != null) {
                onChildItemDiscussBack.onChildDisBack(data);
            }
        }
    };

    public MomentsDetailDiscusslistAdapter(Activity context) {
        super(R.layout.ad_moments_detail_discusslist);
        this.context = context;
        setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Runs for every bound row, recycled rows included, and each time sets a new layout manager
     * and a new reply adapter on the nested list in place of the earlier ones.
     */
    @Override
    protected void convert(BaseViewHolder helper, MomentsDiscussList.DataBean item) {
        GlideUtils.loadAsBitmap(item.getUser_head(), helper.getView(R.id.sriv_moments_detail_discusslist_headimg));
        helper.setText(R.id.tv_moments_detail_discusslist_publishname, item.getUser_name());
        helper.setText(R.id.tv_moments_detail_discusslist_publishtime, item.getCreate_time());
        helper.setText(R.id.tv_moments_detail_discusslist_content, item.getContent());
        helper.addOnClickListener(R.id.sriv_moments_detail_discusslist_headimg);
        helper.addOnClickListener(R.id.iv_moments_detail_discusslist_discuss);
        RecyclerView childView = helper.getView(R.id.rcv_moments_detail_discusslist);
        childView.setLayoutManager(new CustomLinearLayoutManager(context, CustomLinearLayoutManager.VERTICAL, false));
        MomentsDetailChildDiscusslistAdapter momentsDetailChildDiscusslistAdapter = new MomentsDetailChildDiscusslistAdapter();
        momentsDetailChildDiscusslistAdapter.bindToRecyclerView(childView);
        // getChilds supplies the replies; an empty childs array gives an empty nested list.
        momentsDetailChildDiscusslistAdapter.setNewData(item.getChilds());
        momentsDetailChildDiscusslistAdapter.setOnItemClickListener(onmomentsDetailChildDiscusslistChildClickListener);
    }

    /**
     * Until this is set, or when it is set to null, discuss-icon and reply taps are ignored; head
     * taps still open the homepage.
     */
    public void setOnChildItemDiscussBack(OnChildItemDiscussBack onChildItemDiscussBack) {
        this.onChildItemDiscussBack = onChildItemDiscussBack;
    }

    public interface OnChildItemDiscussBack {
        void onPidDisBack(MomentsDiscussList.DataBean data);

        void onChildDisBack(MomentsDiscussList.DataBean.ChildCommentsBean childCommentsBean);
    }
}
