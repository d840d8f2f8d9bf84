/*
 * Keeps one delayed action on CommonUtils' handler that stops playback: it pauses the
 * XmPlayerManager player, resets its play list and posts a NeedRefrshDevicestateBean on EventBus.
 * The class is a lazily created singleton that always posts the same Runnable, and
 * startTimingMusic removes that Runnable before posting it again, so at most one stop is pending.
 */
package com.lorrerex.smartmattress.device.timing;

import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;

public class TimingMusicStop {
    private static TimingMusicStop timingMusicStop;

    private TimingMusicStop() {
    }

    public static TimingMusicStop getInstance() {
        if (timingMusicStop == null) {
            timingMusicStop = new TimingMusicStop();
        }
        return timingMusicStop;
    }

    public void startTimingMusic(long time) {
        removeTimingMusic();
        // The delay is in milliseconds; a negative delay, for a run time already past, makes
        // Handler run the action as soon as it can.
        CommonUtils.getHandler().postDelayed(musicStopRunnable, time);
    }

    public void removeTimingMusic() {
        CommonUtils.getHandler().removeCallbacks(musicStopRunnable);
    }

    private Runnable musicStopRunnable = new Runnable() {
        @Override
        public void run() {
            //停止播放，清空频道
            XmPlayerManager.getInstance(BaseApplication.getApplication()).pause();
            XmPlayerManager.getInstance(BaseApplication.getApplication()).resetPlayList();
            EventBus.getDefault().post(new NeedRefrshDevicestateBean());
        }
    };
}
