/*
 * Loads a list of reply messages and shows them, and lets the user open a replier's homepage or
 * start a reply. bindViews sets the title and attaches a DynamicReplyAdapter to the list.
 * initListener and initData both use that adapter, so bindViews must run before them. initData
 * passes this activity as the callback to DynamicReplyOperate, and the parsed entries come back
 * through resultDynamicReplyData into the adapter. Taps on a row's head image or name open
 * PersonalHomepageActivity. The reply icon, or a tap on a nested child comment, opens one shared
 * DiscussInputBox anchored to the frame layout, and submitting closes it.
 */
package com.lorrerex.smartmattress.community.reply;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.DynamicReplyBean;
import com.lorrerex.gq.baselibrary.bean.MomentsDiscussList;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.detail.MomentsDetailDiscusslistAdapter;
import com.lorrerex.smartmattress.community.discuss.DiscussInputBox;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageActivity;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageConstant;

/**
 * 新动态_动态消息
 */

public class DynamicReplyActivity extends BaseTitleBarActivity implements DynamicReplyCallback, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in bindViews, then used by initListener, resultDynamicReplyData and
     * onItemChildClick.
     */
    private DynamicReplyAdapter dynamicReplyAdapter;
    private DynamicReplyOperate dynamicReplyOperate;
    /**
     * The anchor view handed to every DiscussInputBox.show call.
     */
    private FrameLayout mFl_dynamic_reply;

    @Override
    protected void bindViews() {
        setToobarTitle("消息列表");
        setToolbarShow(true, false, false);
        mFl_dynamic_reply = findViewById(R.id.fl_dynamic_reply);

        RecyclerView rcv_dynamic_reply = findViewById(R.id.rcv_dynamic_reply);
        rcv_dynamic_reply.setLayoutManager(new LinearLayoutManager(this));
        dynamicReplyAdapter = new DynamicReplyAdapter(this);
        // In BaseQuickAdapter, bindToRecyclerView also sets this adapter on the list, so no
        // separate setAdapter call is needed.
        dynamicReplyAdapter.bindToRecyclerView(rcv_dynamic_reply);

    }

    @Override
    protected void initListener() {
        dynamicReplyAdapter.setOnItemChildClickListener(this);
        // Taps on nested child comments inside each row reach onChildItemDiscussBack below through
        // the adapter.
        dynamicReplyAdapter.setOnChildItemDiscussBack(onChildItemDiscussBack);
    }

    @Override
    protected void initData() {
        dynamicReplyOperate = new DynamicReplyOperate(this);
        // Because this activity is the callback, the parsed data returns through
        // resultDynamicReplyData.
        dynamicReplyOperate.getDynamicReplyData();
    }

    @Override
    public void resultDynamicReplyData(DynamicReplyBean dynamicReplyBean) {
        // setNewData replaces the whole list, so a second result shows only its own entries and
        // does not append them.
        dynamicReplyAdapter.setNewData(dynamicReplyBean.getData());
    }

    /**
     * Null until the first reply action. Every reply path creates it the same way and attaches the
     * submit listener, so later actions reuse one instance.
     */
    DiscussInputBox discussInputBox;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dynamic_reply;
    }


    /**
     * Each method shows the box with a hint of "回复" followed by the target's user name; for a user
     * named Ann the hint is "回复Ann".
     */
    MomentsDetailDiscusslistAdapter.OnChildItemDiscussBack onChildItemDiscussBack = new MomentsDetailDiscusslistAdapter.OnChildItemDiscussBack() {
        @Override
        public void onPidDisBack(MomentsDiscussList.DataBean dataBean) {
            if (discussInputBox == null) {
                discussInputBox = new DiscussInputBox(DynamicReplyActivity.this);
                discussInputBox.setOnDiscussInputSubmitListener(onDiscussInputSubmitListener);
            }
            discussInputBox.show(mFl_dynamic_reply, "回复" + dataBean.getUser_name());
        }

        @Override
        public void onChildDisBack(MomentsDiscussList.DataBean.ChildCommentsBean childCommentsBean) {
            if (discussInputBox == null) {
                discussInputBox = new DiscussInputBox(DynamicReplyActivity.this);
                discussInputBox.setOnDiscussInputSubmitListener(onDiscussInputSubmitListener);
            }
            discussInputBox.show(mFl_dynamic_reply, "回复" + childCommentsBean.getUser_name());
        }
    };


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's current data, so it names the row whose view was tapped.
        switch (view.getId()) {
            case R.id.sriv_dynamic_reply_headimg:
            case R.id.tv_dynamic_reply_publishname:
                // The head image and the name both open the replier's homepage.
                Bundle bundle = new Bundle();
                bundle.putString(PersonalHomepageConstant.START_AC_USERID_KEY, dynamicReplyAdapter.getData().get(position).getUser_id());
                jump(PersonalHomepageActivity.class, bundle, false);
                break;
            // The reply icon opens the box without a hint text, unlike the child-comment path.
            case R.id.iv_dynamic_reply_discuss:
                if (discussInputBox == null) {
                    discussInputBox = new DiscussInputBox(DynamicReplyActivity.this);
                    discussInputBox.setOnDiscussInputSubmitListener(onDiscussInputSubmitListener);
                }
                discussInputBox.show(mFl_dynamic_reply);
                break;
        }

    }

    /**
     * Closes the box after a submit. The isShowing check skips dismiss when the box is already
     * closed.
     */
    DiscussInputBox.OnDiscussInputSubmitListener onDiscussInputSubmitListener = new DiscussInputBox.OnDiscussInputSubmitListener() {
        @Override
        public void onSubmitListener(String content) {
            if (discussInputBox != null && discussInputBox.isShowing()) {
                discussInputBox.dismiss();
            }
        }
    };

}
