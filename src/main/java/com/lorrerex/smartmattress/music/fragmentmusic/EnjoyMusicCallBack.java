/*
 * Callback contract the music page implements to receive banners, the category row, one category's
 * songs and the result of a favourite toggle; MUSIC_CLASSIFY_ID is the intent extra key for a
 * category to preselect.
 */
package com.lorrerex.smartmattress.music.fragmentmusic;

import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.bean.XmlyBanner;

import java.util.List;

public interface EnjoyMusicCallBack {
    public static final String MUSIC_CLASSIFY_ID = "MUSIC_CLASSIFY_ID";

    public void resultBanner(List<XmlyBanner.BannersBean> bannerList);

    public void resultMusicData(List<DefultMusicCategoryBean.DataBean> defaultMusicCategoryList);

    public void resultMusicListData(List<EnjoyMusicBean.DataBean> nowMusicListDataList);

    public void resultControlMusicCollect(boolean iscollect);
}
