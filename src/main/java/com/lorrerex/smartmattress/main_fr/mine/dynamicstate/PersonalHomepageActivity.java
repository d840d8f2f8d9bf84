/*
 * Shows one user's profile page: a header loaded once through PersonalHomepageOperate, and below
 * it a paged list of that user's community posts. The activity is the PersonalHomepageCallback for
 * its own PersonalHomepageOperate. Each user action (refresh, load more, follow, collect, like)
 * starts a request there, and the answer comes back through a matching result method that updates
 * the views or edits adapter rows in place. The user id read from the intent is used by every
 * request. currentPage records which page the latest list request asked for, so the list result
 * can choose to replace, append or roll back. Actions that block the screen call showLoding before
 * the request and loadComple in the matching result method.
 */
package com.lorrerex.smartmattress.main_fr.mine.dynamicstate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.ResultImageBean;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.showimginfo.PictureViewDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.gq.baselibrary.view.HintDialog;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.community.CommunityContentViewClickListener;
import com.lorrerex.smartmattress.community.community.CommunityListAdapter;
import com.lorrerex.smartmattress.community.discuss.DiscussInputBox;
import com.lorrerex.smartmattress.community.reply.DynamicReplyActivity;
import com.lorrerex.smartmattress.community.share.ShareDialog;
import com.lorrerex.smartmattress.main_fr.mine.msglist.chat.ChatActivity;

import java.util.List;

/**
 * 个人主页
 */
public class PersonalHomepageActivity extends BaseActivity
        implements View.OnClickListener, PersonalHomepageCallback,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        LoadingView.OnLoadingClick,
        CommunityContentViewClickListener {
    private ImageView mIv_personal_homepage_bg;
    private AppCompatImageView mIv_personal_homepage_back;
    private AppCompatImageView mIv_personal_homepage_msg;
    private RoundedImageView mRiv_personal_homepage_userhead;
    private AppCompatTextView mTv_personal_homepage_username;
    private LinearLayout mLl_personal_homepage_count;
    private AppCompatTextView mTv_personal_homepage_good_count;
    private AppCompatTextView mTv_personal_homepage_fans_count;
    private AppCompatTextView mTv_personal_homepage_news;

    /**
     * Holds the follow and private-message buttons; hidden when the page being viewed belongs to
     * the logged-in user.
     */
    private LinearLayout mLlPersonalHomepageControl;
    /**
     * Its selected state mirrors whether the viewer already follows this user;
     * resultPersonalUserInfo sets it from isAttention, and a click reads it to decide whether to
     * ask for confirmation first.
     */
    private DrawableTextView mDtvPersonalHomepageFollow;
    private DrawableTextView mDtvPersonalHomepageSixin;

    private SwipeRefreshLayout mSrl_personal_homepage_community_dynamic;
    private RecyclerView mRcv_personal_homepage_community_dynamic;
    private CommunityListAdapter communityListAdapter;

    private PersonalHomepageOperate personalHomepageOperate;

    /**
     * Id of the profile owner, read from the intent extras; stays null if the intent carried no
     * extras, and is then passed as null to every request.
     */
    private String userId;
    private static final int DEFAULT_PAGE = 1;
    /**
     * A refresh resets this to DEFAULT_PAGE, each load-more adds one, and a failed load-more
     * subtracts one again.
     */
    private int currentPage;  //当前请求的页数
    /**
     * Created on the first unfollow click and reused afterwards, so its listener is attached only
     * once.
     */
    private HintDialog askUnFollowUserDialog;
    private LoadingView mLoad_personal_homepage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected void bindViews() {
        mIv_personal_homepage_bg= findViewById(R.id.iv_personal_homepage_bg);
        mIv_personal_homepage_back = findViewById(R.id.iv_personal_homepage_back);
        mIv_personal_homepage_msg = findViewById(R.id.iv_personal_homepage_msg);
        mRiv_personal_homepage_userhead = findViewById(R.id.riv_personal_homepage_userhead);
        mTv_personal_homepage_username = findViewById(R.id.tv_personal_homepage_username);
        mLl_personal_homepage_count = findViewById(R.id.ll_personal_homepage_count);
        mTv_personal_homepage_good_count = findViewById(R.id.tv_personal_homepage_good_count);
        mTv_personal_homepage_fans_count = findViewById(R.id.tv_personal_homepage_fans_count);
        mTv_personal_homepage_news = findViewById(R.id.tv_personal_homepage_news);

        mLlPersonalHomepageControl = findViewById(R.id.ll_personal_homepage_control);
        mDtvPersonalHomepageFollow = findViewById(R.id.dtv_personal_homepage_follow);
        mDtvPersonalHomepageSixin = findViewById(R.id.dtv_personal_homepage_sixin);

        mLoad_personal_homepage = findViewById(R.id.load_personal_homepage);
        mSrl_personal_homepage_community_dynamic = findViewById(R.id.srl_personal_homepage_community_dynamic);
        mRcv_personal_homepage_community_dynamic = findViewById(R.id.rcv_personal_homepage_community_dynamic);
        mRcv_personal_homepage_community_dynamic.setLayoutManager(new LinearLayoutManager(this));
        // The same adapter instance receives both whole-page replacements and appended pages, and
        // its getData() list is what the click handlers index by position.
        communityListAdapter = new CommunityListAdapter(this,false,false);
        communityListAdapter.bindToRecyclerView(mRcv_personal_homepage_community_dynamic);
        setRecLoadView(communityListAdapter);
    }

    @Override
    protected void initListener() {
        mIv_personal_homepage_back.setOnClickListener(this);
        mIv_personal_homepage_msg.setOnClickListener(this);

        mDtvPersonalHomepageFollow.setOnClickListener(this);
        mDtvPersonalHomepageSixin.setOnClickListener(this);

        // Load-more events arrive at onLoadMoreRequested, pull-to-refresh at onRefresh, and the
        // LoadingView retry at onLoadingRetryClick, which just repeats a refresh.
        communityListAdapter.setOnLoadMoreListener(this, mRcv_personal_homepage_community_dynamic);

        mSrl_personal_homepage_community_dynamic.setOnRefreshListener(this);

        mLoad_personal_homepage.setOnLoadingClick(this);

        communityListAdapter.setCommunityContentViewClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            userId = bundle.getString(PersonalHomepageConstant.START_AC_USERID_KEY);

            // Compares against the logged-in user's id; a null userId counts as someone else's
            // page, so the control bar is shown.
            boolean isUserself = userId!=null&&userId.equals(UserUtils.getUserId());
            if( isUserself){
                mLlPersonalHomepageControl.setVisibility(View.GONE);
            } else {
                mLlPersonalHomepageControl.setVisibility(View.VISIBLE);
            }
        }

        // Must be created before onRefresh below, because onRefresh and every click handler call
        // into it.
        personalHomepageOperate = new PersonalHomepageOperate(this);
        // The header and the first page of posts are requested independently, so their results may
        // arrive in either order.
        personalHomepageOperate.getPersonalUserInfo(userId);

        showLoding();
        onRefresh();
    }

    /***************************接口回调 实现***************************/
    @Override
    public void onRefresh() {
        // Resetting to DEFAULT_PAGE makes resultCommunitFollowData replace the whole list instead
        // of appending to it.
        currentPage=DEFAULT_PAGE;
        personalHomepageOperate.getCommunitData(currentPage,userId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the result method can tell this was not the first
        // page; with pages 1 and 2 shown, this asks for page 3.
        ++currentPage;
        personalHomepageOperate.getCommunitData(currentPage,userId);
    }

    @Override
    public void onLoadingRetryClick() {
        onRefresh();
    }

    @Override
    public LoadingView getLodingView() {
        return mLoad_personal_homepage;
    }

    /***************************点击事件***************************/
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_personal_homepage_back:
                finish();
                break;
            case R.id.iv_personal_homepage_msg:
                jump(DynamicReplyActivity.class);
                break;
            case R.id.dtv_personal_homepage_follow:
                // Already following: ask for confirmation first. The same controlUserFollow call
                // serves both directions, so only the selected state tells them apart here.
                if(mDtvPersonalHomepageFollow.isSelected()){
                    if(askUnFollowUserDialog==null){
                        askUnFollowUserDialog  = new HintDialog("确定取消关注该用户吗?");
                        askUnFollowUserDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                showLoding();
                                personalHomepageOperate.controlUserFollow(userId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    askUnFollowUserDialog.show(getSupportFragmentManager(),"askUnFollowUserDialog");
                }else {
                    showLoding();
                    personalHomepageOperate.controlUserFollow(userId);
                }
                break;

            case R.id.dtv_personal_homepage_sixin:
                //点击私信
                jump(ChatActivity.class);
                break;
            default:break;
        }
    }

    /**
     * 获取个人信息结果
     * @param userInfo
     */
    @Override
    public void resultPersonalUserInfo(UserInfoBean.DataBean userInfo) {
        // A failed request delivers null, which leaves the header as it was.
        if(userInfo!=null){
            ResultImageBean photoImage = userInfo.getPhotoImage();//用户头像
            ResultImageBean homePageBackgroundImage = userInfo.getHomePageBackgroundImage(); //用户背景

            if(homePageBackgroundImage!=null){
                GlideUtils.load(homePageBackgroundImage.getImageUrl(), mIv_personal_homepage_bg);
            }

            if(photoImage!=null){
                GlideUtils.loadAsBitmap(photoImage.getImageUrl(),mRiv_personal_homepage_userhead);
            }

            // Any value other than 1 counts as not following.
            boolean isFollow = userInfo.getIsAttention()==1;     //是否已经关注了用户

            mDtvPersonalHomepageFollow.setSelected(isFollow);
            mDtvPersonalHomepageFollow.setText(isFollow?"已关注":"关注");

            CommonUtils.setTextViewText(mTv_personal_homepage_username,userInfo.getNickName());//昵称
            CommonUtils.setTextViewText(mTv_personal_homepage_good_count,"获赞 "+userInfo.getPraiseNum());//获赞数量
            CommonUtils.setTextViewText(mTv_personal_homepage_fans_count,"粉丝 "+userInfo.getFansNum()); //粉丝数量
        }
    }

    /**
     * 获取用户的动态
     * @param communitData
     */
    @Override
    public void resultCommunitFollowData(List<CommunityListBean.DataBean> communitData) {
        // Stops the pull-to-refresh spinner whatever the outcome, including for load-more results.
        if(mSrl_personal_homepage_community_dynamic.isRefreshing()){
            mSrl_personal_homepage_community_dynamic.setRefreshing(false); //关闭刷新
        }

        /******************************处理列表数据******************************/
        if(communitData==null){   /*请求失败*/
            //刷新
            if(currentPage==DEFAULT_PAGE){
                // First page failed: the LoadingView switches to its retry state, whose click
                // leads back to onRefresh.
                mLoad_personal_homepage.loadFailRetry();
            }else {   //加载更多 失败
                // Undoes the increment from onLoadMoreRequested so the next load-more asks for the
                // same page; a failed page 3 sets currentPage back to 2, and the retry requests 3
                // again.
                --currentPage;
                communityListAdapter.loadMoreFail();
            }
            return;
        }

        // An empty list is a successful response with no rows. On the first page the empty view is
        // shown; otherwise the adapter is told there is nothing more to load.
        if(communitData.isEmpty()){  /*请求成功*/

            if(currentPage==DEFAULT_PAGE){
                mLoad_personal_homepage.loadEmptyData();
            }else {
                communityListAdapter.loadMoreEnd(); //没有更多数据了
            }
        }else{    /*请求成功*/
            // The first page replaces the existing rows, so a refresh discards any pages loaded
            // earlier.
            if(currentPage==DEFAULT_PAGE){
                mLoad_personal_homepage.loadComple();

                //替换数据
                communityListAdapter.setNewData(communitData);
            }else {
                //加载更多数据
                communityListAdapter.addData(communitData);
                communityListAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void resultcontrolUserFollow(boolean isSucceed) {
        // Closes the loading state opened by the follow click, on success and on failure.
        loadComple();

        if(isSucceed){
            // Nothing is changed locally; re-fetching the profile updates the button text,
            // selected state and fan count together.
            personalHomepageOperate.getPersonalUserInfo(userId);
        }
    }

    /**
     * 点击了图片
     * @param currentPhotos
     * @param index
     */
    @Override
    public void onPicsClick(List<String> currentPhotos, int index) {
        new PictureViewDialogFragment().show(currentPhotos,getSupportFragmentManager(),index);
    }

    @Override
    public void onShareModleClick(int position) {
        // This handler only checks for login and for a device the user has added; once both checks
        // pass, nothing more happens here.
        if(!UserUtils.isLogin()){  //用户未登录
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }

        if(!UserUtils.getUserHasDevice()){//用户没有已经添加的设备
            UserUtils.showNoDeviceTipsDialog(getSupportFragmentManager());
            return;
        }
    }

    /**
     * 分享模式 点击收藏按钮
     * @param position
     */
    @Override
    public void onShareModleCollectClick(int position) {
        if(!UserUtils.isLogin()){  //用户未登录
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }

        showLoding();
        // Sends the row's customModeId along with its position so the result can find the row
        // again; position must be a valid index into the adapter's data.
        personalHomepageOperate.controlShareModleCollect(position,communityListAdapter.getData().get(position).getCustomModeId());
    }

    @Override
    public void onShareClick(int position) {
        if(!UserUtils.isLogin()){  //用户未登录
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }

        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.show(getSupportFragmentManager(),"sharedialog");
    }

    @Override
    public void onSpeekClick(int position) {
        if(!UserUtils.isLogin()){  //用户未登录
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }

        DiscussInputBox discussInputBox = new DiscussInputBox(this);
        // The input box is anchored to the first child of the android.R.id.content frame.
        ViewGroup rootContentview  = findViewById(android.R.id.content);
        discussInputBox.show(rootContentview.getChildAt(0));
    }

    @Override
    public void onGoodClick(int position) {

        if(!UserUtils.isLogin()){  //用户未登录
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }

        showLoding();
        // Sends the post id; the row position comes back unchanged in resultcontrolCommunityGoods.
        personalHomepageOperate.controlCommunityGoods(position,communityListAdapter.getData().get(position).getId());
    }

    @Override
    public void resultcontrolShareModleCollect(boolean isSucceed,int position) {
        // A position of -1 skips the local update; the loading state is closed either way.
        if(isSucceed&&position!=-1){

            //替换数据
            List<CommunityListBean.DataBean> data = communityListAdapter.getData();
            CommunityListBean.DataBean dataBean = data.get(position);
            // Flips every row with the same customModeId, because one mode can appear in several
            // posts; if rows 0 and 4 both have mode 12 with isCollect 0, both become 1.
            for (CommunityListBean.DataBean bean : data) {
                if(bean.getCustomModeId()==dataBean.getCustomModeId()){
                    bean.setIsCollect(bean.getIsCollect()==1?0:1);
                }
            }

            // Passes the edited list back to the adapter so the changed rows are displayed.
            communityListAdapter.replaceData(data);
        }
        loadComple();
    }

    @Override
    public void resultcontrolCommunityGoods(boolean isSucceed,int position) {
        if(isSucceed&&position!=-1){

            //替换数据
            List<CommunityListBean.DataBean> data = communityListAdapter.getData();

            CommunityListBean.DataBean commDataBean = data.get(position);
            // Toggles the like locally and adjusts the count to match, without re-fetching;
            // isPraise 0 with praiseNum 5 becomes 1 with 6, and a second toggle returns it to 0
            // with 5.
            if(commDataBean.getIsPraise()==1){
                commDataBean.setIsPraise(0);
                commDataBean.setPraiseNum(commDataBean.getPraiseNum()-1);
            }else {
                commDataBean.setIsPraise(1);
                commDataBean.setPraiseNum(commDataBean.getPraiseNum()+1);
            }

            communityListAdapter.replaceData(data);
        }

        // Runs after both success and failure, matching the showLoding in onGoodClick.
        loadComple();
    }
}
