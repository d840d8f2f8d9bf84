package com.ximalaya.ting.android.opensdk.player.service;

import android.content.Context;

/**
 * Stand-in for the Ximalaya SDK's XmPlayerConfig: player settings. The stand-in player plays no
 * sound, so the choice of player core is only taken.
 */
public class XmPlayerConfig {
    private static XmPlayerConfig instance;

    public static synchronized XmPlayerConfig getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerConfig();
        }
        return instance;
    }

    /** Looked up by reflection (BaseApplication), so it must stay declared here by this name. */
    public void setUseSystemPlayer(boolean useSystemPlayer) {
    }
}
