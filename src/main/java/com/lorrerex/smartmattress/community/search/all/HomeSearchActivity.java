/*
 * Screen for searching from the home page: it wires a search box, a cancel button, a tip area, a
 * loading view and a result list, and passes each search to HomeSearchOperate. Results come back
 * through resultSearchData, which picks a prompt, failure, empty-result or filled-list state from
 * the bean and the current box text. The list gets user, music and dynamic items joined in that
 * order, and a tap on a group header opens HomeSearchDetailActivity with that group's type and the
 * keyword. bindViews must run before initListener and initData, since both use the fields it sets.
 */
package com.lorrerex.smartmattress.community.search.all;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.lorrerex.smartmattress.community.search.detail.HomeSearchDetailActivity;

import java.util.ArrayList;

/**
 * 首页的查询界面
 **/
public class HomeSearchActivity extends BaseActivity implements View.OnClickListener, SearchEditTextView.OnSearchClickListener, HomeSearchOperateCallback, BaseQuickAdapter.OnItemChildClickListener {
    
    private TextView                mTv_search_cancle;
    private SearchEditTextView      mSiv_achomesearch_searchbox;
    private HomeSearchAdapter       homeSearchAdapter;
    private HomeSearchOperate       homeSearchOperate;
    private LinearLayout            mLl_homesearch_search_tips;
    private TextView                mTv_homesearch_search_tips;
    private LoadingView             mLoading_ac_homesearch;
    
    //BaseActivity methods  START=============================================
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_search;
    }
    
    
    @Override
    protected void bindViews() {
        mSiv_achomesearch_searchbox = this.findViewById(R.id.siv_achomesearch_searchbox);
        mTv_search_cancle = this.findViewById(R.id.tv_search_cancle);
        // No field is kept for the list view, because bindToRecyclerView attaches the adapter to
        // it.
        RecyclerView rcv_homesearch = this.findViewById(R.id.rcv_homesearch);
        rcv_homesearch.setLayoutManager(new LinearLayoutManager(this));
        homeSearchAdapter = new HomeSearchAdapter(this);
        homeSearchAdapter.bindToRecyclerView(rcv_homesearch);
        mLl_homesearch_search_tips = this.findViewById(R.id.ll_homesearch_search_tips);
        mTv_homesearch_search_tips = this.findViewById(R.id.tv_homesearch_search_tips);
        mLoading_ac_homesearch = this.findViewById(R.id.loading_ac_homesearch);
    }
    
    
    @Override
    protected void initListener() {
        mTv_search_cancle.setOnClickListener(this);
        mSiv_achomesearch_searchbox.setOnSearchClickListener(this);
        // Needed for the child clicks the adapter registers in convert; without it, header taps do
        // nothing.
        homeSearchAdapter.setOnItemChildClickListener(this);
    }
    
    
    @Override
    protected void initData() {
        homeSearchOperate = new HomeSearchOperate(this);
        // With the box still empty, null takes the first branch of resultSearchData, so the screen
        // opens with loading completed, the keyword prompt shown and an empty list.
        resultSearchData(null);//刚开始调用把原先的数据情况
    }
    
    
    @Override
    public LoadingView getLodingView() {
        return mLoading_ac_homesearch;
    }
    //BaseActivity methods  END=============================================
    
    //View.OnClickListener Methods START=============================================
    @Override
    public void onClick(View v) {
        // Only the cancel text registers this listener, so any click that reaches here closes the
        // screen.
        this.finish();
    }
    //View.OnClickListener Methods END=============================================
    
    //SearchEditTextView.OnSearchClickListener Methods START=============================================
    @Override
    public void onClickSearch(String inputText) {
        // The loading view stays until resultSearchData calls loadComple or loadFila, either at
        // once for empty text or about 1000 ms later otherwise.
        showLoding();
        homeSearchOperate.getSearchData(inputText);
    }
    
    //SearchEditTextView.OnSearchClickListener Methods END=============================================
    
    //HomeSearchOperateCallback Methods START=============================================
    @Override
    public void resultSearchData(HomeSearchDataBean homeSearchDataBean) {
        // A null bean with text in the box counts as a failed search: loadFila runs and the tip
        // area stays hidden.
        if (homeSearchDataBean == null) {
            if (TextUtils.isEmpty(mSiv_achomesearch_searchbox.getInputText())) {
                loadComple();
                mLl_homesearch_search_tips.setVisibility(View.VISIBLE);
                CommonUtils.setTextViewText(mTv_homesearch_search_tips, "请输入关键字搜索~");
                homeSearchAdapter.setNewData(null);
            } else {
                loadFila();
                mLl_homesearch_search_tips.setVisibility(View.GONE);
                homeSearchAdapter.setNewData(null);
            }
        } else if (homeSearchDataBean.getData() == null) {//没有数据
            loadComple();
            if (TextUtils.isEmpty(mSiv_achomesearch_searchbox.getInputText())) {
                CommonUtils.setTextViewText(mTv_homesearch_search_tips, "请输入关键字搜索~");
            } else {
                CommonUtils.setTextViewText(mTv_homesearch_search_tips, "没有搜索结果哦~");
            }
            mLl_homesearch_search_tips.setVisibility(View.VISIBLE);
            homeSearchAdapter.setNewData(null);
        } else {//有数据
            mLl_homesearch_search_tips.setVisibility(View.GONE);
            loadComple();
            HomeSearchDataBean.DataBean data = homeSearchDataBean.getData();
            // Joining the groups in a fixed order keeps items of one type next to each other,
            // which the adapter's header and divider checks depend on; the box text goes along so
            // matches can be highlighted.
            ArrayList<HomeSearchDataBean.DataBean.SearchDataBean> list = new ArrayList<>();
            list.addAll(data.getUser_chapter());
            list.addAll(data.getMusic_chapter());
            list.addAll(data.getDynamic_chapter());
            homeSearchAdapter.setNewData(list, mSiv_achomesearch_searchbox.getInputText());
        }
        
    }
    
    //HomeSearchOperateCallback Methods END=============================================
    
    //BaseQuickAdapter.OnItemChildClickListener START=============================================
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list. It is read from the typed homeSearchAdapter
        // field, not the raw adapter parameter.
        HomeSearchDataBean.DataBean.SearchDataBean searchDataBean = homeSearchAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.rl_home_search_item_header:
                Bundle bundle = new Bundle();
                // The keyword comes from the header's tag, set when the row was bound, so the
                // detail screen gets the keyword that produced this list even if the box has been
                // edited since.
                bundle.putInt("STARTAC_SEARCH_TYPE", searchDataBean.getType());
                bundle.putString("STARTAC_SEARCH_KEYWORLD", (String) view.getTag());
                jump(HomeSearchDetailActivity.class, bundle, false);
                break;
            case R.id.ll_home_search_item_usersearch://不处理
                break;
            case R.id.ll_home_search_item_content://不处理
                break;
        }
    }
    //BaseQuickAdapter.OnItemChildClickListener END=============================================
}
