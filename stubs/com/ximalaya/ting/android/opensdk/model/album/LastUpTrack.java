package com.ximalaya.ting.android.opensdk.model.album;

/**
 * Stand-in for the Ximalaya SDK's LastUpTrack: the latest track uploaded to an album.
 */
public class LastUpTrack {
    private String trackTitle;

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }
}
