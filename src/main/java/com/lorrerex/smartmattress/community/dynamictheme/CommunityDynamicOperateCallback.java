/*
 * Receives results from CommunityDynamicOperate: a page of feed items (null on failure), and a
 * success flag plus list position for the collect and like toggles.
 */
package com.lorrerex.smartmattress.community.dynamictheme;

import com.lorrerex.gq.baselibrary.bean.CommunityListBean;

import java.util.List;

public interface CommunityDynamicOperateCallback {

    void resultCommunitDynamicData(List<CommunityListBean.DataBean> dataBeans);

    void resultcontrolShareModleCollect(boolean success,int position);

    void resultcontrolCommunityGoods(boolean success,int position);
}
