/*
 * Lists the user's custom modes, fetched again whenever the fragment becomes visible, and lets
 * each row either run the mode or delete it; the create button opens CreatModActivity. Running a
 * mode is a chain. First a one-key stop request runs, then the player is paused and cleared, and
 * after 500 ms the mode request is sent. If that request succeeds, a one-track playlist is built
 * from the mode's music and played, or playback is paused when the mode has no playable music. The
 * loading view is shown before the chain starts and is hidden only in the mode request's onFinish.
 */
package com.lorrerex.smartmattress.device.customcontent.modfr;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.creatmode.CreatModActivity;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CustomModFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private CustomModListAdapter customModListAdapter;
    private DrawableTextView mDtv_custom_mod_creat;

    @Override
    protected int getContentView() {
        return R.layout.fr_custom_mod;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mDtv_custom_mod_creat = findView(R.id.dtv_custom_mod_creat);
        RecyclerView mRcv_custom_mod_list = findView(R.id.rcv_custom_mod_list);
        mRcv_custom_mod_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        customModListAdapter = new CustomModListAdapter();
        customModListAdapter.bindToRecyclerView(mRcv_custom_mod_list);
        setRecEmptyView(customModListAdapter);
    }

    @Override
    protected LoadingView getLodingView() {
        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException
        // here.
        return ((BaseActivity) getActivity()).getLodingView();
    }

    @Override
    protected void initListener() {
        customModListAdapter.setOnItemChildClickListener(this);
        mDtv_custom_mod_creat.setOnClickListener(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getCustomModList();
    }

    /**
     * 获取自定义模式
     */
    private void getCustomModList() {
        // On success the adapter data is replaced. On error the old rows stay and only a toast
        // shows.
        HttpManager.getCustomModList(new JsonCallBack<ModListBean>(ModListBean.class) {
            @Override
            public void onStart(Request<ModListBean, ? extends Request> request) {
                super.onStart(request);
                showLoding();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadComple();
            }

            @Override
            public void onCallBackSuccess(ModListBean modListBean) {
                customModListAdapter.setNewData(modListBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click other than the control view is handled as a delete. Besides the control
        // view, the adapter registers only R.id.right, and it skips even that when delete is
        // hidden.
        final ModListBean.DataBean dataBean = customModListAdapter.getData().get(position);
        if (view.getId() == R.id.tv_custom_mod_item_contrl) {
            /*模式控制*/
            showLoding();
            controlPreserMod(dataBean);
        } else {
            /*删除模式*/
            HttpManager.deleteCustomMode(dataBean.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onStart(Request<BaseResultBean, ? extends Request> request) {
                    super.onStart(request);
                    showLoding();
                }

                // On success the loading view from onStart stays up, and getCustomModList clears
                // it in its onFinish. The error path clears it directly.
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    getCustomModList();
                }

                @Override
                public void onCallBackError(String errorMsg) {
                    ToastUtils.show(errorMsg);
                    loadComple();
                }
            });
        }

    }

    /**
     * 控制自定义模式
     *
     * @param dataBean 模式数据
     */
    private void controlPreserMod(final ModListBean.DataBean dataBean) {
        //先停止设备，再暂停音乐播放
        HttpManager.onkeyStop(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            // The stop request's success result is ignored. The following steps are in onFinish
            // instead.
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pauses and clears the current playlist before the mode is requested, so earlier
                // tracks do not keep playing.
                XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                // Waits 500 ms on the shared handler from CommonUtils before asking the server to
                // run the mode.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpManager.controlPreserMod(dataBean.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Hides the loading view shown in onItemChildClick, whether the
                                // mode request succeeds or fails.
                                loadComple();
                            }

                            @Override
                            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                                //创建播放列表
                                CommonTrackList<Track> updateList = CommonTrackList.newInstance();
                                TrackList trackList = new TrackList();
                                final ArrayList<Track> tracks = new ArrayList<>();
                                Track track = new Track();
                                //资源类型 0-喜马拉雅 1-自定义
                                if (!TextUtils.isEmpty(dataBean.getMusicId()) && dataBean.getMusicSourceType() == 0) {
                                    try {
                                        track.setKind("track");
                                        String musicName = dataBean.getMusicName();
                                        track.setTrackTitle(TextUtils.isEmpty(musicName) ? "" : musicName);
                                        track.setDataId(Long.parseLong(dataBean.getMusicId()));
                                        tracks.add(track);
                                        trackList.setTracks(tracks);
                                        updateList.updateCommonTrackList(updateList.getTracks().size(), trackList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (1 == dataBean.getMusicSourceType() && null != dataBean.getMusic()) {
                                    track.setKind("track");
                                    String musicName = dataBean.getMusic().getName();
                                    track.setTrackTitle(TextUtils.isEmpty(musicName) ? "" : musicName);
                                    track.setPlayUrl32(dataBean.getMusic().getMusicUrl());
                                    // The result is zero or negative. A title hash of 12345 or of
                                    // -12345 both give -12345. Integer.MIN_VALUE stays as it is,
                                    // because Math.abs overflows on it.
                                    track.setDataId(-Math.abs(track.getTrackTitle().hashCode()));
                                    tracks.add(track);
                                    trackList.setTracks(tracks);
                                    updateList.updateCommonTrackList(updateList.getTracks().size(), trackList);
                                }
                                // At most one track is ever added. With a track, a missing
                                // Bluetooth headset only triggers a warning toast. Playback then
                                // starts after the player and the device's own music are stopped.
                                if (tracks.size() > 0) {
                                    if (!CommonUtils.isBluetoothHeadsetConnected()) {
                                        ToastUtils.show("设备蓝牙未连接");
                                    }
                                    XmPlayerManager.getInstance(BaseApplication.getApplication()).stop();
                                    /*停止设备音乐*/
                                    CommonUtils.stopDeviceMusic();
                                    XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(updateList, 0);
                                } else {
                                    if (XmPlayerManager.getInstance(BaseApplication.getApplication()).isPlaying()) {
                                        XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                                        XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                                    }
                                }
                                //通知刷新设备状态
                                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                            }

                            @Override
                            public void onCallBackError(String errorMsg) {
                                // On failure only a toast shows; nothing is played and no refresh
                                // event is posted.
                                ToastUtils.show(errorMsg);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                // A failed stop only shows a toast in this handler.
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click opens the creation screen; this screen has no device-type check.
        jump(CreatModActivity.class);
    }
}
