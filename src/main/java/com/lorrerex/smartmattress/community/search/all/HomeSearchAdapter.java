/*
 * Binds search items to one shared row layout that shows either a user block (avatar and name) or
 * a content block (title and name), chosen by the item's type. Each row also shows a group header
 * and a divider depending on its neighbours in the data list, so the list must be grouped by type.
 * The keyword given to setNewData highlights matches and is stored as the header's tag for the
 * click handler in HomeSearchActivity.
 */
package com.lorrerex.smartmattress.community.search.all;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.HomeSearchDataBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;

import java.util.List;

/**
 * 首页搜索的适配器
 */
public class HomeSearchAdapter extends BaseQuickAdapter<HomeSearchDataBean.DataBean.SearchDataBean, BaseViewHolder> {

    private final Context context;
    /**
     * Null until the two-argument setNewData runs; the inherited one-argument setNewData leaves it
     * unchanged.
     */
    private String keyWorld;

    HomeSearchAdapter(Context context) {
        super(R.layout.ad_home_search_item);
        this.context = context;
    }


    public void setNewData(List<HomeSearchDataBean.DataBean.SearchDataBean> data, String keyWorld) {
        // Stored before the list is replaced so rows bound after the refresh highlight and tag
        // with the new keyword.
        this.keyWorld = keyWorld;//分别设置关键字，并更新
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchDataBean.DataBean.SearchDataBean item) {
        //分类型布局
        RelativeLayout rl_header = helper.getView(R.id.rl_home_search_item_header);
        // HomeSearchActivity reads this tag as the keyword when the header is clicked.
        rl_header.setTag(keyWorld);//设置关键字
        TextView tv_header = helper.getView(R.id.tv_home_search_item_header_title);
        //用户数据
        LinearLayout ll_usersearch = helper.getView(R.id.ll_home_search_item_usersearch);
        RoundedImageView riv_userHead = helper.getView(R.id.riv_home_search_item_userhead);
        TextView tv_userName = helper.getView(R.id.tv_home_search_item_username);
        //专辑数据
        LinearLayout ll_content = helper.getView(R.id.ll_home_search_item_content);
        TextView tv_itemTitle = helper.getView(R.id.tv_home_search_item_title);
        TextView tv_itemName = helper.getView(R.id.tv_home_search_item_name);
        View view_line = helper.getView(R.id.view_home_search_item_line);

        int position = helper.getAdapterPosition();

        // A header marks where a new type group starts; for types [0,0,0,1,1,2,2,2], headers show
        // at positions 0, 3 and 5.
        if (position == 0 || getData().get(position - 1).getType() != item.getType()) {
            //这是该类数据的第一条数据（按照顺序）
            rl_header.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(tv_header, item.getType_name());
        } else {
            rl_header.setVisibility(View.GONE);
        }

        // Every other type, music and dynamic included, uses the content block.
        if (item.getType() == HomeSearchType.TYPE_SEARCH_USER) {
            ll_usersearch.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            //设置用户头像以及名字。
            GlideUtils.loadAsBitmap(item.getImgRes(), riv_userHead);
            CommonUtils.setTextViewText(tv_userName, CommonUtils.matcherSearchText(BaseApplication.getApplication().getResources().getColor(R.color.color_31a7d3), item.getName(), keyWorld));
        } else {
            ll_usersearch.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            //设置专辑名以及标题
            CommonUtils.setTextViewText(tv_itemTitle, CommonUtils.matcherSearchText(BaseApplication.getApplication().getResources().getColor(R.color.color_31a7d3),item.getTitle(), keyWorld));
            CommonUtils.setTextViewText(tv_itemName,  CommonUtils.matcherSearchText(BaseApplication.getApplication().getResources().getColor(R.color.color_31a7d3),item.getName(), keyWorld));
        }


        // The divider marks a group's last row; for the same types, it shows at positions 2, 4 and
        // 7, and the size check stops the lookahead past the end.
        if (position == getData().size() - 1 || getData().get(position + 1).getType() != item.getType()) {
            //这是该类数据的最后一条数据（按照顺序）
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }

        // Registering these children is what lets the activity's onItemChildClick fire for them.
        helper.addOnClickListener(R.id.rl_home_search_item_header);
        helper.addOnClickListener(R.id.ll_home_search_item_usersearch);
        helper.addOnClickListener(R.id.ll_home_search_item_content);

    }
}
