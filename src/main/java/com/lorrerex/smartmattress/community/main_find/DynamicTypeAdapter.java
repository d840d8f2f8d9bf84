/*
 * Binds each category item to its list row. The row image loads from the item's image URL, or
 * shows a built-in icon when the item has no image, and the name text shows the category name.
 */
package com.lorrerex.smartmattress.community.main_find;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.CategoryListBean;
import com.lorrerex.gq.baselibrary.bean.ResultImageBean;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;

public class DynamicTypeAdapter extends BaseQuickAdapter<CategoryListBean.DataBean, BaseViewHolder> {

    public DynamicTypeAdapter() {
        super(R.layout.ad_dynamic_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.DataBean item) {
        ResultImageBean image = item.getImage();
        // Rows are recycled, so the fallback icon is loaded as well; without it, a reused row
        // would keep the previous item's picture.
        if (image != null) {
            GlideUtils.loadAsBitmap(image.getImageUrl(), helper.getView(R.id.iv_dynamic_type_img));
        } else {
            GlideUtils.loadAsBitmap(R.mipmap.icon_msg_image, helper.getView(R.id.iv_dynamic_type_img));
        }
        helper.setText(R.id.tv_dynamic_type_name, item.getCategoryName());
    }
}
