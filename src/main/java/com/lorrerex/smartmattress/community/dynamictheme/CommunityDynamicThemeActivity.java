/*
 * Shows a paged, pull-to-refresh list of community posts for one category, whose title and id
 * arrive as intent extras. Refresh resets currentPage to PAGE_START and load-more increments it.
 * Both go through CommunityDynamicOperate, and its callback uses currentPage to decide whether to
 * replace, append, or show the empty or failure state. Item actions first check login. Collect and
 * like show a loading view, send the request, and on success flip the item's state locally and
 * redraw. The loading view is cleared whether the request succeeds or fails.
 */
package com.lorrerex.smartmattress.community.dynamictheme;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.showimginfo.PictureViewDialogFragment;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.community.CommunityContentViewClickListener;
import com.lorrerex.smartmattress.community.community.CommunityListAdapter;
import com.lorrerex.smartmattress.community.discuss.DiscussInputBox;
import com.lorrerex.smartmattress.community.share.ShareDialog;

import java.util.List;

/**
 * 社区动态主题页面
 */
public class CommunityDynamicThemeActivity extends BaseTitleBarActivity
        implements CommunityDynamicOperateCallback, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, LoadingView.OnLoadingClick, CommunityContentViewClickListener {

    private RecyclerView mRcv_community_dynamic;
    //当前分页
    private int currentPage;
    /**
     * Created in initData. Every request path, including onRefresh, depends on initData having run
     * first.
     */
    private CommunityDynamicOperate communityDynamicOperate;
    private CommunityListAdapter communityListAdapter;

    /**
     * Passed unchanged to CommunityDynamicOperate, where -1 selects the hot feed. Bundle.getInt
     * returns 0 when the key is absent.
     */
    private int categoryId;


    @Override
    protected void bindViews() {
        setToolbarShow(true, false, true);
        // The activity must be started with extras, because getExtras returns null when there are
        // none.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString(CommunityDynamicThemeAcConstant.START_CD_AC_TITLE_KEY);
        categoryId = bundle.getInt(CommunityDynamicThemeAcConstant.START_CD_AC_ID_KEY);
        setToobarTitle(title);

        mRcv_community_dynamic = findViewById(R.id.rcv_community_dynamic);
        mRcv_community_dynamic.setLayoutManager(new LinearLayoutManager(this));
        communityListAdapter = new CommunityListAdapter(this, true);
        communityListAdapter.bindToRecyclerView(mRcv_community_dynamic);
        //数据不满一页时禁止加载更多
        communityListAdapter.disableLoadMoreIfNotFullPage();

        setRecLoadView(communityListAdapter);
    }

    @Override
    protected void initListener() {
        //刷新监听
        getRefrshView().setOnRefreshListener(this);
        //加载更多
        communityListAdapter.setOnLoadMoreListener(this, mRcv_community_dynamic);
        //加载页面重试监听
        setLoadviewClick(this);

        communityListAdapter.setCommunityContentViewClickListener(this);
    }

    @Override
    protected void initData() {
        communityDynamicOperate = new CommunityDynamicOperate(this);

        // Shows the loading view before the first request. The result callback replaces it with
        // content, the empty state or the failure view.
        showLoding();
        //加载数据
        onRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_dynamic_theme;
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page. The result handler uses this to replace the list rather
        // than append to it.
        currentPage = PAGE_START;
        communityDynamicOperate.getCommunitDynamicData(currentPage, categoryId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request is sent. If the request fails, the result
        // handler steps it back.
        ++currentPage;
        communityDynamicOperate.getCommunitDynamicData(currentPage, categoryId);

    }

    /**
     * 更新资讯列表
     */
    @Override
    public void resultCommunitDynamicData(List<CommunityListBean.DataBean> dataBeans) {
        // Stops the pull-to-refresh spinner for every outcome, including failures.
        if (getRefrshView().isRefreshing())
            getRefrshView().setRefreshing(false);
        // A null list means the request failed. On the first page the failure view is shown, and
        // its retry calls onRefresh. On a later page the increment is undone, so the next
        // load-more retries the same page. For example, if page 3 fails, currentPage goes back to
        // 2 and the next load-more asks for page 3 again.
        if (null == dataBeans) {
            if (currentPage == PAGE_START)
                loadFila();
            else {
                currentPage--;
                communityListAdapter.loadMoreFail();
            }
        } else if (dataBeans.size() == 0) {
            if (currentPage == PAGE_START) {
                loadEmpty();
            } else {
                communityListAdapter.loadMoreEnd();
            }
        } else {
            // The first page replaces any old rows. Later pages are appended and the load-more
            // footer is reset.
            if (currentPage == PAGE_START) {
                loadComple();
                communityListAdapter.setNewData(dataBeans);
            } else {
                communityListAdapter.addData(dataBeans);
                communityListAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * 加载页面重试
     */
    @Override
    public void onLoadingRetryClick() {
        onRefresh();
    }

    @Override
    public void onPicsClick(List<String> pics, int item) {
        // Opens the picture viewer at the tapped image's index within the post's list of pictures.
        new PictureViewDialogFragment().show(pics, getSupportFragmentManager(), item);
    }


    @Override
    public void onShareModleClick(int position) {
        //1、判断是否登录
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }

        //2.判断是否有设备
        if (!UserUtils.getUserHasDevice()) {
            UserUtils.showNoDeviceTipsDialog(getSupportFragmentManager());
            return;
        }
    }

    @Override
    public void onShareModleCollectClick(int position) {
        //1、判断是否登录
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }

        // Cleared by loadComple in resultcontrolShareModleCollect, whether the request succeeds or
        // fails.
        showLoding();

        // Sends the item's custom mode id. The position is only used to find the row again when
        // the result arrives.
        communityDynamicOperate.controlShareModleCollect(position,
                communityListAdapter.getData().get(position).getCustomModeId());
    }

    @Override
    public void onShareClick(int position) {
        //1、判断是否登录
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }
        ShareDialog.newInstance().show(getSupportFragmentManager(), "sharedialog");
    }

    @Override
    public void onSpeekClick(int position) {
        //1、判断是否登录
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }

        //显示PopupWindow
        new DiscussInputBox(this).show(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

    }

    @Override
    public void onGoodClick(int position) {
        //1、判断是否登录
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getSupportFragmentManager());
            return;
        }
        showLoding();
        // Sends the post id of the tapped item. The position comes back in
        // resultcontrolCommunityGoods.
        communityDynamicOperate.controlCommunityGoods(position, communityListAdapter.getData().get(position).getId());
    }

    @Override
    public void resultcontrolShareModleCollect(boolean success, int position) {
        // A position of -1 skips the local update, but the loading view is still cleared below.
        if (success && position != -1) {
            List<CommunityListBean.DataBean> listData = communityListAdapter.getData();
            CommunityListBean.DataBean dataBean = listData.get(position);
            // Collect applies to a mode, not to a single post, so every row with the same custom
            // mode id is toggled. For example, if rows 2 and 5 both use mode 7 with isCollect 0,
            // tapping collect on row 2 sets both rows to 1.
            for (CommunityListBean.DataBean bean : listData) {
                if (bean.getCustomModeId() == dataBean.getCustomModeId()){
                    bean.setIsCollect(bean.getIsCollect() == 1 ? 0 : 1);
                }
            }
            // Redraws the list after its items were changed in place.
            communityListAdapter.replaceData(listData);
        }
        // Ends the loading view shown in onShareModleCollectClick for both success and failure.
        loadComple();
    }

    @Override
    public void resultcontrolCommunityGoods(boolean success, int position) {
        if (success && position != -1) {
            List<CommunityListBean.DataBean> listData = communityListAdapter.getData();
            CommunityListBean.DataBean dataBean = listData.get(position);
            // Toggles the like and adjusts the count to match. For example, isPraise 1 with
            // praiseNum 4 becomes isPraise 0 with praiseNum 3, and isPraise 0 with praiseNum 4
            // becomes isPraise 1 with praiseNum 5.
            if (dataBean.getIsPraise() == 1){
                //取消点赞
                dataBean.setIsPraise(0);
                //设置点赞数量
                dataBean.setPraiseNum(dataBean.getPraiseNum() - 1);
            }else {
                //点赞
                dataBean.setIsPraise(1);
                //设置点赞数量
                dataBean.setPraiseNum(dataBean.getPraiseNum() + 1);
            }
            communityListAdapter.replaceData(listData);
        }
        // Ends the loading view shown in onGoodClick, whatever the outcome.
        loadComple();
    }
}
