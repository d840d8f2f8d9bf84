/*
 * Shows the current user's fans page by page, with pull-to-refresh and load-more, and lets each
 * row follow or unfollow that user. The activity asks MineFansOperate for data and gets results
 * back through the MineFansCallback methods, then sets the adapter's empty, failed, complete and
 * end states. The request and result methods share currentPage, and a result counts as the first
 * page or a later one by comparing currentPage with PAGE_START. A follow tap stores the row and
 * its position until resultcontrolUserFollow updates that row in place.
 */
package com.lorrerex.smartmattress.main_fr.mine.fans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.MineFansListBean;
import com.lorrerex.smartmattress.R;

public class MineFansActivity extends BaseTitleBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, MineFansCallback {

    private RecyclerView mRcv_fans_list;
    /**
     * Page of the latest request: refresh resets it, load-more raises it, and a failed later page
     * rolls it back.
     */
    private int currentPage;
    private MineFansAdapter mineFansAdapter;
    private MineFansOperate mineFansOperate;
    /**
     * The row whose follow button was tapped, kept until the asynchronous result arrives, because
     * that result carries no row of its own.
     */
    private MineFansListBean.DataBean currentControlBean;
    private int currentControlPosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_fans;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("粉丝");
        setToolbarShow(true, false, true);
        mineFansOperate=new MineFansOperate(this);
        mRcv_fans_list = findViewById(R.id.rcv_fans_list);
        mineFansAdapter = new MineFansAdapter();
        mineFansAdapter.bindToRecyclerView(mRcv_fans_list);
        // Keeps load-more off while the first page does not fill the screen.
        mineFansAdapter.disableLoadMoreIfNotFullPage();
        setRecEmptyView(mineFansAdapter);
        setRecLoadView(mineFansAdapter);
    }

    @Override
    protected void initListener() {
        mineFansAdapter.setOnItemChildClickListener(this);
        getRefrshView().setOnRefreshListener(this);
        mineFansAdapter.setOnLoadMoreListener(this, mRcv_fans_list);
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh, so it follows the same path as pull-to-refresh.
        showLoding();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = PAGE_START;
        mineFansOperate.getMineFansList(currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; resultMineFansList undoes this if the request fails, so the
        // same page is asked for again.
        currentPage++;
        mineFansOperate.getMineFansList(currentPage);
    }

    @Override
    public void resultMineFansList(MineFansListBean mineFansListBean) {
        // Stops the refresh spinner for every outcome, including failure.
        if (getRefrshView().isRefreshing()) {
            getRefrshView().setRefreshing(false);
        }

        // A null bean means the request failed, because MineFansOperate passes null on error. For
        // example, if page 3 fails, currentPage drops back to 2 and the next load-more asks for 3
        // again.
        if (mineFansListBean == null) {
            if (currentPage == PAGE_START) {
                loadFila();
            } else {
                currentPage--;
                mineFansAdapter.loadMoreFail();
            }
        } else {
            // No rows on the first page shows the empty view. No rows on a later page marks the
            // list as having no more pages.
            if (mineFansListBean.getData() == null || mineFansListBean.getData().size() == 0) {
                if (currentPage == PAGE_START) {
                    loadEmpty();
                } else {
                    mineFansAdapter.loadMoreEnd();
                }
            } else {
                // The first page replaces the adapter data, so a refresh drops the old rows. Later
                // pages are appended.
                if (currentPage == PAGE_START) {
                    loadComple();
                    mineFansAdapter.setNewData(mineFansListBean.getData());
                } else {
                    mineFansAdapter.loadMoreComplete();
                    mineFansAdapter.addData(mineFansListBean.getData());
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showLoding();
        currentControlBean = mineFansAdapter.getData().get(position);
        currentControlPosition = position;
        mineFansOperate.controlUserFollow(currentControlBean.getFollowUserId());
    }

    @Override
    public void resultcontrolUserFollow(boolean isSuccess) {
        loadComple();
        if (isSuccess) {
            if (currentControlBean != null && currentControlPosition != -1) {
                // Flips isFans on the local bean and moves the count with it. For example, isFans
                // 1 with fansNum 10 becomes isFans 0 with 9. Rebinding the row then redraws the
                // button and the count.
                currentControlBean.setIsFans(currentControlBean.getIsFans() == 1 ? 0 : 1);
                int fansNum = currentControlBean.getFansNum();
                currentControlBean.setFansNum(currentControlBean.getIsFans() == 0 ? fansNum - 1 : fansNum + 1);
                mineFansAdapter.notifyItemChanged(currentControlPosition);
            }
        }
        // Cleared after both success and failure, so a stale row is never updated by a later
        // result.
        currentControlBean = null;
        currentControlPosition = -1;
    }
}
