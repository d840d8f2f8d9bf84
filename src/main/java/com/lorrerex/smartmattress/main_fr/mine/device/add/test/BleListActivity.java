/*
 * Scans for Bluetooth LE devices, lists them, and connects to the one tapped. bindViews binds the
 * adapter to the RecyclerView, and initListener registers item clicks. initData shows loading and
 * starts a BLELinkUtil scan, whose device list replaces the adapter data. A tap hands that device
 * to the same BLELinkUtil to connect, then toasts the result and clears loading.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.test;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.btutil.BLELinkUtil;
import com.lorrerex.gq.baselibrary.utils.btutil.interfaces.OnBLEFindServiceListener;
import com.lorrerex.gq.baselibrary.utils.btutil.interfaces.OnBLEScanListener;
import com.lorrerex.smartmattress.R;

import java.util.List;

public class BleListActivity extends BaseTitleBarActivity implements BaseQuickAdapter.OnItemClickListener {


    private BleLisAdapter bleLisAdapter;
    /**
     * Assigned in initData and reused in onItemClick, so item clicks depend on initData having
     * run.
     */
    private BLELinkUtil bleLinkUtil;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ble_list;
    }

    @Override
    protected void bindViews() {
        //设置标题
        setToobarTitle("蓝牙列表");
        //设置显示那些布局文字
        setToolbarShow(true, false, false);
        //初始化视图
        RecyclerView recyclerView = findViewById(R.id.rcv_ble_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bleLisAdapter = new BleLisAdapter();
        // bindToRecyclerView also sets this adapter on the RecyclerView, which is why there is no
        // separate setAdapter call.
        bleLisAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initListener() {
        bleLisAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showLoding();
        bleLinkUtil = new BLELinkUtil(BaseApplication.getApplication());
        bleLinkUtil.doScan(new OnBLEScanListener() {
            @Override
            public void onStop() {

            }

            @Override
            public void getAllDevice(List<BluetoothDevice> devices) {
                // UI updates go through runOnuiThread, so this callback does not have to arrive on
                // the main thread.
                CommonUtils.runOnuiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadComple();
                        // Replaces the whole list instead of appending to it.
                        bleLisAdapter.setNewData(devices);
                    }
                });
            }

            @Override
            public BluetoothDevice onFindDevice(BluetoothDevice device) {
                return null;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showLoding();
        bleLinkUtil.linkDevice(bleLisAdapter.getData().get(position), new OnBLEFindServiceListener() {
            @Override
            public void onLink(boolean isfind, List<BluetoothGattService> gattServiceList) {
                // Only the isfind flag is used; gattServiceList is ignored.
                if (isfind) {

                    ToastUtils.show("连接成功");
                } else {
                    ToastUtils.show("蓝牙连接失败");
                }
                // Loading is cleared on the UI thread in both outcomes.
                CommonUtils.runOnuiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadComple();
                    }
                });
            }
        });
    }
}
