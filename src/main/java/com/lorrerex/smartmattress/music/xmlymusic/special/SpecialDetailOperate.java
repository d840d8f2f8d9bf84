/*
 * Requests an album's tracks from the Ximalaya open SDK in ascending time order, 50 per page, and
 * hands each result to a SpecialDetailCallback along with the type the caller chose. Two counters
 * track the loaded window: upTrackPage is the page just before the first loaded one (0 once page 1
 * is loaded), and curTrackPage is the next page to append. loadTrackList picks the page and type
 * from these counters. getTrackList updates them only after a successful response, so a failed
 * request leaves them unchanged and the same page is asked for again.
 */
package com.lorrerex.smartmattress.music.xmlymusic.special;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.Map;

public class SpecialDetailOperate {
    private SpecialDetailCallback specialDetailCallback;

    /**
     * The start values assume page 1 is the first load: no earlier page exists and page 2 comes
     * next.
     */
    private int upTrackPage = 0;
    private int curTrackPage = 2;
    private long albumId;

    SpecialDetailOperate(SpecialDetailCallback specialDetailCallback) {
        this.specialDetailCallback = specialDetailCallback;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /**
     * 获取录音列表
     *
     * @param isRefresh 是否为刷新
     */
    void loadTrackList(boolean isRefresh) {
        if (isRefresh) {
            if (upTrackPage == 0) {
                //刷新首页
                getTrackList(1, ResultTrackType.RESFSH);
            } else {
                //刷新其他页
                getTrackList(upTrackPage, ResultTrackType.ADD_FRIST_LOAD);
            }
        } else {
            getTrackList(curTrackPage, ResultTrackType.ADD_LOAD);
        }
    }

    public void getTrackList(final int page, final ResultTrackType
            resultTrackType) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", String.valueOf(albumId));
        map.put("sort", "time_asc");// time_asc 升序
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(50));
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList object) {
                specialDetailCallback.resultTrackList(object, resultTrackType);
                // The callback runs before the counters move, so code inside it still sees the old
                // values.
                if(resultTrackType==ResultTrackType.ADD_FRIST_LOAD){
                    upTrackPage = page - 1;
                }else if(resultTrackType==ResultTrackType.ADD_LOAD){
                    curTrackPage = page + 1;
                }else {
                    upTrackPage = page - 1;
                    curTrackPage = page + 1;
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors pass null with the same type, so the screen can end its spinner or
                // load-more state.
                specialDetailCallback.resultTrackList(null, resultTrackType);

            }
        });
    }

    enum ResultTrackType {
        RESFSH, ADD_FRIST_LOAD, ADD_LOAD
    }
}
