/*
 * Binds each collected mode to a row, shows the mode name as the left text of a SettingBar, and
 * registers the row's delete and use buttons for the adapter's child-click listener.
 */
package com.lorrerex.smartmattress.main_fr.mine.collect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.MineCollectListBean;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;

public class MineCollectAdapter extends BaseQuickAdapter<MineCollectListBean.DataBean, BaseViewHolder> {
    public MineCollectAdapter() {
        super(R.layout.rcv_mine_collect_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCollectListBean.DataBean item) {
        SettingBar sbMineCollectList = helper.getView(R.id.sb_mine_collect_list);
        sbMineCollectList.setLeftText(item.getCustomModeName());
        // Both buttons are registered. The activity's listener acts only on the use button, so
        // delete clicks reach it but do nothing there.
        helper.addOnClickListener(R.id.tv_mine_collect_delete);
        helper.addOnClickListener(R.id.tv_mine_collect_use);
    }
}
