/*
 * Shows the paged feed of posts from followed users in a pull-to-refresh list, loaded through
 * CommunityFollowOperate with this fragment as its callback. currentPage holds the page state:
 * refresh resets it, load-more increments it, and resultCommunitFollowData uses it to choose
 * between replacing the list, appending, or reporting failure. Logged-out users get a cleared list
 * and a login prompt instead of a request. EventBus events either scroll to the top and refresh,
 * or mark the data as stale after a login. Collect and praise taps go to the server, and the list
 * changes locally only after success.
 */
package com.lorrerex.smartmattress.community.main_follow;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.bean.MainHomeClickTop;
import com.lorrerex.gq.baselibrary.showimginfo.PictureViewDialogFragment;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.community.CommunityContentViewClickListener;
import com.lorrerex.smartmattress.community.community.CommunityListAdapter;
import com.lorrerex.smartmattress.community.discuss.DiscussInputBox;
import com.lorrerex.smartmattress.community.share.ShareDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFollowFragment extends BaseFragment implements View.OnClickListener, CommunityFollowOperateCallback, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, LoadingView.OnLoadingClick, CommunityContentViewClickListener {

    private SwipeRefreshLayout mSrl_community_find_fr_follow;
    private RecyclerView mRcv_community_find_fr_follow;

    private LoadingView mLoad_community_find_fr_follow;
    private CommunityListAdapter communityListAdapter;
    private CommunityFollowOperate communityFollowOperate;

    /**
     * Page of the most recent request. It is stepped back when a load-more fails so the next
     * attempt asks for the same page again.
     */
    private int currentPage;
    /**
     * Set by the LoginBean event and cleared the next time the fragment becomes visible and
     * reloads.
     */
    private boolean needRefrshData;


    @Override
    protected int getContentView() {
        return R.layout.layout_community_follow_fr;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        mSrl_community_find_fr_follow = findView(R.id.srl_community_find_fr_follow);
        mRcv_community_find_fr_follow = findView(R.id.rcv_community_find_fr_follow);
        mLoad_community_find_fr_follow = findView(R.id.load_community_find_fr_follow);

        mRcv_community_find_fr_follow.setLayoutManager(new LinearLayoutManager(getContext()));
        communityListAdapter = new CommunityListAdapter(getActivity(), true);
        communityListAdapter.bindToRecyclerView(mRcv_community_find_fr_follow);
        communityListAdapter.disableLoadMoreIfNotFullPage();
        setRecLoadView(communityListAdapter);
        setRecEmptyView(communityListAdapter);
    }

    @Override
    protected void initListener() {
        communityListAdapter.setOnLoadMoreListener(this, mRcv_community_find_fr_follow);
        mSrl_community_find_fr_follow.setOnRefreshListener(this);
        mLoad_community_find_fr_follow.setOnLoadingClick(this);
        communityListAdapter.setCommunityContentViewClickListener(this);
    }

    @Override
    protected void initData() {
        // Must run before any refresh, because onRefresh calls communityFollowOperate without a
        // null check.
        communityFollowOperate = new CommunityFollowOperate(this);
    }

    @Override
    public void onClick(View v) {


    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // When logged out, the list is cleared and the page is reset, so stale posts aren't shown
        // and the next load starts fresh.
        if (!UserUtils.isLogin()) {
            communityListAdapter.setNewData(null);
            currentPage = PAGE_START;
            UserUtils.showLoginTipsDialog(getFragmentManager());
            return;
        }
        // Because && binds tighter than ||, this reads as (adapter present and empty) or
        // needRefrshData. The fragment reloads when there is nothing shown or when a login marked
        // the data stale.
        if (communityListAdapter != null && communityListAdapter.getData().size() == 0 || needRefrshData) {
            mLoad_community_find_fr_follow.loadingStart();
            onRefresh();
            needRefrshData = false;
        }
    }

    @Override
    public void resultCommunitFollowData(List<CommunityListBean.DataBean> dataBeans) {
        if (mSrl_community_find_fr_follow.isRefreshing())
            mSrl_community_find_fr_follow.setRefreshing(false);
        // A null list means the request failed. On the first page the full-screen retry is shown.
        // On a later page currentPage steps back, so a failure on page 3 returns it to 2 and the
        // next load-more asks for page 3 again.
        if (dataBeans == null) {
            if (currentPage == PAGE_START) {
                mLoad_community_find_fr_follow.loadFailRetry();
            } else {
                currentPage--;
                communityListAdapter.loadMoreFail();
            }
        } else if (dataBeans.size() == 0) {
            // An empty result shows the empty state on the first page; on later pages it ends
            // load-more.
            if (currentPage == PAGE_START)
                mLoad_community_find_fr_follow.loadEmptyData();
            else
                communityListAdapter.loadMoreEnd();
        } else {
            // The first page replaces the list and clears the loading view; later pages are
            // appended.
            if (currentPage == PAGE_START) {
                mLoad_community_find_fr_follow.loadComple();
                communityListAdapter.setNewData(dataBeans);
            } else {
                communityListAdapter.addData(dataBeans);
                communityListAdapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The page is reset before the login check, so after a logged-out refresh the next
        // load-more still starts counting from the first page.
        currentPage = PAGE_START;
        if (!UserUtils.isLogin()) {
            mSrl_community_find_fr_follow.setRefreshing(false);
            communityListAdapter.setNewData(null);
            UserUtils.showLoginTipsDialog(getFragmentManager());
            return;
        }
        communityFollowOperate.getCommunitFollowData(currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request and rolled back in resultCommunitFollowData if the
        // request fails.
        currentPage++;
        communityFollowOperate.getCommunitFollowData(currentPage);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckToTop(MainHomeClickTop mainHomeClickTop) {
        // Only the visible fragment reacts: it jumps to the top, shows the spinner and reloads the
        // first page.
        if (isVisible()) {
            mRcv_community_find_fr_follow.scrollToPosition(0);
            mSrl_community_find_fr_follow.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshData(LoginBean loginBean) {
        needRefrshData = true;
    }

    @Override
    public void onLoadingRetryClick() {
        onRefresh();
    }

    @Override
    public void onPicsClick(List<String> imagePaths, int currentImgPathIndex) {
        new PictureViewDialogFragment().show(imagePaths, getChildFragmentManager(), currentImgPathIndex);
    }

    @Override
    public void onShareModleClick(int position) {
        // Only users without a device get a response here, in the form of a dialog; for others the
        // tap does nothing.
        if (!UserUtils.getUserHasDevice()) {
            UserUtils.showNoDeviceTipsDialog(getChildFragmentManager());
        }

    }

    @Override
    public void onShareModleCollectClick(int position) {
        // showLoding is paired with the loadComple call in resultcontrolShareModleCollect, which
        // runs on both success and failure.
        showLoding();
        communityFollowOperate.controlShareModleCollect(position, communityListAdapter.getData().get(position).getCustomModeId());
    }

    @Override
    public void onShareClick(int position) {
        ShareDialog.newInstance().show(getChildFragmentManager(), "sharedialog");
    }

    @Override
    public void onSpeekClick(int position) {
        new DiscussInputBox(getActivity()).show(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    public void onGoodClick(int position) {
        showLoding();
        communityFollowOperate.controlCommunityGoods(position, communityListAdapter.getData().get(position).getId());
    }

    @Override
    public void resultcontrolShareModleCollect(boolean success, int position) {
        // Position -1 skips the update. Every post with the same custom mode id is toggled, so if
        // two posts share a mode and isCollect is 0, both become 1.
        if (success && position != -1) {
            List<CommunityListBean.DataBean> data = communityListAdapter.getData();
            CommunityListBean.DataBean dataBean = data.get(position);
            for (CommunityListBean.DataBean item : data) {
                if (item.getCustomModeId() == dataBean.getCustomModeId()) {
                    item.setIsCollect(item.getIsCollect() == 1 ? 0 : 1);
                }
            }
            communityListAdapter.replaceData(data);
        }
        loadComple();
    }

    @Override
    public void resultcontrolCommunityGoods(boolean success, int position) {
        // Only the tapped post changes. Its praise flag flips and the count moves by one, so a
        // praised post with 10 praises becomes unpraised with 9.
        if (success && position != -1) {
            List<CommunityListBean.DataBean> data = communityListAdapter.getData();
            CommunityListBean.DataBean dataBean = data.get(position);
            if (dataBean.getIsPraise() == 1) {
                dataBean.setIsPraise(0);
                dataBean.setPraiseNum(dataBean.getPraiseNum() - 1);
            } else {
                dataBean.setIsPraise(1);
                dataBean.setPraiseNum(dataBean.getPraiseNum() + 1);
            }
            communityListAdapter.replaceData(data);
        }
        loadComple();
    }
}
