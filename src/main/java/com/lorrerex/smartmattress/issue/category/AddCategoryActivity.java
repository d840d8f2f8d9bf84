/*
 * Shows a paged list of categories fetched from the server and returns the one the user picks to
 * the calling screen as an activity result. bindViews builds the list and its adapter.
 * initListener wires the refresh, load-more, item-child click, title bar and retry callbacks.
 * initData shows the loading view and requests the first page. Every fetch shares currentPage:
 * refresh resets it, load-more advances it, and the response callbacks read it to choose between
 * replacing and appending the list, moving it back when a later page fails.
 */
package com.lorrerex.smartmattress.issue.category;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarClickListener;
import com.lorrerex.gq.baselibrary.bean.CategoryListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.issue.IssueDynamicOperate;

public class AddCategoryActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadingView.OnLoadingClick, BaseQuickAdapter.OnItemChildClickListener, BaseTitleBarClickListener {


    private RecyclerView mRcv_category_list;
    private CategoryListAdapter categoryListAdapter;
    /**
     * Page number of the request in flight. It equals PAGE_START only for the first page, and that
     * is how the callbacks tell a refresh from a load-more.
     */
    int currentPage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_category;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("添加话题");
        setToolbarShow(true, true, true);
        // The right toolbar icon acts as cancel and is handled in onRightClick.
        setToolbarRightIv(getResources().getDrawable(R.mipmap.icon_addmod_cancle, null));

        mRcv_category_list = findViewById(R.id.rcv_category_list);
        mRcv_category_list.setLayoutManager(new LinearLayoutManager(this));
        categoryListAdapter = new CategoryListAdapter();
        categoryListAdapter.bindToRecyclerView(mRcv_category_list);

        setRecLoadView(categoryListAdapter);
    }

    @Override
    protected void initListener() {
        getRefrshView().setOnRefreshListener(this);
        // Load-more fires when the user scrolls to the end of this recycler view and calls
        // onLoadMoreRequested.
        categoryListAdapter.setOnLoadMoreListener(this, mRcv_category_list);
        categoryListAdapter.setOnItemChildClickListener(this);
        setBaseTitleBarClickListener(this);
        setLoadviewClick(this);
    }

    @Override
    protected void initData() {
        // The loading view goes up before the first request. onRefresh then resets the page and
        // fetches.
        showLoding();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = PAGE_START;
        getCategoryList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so getCategoryList asks for the next one.
        // Failure paths move it back so that a retry asks for the same page again.
        currentPage++;
        getCategoryList();
    }

    private void getCategoryList() {
        // Pages hold 10 items. For example, the first page of 10 replaces the list. Scrolling down
        // sets currentPage to PAGE_START + 1 and appends the next batch, and an empty batch ends
        // load-more.
        HttpManager.getCategoryList(currentPage, 10
                , new JsonCallBack<CategoryListBean>(CategoryListBean.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and after error alike, so the pull-to-refresh spinner
                        // stops either way.
                        if (getRefrshView().isRefreshing()) {
                            getRefrshView().setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCallBackSuccess(CategoryListBean categoryListBean) {
                        // A null body counts as a failure. On the first page it shows the failure
                        // view; on a later page the page number is moved back and the adapter
                        // shows its load-more retry.
                        if (categoryListBean == null) {
                            if (currentPage == PAGE_START)
                                loadFila();
                            else {
                                currentPage--;
                                categoryListAdapter.loadMoreFail();
                            }
                        } else {
                            // A missing or empty data list shows the empty view on the first page.
                            // On a later page it tells the adapter that no more pages exist.
                            if (categoryListBean.getData() == null || categoryListBean.getData().size() == 0) {
                                if (currentPage == PAGE_START)
                                    loadEmpty();
                                else {
                                    categoryListAdapter.loadMoreEnd();
                                }
                            } else {
                                // The first page replaces any earlier rows, which is what lets a
                                // refresh start the list over.
                                if (currentPage == PAGE_START) {
                                    loadComple();
                                    categoryListAdapter.setNewData(categoryListBean.getData());
                                } else {
                                    categoryListAdapter.loadMoreComplete();
                                    categoryListAdapter.addData(categoryListBean.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCallBackError(String msg) {
                        ToastUtils.show(msg);
                        // Errors show a toast and then follow the same first-page and later-page
                        // split as a null body.
                        if (currentPage == PAGE_START)
                            loadFila();
                        else {
                            currentPage--;
                            categoryListAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @Override
    public void onLoadingRetryClick() {
        onRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click in a row picks it, since the view id is not checked. The row's id and
        // name go back under fixed extra keys with RESULT_ADDCATEGORY_CODE.
        CategoryListBean.DataBean dataBean = categoryListAdapter.getData().get(position);
        Intent resultintent = new Intent();
        resultintent.putExtra("RESULT_ADDCATEGORY_IDKEY", dataBean.getId());
        resultintent.putExtra("RESULT_ADDCATEGORY_NAMEKEY", dataBean.getCategoryName());
        setResult(IssueDynamicOperate.RESULT_ADDCATEGORY_CODE, resultintent);
        finish();
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // Cancelling returns the same result code, but with empty-string id and name extras
        // instead of a picked item's values.
        Intent intent = new Intent();
        intent.putExtra("RESULT_ADDCATEGORY_IDKEY", "");
        intent.putExtra("RESULT_ADDCATEGORY_NAMEKEY", "");
        setResult(IssueDynamicOperate.RESULT_ADDCATEGORY_CODE, intent);
        finish();
    }
}
