/*
 * Receives each page result from SpecialDetailOperate, with null standing for a failed request.
 */
package com.lorrerex.smartmattress.music.xmlymusic.special;

import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public interface SpecialDetailCallback {
    void resultTrackList(TrackList trackList, SpecialDetailOperate.ResultTrackType resultTrackType);
}
