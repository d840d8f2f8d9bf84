/*
 * Results the detail operations report back; the two control results carry only whether the
 * request succeeded.
 */
package com.lorrerex.smartmattress.community.detail;

import com.lorrerex.gq.baselibrary.bean.MomentsDiscussList;

/**
 * 类名称：动态详情回调，点赞、收藏等操作的回调是 boolean 类型，表示操作是否成功
 */

public interface DynamicDetailsCallback {
    void resultDisscussListData(MomentsDiscussList disscussList);

    void resultcontrolShareModleCollect(boolean isSuccess);

    void resultcontrolCommunityGoods(boolean isSuccess);
}
