/*
 * Shows the community feed as a paged list under a header view, with pull-to-refresh, load-more
 * and per-post actions. Refresh and load-more set currentPage and ask CommunityFindOperate for
 * that page; the reply comes back through resultCommunitFindData, which either replaces or appends
 * the list. Like and collect check login, send a request tagged with the post's data index, and
 * the matching result callback toggles that item locally and redraws. EventBus events can scroll
 * the feed to the top and refresh it, or mark the data stale so it reloads the next time the page
 * becomes visible.
 */
package com.lorrerex.smartmattress.community.main_find;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.bean.MainHomeClickTop;
import com.lorrerex.gq.baselibrary.showimginfo.PictureViewDialogFragment;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.community.CommunityContentViewClickListener;
import com.lorrerex.smartmattress.community.community.CommunityListAdapter;
import com.lorrerex.smartmattress.community.discuss.DiscussInputBox;
import com.lorrerex.smartmattress.community.main_find.header.CommunityHeadView;
import com.lorrerex.smartmattress.community.search.all.HomeSearchActivity;
import com.lorrerex.smartmattress.community.share.ShareDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFindFragment extends BaseFragment implements View.OnClickListener, CommunityFindOperateCallback, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CommunityContentViewClickListener {

    private SwipeRefreshLayout mSrl_community_find_fr;
    private RecyclerView mRcv_community_find_fr_dynamic;
    private CommunityFindOperate homeOperate;
    private CommunityListAdapter homeAdapter;
    /**
     * Page last requested: reset to PAGE_START on refresh, incremented on load-more, and stepped
     * back when a load-more fails.
     */
    private int currentPage;

    /**
     * Set when a LoginBean event arrives and cleared in onSupportVisible once it has triggered a
     * reload, so the feed reloads the next time this page is shown after a login.
     */
    private boolean needRefrshData; //是否需要刷新数据
    private CommunityHeadView mHeadView;

    @Override
    protected void initView() {
        // Unregistered only in onDestroy, so the subscriber methods below keep receiving events
        // while the fragment is off screen; onCheckToTop therefore checks isVisible itself.
        EventBus.getDefault().register(this);
        mSrl_community_find_fr = findView(R.id.srl_community_find_fr);
        mRcv_community_find_fr_dynamic = findView(R.id.rcv_community_find_fr_dynamic);
        mRcv_community_find_fr_dynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new CommunityListAdapter(getActivity(), true);
        homeAdapter.openLoadAnimation();
        homeAdapter.bindToRecyclerView(mRcv_community_find_fr_dynamic);
        // In the adapter library this turns load-more off when the first page does not fill the
        // screen, so a short list does not trigger onLoadMoreRequested.
        homeAdapter.disableLoadMoreIfNotFullPage();
        mHeadView = new CommunityHeadView(getContext());
        // The header occupies adapter position 0, which is why the post click handlers below
        // subtract 1 to get a data index.
        homeAdapter.addHeaderView(mHeadView);
        setRecLoadView(homeAdapter);
    }

    @Override
    protected void initListener() {
        homeAdapter.setOnLoadMoreListener(this, mRcv_community_find_fr_dynamic);
        mSrl_community_find_fr.setOnRefreshListener(this);
        homeAdapter.setCommunityContentViewClickListener(this);
        // The header's search button is handled in onClick here (this replaces the header's own
        // listener, which has no case for it).
        mHeadView.findViewById(R.id.dtv_community_find_fr_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        homeOperate = new CommunityFindOperate(this);
    }


    @Override
    public void onRefresh() {
        // Resetting currentPage makes resultCommunitFindData replace the list instead of appending
        // to it; the header reloads its own data alongside.
        currentPage = PAGE_START;
        mHeadView.initData();
        homeOperate.getCommunitFindData(currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; if the reply is a failure, resultCommunitFindData steps it
        // back so the next load-more asks for the same page again.
        currentPage++;
        homeOperate.getCommunitFindData(currentPage);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mHeadView.onResume();
        // Reloads when the list is empty, as on first show, or after a login event. onRefresh uses
        // homeOperate, so initData must have run before the fragment becomes visible.
        if ((homeAdapter != null && homeAdapter.getData().size() == 0) || needRefrshData) {
            showLoding();
            onRefresh();
            needRefrshData = false;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        mHeadView.onPause();
    }

    @Override
    public void resultCommunitFindData(List<CommunityListBean.DataBean> dynamicBeans) {
        // The swipe spinner and the loading shown by showLoding are both dismissed first, whatever
        // the outcome.
        if (mSrl_community_find_fr.isRefreshing()) {
            mSrl_community_find_fr.setRefreshing(false);
        }
        loadComple();
        // A null list comes from a failed request; an empty list on the first page clears the
        // feed, while on a later page it ends load-more.
        if (dynamicBeans != null) {
            if (dynamicBeans.size() == 0) {
                if (currentPage == PAGE_START) {
                    homeAdapter.setNewData(dynamicBeans);
                    ToastUtils.show("暂无数据");
                } else {
                    homeAdapter.loadMoreEnd();
                }
            } else {
                if (currentPage == PAGE_START) {
                    homeAdapter.setNewData(dynamicBeans);
                } else {
                    homeAdapter.addData(dynamicBeans);
                    homeAdapter.loadMoreComplete();
                }
            }
        } else {
            if (currentPage == PAGE_START) {
                ToastUtils.show("加载失败");
            } else {
                // Undoes the increment from onLoadMoreRequested: if page PAGE_START+2 fails,
                // currentPage returns to PAGE_START+1, and the retry offered by loadMoreFail
                // requests PAGE_START+2 again.
                currentPage--;
                homeAdapter.loadMoreFail();
            }
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.layout_community_find_fr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dtv_community_find_fr_search:
                jump(HomeSearchActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckToTop(MainHomeClickTop mainHomeClickTop) {
        // Events arrive even while the page is hidden, so only a visible page scrolls to the top,
        // shows the spinner and reloads from the first page.
        if (isVisible()) {
            mRcv_community_find_fr_dynamic.scrollToPosition(0);
            mSrl_community_find_fr.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshData(LoginBean loginBean) {
        // Only flags the reload; the request itself waits for onSupportVisible, so a hidden page
        // sends nothing.
        needRefrshData = true;
    }

    @Override
    public void onPicsClick(List<String> items, int position) {
        new PictureViewDialogFragment().show(items,getChildFragmentManager(),position);
    }

    @Override
    public void onShareModleClick(int position) {
        // Only logged-in users go further; a logged-in user without a device gets the no-device
        // tips dialog.
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getChildFragmentManager());
            return;
        }
        if (!UserUtils.getUserHasDevice()) {
            UserUtils.showNoDeviceTipsDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onShareModleCollectClick(int position) {
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getChildFragmentManager());
            return;
        }
        showLoding();
        // The adapter position counts the header, so position 3 maps to data index 2. That index
        // travels with the request and comes back in resultcontrolShareModleCollect.
        homeOperate.controlShareModleCollect(position - 1, homeAdapter.getData().get(position - 1).getCustomModeId());
    }

    @Override
    public void onShareClick(int position) {
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getChildFragmentManager());
            return;
        }
        ShareDialog.newInstance().show(getChildFragmentManager(),"sharedialog");
    }

    @Override
    public void onSpeekClick(int position) {
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getChildFragmentManager());
            return;
        }
        // The input box is anchored to the first child of the activity's content root.
        new DiscussInputBox(getActivity()).show(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    public void onGoodClick(int position) {
        if (!UserUtils.isLogin()) {
            UserUtils.showLoginTipsDialog(getChildFragmentManager());
            return;
        }
        showLoding();
        // Uses the same header offset as collect: the data index is handed back to
        // resultcontrolCommunityGoods, and the post id tells the server which post to act on.
        homeOperate.controlCommunityGoods(position - 1, homeAdapter.getData().get(position - 1).getId());
    }

    @Override
    public void resultcontrolShareModleCollect(boolean success, int position) {
        if (success) {
            // -1 skips the local update; the loading is still dismissed below.
            if (position != -1) {
                List<CommunityListBean.DataBean> data = homeAdapter.getData();
                CommunityListBean.DataBean dataBean = data.get(position);
                // Every post with the same customModeId is toggled, not only the tapped one, so
                // all cards showing that mode agree: isCollect 1 becomes 0, and any other value
                // becomes 1.
                for (CommunityListBean.DataBean bean : data) {
                    if(bean.getCustomModeId()==dataBean.getCustomModeId()){
                        bean.setIsCollect(bean.getIsCollect()==1?0:1);
                    }
                }
                // Replacing the data with the same list redraws the items with their changed
                // flags.
                homeAdapter.replaceData(data);
            }
        }
        loadComple();
    }

    @Override
    public void resultcontrolCommunityGoods(boolean success, int position) {
        if (success) {
            if (position != -1) {
                List<CommunityListBean.DataBean> data = homeAdapter.getData();
                CommunityListBean.DataBean dataBean = data.get(position);
                // Toggles the like locally after the server has accepted it: isPraise 0 with
                // praiseNum 5 becomes 1 with 6, and 1 with 6 goes back to 0 with 5. Only the
                // tapped post changes.
                if(dataBean.getIsPraise()==1){
                    dataBean.setIsPraise(0);
                    dataBean.setPraiseNum(dataBean.getPraiseNum()-1);
                }else{
                    dataBean.setIsPraise(1);
                    dataBean.setPraiseNum(dataBean.getPraiseNum()+1);
                }
                homeAdapter.replaceData(data);
            }
        }
        loadComple();
    }
}
