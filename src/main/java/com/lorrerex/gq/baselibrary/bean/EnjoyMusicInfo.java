/*
 * Result bean whose data is a single EnjoyMusicBean.DataBean, reusing that nested type; getData()
 * returns null until setData is called.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

public class EnjoyMusicInfo extends BaseResultBean {

    private EnjoyMusicBean.DataBean data;

    public EnjoyMusicBean.DataBean getData() {
        return data;
    }

    public void setData(EnjoyMusicBean.DataBean data) {
        this.data = data;
    }

}
