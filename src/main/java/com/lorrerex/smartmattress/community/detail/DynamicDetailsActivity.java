/*
 * Shows one community post passed in the start intent, with an author header, the post content and
 * counters, and its comment list. initData reads the post from the extras into dataBean, fills the
 * header, then asks DynamicDetailsOperate for comments, whose result comes back through the
 * DynamicDetailsCallback methods and fills the adapter. Like and collect taps show the loading
 * view and send requests through that operate object, and their result methods end the loading
 * state. The follow button goes through PersonalHomepageOperate, which answers through
 * PersonalHomepageCallback. Comment and reply taps, from the content view or the comment adapter,
 * share one lazily made DiscussInputBox anchored to the comment layout.
 */
package com.lorrerex.smartmattress.community.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.baseui.CustomLinearLayoutManager;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.MomentsDiscussList;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.showimginfo.PictureViewDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.UnderLineTextView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.community.CommunityContentView;
import com.lorrerex.smartmattress.community.community.CommunityContentViewClickListener;
import com.lorrerex.smartmattress.community.discuss.DiscussInputBox;
import com.lorrerex.smartmattress.community.share.ShareDialog;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageActivity;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageCallback;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageConstant;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageOperate;

import java.util.List;

/**
 * 类名称： 动态详情列表
 */

public class DynamicDetailsActivity extends BaseActivity implements View.OnClickListener, CommunityContentViewClickListener, DynamicDetailsCallback, PersonalHomepageCallback {
    /**
     * Made on first use by whichever comment or reply tap comes first, then reused; every path
     * that makes it attaches onDiscussInputSubmitListener, so the box can close itself after a
     * submit.
     */
    DiscussInputBox discussInputBox;
    private DynamicDetailsOperate dynamicDetailsOperate;
    private SwipeRefreshLayout mSrl_acdydet;
    private LoadingView mLoad_view_acdydet;
    private ImageView mIvAcdydetBack;
    private RoundedImageView mRivAcdydetUserhead;
    private TextView mTvAcdydetUsername;
    private DrawableTextView mDtvAcdydetFollow;
    private TextView mTvAcdydeTime;
    private CommunityContentView mCcvAcdydetContent;
    private UnderLineTextView mTvAcdydetCommentCount;
    private RecyclerView mRcvAcdydetComment;
    /**
     * Read from the start extras; Bundle.getBoolean gives false when the extra is absent, and then
     * the avatar and name taps do nothing.
     */
    private boolean canClick;
    /**
     * Author of the post, for the homepage and the follow button.
     */
    private String userId;
    /**
     * The post shown, for its like and its shared mode's collect.
     */
    private CommunityListBean.DataBean dataBean;
    /**
     * Page passed to the comment request; set to PAGE_START in initData and not changed elsewhere
     * in this class.
     */
    private int current_disscuss_page;
    /**
     * Anchor view handed to DiscussInputBox.show by every comment and reply path.
     */
    private LinearLayout mLl_moments_detail;
    private MomentsDetailDiscusslistAdapter momentsDetailDiscusslistAdapter;
    /**
     * Receives reply taps from the comment adapter; both methods open the shared input box with a
     * label made of 回复 followed by the name of the author being answered.
     */
    MomentsDetailDiscusslistAdapter.OnChildItemDiscussBack onChildItemDiscussBack = new MomentsDetailDiscusslistAdapter.OnChildItemDiscussBack() {
        @Override
        public void onPidDisBack(MomentsDiscussList.DataBean data) {
            //对一级评论进行回复的时候
            if (discussInputBox == null) {
                discussInputBox = new DiscussInputBox(DynamicDetailsActivity.this);
                discussInputBox.setOnDiscussInputSubmitListener(onDiscussInputSubmitListener);
            }
            discussInputBox.show(mLl_moments_detail, "回复" + data.getUser_name());
        }

        @Override
        public void onChildDisBack(MomentsDiscussList.DataBean.ChildCommentsBean childCommentsBean) {
            //对二级评论的回复
            if (discussInputBox == null) {
                discussInputBox = new DiscussInputBox(DynamicDetailsActivity.this);
                discussInputBox.setOnDiscussInputSubmitListener(onDiscussInputSubmitListener);
            }
            discussInputBox.show(mLl_moments_detail, "回复" + childCommentsBean.getUser_name());
        }
    };
    /**
     * Closes the input box after a submit, checking first that it was made and is still showing.
     */
    DiscussInputBox.OnDiscussInputSubmitListener onDiscussInputSubmitListener = new DiscussInputBox.OnDiscussInputSubmitListener() {
        @Override
        public void onSubmitListener(String content) {
            if (discussInputBox != null && discussInputBox.isShowing()) {
                discussInputBox.dismiss();
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void bindViews() {
        //评论的view
        mLl_moments_detail = findViewById(R.id.ll_moments_detail);
        mSrl_acdydet = findViewById(R.id.srl_acdydet);
        // Pull-to-refresh is switched off; no refresh listener is set anywhere in this class.
        mSrl_acdydet.setEnabled(false);
        mLoad_view_acdydet = findViewById(R.id.load_view_acdydet);
        mIvAcdydetBack = findViewById(R.id.iv_acdydet_back);
        mRivAcdydetUserhead = findViewById(R.id.riv_acdydet_userhead);
        mTvAcdydetUsername = findViewById(R.id.tv_acdydet_username);
        mDtvAcdydetFollow = findViewById(R.id.dtv_acdydet_follow);
        mTvAcdydeTime = findViewById(R.id.tv_acdyde_time);
        mCcvAcdydetContent = findViewById(R.id.ccv_acdydet_content);
        mTvAcdydetCommentCount = findViewById(R.id.tv_acdydet_comment_count);
        mRcvAcdydetComment = findViewById(R.id.rcv_acdydet_comment);
        mRcvAcdydetComment.setLayoutManager(new CustomLinearLayoutManager(this));
        // initListener and resultDisscussListData both use this adapter, so it has to exist before
        // either of them runs.
        momentsDetailDiscusslistAdapter = new MomentsDetailDiscusslistAdapter(this);
        momentsDetailDiscusslistAdapter.bindToRecyclerView(mRcvAcdydetComment);
    }

    @Override
    protected void initListener() {
        mIvAcdydetBack.setOnClickListener(this);
        mRivAcdydetUserhead.setOnClickListener(this);
        mTvAcdydetUsername.setOnClickListener(this);
        mDtvAcdydetFollow.setOnClickListener(this);
        mCcvAcdydetContent.setCommunityContentViewClickListener(this);
        momentsDetailDiscusslistAdapter.setOnChildItemDiscussBack(onChildItemDiscussBack);
    }

    /**
     * If the start intent has no extras, the header stays unfilled, but the operate object is
     * still made and the comment list is still requested.
     */
    @Override
    protected void initData() {
        //头部赋值
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            canClick = bundle.getBoolean(DynamicDetailsConstant.START_AC_CANCLICK);
            dataBean = bundle.getParcelable(DynamicDetailsConstant.START_AC_DATAKEY);
            userId = dataBean.getUserId();
            GlideUtils.loadAsBitmap(dataBean.getImage().getImageUrl(), mRivAcdydetUserhead);
            CommonUtils.setTextViewText(mTvAcdydetUsername, dataBean.getNickName());
            CommonUtils.setTextViewText(mTvAcdydeTime, "发布于 " + dataBean.getCreateTime());
            // An isFans of 1 means the viewer already follows the author, and any other value
            // shows the unfollowed state; the same selected flag, icon and label are rebuilt
            // together in resultcontrolUserFollow.
            boolean isFollow = dataBean.getIsFans() == 1;
            mDtvAcdydetFollow.setSelected(isFollow);
            // The icon is sized 12dp by 12dp, converted to pixels for this screen's density.
            mDtvAcdydetFollow.setDrawable(0, BaseApplication.getApplication().getResources().getDrawable(isFollow ? R.mipmap.icon_community_follow_selected : R.mipmap.icon_bule_add, null),
                    DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12));
            CommonUtils.setTextViewText(mDtvAcdydetFollow, isFollow ? "已关注" : "关注");
            mCcvAcdydetContent.setCommunityText(dataBean.getContent(), dataBean.getCategoryName(), false);
            mCcvAcdydetContent.setCommunityPics(dataBean.getImageList());
            // The collect and like flags arrive as ints and count as set only when equal to 1.
            mCcvAcdydetContent.setShowShareMode(dataBean.getCustomModeId(), dataBean.getCustomModeName(), dataBean.getIsCollect() == 1);
            mCcvAcdydetContent.setControlCount(dataBean.getShareNum(), dataBean.getCommentNum(), dataBean.getPraiseNum(), dataBean.getIsPraise() == 1);
        }
        // getDisscussList calls resultDisscussListData before it returns, so the adapter already
        // holds the comments when initData ends.
        dynamicDetailsOperate = new DynamicDetailsOperate(this);
        current_disscuss_page = PAGE_START;
        dynamicDetailsOperate.getDisscussList(current_disscuss_page);
    }

    @Override
    public LoadingView getLodingView() {
        return mLoad_view_acdydet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_acdydet_back://点击返回
                finish();
                break;
            // Avatar and name share one action. It is allowed only when canClick is set, and it
            // opens the author's homepage.
            case R.id.riv_acdydet_userhead://点击头像跳转个人中心或者动态中
            case R.id.tv_acdydet_username://点击用户名跳转个人中心或者动态中
                if (canClick) {
                    Bundle bundle = new Bundle();
                    bundle.putString(PersonalHomepageConstant.START_AC_USERID_KEY, userId);
                    jump(PersonalHomepageActivity.class, bundle, false);
                }
                break;
            case R.id.dtv_acdydet_follow:
                // The same call follows and unfollows; the button changes in resultcontrolUserFollow.
                new PersonalHomepageOperate(this).controlUserFollow(userId);
                break;
        }
    }

    /**
     * Opens the image viewer over all of the post's pictures, starting at the one that was tapped.
     */
    @Override
    public void onPicsClick(List<String> picUrls, int position) {
        new PictureViewDialogFragment().show(picUrls, getSupportFragmentManager(), position);
    }

    /**
     * Uses dataBean's id instead of the position, since this screen holds a single post; the
     * loading view stays up until resultcontrolCommunityGoods calls loadComple.
     */
    @Override
    public void onGoodClick(int postion) {
        showLoding();
        dynamicDetailsOperate.controlCommunityGoods(dataBean.getId());
    }

    @Override
    public void onShareClick(int postion) {
        //社区弹出的分享弹窗
        ShareDialog.newInstance().show(getSupportFragmentManager(), "sharedialog");
    }

    @Override
    public void onShareModleClick(int postion) {

    }

    /**
     * Loading is shown until resultcontrolShareModleCollect runs, and that method ends it on both
     * success and failure.
     */
    @Override
    public void onShareModleCollectClick(int postion) {
        showLoding();
        dynamicDetailsOperate.controlShareModleCollect(dataBean.getCustomModeId());
    }

    /**
     * Opens the shared input box with no label, unlike the reply paths, which pass the name of the
     * author being answered.
     */
    @Override
    public void onSpeekClick(int postion) {
        if (discussInputBox == null) {
            discussInputBox = new DiscussInputBox(DynamicDetailsActivity.this);
            discussInputBox.setOnDiscussInputSubmitListener(onDiscussInputSubmitListener);
        }
        discussInputBox.show(mLl_moments_detail);
    }

    /**
     * Replaces the whole comment list with the received entries instead of appending them.
     */
    @Override
    public void resultDisscussListData(MomentsDiscussList disscussList) {
        momentsDetailDiscusslistAdapter.setNewData(disscussList.getData());
    }

    @Override
    public void resultcontrolShareModleCollect(boolean isSuccess) {
        loadComple();
    }

    @Override
    public void resultcontrolCommunityGoods(boolean isSuccess) {
        // On failure the post and its counters are left as they were; the loading state ends
        // either way.
        if (isSuccess) {
            // Toggles the like and keeps the count in step, as the lists do.
            boolean isPraise = dataBean.getIsPraise() != 1;
            dataBean.setIsPraise(isPraise ? 1 : 0);
            // Example: isPraise 0 with 5 likes becomes isPraise 1 with 6; a second successful tap
            // turns it back to 0 with 5.
            dataBean.setPraiseNum(dataBean.getPraiseNum() + (isPraise ? 1 : -1));
            mCcvAcdydetContent.setControlCount(dataBean.getShareNum(), dataBean.getCommentNum(), dataBean.getPraiseNum(), isPraise);
        }
        loadComple();
    }

    @Override
    public void resultcontrolUserFollow(boolean isSucceed) {
        if (isSucceed) {
            // Toggles from the button's current selected state, not from dataBean, so dataBean's
            // isFans keeps the value the screen opened with. On failure nothing changes, and no
            // loading view is involved in this request.
            boolean isFollow = !mDtvAcdydetFollow.isSelected();
            mDtvAcdydetFollow.setSelected(isFollow);
            mDtvAcdydetFollow.setDrawable(0, BaseApplication.getApplication().getResources().getDrawable(isFollow ? R.mipmap.icon_community_follow_selected : R.mipmap.icon_bule_add, null),
                    DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12));
            CommonUtils.setTextViewText(mDtvAcdydetFollow, isFollow ? "已关注" : "关注");
        }
    }

    /**
     * The other results of PersonalHomepageOperate are not asked for here.
     */
    @Override
    public void resultPersonalUserInfo(UserInfoBean.DataBean userInfo) {
    }

    @Override
    public void resultCommunitFollowData(List<CommunityListBean.DataBean> communitData) {
    }

    /**
     * These position-taking overloads come from PersonalHomepageCallback; DynamicDetailsOperate
     * calls only the one-argument results above.
     */
    @Override
    public void resultcontrolShareModleCollect(boolean isSucceed, int position) {
    }

    @Override
    public void resultcontrolCommunityGoods(boolean isSucceed, int position) {
    }
}
