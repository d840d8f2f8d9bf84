/*
 * Performs the network and data work for the liked-music screen and reports to the
 * LoveListCallBack given to the constructor. getLoveListData loads one page of liked items, and
 * deleteCollectItem removes one like. On failure, both report to the callback first, null for the
 * list and false for the delete, and then show the error as a toast. getMusicDataTrack turns the
 * loaded items into a CommonTrackList for the SDK player, keeping their order.
 */
package com.lorrerex.smartmattress.music.lovelist;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;

public class LoveListOperate {
    private LoveListCallBack loveListCallBack;

    public LoveListOperate(LoveListCallBack loveListCallBack) {
        this.loveListCallBack = loveListCallBack;
    }
    void getLoveListData(int page){
        // The page number is passed through as given, so the caller alone tracks which page it
        // asked for.
        HttpManager.getMusicCollectList(page, new JsonCallBack<EnjoyMusicBean>(EnjoyMusicBean.class) {
            @Override
            public void onCallBackSuccess(EnjoyMusicBean enjoyMusicBean) {
                // The callback runs before any toast on both paths, so the activity has the result
                // before the message appears.
                loveListCallBack.resultMusicListData(enjoyMusicBean.getData());
            }

            @Override
            public void onCallBackError(String error) {
                // Null rather than an empty list lets the activity treat this as a failure and,
                // past the first page, step its page counter back.
                loveListCallBack.resultMusicListData(null);
                ToastUtils.show(error);
            }
        });
    }

    /**
     * position is handed back unchanged so the activity removes the same row it asked about. The
     * callback runs before the toast.
     */
    void deleteCollectItem(String collectId,int position) {
        HttpManager.deleteMusicCollect(collectId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean resultBean) {
                loveListCallBack.resultdeleteCollectItem(true,position);
                ToastUtils.show("取消喜欢成功");
            }

            @Override
            public void onCallBackError(String error) {
                loveListCallBack.resultdeleteCollectItem(false,position);
                ToastUtils.show(error);
            }
        });
    }

    //获取播放音乐
    CommonTrackList getMusicDataTrack(List<EnjoyMusicBean.DataBean> data) {
        CommonTrackList<Track> trackList = CommonTrackList.newInstance();
        TrackList tl=new TrackList();
        ArrayList<Track> tracks=new ArrayList<>();
        // Each item becomes one Track in the same order, so index i matches adapter row i; an
        // empty list gives an empty track list and a null list throws from the for-each.
        for (EnjoyMusicBean.DataBean dataBean : data) {
            Track track=new Track();
            track.setKind("track");
            track.setTrackTitle(dataBean.getName());
            track.setPlayUrl32(dataBean.getMusicUrl());
            track.setDataId(dataBean.getId());
            tracks.add(track);
        }
        tl.setTracks(tracks);
        trackList.updateCommonTrackList(trackList.getTracks().size(), tl);
        return trackList;
    }

}
