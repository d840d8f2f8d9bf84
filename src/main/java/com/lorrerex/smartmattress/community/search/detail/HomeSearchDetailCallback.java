/*
 * Result channel from HomeSearchDetailOperate back to the activity, which implements it.
 */
package com.lorrerex.smartmattress.community.search.detail;

import com.lorrerex.gq.baselibrary.bean.HomeSearchDataBean;

import java.util.List;

public interface HomeSearchDetailCallback {
    void resultSearchData(List<HomeSearchDataBean.DataBean.SearchDataBean> datas);
}
