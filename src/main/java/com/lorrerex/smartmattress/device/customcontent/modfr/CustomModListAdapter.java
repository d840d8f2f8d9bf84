/*
 * Binds each custom mode to a row with its name and a control view. The delete view at R.id.right
 * is either registered for child clicks or hidden.
 */
package com.lorrerex.smartmattress.device.customcontent.modfr;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.smartmattress.R;

public class CustomModListAdapter extends BaseQuickAdapter<ModListBean.DataBean, BaseViewHolder> {
    /**
     * Once dontShowDelete sets it, nothing clears it. Rows bound after that call hide the delete
     * view.
     */
    private boolean notShowDelete;

    public CustomModListAdapter() {
        super(R.layout.ad_custom_mod_listitem);
    }

    public void dontShowDelete() {
        notShowDelete = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModListBean.DataBean item) {
        helper.setText(R.id.tv_custom_mod_item_name, item.getCustomModeName());
        if (notShowDelete) {
            // Hidden rows get no click listener on R.id.right, so the fragment never receives a
            // delete click from them.
            helper.getView(R.id.right).setVisibility(View.GONE);
        } else {
            helper.addOnClickListener(R.id.right);
        }

        helper.addOnClickListener(R.id.tv_custom_mod_item_contrl);
    }
}
