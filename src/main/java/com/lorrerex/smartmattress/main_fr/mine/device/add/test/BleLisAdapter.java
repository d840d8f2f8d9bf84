/*
 * Binds BluetoothDevice items to ad_test_bleitem rows; convert fills each row with the device's
 * name and its address.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.test;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.smartmattress.R;

/**
 * 蓝牙适配器
 */
public class BleLisAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    public BleLisAdapter() {
        super(R.layout.ad_test_bleitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        helper.setText(R.id.tv_ble_item_name,item.getName());
        helper.setText(R.id.tv_ble_item_address,item.getAddress());
    }
}
