/*
 * Binds each custom vibration mode to a row showing its name.
 */
package com.lorrerex.smartmattress.device.customcontent.shakefr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.smartmattress.R;

public class CustomShakeListAdapter extends BaseQuickAdapter<ShakeListItemBean.DataBean, BaseViewHolder> {
    public CustomShakeListAdapter() {
        super(R.layout.ad_custom_shake_listitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShakeListItemBean.DataBean item) {
        helper.setText(R.id.tv_custom_shake_name, item.getVibModeName());
        // The control and the right view are both registered so the fragment's onItemChildClick
        // receives them; the control applies the mode and the other deletes it.
        helper.addOnClickListener(R.id.tv_custom_shake_contrl);
        helper.addOnClickListener(R.id.right);
    }
}
