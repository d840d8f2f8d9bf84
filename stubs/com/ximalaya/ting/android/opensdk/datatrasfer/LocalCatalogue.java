package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.LastUpTrack;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the Ximalaya stand-in: the small local catalogue (albums with their tracks, and the
 * banners) that CommonRequest answers from instead of the Ximalaya open API. Covers are drawables
 * of this app, loaded through android.resource URIs, so no image is fetched from a network.
 */
public final class LocalCatalogue {

    /**
     * One album a row: id, category id, title, host, cover drawable, play count, subscribers,
     * number of tracks, track title (%d = track number from 1), seconds per track.
     * Category ids: 2 = music, 3 = audio books.
     */
    static final Object[][] ALBUMS = {
            {3701L, 2, "深海白噪音", "安眠电台", "xmly_cover_a", 1286000L, 35200L, 60, "深海白噪音 %02d", 600},
            {3702L, 2, "钢琴助眠曲", "夜曲工作室", "xmly_cover_b", 853000L, 21400L, 12, "钢琴助眠曲 第%d首", 215},
            {3703L, 3, "睡前故事合集", "月亮姐姐", "xmly_cover_c", 2410000L, 98000L, 8, "睡前故事 第%d集", 480},
    };

    /** Banner images, in their order. */
    static final String[] BANNERS = {"xmly_banner_a", "xmly_banner_b"};

    /** Upload time of every album's first track (2020-03-01 UTC); each next track a day later. */
    static final long FIRST_UPLOAD = 1583020800000L;
    static final long DAY = 24L * 60 * 60 * 1000;

    private LocalCatalogue() {
    }

    static long albumId(Object[] row) {
        return (Long) row[0];
    }

    static int categoryId(Object[] row) {
        return (Integer) row[1];
    }

    static int trackCount(Object[] row) {
        return (Integer) row[7];
    }

    static Object[] albumRow(long albumId) {
        for (Object[] row : ALBUMS) {
            if (albumId(row) == albumId) {
                return row;
            }
        }
        return null;
    }

    static String imageUrl(Context context, String drawable) {
        return "android.resource://" + context.getPackageName() + "/drawable/" + drawable;
    }

    static Album album(Context context, Object[] row) {
        Album album = new Album();
        album.setId(albumId(row));
        album.setAlbumTitle((String) row[2]);
        album.setAnnouncer(announcer(row));
        album.setCoverUrlMiddle(imageUrl(context, (String) row[4]));
        album.setCoverUrlLarge(imageUrl(context, (String) row[4]));
        album.setPlayCount((Long) row[5]);
        album.setSubscribeCount((Long) row[6]);
        album.setIncludeTrackCount(trackCount(row));
        LastUpTrack last = new LastUpTrack();
        last.setTrackTitle(String.format((String) row[8], trackCount(row)));
        album.setLastUptrack(last);
        return album;
    }

    /** Track number orderNum + 1 of the album; its id is album id * 1000 + that number. */
    static Track track(Context context, Object[] row, int orderNum) {
        Track track = new Track();
        track.setKind("track");
        track.setDataId(albumId(row) * 1000 + orderNum + 1);
        track.setTrackTitle(String.format((String) row[8], orderNum + 1));
        track.setAnnouncer(announcer(row));
        track.setCoverUrlSmall(imageUrl(context, (String) row[4]));
        track.setCoverUrlLarge(imageUrl(context, (String) row[4]));
        track.setPlayCount((Long) row[5] / trackCount(row));
        track.setDuration((Integer) row[9]);
        track.setOrderNum(orderNum);
        track.setCreatedAt(FIRST_UPLOAD + orderNum * DAY);
        return track;
    }

    /** The catalogue's track with this id, or null. */
    public static Track findTrack(Context context, long trackId) {
        Object[] row = albumRow(trackId / 1000);
        int orderNum = (int) (trackId % 1000) - 1;
        if (row == null || orderNum < 0 || orderNum >= trackCount(row)) {
            return null;
        }
        return track(context, row, orderNum);
    }

    static List<String> bannerUrls(Context context) {
        List<String> urls = new ArrayList<>();
        for (String banner : BANNERS) {
            urls.add(imageUrl(context, banner));
        }
        return urls;
    }

    private static Announcer announcer(Object[] row) {
        Announcer announcer = new Announcer();
        announcer.setNickname((String) row[3]);
        return announcer;
    }
}
