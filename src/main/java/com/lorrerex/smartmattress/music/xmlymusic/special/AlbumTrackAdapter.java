/*
 * Binds one album track per row: cover, title, formatted play count and duration, a one-based
 * index, creation date, a playback indicator and the paid or download icons. Each row's state
 * comes from the Track and from the shared XmPlayerManager instance, so the playing animation
 * follows whatever sound the player holds when the row is bound. Taps on the download icon are
 * reported as child clicks on iv_download.
 */
package com.lorrerex.smartmattress.music.xmlymusic.special;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.utils.ZhumulangmaUtil;
import com.lorrerex.smartmattress.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.text.SimpleDateFormat;

public class AlbumTrackAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {


    public AlbumTrackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Track item) {
        Glide.with(mContext).load(item.getCoverUrlSmall()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getTrackTitle());
        helper.setText(R.id.tv_playcount, ZhumulangmaUtil.toWanYi(item.getPlayCount()));
        helper.setText(R.id.tv_duration, ZhumulangmaUtil.secondToTime(item.getDuration()));
        // The order number is zero-based, so a track with order number 0 is shown as "1".
        helper.setText(R.id.tv_index, ((item.getOrderNum() + 1) + ""));
        // getCreatedAt is read as epoch milliseconds and shown as a year-month-day date.
        helper.setText(R.id.tv_create_time, TimeUtils.millis2String(item.getCreatedAt(), new SimpleDateFormat("yyyy-MM-dd")));

        // A source of zero blanks this field; any other value is formatted into the hasplay string
        // resource.
        if (item.getSource() == 0) {
            helper.setText(R.id.tv_hasplay, "");
        } else {
            helper.setText(R.id.tv_hasplay, mContext.getString(R.string.hasplay, item.getSource()));
        }
        // The animation view is updated only while the player has a current sound. The matching
        // row shows it, running or paused to follow isPlaying, and every other row cancels and
        // hides it.
        if (XmPlayerManager.getInstance(mContext).getCurrSound() != null) {
            LottieAnimationView lottieAnimationView = helper.getView(R.id.lav_playing);
            if (XmPlayerManager.getInstance(mContext).getCurrSound().equals(item)) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                if (XmPlayerManager.getInstance(mContext).isPlaying()) {
                    lottieAnimationView.playAnimation();
                } else {
                    lottieAnimationView.pauseAnimation();
                }
            } else {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.GONE);
            }
        }

        //VIP音频
        if (item.isPaid()) {
            // setGone(id, false) hides a view and true shows it, so paid tracks hide all download
            // state and show the paid badge.
            helper.setGone(R.id.iv_downloadsucc, false);
            helper.setGone(R.id.progressBar, false);
            helper.setGone(R.id.iv_download, false);
            helper.setGone(R.id.iv_paid, true);
        } else {
            // Free tracks only swap the paid badge for the download icon; the downloaded and
            // progress views keep whatever visibility they had before.
            helper.setGone(R.id.iv_paid, false);
            helper.setGone(R.id.iv_download, true);
        }

        helper.addOnClickListener(R.id.iv_download);
    }
}
