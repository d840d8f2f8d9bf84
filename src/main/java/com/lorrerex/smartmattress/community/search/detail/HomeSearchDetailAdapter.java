/*
 * Draws each search result row in one of two layouts: a user row with an avatar and a name, or a
 * content row with a title and a name. The layout and the highlighted keyword come from fields set
 * by the three-argument setNewData, not from each item, so every row in one list shares the same
 * layout. Keyword matches are colored through CommonUtils.matcherSearchText using the color_31a7d3
 * resource.
 */
package com.lorrerex.smartmattress.community.search.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.HomeSearchDataBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.search.all.HomeSearchType;

import java.util.List;

public class HomeSearchDetailAdapter extends BaseQuickAdapter<HomeSearchDataBean.DataBean.SearchDataBean, BaseViewHolder> {

    private final Context context;
    /**
     * Set only by the three-argument setNewData. The single-argument overload inherited from the
     * base adapter leaves the previous values in place.
     */
    private String keyWorld;
    private int type;

    HomeSearchDetailAdapter(Context context) {
        super(R.layout.ad_home_search_detail_item);
        this.context = context;
    }

    /**
     * Key and type are stored before the base call replaces the data, so rows bound after the
     * refresh read the new values.
     */
    public void setNewData(List<HomeSearchDataBean.DataBean.SearchDataBean> data, String keyWorld, int type) {
        this.keyWorld = keyWorld;
        this.type = type;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchDataBean.DataBean.SearchDataBean item) {
        LinearLayout ll_home_search_detail_item_usersearch = helper.getView(R.id.ll_home_search_detail_item_usersearch);
        RoundedImageView riv_home_search_detail_item_userhead = helper.getView(R.id.riv_home_search_detail_item_userhead);
        TextView tv_home_search_detail_item_username = helper.getView(R.id.tv_home_search_detail_item_username);
        LinearLayout ll_home_search_detail_item_content = helper.getView(R.id.ll_home_search_detail_item_content);
        TextView tv_home_search_detail_item_title = helper.getView(R.id.tv_home_search_detail_item_title);
        TextView tv_home_search_detail_item_name = helper.getView(R.id.tv_home_search_detail_item_name);
        // Any type other than user gets the content layout. Both visibilities are set on every
        // bind because a recycled view keeps whatever it was given last.
        if (type == HomeSearchType.TYPE_SEARCH_USER) {
            ll_home_search_detail_item_usersearch.setVisibility(View.VISIBLE);
            ll_home_search_detail_item_content.setVisibility(View.GONE);
            GlideUtils.loadAsBitmap(item.getImgRes(), riv_home_search_detail_item_userhead);
            // The name is passed with keyWorld and the highlight color, so matching text in it is
            // drawn in that color.
            CommonUtils.setTextViewText(tv_home_search_detail_item_username, CommonUtils.matcherSearchText(BaseApplication.getApplication().getResources().getColor(R.color.color_31a7d3), item.getName(), keyWorld));
        } else {
            ll_home_search_detail_item_usersearch.setVisibility(View.GONE);
            ll_home_search_detail_item_content.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(tv_home_search_detail_item_title, CommonUtils.matcherSearchText(BaseApplication.getApplication().getResources().getColor(R.color.color_31a7d3), item.getTitle(), keyWorld));
            CommonUtils.setTextViewText(tv_home_search_detail_item_name, CommonUtils.matcherSearchText(BaseApplication.getApplication().getResources().getColor(R.color.color_31a7d3), item.getName(), keyWorld));
        }
    }
}
