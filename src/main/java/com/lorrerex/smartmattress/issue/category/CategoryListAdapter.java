/*
 * Binds each category item to a row layout. It shows the item's name and registers its control
 * view for clicks, which reach the activity's item-child listener.
 */
package com.lorrerex.smartmattress.issue.category;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.CategoryListBean;
import com.lorrerex.smartmattress.R;

/**
 * 分类标签列表Adapter
 */

public class CategoryListAdapter extends BaseQuickAdapter<CategoryListBean.DataBean, BaseViewHolder> {

    public CategoryListAdapter() {
        super(R.layout.ad_category_listitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.DataBean item) {
        helper.setText(R.id.tv_category_mod_item_name, item.getCategoryName());
        // Without this registration, the OnItemChildClickListener set on the adapter never fires
        // for this view.
        helper.addOnClickListener(R.id.tv_category_mod_item_contrl);
    }
}
