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
 * parameters, and every answer reaches the IDataCallBack on the main thread. Requests made
 * before init(Context, String) fail, as no catalogue image can be named without the app.
 */
public class CommonRequest {
    /** Code of onError when the asked album or API is not in the catalogue. */
    public static final int ERROR_NOT_FOUND = 404;
    /** Code of onError for a bad parameter, a failed parse or a request before init. */
    public static final int ERROR_REQUEST = 400;

    private static CommonRequest instance;

    private Context context;
    private String appKey;
    private String packId;
    private String appSecret;

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackid(String packId) {
        this.packId = packId;
    }

    public void init(Context context, String appSecret) {
        this.context = context.getApplicationContext();
        this.appSecret = appSecret;
    }

    public static synchronized void release() {
        instance = null;
    }

    /** Turns the raw JSON of a baseGetRequest into the caller's model. */
    public interface IRequestCallBack<T> {
        T success(String json) throws Exception;
    }

    /**
     * A GET on the open API whose JSON the caller parses itself. Known: "operation/banners"
     * (params: sort = "asc" or "desc"), answered as {"banners": [{"banner_cover_url": ...}]}.
     */
    public static <T> void baseGetRequest(final String url, final Map<String, String> params,
                                          IDataCallBack<T> callBack, final IRequestCallBack<T> requestCallBack) {
        deliver(callBack, new Callable<T>() {
            @Override
            public T call() throws Exception {
                if (!url.endsWith("/operation/banners")) {
                    throw new RequestFailure(ERROR_NOT_FOUND, "no such api: " + url);
                }
                List<Map<String, String>> banners = new ArrayList<>();
                for (String imageUrl : LocalCatalogue.bannerUrls(context())) {
                    Map<String, String> banner = new HashMap<>();
                    banner.put("banner_cover_url", imageUrl);
                    banners.add(banner);
                }
                if ("desc".equals(params.get("sort"))) {
                    Collections.reverse(banners);
                }
                String json = new Gson().toJson(Collections.singletonMap("banners", banners));
                return requestCallBack.success(json);
            }
        });
    }

    /**
     * Albums of one category. Params: category_id, calc_dimension (2 = latest upload first,
     * otherwise most played first), page (from 1), count (default 20).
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
                if ("2".equals(params.get("calc_dimension"))) {
                    // The last track of an album is uploaded (track count - 1) days after the first.
                    sortDescending(rows, 7);
                } else {
                    sortDescending(rows, 5);
                }
                AlbumList albumList = new AlbumList();
                albumList.setAlbums(albums(page(rows, intParam(params, "page", 1), intParam(params, "count", 20))));
                return albumList;
            }
        });
    }

    /** "Guess you like": the most played albums. Params: like_count (default 3), page (from 1). */
    public static void getGuessLikeAlbum(final Map<String, String> params, IDataCallBack<GussLikeAlbumList> callBack) {
        deliver(callBack, new Callable<GussLikeAlbumList>() {
            @Override
            public GussLikeAlbumList call() throws Exception {
                List<Object[]> rows = new ArrayList<>();
                Collections.addAll(rows, LocalCatalogue.ALBUMS);
                sortDescending(rows, 5);
                GussLikeAlbumList likeList = new GussLikeAlbumList();
                likeList.setAlbumList(albums(page(rows, intParam(params, "page", 1), intParam(params, "like_count", 3))));
                return likeList;
            }
        });
    }

    /**
     * Tracks of one album. Params: album_id, sort ("time_asc", default, or "time_desc"), page
     * (from 1), count (default 20). The total count is the album's number of tracks.
     */
    public static void getTracks(final Map<String, String> params, IDataCallBack<TrackList> callBack) {
        deliver(callBack, new Callable<TrackList>() {
            @Override
            public TrackList call() throws Exception {
                long albumId = Long.parseLong(params.get("album_id"));
                Object[] row = LocalCatalogue.albumRow(albumId);
                if (row == null) {
                    throw new RequestFailure(ERROR_NOT_FOUND, "album " + albumId + " not found");
                }
                List<Track> tracks = new ArrayList<>();
                for (int i = 0; i < LocalCatalogue.trackCount(row); i++) {
                    tracks.add(LocalCatalogue.track(context(), row, i));
                }
                if ("time_desc".equals(params.get("sort"))) {
                    Collections.reverse(tracks);
                }
                TrackList trackList = new TrackList();
                trackList.setTracks(page(tracks, intParam(params, "page", 1), intParam(params, "count", 20)));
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
                } catch (RequestFailure e) {
                    callBack.onError(e.code, e.getMessage());
                    return;
                } catch (Exception e) {
                    callBack.onError(ERROR_REQUEST, String.valueOf(e.getMessage()));
                    return;
                }
                callBack.onSuccess(result);
            }
        });
    }

    private static Context context() throws RequestFailure {
        Context context = getInstanse().context;
        if (context == null) {
            throw new RequestFailure(ERROR_REQUEST, "CommonRequest is not initialised");
        }
        return context;
    }

    private static int intParam(Map<String, String> params, String key, int defaultValue) {
        String value = params.get(key);
        return value == null ? defaultValue : Integer.parseInt(value);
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

    private static List<Album> albums(List<Object[]> rows) throws RequestFailure {
        List<Album> albums = new ArrayList<>();
        for (Object[] row : rows) {
            albums.add(LocalCatalogue.album(context(), row));
        }
        return albums;
    }

    /** A request that the catalogue cannot answer, with the code given to onError. */
    private static class RequestFailure extends Exception {
        final int code;

        RequestFailure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
