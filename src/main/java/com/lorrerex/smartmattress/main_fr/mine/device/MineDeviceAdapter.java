/*
 * Binds each device row: the remark as its name, a hidden timing icon, an online or offline label,
 * and a default badge.
 */
package com.lorrerex.smartmattress.main_fr.mine.device;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.smartmattress.R;

public class MineDeviceAdapter extends BaseQuickAdapter<DeviceListBean.DataBean, BaseViewHolder> {
    public MineDeviceAdapter() {
        super(R.layout.rcv_mine_device_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.DataBean item) {
        helper.getView(R.id.tv_device_list_item_onLine).setSelected(true);
        helper.setText(R.id.tv_device_list_item_name, item.getRemark())
                .getView(R.id.iv_device_list_item_timing).setVisibility(View.INVISIBLE);
        // connectStatus 1 marks the label selected and gives it the online text. Any other value
        // clears the selection and gives the offline text.
        boolean selected = item.getConnectStatus() == 1;
        helper.getView(R.id.tv_device_list_item_onLine).setSelected(selected);
        if (selected) {
            helper.setText(R.id.tv_device_list_item_onLine, "在线");
        } else {
            helper.setText(R.id.tv_device_list_item_onLine, "离线");
        }
        // The badge shows only when defaultEquipment is 1.
        helper.setVisible(R.id.tv_device_item_defult, item.getDefaultEquipment() == 1);

    }
}
