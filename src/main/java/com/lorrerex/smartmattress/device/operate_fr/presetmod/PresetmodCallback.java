/*
 * Reports the results of preset-mode list fetches and mode-control requests from PresetmodOperate
 * back to its caller, here PresetmodFragment.
 */
package com.lorrerex.smartmattress.device.operate_fr.presetmod;

import com.lorrerex.gq.baselibrary.bean.ModListBean;

import java.util.List;

public interface PresetmodCallback {
    void resultPreserModlist(List<ModListBean.DataBean> list);
    void resultPreserModlistSleep(List<ModListBean.DataBean> list);
    void resultControlBack(boolean successed);
    void resultchangeDeviceModeRedo(boolean successed);
}
