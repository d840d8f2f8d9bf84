/*
 * Results MinePatternOperate reports to the screen; a null list signals a failed page request.
 */
package com.lorrerex.smartmattress.main_fr.mine.sharepattern;

import com.lorrerex.gq.baselibrary.bean.MineCollectListBean;

/**
 * 分享模式列表回调
 */
public interface MinePatternCallback {
    void resultMinePatternList(MineCollectListBean mineCollectListBean);
    void resultdeleteShareMod(int position, boolean isSuccess);
    void resultcontrolModFinish();

}
