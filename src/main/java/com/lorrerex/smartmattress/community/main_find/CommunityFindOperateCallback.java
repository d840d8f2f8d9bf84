/*
 * Receives the results of the three community requests: a null list or false success marks a
 * failure, and position echoes the index that was sent.
 */
package com.lorrerex.smartmattress.community.main_find;

import com.lorrerex.gq.baselibrary.bean.CommunityListBean;

import java.util.List;

public interface CommunityFindOperateCallback {

    void resultCommunitFindData(List<CommunityListBean.DataBean> dynamicBeans);

    void resultcontrolShareModleCollect(boolean success, int position);

    void resultcontrolCommunityGoods(boolean success, int position);
}
