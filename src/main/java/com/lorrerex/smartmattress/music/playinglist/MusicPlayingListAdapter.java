/*
 * Binds each track of the player's playlist to a row showing its 1-based number, title and
 * announcer nickname. It marks as selected the row whose position equals the player's current
 * index. Clicks on the delete view go to the owning listener's child-click callback.
 */
package com.lorrerex.smartmattress.music.playinglist;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.smartmattress.R;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

public class MusicPlayingListAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {


    public MusicPlayingListAdapter() {
        super(R.layout.rcv_music_playing_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Track item) {
        // 序号
        helper.setText(R.id.tv_music_playing_list_item_number, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.tv_music_playing_list_item_music_name, item.getTrackTitle());

        XmPlayerManager playerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());

        // The row at adapter position 2 is marked selected when the player's current index is 2,
        // and it shows as row number 3.
        helper.getView(R.id.tv_music_playing_list_item_music_author).setSelected(playerManager.getCurrentIndex() == helper.getAdapterPosition());
        helper.getView(R.id.tv_music_playing_list_item_music_name).setSelected(playerManager.getCurrentIndex() == helper.getAdapterPosition());

        Announcer announcer = item.getAnnouncer();
        // Falls back to a fixed label when there is no announcer or its nickname is empty.
        if (announcer != null && !TextUtils.isEmpty(announcer.getNickname())) {
            helper.setText(R.id.tv_music_playing_list_item_music_author, announcer.getNickname());
        } else {
            helper.setText(R.id.tv_music_playing_list_item_music_author, "未知歌手");
        }

        helper.addOnClickListener(R.id.iv_music_playing_delete);
    }

}
