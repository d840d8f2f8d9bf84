/*
 * Fetches data for the music screen from two sources and hands each result to the
 * EnjoyMusicCallBack given to the constructor. Banners come through the Ximalaya SDK's
 * CommonRequest, while the category list, per-category music lists and like/unlike actions go
 * through HttpManager. Every request is asynchronous, so results arrive later through the
 * callback. On the HttpManager error paths, null or false is reported to the callback and the
 * error text is shown as a toast. getMusicDataTrack converts a loaded music list into a
 * CommonTrackList that the SDK player can play.
 */
package com.lorrerex.smartmattress.music.fragmentmusic;

import android.util.Log;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.bean.XmlyBanner;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnjoyMusicOperate {
    /**
     * Receives every result and must be non-null, since each response handler calls it without a
     * check.
     */
    private EnjoyMusicCallBack enjoyMusicCallBack;

    public EnjoyMusicOperate(EnjoyMusicCallBack enjoyMusicCallBack) {
        this.enjoyMusicCallBack = enjoyMusicCallBack;
    }

    void getBannerData() {


        Map<String, String> pamsBanner = new HashMap<>();
        //执行 banner 操作
        pamsBanner.put("scope", "2");
        pamsBanner.put("sort", "asc");
        // The last argument turns the raw JSON into an XmlyBanner, and the first callback receives
        // that parsed object.
        CommonRequest.baseGetRequest("http://api.ximalaya.com/operation/banners", pamsBanner,
                new IDataCallBack<XimalayaResponse>() {
                    @Override
                    public void onSuccess(XimalayaResponse xmlyBanner) {
                        // A failed parse yields null, and null fails this instanceof check, so no
                        // banner result is delivered for unreadable JSON.
                        if (xmlyBanner instanceof XmlyBanner) {
                            enjoyMusicCallBack.resultBanner(((XmlyBanner) xmlyBanner).getBanners());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Banner errors are only logged, and unlike the other requests the
                        // callback is not told.
                        Log.d("EnjoyMusicOperate", message);
                    }
                }, new CommonRequest.IRequestCallBack<XimalayaResponse>() {
                    @Override
                    public XmlyBanner success(String json) throws Exception {
                        try {
                            // Any parse exception is caught and turned into null rather than
                            // propagating into the request machinery.
                            return new Gson().fromJson(json, XmlyBanner.class);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                });

    }

    void getMusicData() {
        //获取默认音乐分类列表
        HttpManager.getDefultMusicCategoryList(1, 100, new JsonCallBack<DefultMusicCategoryBean>(DefultMusicCategoryBean.class) {
            @Override
            public void onCallBackSuccess(DefultMusicCategoryBean defultMusicCategoryBean) {
                enjoyMusicCallBack.resultMusicData(defultMusicCategoryBean.getData());
            }

            @Override
            public void onCallBackError(String error) {
                // Null rather than an empty list marks a failed request, so a receiver can tell an
                // error from a category with no entries.
                enjoyMusicCallBack.resultMusicData(null);
                ToastUtils.show(error);
            }
        });

    }

    //根据分类id获取乐随你听音乐列表
    void getMusicListData(int cid) {

        HttpManager.getMusicListById(cid, new JsonCallBack<EnjoyMusicBean>(EnjoyMusicBean.class) {
            @Override
            public void onCallBackSuccess(EnjoyMusicBean enjoyMusicBean) {
                enjoyMusicCallBack.resultMusicListData(enjoyMusicBean.getData());
            }

            @Override
            public void onCallBackError(String error) {
                // Same failure convention as the category list: null to the callback, then the
                // error text as a toast.
                enjoyMusicCallBack.resultMusicListData(null);
                ToastUtils.show(error);
            }
        });
    }

    //添加或取消收藏
    void controlMusicCollect(EnjoyMusicBean.DataBean dataBean) {
        String collectId = dataBean.getMusicCollectId();
        // An isCollect of 0 sends an add request with the music id and category id, and any other
        // value deletes by the collect id read above.
        if (dataBean.getIsCollect() == 0) {//添加收藏
            HttpManager.addMusicCollect(dataBean.getId(), dataBean.getMusicCategoryId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean resultBean) {
                    ToastUtils.show("添加喜欢成功");
                    // Both branches report true on success, so the callback learns only whether
                    // the toggle worked, not which direction it went.
                    enjoyMusicCallBack.resultControlMusicCollect(true);
                }

                @Override
                public void onCallBackError(String error) {
                    ToastUtils.show(error);
                    enjoyMusicCallBack.resultControlMusicCollect(false);
                }
            });
        } else { //取消收藏删除收藏表
            HttpManager.deleteMusicCollect(collectId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean resultBean) {
                    ToastUtils.show("取消喜欢成功");
                    enjoyMusicCallBack.resultControlMusicCollect(true);
                }

                @Override
                public void onCallBackError(String error) {
                    ToastUtils.show(error);
                    enjoyMusicCallBack.resultControlMusicCollect(false);
                }
            });
        }
    }


    //获取播放音乐
    CommonTrackList getMusicDataTrack(List<EnjoyMusicBean.DataBean> data) {
        CommonTrackList<Track> trackList = CommonTrackList.newInstance();
        TrackList tl=new TrackList();
        ArrayList<Track> tracks=new ArrayList<>();
        // Each item becomes one Track in list order, so track index i is item i; an empty list
        // yields no tracks and a null list throws from the for-each.
        for (EnjoyMusicBean.DataBean dataBean : data) {
            Track track=new Track();
            track.setKind("track");
            track.setTrackTitle(dataBean.getName());
            // The item's music URL is stored as the 32 play URL, and together with kind, title and
            // data id these are the only Track fields filled.
            track.setPlayUrl32(dataBean.getMusicUrl());
            track.setDataId(dataBean.getId());
            tracks.add(track);
        }
        tl.setTracks(tracks);
        trackList.updateCommonTrackList(trackList.getTracks().size(), tl);
        return trackList;
    }





}
