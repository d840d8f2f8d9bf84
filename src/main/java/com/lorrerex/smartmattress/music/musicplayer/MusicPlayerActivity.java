/*
 * Shows what the Ximalaya player is playing now and lets the user control it. While the activity
 * is resumed, a runnable on a shared handler polls the player every 100 ms and refreshes the
 * cover, the titles, the play state, the play-mode icon and, unless the seek bar is being dragged,
 * the times and progress. When a track with a non-empty getPlayUrl32 value and a new data id
 * appears, its favourite info is fetched from the server into currentMusicBean. That bean controls
 * whether the favourite button shows and what collect or uncollect call it sends. Clicks and
 * seek-bar callbacks send commands straight to the player manager.
 */
package com.lorrerex.smartmattress.music.musicplayer;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicInfo;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.utils.ZhumulangmaUtil;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.music.playinglist.MusicPlayListDialog;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.util.List;

public class MusicPlayerActivity extends BaseTitleBarActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private RoundedImageView mRiv_music_player_img;
    private TextView mTv_music_player_name;
    private TextView mTv_music_player_auth_name;
    private ImageView mIv_music_playtype;
    private ImageView mIv_music_islove;
    private ImageView mIv_music_play_list;
    private TextView mTv_music_play_currentpos;
    private SeekBar mSb_tv_music_play_currentpos;
    private TextView mTv_music_play_totlepos;
    private ImageView mIv_music_play_last;
    private ImageView mIv_music_play_control;
    private ImageView mIv_music_play_next;
    private RequestOptions requestOptions;
    private MusicPlayListDialog musicPlayListDialog;
    /**
     * Data id of the last track whose favourite info was requested, starting at 0; the polling
     * runnable compares against it so that each new track triggers only one request.
     */
    private long currentMusicId;
    /**
     * Null while a favourite-info request is pending or after one fails, which hides the favourite
     * button and makes its clicks do nothing.
     */
    private EnjoyMusicBean.DataBean currentMusicBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_music_player;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("当前播放");
        setToolbarShow(true, false, false);
        mRiv_music_player_img = findViewById(R.id.riv_music_player_img);
        mTv_music_player_name = findViewById(R.id.tv_music_player_name);
        mTv_music_player_auth_name = findViewById(R.id.tv_music_player_auth_name);
        mIv_music_playtype = findViewById(R.id.iv_music_playtype);
        mIv_music_islove = findViewById(R.id.iv_music_islove);
        mIv_music_play_list = findViewById(R.id.iv_music_play_list);
        mTv_music_play_currentpos = findViewById(R.id.tv_music_play_currentpos);
        mSb_tv_music_play_currentpos = findViewById(R.id.sb_tv_music_play_currentpos);
        mTv_music_play_totlepos = findViewById(R.id.tv_music_play_totlepos);
        mIv_music_play_last = findViewById(R.id.iv_music_play_last);
        mIv_music_play_control = findViewById(R.id.iv_music_play_control);
        mIv_music_play_next = findViewById(R.id.iv_music_play_next);

    }

    @Override
    protected void initListener() {
        mIv_music_playtype.setOnClickListener(this);
        mIv_music_islove.setOnClickListener(this);
        mIv_music_play_list.setOnClickListener(this);
        mIv_music_play_last.setOnClickListener(this);
        mIv_music_play_control.setOnClickListener(this);
        mIv_music_play_next.setOnClickListener(this);
        mSb_tv_music_play_currentpos.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The runnable reposts itself every 100 ms, so it starts here and must be removed in
        // onPause or it would keep updating views of a paused screen.
        CommonUtils.getHandler().post(getCurrPosRun);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtils.getHandler().removeCallbacks(getCurrPosRun);
    }

    @Override
    protected void initData() {
        // Both the placeholder and the error image are the default cover, so a missing or broken
        // cover looks the same as one that is still loading.
        requestOptions = new RequestOptions().placeholder(CommonUtils.getResDeawable(this, R.mipmap.dr_music_play_img_defult))
                .error(CommonUtils.getResDeawable(this, R.mipmap.dr_music_play_img_defult)).fitCenter();
    }

    /**
     * Polling loop; it also runs when nothing is loaded, and in that case it only reschedules
     * itself.
     */
    private Runnable getCurrPosRun = new Runnable() {

        @Override
        public void run() {
            XmPlayerManager playerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
            PlayableModel currSound = playerManager.getCurrSound();
            if (currSound != null) {
                mIv_music_play_control.setSelected(playerManager.isPlaying());
                String imgurl = "";
                String title = "";
                String authname = "";
                String dataUrl = "";
                // This local shadows the field of the same name, so the field is reached through
                // MusicPlayerActivity.this further down.
                long currentMusicId = 0;
                // Only a Track supplies an announcer, a play URL and a data id; a Radio leaves
                // them empty, so radios never show the favourite button or trigger an info
                // request.
                if (currSound instanceof Track) {
                    Track track = (Track) currSound;
                    imgurl = track.getCoverUrlLarge();
                    title = track.getTrackTitle();
                    dataUrl = track.getPlayUrl32();
                    Announcer announcer = track.getAnnouncer();
                    if (announcer != null) {
                        authname = announcer.getNickname();
                    }
                    currentMusicId = track.getDataId();
                } else if (currSound instanceof Radio) {
                    Radio radio = (Radio) currSound;
                    imgurl = radio.getCoverUrlLarge();
                    title = radio.getRadioName();
                }
                if (!TextUtils.isEmpty(imgurl)) {
                    GlideUtils.loadAsBitmap(imgurl, mRiv_music_player_img, requestOptions);
                } else {
                    GlideUtils.loadAsBitmap(R.mipmap.dr_music_play_img_defult, mRiv_music_player_img);
                }
                CommonUtils.setTextViewText(mTv_music_player_name, title);
                CommonUtils.setTextViewText(mTv_music_player_auth_name, authname, "未知歌手");
                // While the user drags, polling must not overwrite the position the drag is
                // previewing in the text and the bar.
                if (!isUserSeeking) {//没有手动拖动的时候获取
                    if (playerManager.isPlaying()) {//当前播放状态
                        //获取当前播放位置
                        long currPos = playerManager.getPlayCurrPositon();
                        // Converts milliseconds to whole seconds by integer division, e.g. 83500
                        // ms becomes 83 s.
                        int currseconds = (int) currPos / 1000;
                        CommonUtils.setTextViewText(mTv_music_play_currentpos, ZhumulangmaUtil.secondToTimeE(currseconds));
                        //获取总时长
                        int duration = (int) playerManager.getDuration() / 1000;
                        CommonUtils.setTextViewText(mTv_music_play_totlepos, ZhumulangmaUtil.secondToTimeE(duration));
                        // Guards the division below against an unknown zero duration. Progress is
                        // written as a percentage: at 83 s of 240 s, 83/240*100 = 34.58, which
                        // truncates to 34.
                        if (duration != 0) {
                            // The animated setProgress(int, boolean) overload only exists from API
                            // 24, so older devices jump without animation.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mSb_tv_music_play_currentpos.setProgress((int) (((float) currseconds / (float) duration) * 100), true);
                            } else {
                                mSb_tv_music_play_currentpos.setProgress((int) (((float) currseconds / (float) duration) * 100));
                            }
                        }
                    }
                }
                // Any play mode other than the three checked below keeps the loop icon.
                XmPlayListControl.PlayMode playMode = playerManager.getPlayMode();
                int ico = R.mipmap.icon_music_playtype_xunhuan;
                if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP) {
                    ico = R.mipmap.icon_music_playtype_danqu;
                } else if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST) {
                    ico = R.mipmap.icon_music_playtype_liebiao;
                } else if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM) {
                    ico = R.mipmap.icon_music_playtype_suiji;
                }
                mIv_music_playtype.setImageResource(ico);
                // The favourite button is visible only for a track with a play URL whose server
                // info has loaded.
                mIv_music_islove.setVisibility(TextUtils.isEmpty(dataUrl) || currentMusicBean == null ? View.GONE : View.VISIBLE);
                // Fetching only when the id changes keeps the 100 ms loop from sending a request
                // on every tick.
                if (!TextUtils.isEmpty(dataUrl) && currentMusicId != MusicPlayerActivity.this.currentMusicId) {
                    MusicPlayerActivity.this.currentMusicId = currentMusicId;
                    getPlayMusicInfo();

                }
            }
            // Reposts on every pass, whether or not a sound is loaded.
            CommonUtils.getHandler().postDelayed(this, 100);
        }
    };
    boolean isUserSeeking;

    @Override
    public void onClick(View v) {
        XmPlayerManager playerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
        switch (v.getId()) {
            case R.id.iv_music_playtype:
                // Steps to the next mode by ordinal plus one and wraps 5 back to 1, e.g. ordinal 4
                // gives 5, which becomes 1.
                int index = playerManager.getPlayMode().ordinal() + 1;
                if (index == 5) {
                    index = 1;
                }
                playerManager.setPlayMode(XmPlayListControl.PlayMode.getIndex(index));
                break;
            case R.id.iv_music_islove:
                if (currentMusicBean != null) {
                    controlMusicCollect(currentMusicBean);
                }

                break;
            case R.id.iv_music_play_list:
                // The dialog is created lazily once and reused on later clicks.
                if (musicPlayListDialog == null) {
                    musicPlayListDialog = new MusicPlayListDialog();
                }
                musicPlayListDialog.show(getSupportFragmentManager(), "MusicPlayListDialog");
                break;
            case R.id.iv_music_play_last:
                // With no previous sound, playback wraps to the last list entry, but only when the
                // list holds more than one track.
                if (playerManager.hasPreSound()) {
                    playerManager.playPre();
                } else {
                    // The Bluetooth check only warns with a toast; playback still goes ahead.
                    if (!CommonUtils.isBluetoothHeadsetConnected()) {
                        ToastUtils.show("设备蓝牙未连接");
                    }
                    List<Track> list = playerManager.getPlayList();
                    if (list != null && list.size() > 1) {
                        // Device music is stopped before the phone player starts, here and in the
                        // other play branches.
                        CommonUtils.stopDeviceMusic();
                        playerManager.play(list.size() - 1);
                    }
                }
                break;
            case R.id.iv_music_play_control:
                if (playerManager.isPlaying()) {
                    playerManager.pause();
                } else {
                    if (!CommonUtils.isBluetoothHeadsetConnected()) {
                        ToastUtils.show("设备蓝牙未连接");
                    }
                    CommonUtils.stopDeviceMusic();
                    playerManager.play();
                }
                break;
            case R.id.iv_music_play_next:
                // With no next sound, playback wraps to the first entry, again only for lists with
                // more than one track.
                if (playerManager.hasNextSound()) {
                    playerManager.playNext();
                } else {
                    List<Track> list = playerManager.getPlayList();
                    if (list != null && list.size() > 1) {
                        if (!CommonUtils.isBluetoothHeadsetConnected()) {
                            ToastUtils.show("设备蓝牙未连接");
                        }
                        CommonUtils.stopDeviceMusic();
                        playerManager.play(0);
                    }
                }
                break;

        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a user drag updates the preview time; the seek itself happens on release. The
        // duration is in milliseconds, so at 240000 ms and progress 50 the position is 120000 ms,
        // shown as 120 s.
        if (isUserSeeking) {
            XmPlayerManager playerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
            float duration = playerManager.getDuration();
            float per = ((float) progress) / 100;
            float posi = duration * per;
            CommonUtils.setTextViewText(mTv_music_play_currentpos, ZhumulangmaUtil.secondToTimeE((long) (posi / 1000)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Setting this flag stops the polling runnable from writing the times and the bar until
        // the touch ends.
        isUserSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The flag is cleared before seeking so that polling resumes from the new position;
        // progress is sent as a fraction, e.g. 50 becomes 0.5.
        isUserSeeking = false;
        XmPlayerManager playerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
        playerManager.seekToByPercent(((float) seekBar.getProgress()) / 100);
    }

    private void getPlayMusicInfo() {
        // Cleared first so the favourite button hides and its clicks are ignored until the new
        // answer arrives.
        currentMusicBean = null;
        // The long data id is narrowed to int for the request.
        HttpManager.getMusicInfoById((int) currentMusicId, new JsonCallBack<EnjoyMusicInfo>(EnjoyMusicInfo.class) {
            @Override
            public void onFinish() {
                // Runs after success or error and closes the loading indicator that
                // controlMusicCollect opens before it calls back into this method.
                loadComple();
            }

            @Override
            public void onCallBackSuccess(EnjoyMusicInfo bean) {
                currentMusicBean = bean.getData();
                if (currentMusicBean != null) {
                    mIv_music_islove.setVisibility(View.VISIBLE);
                    // An isCollect value of 1 marks the track as a favourite, which shows as the
                    // selected state.
                    mIv_music_islove.setSelected(currentMusicBean.getIsCollect() == 1);
                }
            }

            @Override
            public void onCallBackError(String message) {
                mIv_music_islove.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 控制音乐收藏
     */
    void controlMusicCollect(EnjoyMusicBean.DataBean dataBean) {
        // On success the loading stays open until the refetch in getPlayMusicInfo finishes; on
        // error it closes at once.
        showLoding();
        String collectId = dataBean.getMusicCollectId();
        // An isCollect value of 0 adds a favourite by track and category id; any other value
        // deletes by the stored collect id. Both paths refetch on success so that the button state
        // matches the server.
        if (dataBean.getIsCollect() == 0) {
            HttpManager.addMusicCollect(dataBean.getId(), dataBean.getMusicCategoryId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean bean) {
                    ToastUtils.show("添加喜欢成功");
                    getPlayMusicInfo();
                }

                @Override
                public void onCallBackError(String message) {
                    ToastUtils.show(message);
                    loadComple();
                }
            });
        } else {
            HttpManager.deleteMusicCollect(collectId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean bean) {
                    ToastUtils.show("取消喜欢成功");
                    getPlayMusicInfo();
                }

                @Override
                public void onCallBackError(String message) {
                    ToastUtils.show(message);
                    loadComple();
                }
            });
        }
    }
}
