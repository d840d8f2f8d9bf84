package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.banner.BannerV2;
import com.ximalaya.ting.android.opensdk.model.banner.BannerV2List;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Ximalaya SDK's CommonRequest: the content requests are answered from the local
 * catalogue (LocalCatalogue) instead of the Ximalaya open API, paged by the "page" and "count"
 * parameters, and every answer reaches the IDataCallBack on the main thread. The app key, pack
 * id and secret are only taken: there is no open API to sign in to.
 */
public class CommonRequest {
    /** Code of onError for a bad parameter or a failed parse. */
    private static final int ERROR_REQUEST = 400;

    private static CommonRequest instance;

    private Context context;

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void setAppkey(String appKey) {
    }

    public void setPackid(String packId) {
    }

    public void init(Context context, String appSecret) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void release() {
        instance = null;
    }

    /** Turns the raw JSON of a baseGetRequest into the caller's model. */
    public interface IRequestCallBack<T> {
        T success(String json) throws Exception;
    }

    /**
     * A GET on the open API whose JSON the caller parses itself; the one the app makes is
     * "operation/banners", answered as {"banners": [{"banner_cover_url": ...}]} in catalogue order.
     */
    public static <T> void baseGetRequest(final String url, final Map<String, String> params,
                                          IDataCallBack<T> callBack, final IRequestCallBack<T> requestCallBack) {
        deliver(callBack, new Callable<T>() {
            @Override
            public T call() throws Exception {
                List<Map<String, String>> banners = new ArrayList<>();
                for (String imageUrl : LocalCatalogue.bannerUrls(context())) {
                    Map<String, String> banner = new HashMap<>();
                    banner.put("banner_cover_url", imageUrl);
                    banners.add(banner);
                }
                String json = new Gson().toJson(Collections.singletonMap("banners", banners));
                return requestCallBack.success(json);
            }
        });
    }

    /**
     * Albums of one category, most played first, 20 a page. Params: category_id, page (from 1).
     */
    public static void getAlbumList(final Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        deliver(callBack, new Callable<AlbumList>() {
            @Override
            public AlbumList call() throws Exception {
                int categoryId = Integer.parseInt(params.get("category_id"));
                List<Object[]> rows = new ArrayList<>();
                for (Object[] row : LocalCatalogue.ALBUMS) {
                    if (LocalCatalogue.categoryId(row) == categoryId) {
                        rows.add(row);
                    }
                }
                sortDescending(rows, 5);
                AlbumList albumList = new AlbumList();
                albumList.setAlbums(albums(page(rows, intParam(params, "page"), 20)));
                return albumList;
            }
        });
    }

    /** "Guess you like": the most played albums. Params: like_count, page (from 1). */
    public static void getGuessLikeAlbum(final Map<String, String> params, IDataCallBack<GussLikeAlbumList> callBack) {
        deliver(callBack, new Callable<GussLikeAlbumList>() {
            @Override
            public GussLikeAlbumList call() throws Exception {
                List<Object[]> rows = new ArrayList<>();
                Collections.addAll(rows, LocalCatalogue.ALBUMS);
                sortDescending(rows, 5);
                GussLikeAlbumList likeList = new GussLikeAlbumList();
                likeList.setAlbumList(albums(page(rows, intParam(params, "page"), intParam(params, "like_count"))));
                return likeList;
            }
        });
    }

    /**
     * Tracks of one album in upload order. Params: album_id, page (from 1), count. The total
     * count is the album's number of tracks.
     */
    public static void getTracks(final Map<String, String> params, IDataCallBack<TrackList> callBack) {
        deliver(callBack, new Callable<TrackList>() {
            @Override
            public TrackList call() throws Exception {
                long albumId = Long.parseLong(params.get("album_id"));
                Object[] row = LocalCatalogue.albumRow(albumId);
                List<Track> tracks = new ArrayList<>();
                for (int i = 0; i < LocalCatalogue.trackCount(row); i++) {
                    tracks.add(LocalCatalogue.track(context(), row, i));
                }
                TrackList trackList = new TrackList();
                trackList.setTracks(page(tracks, intParam(params, "page"), intParam(params, "count")));
                trackList.setTotalCount(LocalCatalogue.trackCount(row));
                return trackList;
            }
        });
    }

    /** The banners of a category (the catalogue has one set of banners for all). */
    public static void getCategoryBannersV2(Map<String, String> params, IDataCallBack<BannerV2List> callBack) {
        deliver(callBack, new Callable<BannerV2List>() {
            @Override
            public BannerV2List call() throws Exception {
                List<BannerV2> banners = new ArrayList<>();
                for (String imageUrl : LocalCatalogue.bannerUrls(context())) {
                    BannerV2 banner = new BannerV2();
                    banner.setBannerUrl(imageUrl);
                    banners.add(banner);
                }
                BannerV2List bannerList = new BannerV2List();
                bannerList.setBannerV2s(banners);
                return bannerList;
            }
        });
    }

    /** Works out the answer on the main thread and gives it, or the failure, to the callback. */
    private static <T> void deliver(final IDataCallBack<T> callBack, final Callable<T> answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = answer.call();
                } catch (Exception e) {
                    callBack.onError(ERROR_REQUEST, String.valueOf(e.getMessage()));
                    return;
                }
                callBack.onSuccess(result);
            }
        });
    }

    private static Context context() {
        return getInstanse().context;
    }

    private static int intParam(Map<String, String> params, String key) {
        return Integer.parseInt(params.get(key));
    }

    /** Page number page (from 1) of count items; empty past the end. */
    private static <T> List<T> page(List<T> items, int page, int count) {
        int from = Math.min((page - 1) * count, items.size());
        int to = Math.min(from + count, items.size());
        return new ArrayList<>(items.subList(from, to));
    }

    private static void sortDescending(List<Object[]> rows, final int column) {
        Collections.sort(rows, new Comparator<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(Object[] a, Object[] b) {
                return ((Comparable<Object>) b[column]).compareTo(a[column]);
            }
        });
    }

    private static List<Album> albums(List<Object[]> rows) {
        List<Album> albums = new ArrayList<>();
        for (Object[] row : rows) {
            albums.add(LocalCatalogue.album(context(), row));
        }
        return albums;
    }
}
