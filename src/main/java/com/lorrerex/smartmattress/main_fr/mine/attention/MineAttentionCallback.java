/*
 * Carries the results of the follow-list request and the unfollow request back to the screen.
 */
package com.lorrerex.smartmattress.main_fr.mine.attention;

import com.lorrerex.gq.baselibrary.bean.MineFansListBean;

public interface MineAttentionCallback {
    void resultMineAttentionList(MineFansListBean body);

    void resultcontrolUserFollow(boolean result);
}
