/*
 * Loads pages of collected modes and applies a chosen mode through a chain of calls. First it
 * sends a one-key stop request. From that request's onFinish it pauses and clears the player, then
 * 500 ms later sends a request to run the preset mode by id. When the preset request succeeds, it
 * builds a one-track play list from the mode's music data, plays it or stops current playback, and
 * posts a NeedRefrshDevicestateBean on the default EventBus. The screen is told through
 * resultcontrolModFinish from the preset request's onFinish.
 */
package com.lorrerex.smartmattress.main_fr.mine.collect;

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

class MineCollectOperate {
    private MineCollectCallback mineCollectCallback;

    MineCollectOperate(MineCollectCallback mineCollectCallback) {
        this.mineCollectCallback = mineCollectCallback;
    }


    void getMineCollectList(int page) {
        HttpManager.getMyCollectModList(page, new JsonCallBack<MineCollectListBean>(MineCollectListBean.class) {
            @Override
            public void onCallBackSuccess(MineCollectListBean body) {
                mineCollectCallback.resultMineCollectList(body);
            }

            @Override
            public void onCallBackError(String msg) {
                // Reports null so the screen shows its failure state, then shows the error
                // message.
                mineCollectCallback.resultMineCollectList(null);
                ToastUtils.show(msg);
            }
        });
    }

    void controlMod(ModListBean.DataBean dataBean) {
        // The success handler is empty. The rest of the chain runs from onFinish, so it does not
        // sit in the success path of the stop request.
        HttpManager.onkeyStop(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean body) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pauses the player and empties its play list before the new mode is requested, so
                // the previous track is not left playing.
                XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                // Waits 500 ms on the shared handler before sending the preset-mode request.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpManager.controlPreserMod(dataBean.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                mineCollectCallback.resultcontrolModFinish();
                            }

                            @Override
                            public void onCallBackSuccess(BaseResultBean body) {
                                // Builds a new one-track list. A track is added only in the two
                                // music-source cases below, and trackItems stays empty otherwise.
                                CommonTrackList<Track> commonTrackList = CommonTrackList.newInstance();
                                TrackList trackList = new TrackList();
                                ArrayList<Track> trackItems = new ArrayList<>();
                                Track track = new Track();
                                // Source type 0 with a non-empty music id: the id is parsed as a
                                // long into dataId. A non-numeric id throws inside the try before
                                // the track is added, so trackItems stays empty and the else
                                // branch below runs.
                                if (!TextUtils.isEmpty(dataBean.getMusicId()) && dataBean.getMusicSourceType() == 0) {
                                    try {
                                        track.setKind("track");
                                        String musicName = dataBean.getMusicName();
                                        // A missing music name becomes an empty title.
                                        track.setTrackTitle(TextUtils.isEmpty(musicName) ? "" : musicName);
                                        track.setDataId(Long.parseLong(dataBean.getMusicId()));
                                        trackItems.add(track);
                                        trackList.setTracks(trackItems);
                                        commonTrackList.updateCommonTrackList(commonTrackList.getTracks().size(), trackList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (1 == dataBean.getMusicSourceType() && dataBean.getMusic() != null) {
                                    track.setKind("track");
                                    track.setTrackTitle(TextUtils.isEmpty(dataBean.getMusic().getName()) ? "" : dataBean.getMusic().getName());
                                    track.setPlayUrl32(dataBean.getMusic().getMusicUrl());
                                    //自有音乐没有喜马拉雅ID，用标题哈希值的负数作为DataID
                                    track.setDataId(Math.abs(track.getTrackTitle().hashCode()) * -1);
                                    trackItems.add(track);
                                    trackList.setTracks(trackItems);
                                    commonTrackList.updateCommonTrackList(commonTrackList.getTracks().size(), trackList);
                                }
                                // With a track ready, a missing Bluetooth headset only shows a
                                // toast and playback still starts. Both the player and the device
                                // music are stopped before the list is played from index 0.
                                if (trackItems.size() > 0) {
                                    if (!CommonUtils.isBluetoothHeadsetConnected()) {
                                        ToastUtils.show("设备蓝牙未连接");
                                    }
                                    XmPlayerManager.getInstance(BaseApplication.getApplication()).stop();
                                    CommonUtils.stopDeviceMusic();
                                    XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(commonTrackList, 0);
                                } else {
                                    // With no track, playback is paused and the play list cleared,
                                    // but only if something is playing.
                                    if (XmPlayerManager.getInstance(BaseApplication.getApplication()).isPlaying()) {
                                        XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                                        XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                                    }
                                }
                                // Posted after every successful preset request, whether or not a
                                // track was built.
                                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                            }

                            @Override
                            public void onCallBackError(String msg) {
                                // Only shows the message here. The screen is still notified
                                // through onFinish.
                                ToastUtils.show(msg);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onCallBackError(String msg) {
                // Only shows the message. The pause, reset and delayed preset request live in
                // onFinish.
                ToastUtils.show(msg);
            }
        });
    }
}
