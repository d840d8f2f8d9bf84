/*
 * Delivers a page of collected modes, and the end of a mode-apply sequence, back to the screen.
 */
package com.lorrerex.smartmattress.main_fr.mine.collect;

import com.lorrerex.gq.baselibrary.bean.MineCollectListBean;

public interface MineCollectCallback {
    void resultMineCollectList(MineCollectListBean body);

    void resultcontrolModFinish();
}
