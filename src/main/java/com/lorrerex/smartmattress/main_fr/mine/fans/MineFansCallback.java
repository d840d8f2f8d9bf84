/*
 * The contract through which MineFansOperate hands fan-list pages and follow-toggle results back
 * to the screen.
 */
package com.lorrerex.smartmattress.main_fr.mine.fans;

import com.lorrerex.gq.baselibrary.bean.MineFansListBean;

public interface MineFansCallback {
    void resultMineFansList(MineFansListBean mineFansListBean);

    void resultcontrolUserFollow(boolean isSuccess);
}
