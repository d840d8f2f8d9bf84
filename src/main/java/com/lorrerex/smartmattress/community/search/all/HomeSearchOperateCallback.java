/*
 * Single result hook through which HomeSearchOperate hands search data back to HomeSearchActivity.
 */
package com.lorrerex.smartmattress.community.search.all;

import com.lorrerex.gq.baselibrary.bean.HomeSearchDataBean;

/**
 * 用来处理返回Operate的回调
 **/
public interface HomeSearchOperateCallback {
    void resultSearchData(HomeSearchDataBean homeSearchDataBean);
}
