/*
 * Runs one kind of search, fixed by the launching intent, and shows the results in a list.
 * initData reads the type and an optional starting keyword, then creates a HomeSearchDetailOperate
 * that reports back through resultSearchData. Each submit from the search box shows loading and
 * passes the key and type to that object. resultSearchData then chooses between a tip panel, a
 * failure state and the result list. bindViews must run before initListener, and initData before
 * any search, because each step uses fields the earlier one sets.
 */
package com.lorrerex.smartmattress.community.search.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.bean.HomeSearchDataBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.SearchEditTextView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.search.all.HomeSearchType;

import java.util.List;

public class HomeSearchDetailActivity extends BaseActivity implements View.OnClickListener, SearchEditTextView.OnSearchClickListener, HomeSearchDetailCallback, BaseQuickAdapter.OnItemClickListener {
    private ImageView mIv_achomedetailsearch_back;
    private SearchEditTextView mSiv_achomedetailsearch_searchbox;
    private LinearLayout mLl_achomedetailsearch_search_tips;
    private TextView mTv_achomedetailsearch_search_tips;
    /**
     * Read once in initData and then used both for the hint and for every search.
     */
    private int searchType;
    private HomeSearchDetailAdapter homeSearchDetailAdapt;
    private HomeSearchDetailOperate homeSearchDetailOperate;
    private LoadingView mLoading_ac_achomedetailsearchh;
    /**
     * The latest submitted key, handed to the adapter for highlighting when results arrive.
     */
    private String searchKey;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_search_detail;
    }

    @Override
    protected void bindViews() {
        mIv_achomedetailsearch_back = findViewById(R.id.iv_achomedetailsearch_back);
        mSiv_achomedetailsearch_searchbox = findViewById(R.id.siv_achomedetailsearch_searchbox);
        RecyclerView rcv_homesearchdetail = findViewById(R.id.rcv_homesearchdetail);
        rcv_homesearchdetail.setLayoutManager(new LinearLayoutManager(this));
        homeSearchDetailAdapt = new HomeSearchDetailAdapter(this);
        homeSearchDetailAdapt.bindToRecyclerView(rcv_homesearchdetail);
        mLl_achomedetailsearch_search_tips = findViewById(R.id.ll_achomedetailsearch_search_tips);
        mTv_achomedetailsearch_search_tips = findViewById(R.id.tv_achomedetailsearch_search_tips);
        mLoading_ac_achomedetailsearchh = findViewById(R.id.loading_ac_achomedetailsearchh);
    }

    @Override
    protected void initListener() {
        mIv_achomedetailsearch_back.setOnClickListener(this);
        mSiv_achomedetailsearch_searchbox.setOnSearchClickListener(this);
        homeSearchDetailAdapt.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        homeSearchDetailOperate = new HomeSearchDetailOperate(this);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt gives 0 when the extra is absent.
        searchType = bundle.getInt(HomeSearchDetailConstant.STARTAC_SEARCH_TYPE);
        String keyWorld = bundle.getString(HomeSearchDetailConstant.STARTAC_SEARCH_KEYWORLD);
        // A missing keyword leaves the box empty instead of passing null to it.
        mSiv_achomedetailsearch_searchbox.setSearchText(keyWorld == null ? "" : keyWorld);
        // User and music types get their own hint; any other value gets the dynamic-search hint.
        mSiv_achomedetailsearch_searchbox.setSearchHintText(searchType == HomeSearchType.TYPE_SEARCH_USER ? "搜索用户" : searchType == HomeSearchType.TYPE_SEARCH_MUISC ? "搜索音乐" : "搜索动态");
    }


    @Override
    public LoadingView getLodingView() {
        return mLoading_ac_achomedetailsearchh;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any click closes the screen.
        this.finish();
    }

    @Override
    public void onClickSearch(String key) {
        // Every branch of resultSearchData ends the loading state. This holds whether the answer
        // arrives inside this call (empty key) or after the delay.
        showLoding();
        searchKey = key;
        homeSearchDetailOperate.getSearchData(key, searchType);
    }

    @Override
    public void resultSearchData(List<HomeSearchDataBean.DataBean.SearchDataBean> data) {
        // Null counts as a failure unless the box is empty, in which case the keyword prompt is
        // shown instead.
        if (data == null) {
            if (TextUtils.isEmpty(mSiv_achomedetailsearch_searchbox.getInputText())) {
                loadComple();
                mLl_achomedetailsearch_search_tips.setVisibility(View.VISIBLE);
                CommonUtils.setTextViewText(mTv_achomedetailsearch_search_tips, "请输入关键字搜索~");
                homeSearchDetailAdapt.setNewData(null);
            } else {
                loadFila();
                mLl_achomedetailsearch_search_tips.setVisibility(View.GONE);
                homeSearchDetailAdapt.setNewData(null);
            }
        } else {
            // Example: an empty box yields an empty list at once, so the enter-keyword prompt
            // appears. A non-empty key whose type matches no sample list yields an empty list
            // after the delay, and the no-results tip appears.
            if (data.size() == 0) {
                loadComple();
                if (TextUtils.isEmpty(mSiv_achomedetailsearch_searchbox.getInputText())) {
                    CommonUtils.setTextViewText(mTv_achomedetailsearch_search_tips, "请输入关键字搜索~");
                } else {
                    CommonUtils.setTextViewText(mTv_achomedetailsearch_search_tips, "没有搜索结果哦~");
                }
                mLl_achomedetailsearch_search_tips.setVisibility(View.VISIBLE);
                homeSearchDetailAdapt.setNewData(null);
            } else {
                // Results hide the tip panel and go to the adapter with the stored key and type,
                // which decide row layout and highlighting.
                mLl_achomedetailsearch_search_tips.setVisibility(View.GONE);
                loadComple();
                homeSearchDetailAdapt.setNewData(data, searchKey, searchType);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
