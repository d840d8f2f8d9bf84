/*
 * Binds each custom music entry to a list row showing its duration, name and singer.
 */
package com.lorrerex.smartmattress.device.customcontent.musicfr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.CustomMusicListBean;
import com.lorrerex.smartmattress.R;

public class CustomMusicListAdapter extends BaseQuickAdapter<CustomMusicListBean.DataBean, BaseViewHolder> {
    public CustomMusicListAdapter() {
        super(R.layout.ad_custom_music_listitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomMusicListBean.DataBean item) {
        helper.setText(R.id.tv_custom_item_music_duration,item.getSeconds());
        helper.setText(R.id.tv_custom_item_music_name,item.getMusicName());
        helper.setText(R.id.tv_custom_item_music_singer,item.getSingerName());
        // Registers the play control and the right view as child click targets, so taps reach the
        // fragment's onItemChildClick, which plays for the control and deletes for anything else.
        helper.addOnClickListener(R.id.tv_custom_item_music_contrl);
        helper.addOnClickListener(R.id.right);
    }
}
