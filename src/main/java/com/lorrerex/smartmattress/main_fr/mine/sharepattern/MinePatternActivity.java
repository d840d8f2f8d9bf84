/*
 * Paged list of the modes the user has shared, with pull-to-refresh, load-more, delete and use
 * actions. Requests go through MinePatternOperate, which reports back through the
 * MinePatternCallback methods this screen implements. currentPage is shared state: refresh resets
 * it to PAGE_START, load-more increments it, and resultMinePatternList compares it with PAGE_START
 * to decide whether a reply replaces the list or appends to it.
 */
package com.lorrerex.smartmattress.main_fr.mine.sharepattern;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.MineCollectListBean;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.collect.MineCollectAdapter;

public class MinePatternActivity extends BaseTitleBarActivity implements BaseQuickAdapter.OnItemChildClickListener, MinePatternCallback, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private MineCollectAdapter mineCollectAdapter;
    private int currentPage;
    private MinePatternOperate minePatternOperate;
    private RecyclerView mRcv_mine_pattern;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_pattern;
    }

    @Override
    protected void initListener() {
        mineCollectAdapter.setOnItemChildClickListener(this);
        getRefrshView().setOnRefreshListener(this);
        mineCollectAdapter.setOnLoadMoreListener(this, mRcv_mine_pattern);
    }

    @Override
    protected void initData() {
        // Shows the loading state before the first page; resultMinePatternList ends it through
        // loadComple, loadEmpty or loadFila.
        showLoding();
        onRefresh();
    }

    @Override
    protected void bindViews() {
        setToobarTitle("我分享的模式");
        setToolbarShow(true,false,true);
        minePatternOperate = new MinePatternOperate(this);
        mRcv_mine_pattern = findViewById(R.id.rcv_mine_pattern);
        mineCollectAdapter = new MineCollectAdapter();
        mineCollectAdapter.bindToRecyclerView(mRcv_mine_pattern);
        setRecEmptyView(mineCollectAdapter);
        setRecLoadView(mineCollectAdapter);
    }


    @Override
    public void onRefresh() {
        currentPage = PAGE_START;
        minePatternOperate.getMinePatternList(currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the reply handler knows this is not the first page; a
        // failed reply rolls it back.
        currentPage++;
        minePatternOperate.getMinePatternList(currentPage);
    }

    @Override
    public void resultMinePatternList(MineCollectListBean mineCollectListBean) {
        // Stops the refresh spinner on every reply, whether it came from a pull or from load-more.
        if (getRefrshView().isRefreshing()) getRefrshView().setRefreshing(false);
        if (mineCollectListBean == null) {
            if (currentPage == PAGE_START) {
                loadFila();
            } else {
                // Rolls back the page so a retry asks for the same page again; e.g. a failed
                // request for page 3 leaves currentPage at 2, and the next load-more asks for page
                // 3.
                currentPage--;
                mineCollectAdapter.loadMoreFail();
            }
        } else {
            if (mineCollectListBean.getData() == null || mineCollectListBean.getData().size() == 0) {
                // An empty first page shows the empty view; an empty later page means there is
                // nothing more to load.
                if (currentPage == PAGE_START) {
                    loadEmpty();
                } else {
                    mineCollectAdapter.loadMoreEnd();
                }
            } else {
                if (currentPage == PAGE_START) {
                    loadComple();
                    mineCollectAdapter.setNewData(mineCollectListBean.getData());
                } else {
                    mineCollectAdapter.loadMoreComplete();
                    mineCollectAdapter.addData(mineCollectListBean.getData());
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looked up before the branch so both actions use the tapped row's data.
        MineCollectListBean.DataBean item = mineCollectAdapter.getData().get(position);
        if (view.getId() == R.id.tv_mine_collect_delete) {//删除分享的模式
            MyAskDailog myAskDailog = MyAskDailog.newInstance("确定删除该模式吗");
            myAskDailog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                @Override
                public void onCancle(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void onConfim(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                    showLoding();
                    // The row position is passed along so the reply can remove that row without
                    // refetching the list.
                    minePatternOperate.deleteShareMod(item.getId1(), position);
                }
            });
            myAskDailog.show(getSupportFragmentManager(), "deleteAskDialog");
        } else {//使用当前模式
            // Starting a mode needs a bound device; without one a tips dialog is shown instead of
            // a request.
            if (UserUtils.getUserHasDevice()) {
                showLoding();
                minePatternOperate.controlMod(item.getCustomMode());
            } else {
                UserUtils.showNoDeviceTipsDialog(getSupportFragmentManager());
            }

        }
    }

    @Override
    public void resultdeleteShareMod(int position, boolean isSuccess) {
        loadComple();
        // On failure the row stays; only the loading state is cleared.
        if (isSuccess) mineCollectAdapter.remove(position);
    }

    @Override
    public void resultcontrolModFinish() {
        loadComple();
    }
}
