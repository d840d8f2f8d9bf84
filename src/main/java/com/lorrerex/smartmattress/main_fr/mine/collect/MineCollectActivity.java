/*
 * Runs the same paging flow as the follow screen. Refresh and load-more call
 * MineCollectOperate.getMineCollectList with currentPage, and resultMineCollectList compares
 * currentPage with PAGE_START to choose between replacing and appending rows. Applying a mode
 * first checks that the user has a device. If there is none, it shows a tip dialog and sends no
 * request. The loading view shown before controlMod is cleared in resultcontrolModFinish.
 */
package com.lorrerex.smartmattress.main_fr.mine.collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.MineCollectListBean;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.smartmattress.R;

/**
 * Lists the user's collected modes with paging and refresh. The tv_mine_collect_use button on a
 * row applies that row's mode through controlMod.
 */
public class MineCollectActivity extends BaseTitleBarActivity implements BaseQuickAdapter.OnItemChildClickListener, MineCollectCallback, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRcv_mine_collect_list;
    private MineCollectAdapter mineCollectAdapter;
    private MineCollectOperate mineCollectOperate;
    /**
     * Page most recently requested. It is stepped back by one when a load-more fails.
     */
    private int currentPage;

    @Override
    protected void bindViews() {
        setToobarTitle("我的收藏");
        setToolbarShow(true, false, false);
        mineCollectOperate = new MineCollectOperate(this);
        mRcv_mine_collect_list = findViewById(R.id.rcv_mine_collect_list);
        mineCollectAdapter = new MineCollectAdapter();
        mineCollectAdapter.bindToRecyclerView(mRcv_mine_collect_list);
        setRecEmptyView(mineCollectAdapter);
        setRecLoadView(mineCollectAdapter);
    }

    @Override
    protected void initListener() {
        mineCollectAdapter.setOnItemChildClickListener(this);
        getRefrshView().setOnRefreshListener(this);
        mineCollectAdapter.setOnLoadMoreListener(this, mRcv_mine_collect_list);
    }

    @Override
    protected void initData() {
        showLoding();
        onRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only tv_mine_collect_use is handled here. Other child clicks the adapter registers do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_mine_collect_use:
                MineCollectListBean.DataBean currentCollectItem = mineCollectAdapter.getData().get(position);
                // Without a device the method returns before showLoding, so there is no loading
                // state left to clear.
                if (!UserUtils.getUserHasDevice()) {
                    UserUtils.showNoDeviceTipsDialog(getSupportFragmentManager());
                    return;
                }
                showLoding();
                // Passes the row's custom-mode object, not just its id, because controlMod needs
                // its music fields as well.
                mineCollectOperate.controlMod(currentCollectItem.getCustomMode());
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = PAGE_START;
        mineCollectOperate.getMineCollectList(currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request is sent. A failure puts it back in
        // resultMineCollectList.
        currentPage++;
        mineCollectOperate.getMineCollectList(currentPage);
    }

    @Override
    public void resultMineCollectList(MineCollectListBean body) {
        if (getRefrshView().isRefreshing()) getRefrshView().setRefreshing(false);
        if (body == null) {
            // A failed first page shows the failure view. A failed later page rolls back first and
            // then shows the footer's retry state. For example, if page 2 fails, currentPage
            // returns to 1.
            if (currentPage == PAGE_START) {
                loadFila();
            } else {
                currentPage--;
                mineCollectAdapter.loadMoreFail();
            }
        } else {
            // An empty first page shows the empty view. An empty later page ends paging.
            if (body.getData() == null || body.getData().size() == 0) {
                if (currentPage == PAGE_START) {
                    loadEmpty();
                } else {
                    mineCollectAdapter.loadMoreEnd();
                }
            } else {
                // The first page replaces the rows, and later pages are appended after them.
                if (currentPage == PAGE_START) {
                    loadComple();
                    mineCollectAdapter.setNewData(body.getData());
                } else {
                    mineCollectAdapter.loadMoreComplete();
                    mineCollectAdapter.addData(body.getData());
                }
            }
        }
    }


    @Override
    public void resultcontrolModFinish() {
        // Only clears the loading view shown when a mode was applied. The list itself is left
        // unchanged.
        loadComple();
    }
}
