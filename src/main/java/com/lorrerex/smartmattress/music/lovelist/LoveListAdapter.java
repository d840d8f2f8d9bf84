/*
 * Binds each liked-music item to a row showing its 1-based number, name and singer, with a heart
 * icon that is always selected because every row is a liked item.
 */
package com.lorrerex.smartmattress.music.lovelist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

public class LoveListAdapter extends BaseQuickAdapter<EnjoyMusicBean.DataBean, BaseViewHolder> {
    public LoveListAdapter() {
        super(R.layout.rcv_enjoy_music_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnjoyMusicBean.DataBean item) {
        // The number is derived from the adapter position, so row 0 shows 1 and the rows after a
        // removed item change only when they are rebound.
        helper.setText(R.id.tv_enjoy_music_list_item_number,String.valueOf(helper.getAdapterPosition()+1));
        helper.setText(R.id.tv_enjoy_music_list_item_music_name,item.getName());
        CommonUtils.setTextViewText(helper.getView(R.id.tv_enjoy_music_list_item_music_author),item.getSingerName(),"佚名");
        helper.getView(R.id.iv_enjoy_music_love).setSelected(true);
        // Registering the heart as a child view routes its taps to onItemChildClick instead of the
        // row's item click.
        helper.addOnClickListener(R.id.iv_enjoy_music_love);
    }
}
