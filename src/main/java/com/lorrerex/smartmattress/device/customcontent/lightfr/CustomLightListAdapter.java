/*
 * Binds each custom light preset to a row that shows its mode name. It registers the modify,
 * delete and control views for child clicks, which CustomLightFragment routes by view id.
 */
package com.lorrerex.smartmattress.device.customcontent.lightfr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.smartmattress.R;

public class CustomLightListAdapter extends BaseQuickAdapter<LightListItemBean.DataBean, BaseViewHolder> {
    public CustomLightListAdapter() {
        super(R.layout.ad_custom_light_listitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, LightListItemBean.DataBean item) {
        helper.setText(R.id.tv_cucton_light_item_name, item.getModeName());
        // Child clicks reach the fragment only for the ids registered here.
        helper.addOnClickListener(R.id.tv_light_modif);
        helper.addOnClickListener(R.id.tv_light_delete);
        helper.addOnClickListener(R.id.tv_cucton_light_item_contrl);
    }
}
