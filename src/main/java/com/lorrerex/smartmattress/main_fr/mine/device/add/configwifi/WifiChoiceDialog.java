/*
 * A bottom-sheet dialog that scans for nearby Wi-Fi networks and lists their names, passing row
 * taps to a listener supplied at construction. onCreateView inflates the layout on a transparent
 * background. onViewCreated then builds the adapter, attaches the listener and starts the scan,
 * and onActivityCreated pins the window to the bottom at full screen width and 245 dp height. When
 * scan results arrive, they replace the adapter's list.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.smartmattress.R;

import java.util.List;

public class WifiChoiceDialog extends CommonHeathyDialogFragment {

    /**
     * Null when the no-argument constructor is used, and a fragment restored by the system is
     * built that way. Rows then get no click handler.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public WifiChoiceDialog() {
    }

    public WifiChoiceDialog(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_wifi_choice, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike the help dialog, this one closes on back presses and outside taps.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth();
        // Converts 245 dp to pixels; for example, 735 px at a density of 3.
        params.height = DensityUtil.dip2px(getContext(),245);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initListener and the scan callback both use the adapter that initView
        // creates.
        initView(view);
        initListener();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        // The scan runs asynchronously, and the results come back through the listener after the
        // view is built.
        WifiUtils.withContext(BaseApplication.getApplication())
                .scanWifi(new ScanResultsListener() {
                    @Override
                    public void onScanResults(@NonNull List<ScanResult> scanResults) {
                        // Guards the callback against a missing adapter; in the normal order
                        // initView has already set it.
                        if (wifiChoiceDialogAdapter != null) {
                            wifiChoiceDialogAdapter.setNewData(scanResults);
                        }
                    }
                }).start();
    }


    /**
     * Assigned in initView and read by initListener and the scan callback.
     */
    private WifiChoiceDialogAdapter wifiChoiceDialogAdapter;

    private void initView(View mBaseView) {
        RecyclerView rcv_dialog_wifilist = mBaseView.findViewById(R.id.rcv_dialog_wifilist);
        wifiChoiceDialogAdapter = new WifiChoiceDialogAdapter();
        wifiChoiceDialogAdapter.bindToRecyclerView(rcv_dialog_wifilist);
    }

    private void initListener() {
        if (onItemClickListener != null) {
            wifiChoiceDialogAdapter.setOnItemClickListener(onItemClickListener);
        }
    }


}
