/*
 * Renders each device as a row with its remark as the name and, unless hidden, a marker that is
 * selected when the device is the default.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting.setdevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.smartmattress.R;

public class SettingDeviceDialogAdapter extends BaseQuickAdapter<DeviceListBean.DataBean, BaseViewHolder> {

    private final boolean dontShowTip;

    public SettingDeviceDialogAdapter(boolean dontShowTip) {
        super(R.layout.rcv_dialog_setting_device_list_item);
        this.dontShowTip = dontShowTip;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.DataBean item) {
        helper.setText(R.id.tv_device_setting_name, item.getRemark());
        // With dontShowTip the marker is hidden and its selected state is left untouched;
        // otherwise defaultEquipment 1 marks it selected and any other value clears it.
        helper.setVisible(R.id.iv_dialog_setting_device, !dontShowTip);
        if (!dontShowTip) {
            helper.getView(R.id.iv_dialog_setting_device).setSelected(item.getDefaultEquipment() == 1);
        }
    }
}
