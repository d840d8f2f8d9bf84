/*
 * Receives CommunityFollowOperate results: a page of posts, or null on failure, plus a success
 * flag and list position for each collect or praise toggle.
 */
package com.lorrerex.smartmattress.community.main_follow;

import com.lorrerex.gq.baselibrary.bean.CommunityListBean;

import java.util.List;

public interface CommunityFollowOperateCallback {
    void resultCommunitFollowData(List<CommunityListBean.DataBean> dataBeans);

    void resultcontrolShareModleCollect(boolean success, int position);

    void resultcontrolCommunityGoods(boolean success, int position);
}
