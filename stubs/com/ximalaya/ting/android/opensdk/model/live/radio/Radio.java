package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * Stand-in for the Ximalaya SDK's Radio: a live radio station the player could hold. The local
 * catalogue has no radios, so nothing builds one; the app only reads these members.
 */
public class Radio extends PlayableModel {
    private String radioName;
    private String coverUrlSmall;
    private String coverUrlLarge;

    public String getRadioName() {
        return radioName;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }
}
