/*
 * Drives a one-tap demo: a full-screen video plays, and its progress listener fires network
 * commands to the mattress (massage, music, LED, stop) at fixed playback seconds. The massage mode
 * list is fetched once in initData and cached in allMassage, and only the case at second 293 reads
 * it. Video pause, resume and release follow the activity lifecycle through GSYVideoManager.
 * onDestroy sends a stop command whose finish hook pauses the audio player, clears its playlist
 * and posts a device-state refresh event.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.onkeymode;

import android.util.Log;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnKeyModeActivity extends BaseTitleBarActivity {


    /**
     * Player bound in bindViews; initListener attaches the progress listener to it, so bindViews
     * must run first.
     */
    private StandardGSYVideoPlayer detail_player;
    /**
     * Stays null until getDefultMassageList succeeds. It is never cleared, so a failed fetch
     * leaves it null for the activity's lifetime.
     */
    private List<MassageListBean.DataBean> allMassage;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_on_key_mode;
    }

    @Override
    protected void initData() {
        getALLMassageList();
    }

    @Override
    protected void bindViews() {
        setToobarTitle("一键体验");
        setToolbarShow(true, false, false);
        detail_player = findViewById(R.id.detail_player);

    }

    @Override
    protected void initListener() {
        detail_player.setGSYVideoProgressListener(videoProgressListener);
    }

    /**
     * Click handler from the layout. It shows the player and switches it to window full screen. It
     * then hides the back and full-screen buttons on getCurrentPlayer(), the player shown in full
     * screen, not on detail_player.
     */
    public void startMode(View view) {
        detail_player.setVisibility(View.VISIBLE);
        detail_player.startWindowFullscreen(this, false, true);
        detail_player.getCurrentPlayer().getBackButton().setVisibility(View.GONE);
        detail_player.getCurrentPlayer().getFullscreenButton().setVisibility(View.GONE);

    }

    @Override
    public void onBackPressedSupport() {
        // When backFromWindowFull reports true, the activity is finished.
        // super.onBackPressedSupport() runs in both cases.
        if (GSYVideoManager.backFromWindowFull(this)) {
            finish();
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stop command is sent before all videos are released, so the device gets the stop
        // request even when the user leaves mid-demo.
        stop();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Sends the stop command. A success result is ignored, and an error shows its message as a
     * toast.
     */
    private void stop(){
        HttpManager.onkeyStop(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onCallBackSuccess(BaseResultBean resultBean) {

            }
            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onFinish() {
                // After calling through to super, this pauses the audio player, resets its
                // playlist and posts NeedRefrshDevicestateBean. Other screens can then reload the
                // device state on the default EventBus.
                super.onFinish();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
                XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }
        });
    }
    // Triggers device actions at fixed seconds of the demo video
    GSYVideoProgressListener videoProgressListener = new GSYVideoProgressListener() {
        @Override
        public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
            // Milliseconds are truncated to whole seconds; for example, positions 11000 to 11999
            // all give 11. Every callback whose position falls in a listed second enters that
            // case.
            int playIndex = (int) (currentPosition / 1000);
            Log.d("OnKeyModeActivity", "index:" + playIndex);
            switch (playIndex) {
                case 11:
                    // Sends a fixed hex command through the overload that uses id -1, not a mode
                    // taken from allMassage.
                    controlMassage("0000000001040000000A01020000001C01010000002801020000003A0104000000440000FFFFFFFF0000");
                    break;
                case 72:
                case 148:
                case 202:
                case 278:
                case 302:
                    stop();
                    break;
                case 94:
                case 163:
                    OperateDeviceCurrentState.controlMusicMod(true);
                    break;
                case 274:
                    startControlLed();
                    break;
                case 293:
                    // If the list fetch has not succeeded yet, the step is skipped and no massage
                    // command is sent.
                    if (allMassage == null) {
                        break;
                    }
                    // Only the first mode named "腰部呵护" is sent. If no mode has that name, nothing
                    // is sent.
                    for (MassageListBean.DataBean massage : allMassage) {
                        if ("腰部呵护".equals(massage.getModeName())) {
                            controlMassage(massage);
                            break;
                        }
                    }
                    break;
            }
        }
    };

    private void getALLMassageList() {
        HttpManager.getDefultMassageList(new JsonCallBack<MassageListBean>(MassageListBean.class) {
            @Override
            public void onCallBackSuccess(MassageListBean massageListBean) {
                // Replaces the cached list with the response's data, which the 293-second case
                // later searches by mode name.
                allMassage = massageListBean.getData();
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Sends a known mode by its id and hex data. Only on success is the mode recorded through
     * saveMassageState with false.
     */
    void controlMassage(final MassageListBean.DataBean dataBean) {
        HttpManager.controlMassage(dataBean.getId(), dataBean.getDataHex(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                OperateDeviceCurrentState.saveMassageState(dataBean, false);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Sends raw hex with id -1 and records no state on success.
     */
    void controlMassage( String dataHex ) {
        HttpManager.controlMassage(-1, dataHex, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
            }
            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    void startControlLed() {
        // Starts the LED with id -1, 0 and a bean built from literal values. Both success and
        // error are ignored, so a failure is silent.
        HttpManager.startContrlLed(-1, 0, new LightListItemBean.DataBean(-1, "", "254,254,0", "", "", "", "", 1, 1500, 100), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean data) {

            }

            @Override
            public void onCallBackError(String errorMsg) {

            }
        });
    }

}
