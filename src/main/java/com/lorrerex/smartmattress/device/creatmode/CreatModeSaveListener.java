package com.lorrerex.smartmattress.device.creatmode;

/**
 * Receives a confirmed, non-empty name. CreatModeNameDialog always passes 1 as saveAndSet.
 */
public interface CreatModeSaveListener {
    /**
     * 保存监听
     *
     * @param saveName 保存的名字
     */
    void onSaveListener(String saveName, int saveAndSet);
}
