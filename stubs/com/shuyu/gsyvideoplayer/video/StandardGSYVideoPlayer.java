package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a plain view with no picture. Going full
 * screen starts playback; while it plays, a clock reports the position to the progress listener
 * once a second, as a player does while a video runs. The back and full-screen buttons are
 * its two child views.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final long PROGRESS_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private GSYVideoProgressListener progressListener;
    private boolean fullscreen;
    private boolean playing;
    private long position;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        addView(backButton);
        addView(fullscreenButton);
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    /** Shows the player full screen and starts playing it; the full-screen player is this one. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreen = true;
        GSYVideoManager.setCurrent(this);
        playing = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, PROGRESS_INTERVAL);
        return this;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Used by GSYVideoManager.backFromWindowFull. */
    public boolean leaveFullscreen() {
        boolean was = fullscreen;
        fullscreen = false;
        return was;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (fullscreen && !playing) {
            playing = true;
            handler.postDelayed(tick, PROGRESS_INTERVAL);
        }
    }

    public void release() {
        pause();
        fullscreen = false;
        position = 0;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += PROGRESS_INTERVAL;
            progressListener.onProgress(0, 0, position, 0);
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
}
