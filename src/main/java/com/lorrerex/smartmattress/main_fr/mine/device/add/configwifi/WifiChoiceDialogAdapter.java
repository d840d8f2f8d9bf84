/*
 * Binds each Wi-Fi scan result to one row of the rcv_dialog_wifi_list_item layout, writing its
 * SSID into the tv_wifi_name text view through CommonUtils. WifiChoiceDialog fills it with the
 * results of its scan.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi;

import android.net.wifi.ScanResult;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

public class WifiChoiceDialogAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
    public WifiChoiceDialogAdapter() {
        super(R.layout.rcv_dialog_wifi_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult item) {
        TextView tv_wifi_name = helper.getView(R.id.tv_wifi_name);
        CommonUtils.setTextViewText(tv_wifi_name , item.SSID);
    }
}
