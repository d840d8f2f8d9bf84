package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one player that is playing, paused and
 * resumed with its screen, and released when the screen goes.
 */
public class GSYVideoManager {

    private static StandardGSYVideoPlayer current;

    /** Called by the player that starts playing. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    /** Leaves full screen if a player is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        return current != null && current.leaveFullscreen();
    }

    public static void onPause() {
        if (current != null) {
            current.pause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.resume();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
