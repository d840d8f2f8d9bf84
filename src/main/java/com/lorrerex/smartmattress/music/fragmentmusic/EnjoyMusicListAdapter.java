/*
 * Renders one category's songs. Each row shows its 1-based position, the name, the singer with a
 * fixed placeholder passed to the text helper, and a heart that is selected when isCollect is 1.
 * The heart is registered as a child click, which the fragment handles in onItemChildClick.
 */
package com.lorrerex.smartmattress.music.fragmentmusic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

public class EnjoyMusicListAdapter extends BaseQuickAdapter<EnjoyMusicBean.DataBean, BaseViewHolder> {

    public EnjoyMusicListAdapter() {
        super(R.layout.rcv_enjoy_music_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnjoyMusicBean.DataBean item) {
        // getAdapterPosition is 0-based, so the first row reads 1.
        helper.setText(R.id.tv_enjoy_music_list_item_number, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_enjoy_music_list_item_music_name, item.getName());
        CommonUtils.setTextViewText(helper.getView(R.id.tv_enjoy_music_list_item_music_author), item.getSingerName(),"佚名");
        helper.getView(R.id.iv_enjoy_music_love).setSelected(item.getIsCollect() == 1);

        helper.addOnClickListener(R.id.iv_enjoy_music_love);
    }
}
