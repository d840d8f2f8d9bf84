/*
 * Shows the followed-user list page by page, using the fans adapter, and lets a row's child click
 * unfollow that user after a confirmation dialog. Pull-to-refresh and load-more both call
 * MineAttentionOperate.getMineAttentionList with currentPage. The answer comes back through
 * resultMineAttentionList, which compares currentPage with PAGE_START to decide whether to replace
 * the list or append to it. The unfollow path stores the tapped position in
 * currentControlPosition. Both the dialog's confirm handler and resultcontrolUserFollow read that
 * field, so it is what ties a click to the later row removal.
 */
package com.lorrerex.smartmattress.main_fr.mine.attention;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.MineFansListBean;
import com.lorrerex.gq.baselibrary.view.HintDialog;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.fans.MineFansAdapter;

public class MineAttentionActivity extends BaseTitleBarActivity implements MineAttentionCallback, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView mRcv_attention;
    private MineAttentionOperate mineAttentionOperate;
    private MineFansAdapter mineFansAdapter;
    /**
     * Page most recently requested. resultMineAttentionList steps it back by one when a load-more
     * fails, so the next load-more asks for the same page again.
     */
    private int currentPage;
    private HintDialog askUnFollowUserDialog;
    /**
     * Adapter position of the row last tapped. It is set before the dialog opens and read both
     * when the user confirms and when the unfollow result arrives.
     */
    private int currentControlPosition;

    @Override
    protected void bindViews() {
        setToobarTitle("关注");
        setToolbarShow(true, false, true);
        mineAttentionOperate = new MineAttentionOperate(this);
        mRcv_attention = findViewById(R.id.rcv_attention);
        mineFansAdapter = new MineFansAdapter();
        mineFansAdapter.bindToRecyclerView(mRcv_attention);
        // Keeps the adapter's load-more footer from firing when the first page does not fill the
        // list.
        mineFansAdapter.disableLoadMoreIfNotFullPage();
        setRecEmptyView(mineFansAdapter);
        setRecLoadView(mineFansAdapter);
    }

    @Override
    protected void initListener() {
        getRefrshView().setOnRefreshListener(this);
        mineFansAdapter.setOnLoadMoreListener(this, mRcv_attention);
        mineFansAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        showLoding();
        // The first load goes through the same path as pull-to-refresh, with the full-screen
        // loading view shown first.
        onRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_attention;
    }

    @Override
    public void onRefresh() {
        currentPage = PAGE_START;
        mineAttentionOperate.getMineAttentionList(currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request is sent, and resultMineAttentionList undoes this
        // if the request fails.
        currentPage++;
        mineAttentionOperate.getMineAttentionList(currentPage);
    }

    @Override
    public void resultMineAttentionList(MineFansListBean mineFansListBean) {
        // Stops the refresh spinner whatever the outcome, because both refresh and load-more end
        // up here.
        if (getRefrshView().isRefreshing()) getRefrshView().setRefreshing(false);
        if (mineFansListBean == null) {
            // A failure on the first page shows the failure view. A failure on a later page shows
            // the footer's retry state and rolls the page back. For example, if page 3 fails,
            // currentPage goes back to 2 and the next load-more requests 3 again.
            if (currentPage == PAGE_START) {
                loadFila();
            } else {
                mineFansAdapter.loadMoreFail();
                currentPage--;
            }
        } else {
            // A null or empty page shows the empty view when it is the first page. On a later page
            // it marks the end of the list, so no more pages are requested.
            if (mineFansListBean.getData() == null || mineFansListBean.getData().size() == 0) {
                if (currentPage == PAGE_START) {
                    loadEmpty();
                } else {
                    mineFansAdapter.loadMoreEnd();
                }
            } else {
                // The first page replaces the adapter data, so a refresh drops the old rows. Later
                // pages are appended after the existing ones.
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
        currentControlPosition = position;
        // The dialog is built once and reused. Its listener reads the field rather than this
        // call's position argument, so every later click still reaches the right row.
        if (askUnFollowUserDialog == null) {
            askUnFollowUserDialog = new HintDialog("确定取消关注该用户吗?");
            askUnFollowUserDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    //弹窗只创建一次，这里按最近点击的位置取数据
                    MineFansListBean.DataBean currentControlBean = mineFansAdapter.getData().get(currentControlPosition);
                    showLoding();
                    // The loading view shown here is cleared in resultcontrolUserFollow, whether
                    // the request succeeds or fails.
                    mineAttentionOperate.controlUserFollow(currentControlBean.getBeFollowUserId());
                }

                @Override
                public void onCancel() {

                }
            });
        }
        askUnFollowUserDialog.show(getSupportFragmentManager(), "askUnFollowUserDialog");
    }

    @Override
    public void resultcontrolUserFollow(boolean success) {
        // The row at the stored position is removed only on success. A failed unfollow leaves the
        // list as it was.
        loadComple();
        if (success) {
            mineFansAdapter.remove(currentControlPosition);
        }
    }
}
