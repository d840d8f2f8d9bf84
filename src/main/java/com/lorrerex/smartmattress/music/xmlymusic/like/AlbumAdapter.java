/*
 * Fills album rows for a layout passed in by the caller, which must contain every view id bound in
 * convert.
 */
package com.lorrerex.smartmattress.music.xmlymusic.like;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.utils.ZhumulangmaUtil;
import com.lorrerex.smartmattress.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

/**
 * 专辑列表适配器
 */
public  class AlbumAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    public AlbumAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    protected void convert(BaseViewHolder helper, Album item) {
        Glide.with(mContext).load(item.getCoverUrlLarge()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_playcount, ZhumulangmaUtil.toWanYi(item.getPlayCount()));
        helper.setText(R.id.tv_title, item.getAlbumTitle());
        // The description comes from the title of the track returned by getLastUptrack, so that
        // value must be present.
        helper.setText(R.id.tv_desc, item.getLastUptrack().getTrackTitle());
        // The album's track count fills the format placeholder of the R.string.ji resource.
        helper.setText(R.id.tv_track_num,
                String.format(mContext.getResources().getString(R.string.ji), item.getIncludeTrackCount()));
    }
}
