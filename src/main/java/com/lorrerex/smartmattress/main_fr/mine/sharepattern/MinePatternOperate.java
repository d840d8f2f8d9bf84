/*
 * Performs the network work for the shared-mode screen and reports each outcome through
 * MinePatternCallback. Listing and deleting are single requests whose results or failures go
 * straight to the callback. controlMod runs a chain: a one-key stop request, then, whatever its
 * result, the music player is paused and its play list reset and, 500 ms later, a request to start
 * the chosen mode; on success the mode's music is queued in the player and a device-state refresh
 * event is posted.
 */
package com.lorrerex.smartmattress.main_fr.mine.sharepattern;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.MineCollectListBean;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class MinePatternOperate {
    private MinePatternCallback minePatternCallback;

    MinePatternOperate(MinePatternCallback minePatternCallback) {
        this.minePatternCallback = minePatternCallback;
    }

    /**
     * index is the page number passed from the activity; errors report null so the caller can
     * treat them as a failed page.
     */
    void getMinePatternList(int index) {
        HttpManager.getMyShareModList(index, new JsonCallBack<MineCollectListBean>(MineCollectListBean.class) {

            @Override
            public void onCallBackSuccess(MineCollectListBean mineCollectListBean) {
                minePatternCallback.resultMinePatternList(mineCollectListBean);
            }

            @Override
            public void onCallBackError(String errMsg) {
                minePatternCallback.resultMinePatternList(null);
                ToastUtils.show(errMsg);
            }

        });
    }

    /**
     * position is not used by the request; it is echoed back so the caller knows which row to
     * remove.
     */
    void deleteShareMod(int shareModId, int position) {
        HttpManager.deleteMycollectShareMod(shareModId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("删除成功");
                minePatternCallback.resultdeleteShareMod(position, true);
            }

            @Override
            public void onCallBackError(String errMsg) {
                minePatternCallback.resultdeleteShareMod(position, false);
                ToastUtils.show(errMsg);
            }
        });
    }

    void controlMod(final ModListBean.DataBean dataBean) {
        HttpManager.onkeyStop(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {

            }

            @Override
            public void onCallBackError(String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onFinish() {
                // Done in onFinish so the player is reset and the mode request is sent even when
                // the stop request fails.
                super.onFinish();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                // The mode request is delayed by 500 ms after the stop request ends, on the
                // handler from CommonUtils.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpManager.controlPreserMod(dataBean.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                minePatternCallback.resultcontrolModFinish();
                            }

                            @Override
                            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                                CommonTrackList<Track> commonTrackList = CommonTrackList.newInstance();
                                TrackList trackList = new TrackList();
                                ArrayList<Track> trackArrayList = new ArrayList<Track>();
                                Track track = new Track();
                                // Source type 0 with a music id means a track identified by its
                                // numeric id; if the id doesn't parse, the exception is caught
                                // before the track is added, so the list stays empty.
                                if (!TextUtils.isEmpty(dataBean.getMusicId()) && 0 == dataBean.getMusicSourceType()) {
                                    try {
                                        track.setKind("track");
                                        String musicName = dataBean.getMusicName();
                                        track.setTrackTitle(TextUtils.isEmpty(musicName) ? "" : musicName);
                                        track.setDataId(Long.parseLong(dataBean.getMusicId()));
                                        trackArrayList.add(track);
                                        trackList.setTracks(trackArrayList);
                                        commonTrackList.updateCommonTrackList(commonTrackList.getTracks().size(), trackList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (1 == dataBean.getMusicSourceType() && dataBean.getMusic() != null) {
                                    track.setKind("track");
                                    track.setTrackTitle(TextUtils.isEmpty(dataBean.getMusic().getName()) ? "" : dataBean.getMusic().getName());
                                    track.setPlayUrl32((dataBean.getMusic().getMusicUrl()));
                                    // The id is made non-positive from the title hash: title "a"
                                    // hashes to 97, giving -97, and an empty title gives 0. For
                                    // hash Integer.MIN_VALUE, abs and the negation both overflow
                                    // in int arithmetic and the result stays Integer.MIN_VALUE, so
                                    // it is still negative.
                                    track.setDataId(Math.abs(track.getTrackTitle().hashCode()) * -1);
                                    trackArrayList.add(track);
                                    trackList.setTracks(trackArrayList);
                                    commonTrackList.updateCommonTrackList(commonTrackList.getTracks().size(), trackList);
                                }
                                // At most one track is ever added, so a non-empty list means
                                // exactly one playable track.
                                if (trackArrayList.size() > 0) {
                                    // The missing connection only triggers a toast; playback still
                                    // starts.
                                    if (!CommonUtils.isBluetoothHeadsetConnected()) {
                                        ToastUtils.show("设备蓝牙未连接");
                                    }
                                    // The current player and the device's own music are stopped
                                    // before the new list is played from its first entry.
                                    XmPlayerManager.getInstance(BaseApplication.getApplication()).stop();
                                    CommonUtils.stopDeviceMusic();
                                    XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(commonTrackList, 0);
                                } else {
                                    // With no track for this mode, any playing audio is paused and
                                    // the play list reset.
                                    if (XmPlayerManager.getInstance(BaseApplication.getApplication()).isPlaying()) {
                                        XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                                        XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                                    }
                                }
                                // Posted only when the mode request succeeds, so subscribers can
                                // reload device state.
                                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                            }
                            @Override
                            public void onCallBackError(String errMsg) {
                                ToastUtils.show(errMsg);
                            }

                        });
                    }
                }, 500);
            }
        });
    }
}
