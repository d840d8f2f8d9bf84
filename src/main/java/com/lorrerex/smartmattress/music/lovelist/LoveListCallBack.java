package com.lorrerex.smartmattress.music.lovelist;

import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;

import java.util.List;

public interface LoveListCallBack {
    /**
     * A null list means the request failed.
     */
    void  resultMusicListData(List<EnjoyMusicBean.DataBean> daBeans);
    /**
     * position is the row index passed in with the delete request.
     */
    void resultdeleteCollectItem(boolean result, int position);
}
