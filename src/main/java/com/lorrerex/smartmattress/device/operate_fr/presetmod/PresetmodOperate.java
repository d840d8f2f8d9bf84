/*
 * Performs the network and playback work behind the preset-mode screen and reports back through
 * PresetmodCallback. getPreserModList issues two independent list requests whose replies may
 * arrive in either order. Applying a mode first sends a one-key stop and pauses and clears the
 * player. After a 500 ms delay it then does one of three things: switches to music mode with a
 * fixed track, opens EnjoyMusicActivity, or asks the server to apply the mode by id and plays its
 * attached music. Mode changes and stops post NeedRefrshDevicestateBean on the default EventBus.
 */
package com.lorrerex.smartmattress.device.operate_fr.presetmod;

import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.music.EnjoyMusicActivity;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class PresetmodOperate {
    /**
     * The caller passed in at construction; every result method is invoked on it from the HTTP
     * callbacks.
     */
    private PresetmodCallback presetmodCallback;

    PresetmodOperate(PresetmodCallback presetmodCallback) {
        this.presetmodCallback = presetmodCallback;
    }

    /**
     * Fires both requests at once without waiting for either. A failure passes null for that list
     * and shows the error text as a toast.
     */
    void getPreserModList() {
        HttpManager.getPersetModList(new JsonCallBack<ModListBean>(ModListBean.class) {
            @Override
            public void onCallBackSuccess(ModListBean modListBean) {
                presetmodCallback.resultPreserModlist(modListBean.getData());
            }

            @Override
            public void onCallBackError(String erroInfo) {
                presetmodCallback.resultPreserModlist(null);
                ToastUtils.show(erroInfo);
            }
        });
        HttpManager.getPersetModListSleep(new JsonCallBack<ModListBean>(ModListBean.class) {
            @Override
            public void onCallBackSuccess(ModListBean modListBean) {
                presetmodCallback.resultPreserModlistSleep(modListBean.getData());
            }

            @Override
            public void onCallBackError(String erroInfo) {
                presetmodCallback.resultPreserModlistSleep(null);
                ToastUtils.show(erroInfo);
            }
        });
    }

    /**
     * Stops first, then applies the mode. The stop request's success and error bodies are empty,
     * so the follow-up runs from onFinish.
     */
    void controlPreserMod(ModListBean.DataBean dataBean) {
        HttpManager.onkeyStop(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
            }

            @Override
            public void onCallBackError(String erroInfo) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pausing and clearing the playlist here means the previous mode's track does not
                // keep playing into the new one.
                XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                // controlMod runs 500 ms later on the handler from CommonUtils, not inside this
                // callback.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        controlMod(dataBean);
                    }
                },500);
            }
        });
    }

    /**
     * Chooses the action by the mode's display name. Any name not listed falls to the default
     * branch, which applies the mode on the server by id.
     */
    private void controlMod(ModListBean.DataBean dataBean) {
        switch (dataBean.getCustomModeName()) {
            case "健康唤醒":
                openMusicMode("http://203.0.113.10:8088/ih/musicFileData/202010291603935197562149185.mp3", "健康唤醒");
                break;
            case "深夜电台":
                // Starting an activity from the application context rather than an activity
                // requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes activities above an existing
                // EnjoyMusicActivity in its task.
                Intent enjoyMusicActivity = new Intent();
                enjoyMusicActivity.setClass(BaseApplication.getApplication(), EnjoyMusicActivity.class);
                enjoyMusicActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BaseApplication.getApplication().startActivity(enjoyMusicActivity);
                // This branch makes no server call, so success is reported immediately to end the
                // loading state.
                presetmodCallback.resultControlBack(true);
                break;
            case "游戏模式":
                ToastUtils.show("请打开你想玩的游戏");
                // These three modes pass an empty URL, so openMusicMode only sets music mode on
                // the server, plays nothing, and still reports back.
                openMusicMode("", "");
                break;
            case "4D影院":
                ToastUtils.show("请打开你想看的电影");
                openMusicMode("", "");
                break;
            case "音乐会模式":
                ToastUtils.show("请打开你想听的音乐");
                openMusicMode("", "");
                break;
            case "即刻电音":
                openMusicMode("http://203.0.113.10:8088/ih/musicFileData/202010291603935261874355287.mp3", "即刻电音");
                break;
            case "床蹦迪":
                openMusicMode("http://203.0.113.10:8088/ih/musicFileData/202006301593485556777568835.mp3", "床蹦迪");
                break;
            case "火车助眠":
                openMusicMode("http://203.0.113.10:8088/ih/musicFileData/202104021617334556364961428.mp3","火车助眠");
                break;
            case "浪漫情趣":
                openMusicMode("http://203.0.113.10:8088/ih/musicFileData/202006301593485513369157574.mp3","浪漫情趣");
                break;
            case "亲子模式":
                openMusicMode("http://203.0.113.10:8088/ih/musicFileData/202104021617334158735897915.mp3","亲子模式");
                break;
            case "动感韵律":
                openMusicMode("http://203.0.113.10:8088/ih/musicFileData/202010291603935308080623134.mp3", "动感韵律");
                break;
            default:
                // The mode is applied on the server by its id. On success, the music attached to
                // the mode, if any, is queued as a single track.
                HttpManager.controlPreserMod(dataBean.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onCallBackSuccess(BaseResultBean bean) {
                        CommonTrackList<Track> commonTrackList = CommonTrackList.newInstance();
                        TrackList tl = new TrackList();
                        ArrayList<Track> tracks = new ArrayList<>();
                        Track track = new Track();
                        // Source type 0 with a music id builds an id-based track by parsing the id
                        // string to a long. A non-numeric id throws, is caught, and leaves tracks
                        // empty, which leads to the no-track branch below.
                        if (!TextUtils.isEmpty(dataBean.getMusicId()) && dataBean.getMusicSourceType() == 0) {
                            try {
                                track.setKind("track");
                                track.setDataId(Long.parseLong(dataBean.getMusicId()));
                                String trackTitle = dataBean.getMusicName();
                                track.setTrackTitle(TextUtils.isEmpty(trackTitle) ? "" : trackTitle);
                                tracks.add(track);
                                tl.setTracks(tracks);
                                commonTrackList.updateCommonTrackList(commonTrackList.getTracks().size(), tl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (1 == dataBean.getMusicSourceType() && null != dataBean.getMusic()) {
                            track.setKind("track");
                            track.setTrackTitle(TextUtils.isEmpty(dataBean.getMusic().getName()) ? "" : dataBean.getMusic().getName());
                            track.setPlayUrl32(dataBean.getMusic().getMusicUrl());
                            // The id is the negated absolute value of the title's hash. For
                            // example, a hash of either 12345 or -12345 gives -12345, and an empty
                            // title hashes to 0 and so gets id 0.
                            track.setDataId(-1 * Math.abs(track.getTrackTitle().hashCode()));
                            tracks.add(track);
                            tl.setTracks(tracks);
                            commonTrackList.updateCommonTrackList(commonTrackList.getTracks().size(), tl);
                        }
                        // A missing headset only triggers a warning. Playback still starts at
                        // index 0 after whatever was playing is stopped.
                        if (tracks.size() > 0) {
                            if (!CommonUtils.isBluetoothHeadsetConnected()) {
                                ToastUtils.show("设备蓝牙未连接");
                            }
                            XmPlayerManager.getInstance(BaseApplication.getApplication()).stop();
                            XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(commonTrackList, 0);
                        } else {
                            // With no track to play, the player is paused and its playlist reset
                            // only if something is still playing.
                            if (XmPlayerManager.getInstance(BaseApplication.getApplication()).isPlaying()) {
                                XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                                XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                            }
                        }
                        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                        presetmodCallback.resultControlBack(true);
                    }

                    @Override
                    public void onCallBackError(String erroInfo) {ToastUtils.show(erroInfo);
                        presetmodCallback.resultControlBack(false);
                    }
                });
                break;
        }
    }

    private void openMusicMode(String playUrl, String title) {
        // Clears the current VIB and light beans held by OperateDeviceCurrentState before the
        // music-mode request goes out.
        OperateDeviceCurrentState.setCurrentVIBBean(null, false);
        OperateDeviceCurrentState.setCurrentLightBean(null, false);
        HttpManager.setMusicMod(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean bean) {
                // An empty playUrl, as the prompt-only modes pass, skips playback but still posts
                // the refresh event and reports success.
                if (!TextUtils.isEmpty(playUrl)) {
                    if (!CommonUtils.isBluetoothHeadsetConnected()) {
                        ToastUtils.show("设备蓝牙未连接");
                    }
                    CommonTrackList<Track> commonTrackList = CommonTrackList.newInstance();
                    TrackList tl = new TrackList();
                    ArrayList<Track> tracks = new ArrayList<>();
                    Track track = new Track();
                    track.setKind("track");
                    track.setTrackTitle(title);
                    track.setPlayUrl32(playUrl);
                    // Same id scheme as the default branch: the title's hash, forced to zero or
                    // below.
                    track.setDataId(-1 * Math.abs(track.getTrackTitle().hashCode()));
                    tracks.add(track);
                    tl.setTracks(tracks);
                    commonTrackList.updateCommonTrackList(commonTrackList.getTracks().size(), tl);
                    XmPlayerManager.getInstance(BaseApplication.getApplication()).stop();
                    XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(commonTrackList, 0);
                }
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                presetmodCallback.resultControlBack(true);
            }

            @Override
            public void onCallBackError(String erroInfo) {
                ToastUtils.show(erroInfo);
                // The refresh event is posted on failure as well as on success.
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                presetmodCallback.resultControlBack(false);
            }
        });
    }

    /**
     * Sends the mode number with -1 as the second argument and reports the outcome through
     * resultchangeDeviceModeRedo.
     */
    public void changeDeviceModeRedo(int mode) {
        HttpManager.modifDefultDeviceInfo(mode, -1, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                presetmodCallback.resultchangeDeviceModeRedo(true);
                ToastUtils.show("修改成功");
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }

            @Override
            public void onCallBackError(String erroInfo) {
                presetmodCallback.resultchangeDeviceModeRedo(false);
                ToastUtils.show(erroInfo);
            }
        });
    }

    /**
     * Unlike controlPreserMod, this shows the error text and reports nothing to the callback, so
     * the fragment has no loading state to clear.
     */
    void startOneKeyStop() {
        HttpManager.onkeyStop(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {

            }

            @Override
            public void onCallBackError(String erroInfo) {
                ToastUtils.show(erroInfo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The player reset and refresh event happen in onFinish rather than in the success
                // body, which is left empty.
                XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }
        });
    }
}
