package com.ximalaya.ting.android.opensdk.model.track;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ximalaya SDK's CommonTrackList: a play list that grows by whole TrackList
 * pages, put in at a given place (0 = in front, the current size = at the end).
 */
public class CommonTrackList<T extends Track> {
    private final List<T> tracks = new ArrayList<>();

    public static <T extends Track> CommonTrackList<T> newInstance() {
        return new CommonTrackList<>();
    }

    public List<T> getTracks() {
        return tracks;
    }

    @SuppressWarnings("unchecked")
    public void updateCommonTrackList(int index, TrackList trackList) {
        tracks.addAll(index, (List<T>) trackList.getTracks());
    }
}
