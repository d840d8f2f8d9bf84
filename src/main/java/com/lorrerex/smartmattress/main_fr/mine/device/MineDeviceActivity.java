/*
 * Lists the user's bound devices and offers two ways to add one: Wi-Fi setup or scanning a QR
 * code. Every onResume shows the loading view and asks MineDeviceOperate for both the device list
 * and the latest device version. Results come back through the MineDeviceCallBack methods, which
 * fill the adapter or the empty layout and keep the version for the details screen. A successful
 * bind, reported directly or through the BindDeviceSuccess event, sets needCheckUserAllInfo. If
 * UserUtils.needInput is also true, the next resume then opens the profile dialog once.
 */
package com.lorrerex.smartmattress.main_fr.mine.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;
import cn.bertsir.zbar.utils.ScanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.BindDeviceSuccess;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.EncodeUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.datum.checkmodif.ModifUserAllInfoDialog;
import com.lorrerex.smartmattress.main_fr.mine.device.add.choicetype.AddDeviceDialog;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi.ConfigWifiActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.details.DeviceDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineDeviceActivity extends BaseTitleBarActivity implements
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, MineDeviceCallBack {

    private MineDeviceAdapter mineDeviceAdapter;
    private LinearLayout mLl_iv_mine_device_fr_gotobuy;
    private LinearLayout mLl_mind_device_empty;
    MineDeviceOperate mineDeviceOperate;
    private ImageView mIv_mine_add_device_btn;
    /**
     * Latest version string from the server; it is unset until that request answers and null if it
     * failed.
     */
    private String deviceLaseVersion;
    /**
     * Set after a bind succeeds and cleared once the profile dialog is shown, so the dialog opens
     * at most once per bind.
     */
    private boolean needCheckUserAllInfo;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_device;
    }


    @Override
    protected void bindViews() {
        setToobarTitle("我的设备");
        setToolbarShow(true, false, false);
        RecyclerView rcv_mine_device_list = findViewById(R.id.rcv_mine_device_list);
        mLl_mind_device_empty = findViewById(R.id.ll_mind_device_empty);
        mLl_iv_mine_device_fr_gotobuy = findViewById(R.id.ll_iv_mine_device_fr_gotobuy);
        mineDeviceAdapter = new MineDeviceAdapter();
        mineDeviceAdapter.bindToRecyclerView(rcv_mine_device_list);
        setRecEmptyView(mineDeviceAdapter);
        mIv_mine_add_device_btn = findViewById(R.id.iv_mine_add_device_btn);


    }

    @Override
    protected void initListener() {
        mLl_iv_mine_device_fr_gotobuy.setOnClickListener(this);
        mineDeviceAdapter.setOnItemClickListener(this);
        mIv_mine_add_device_btn.setOnClickListener(this);
        // Tapping the loading view retries only the list request, not the version request.
        getLodingView().setOnLoadingClick(() -> {
            showLoding();
            mineDeviceOperate.getDeviceListData();
        });
    }

    @Override
    protected void initData() {
        mineDeviceOperate = new MineDeviceOperate(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        showLoding();
        // Both requests run on every resume, so returning from the details or Wi-Fi screens
        // refreshes the list.
        mineDeviceOperate.getDeviceLasetVersion();
        mineDeviceOperate.getDeviceListData();
        // Both conditions must hold: the flag marks a fresh bind and UserUtils.needInput must be
        // true. Clearing the flag keeps later resumes from reopening the dialog.
        if (needCheckUserAllInfo && UserUtils.needInput) {
            new ModifUserAllInfoDialog().show(getSupportFragmentManager(), "ModifUserAllInfoDialog");
            needCheckUserAllInfo = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_mine_add_device_btn) {
            AddDeviceDialog addDeviceDialog = AddDeviceDialog.newInstance();
            addDeviceDialog.setOnAddDeviceDialogClickListener(type -> {
                // Type 0 starts Wi-Fi setup only when CommonUtils.isgpsOPen reports true;
                // otherwise nothing happens here. Type 1 opens the scanner.
                if (type == 0) {
                    //wifi
                    if (CommonUtils.isgpsOPen(BaseApplication.getApplication())) {
                        jump(ConfigWifiActivity.class);
                    }
                } else if (type == 1) {
                    //扫一扫
                    ScanUtils.scan();
                    QrManager.getInstance().init(ScanUtils.getQrConfig()).startScan(this, new QrManager.OnScanResultCallback() {
                        @Override
                        public void onScanSuccess(ScanResult result) {
                            String content = result.getContent();
                            // A code beginning with "BLE_" is passed whole to ConfigWifiActivity
                            // under the START_AC_WIFI_BLE_KEY extra. Anything else, including
                            // empty content, is treated as Base64.
                            if (!TextUtils.isEmpty(content) && content.startsWith("BLE_")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("START_AC_WIFI_BLE_KEY", content);
                                jump(ConfigWifiActivity.class, bundle, false);
                            } else {
                                // A decoding failure and a decoded text without the expected
                                // prefix both end in the same toast. Only a text starting with
                                // that prefix is sent to bind, and MineDeviceOperate strips the
                                // prefix before sending.
                                byte[] decodedBytes = EncodeUtils.base64Decode(content);
                                if (decodedBytes == null) {
                                    ToastUtils.show("二维码不正确");
                                } else {
                                    String decodedText = new String(decodedBytes);
                                    if (decodedText.startsWith("智联乐家")) {
                                        mineDeviceOperate.startBindDevice4Scan(decodedText, MineDeviceActivity.this);
                                    } else {
                                        ToastUtils.show("二维码不正确");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScanFail(String desc) {
                            ToastUtils.show(desc);
                        }
                    });
                }
            });
            addDeviceDialog.show(getSupportFragmentManager(), "choiceAdd");
        } else if (v.getId() == R.id.ll_iv_mine_device_fr_gotobuy) {
            jump(ShopActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current list, which onResultDeviceListData sets.
        DeviceListBean.DataBean dataBean = mineDeviceAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("START_DEVICEINFO_ACKEY", dataBean.getId());
        // The version may be null if the version request failed or has not returned yet.
        bundle.putString("START_LASETVERSION_ACKEY", deviceLaseVersion);
        jump(DeviceDetailsActivity.class, bundle, false);
    }

    @Override
    public void onResultDeviceListData(List<DeviceListBean.DataBean> data) {
        // Null signals a failed request, since MineDeviceOperate passes null on error. An empty
        // list is different: it shows the empty layout and clears the adapter.
        if (data == null) {
            loadFila();
        } else {
            if (data.size() == 0) {
                loadComple();
                mLl_mind_device_empty.setVisibility(View.VISIBLE);
                mineDeviceAdapter.setNewData(null);
            } else {
                loadComple();
                mineDeviceAdapter.setNewData(data);
                mLl_mind_device_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindDeviceResult(boolean isSuccess) {
        if (isSuccess) {
            needCheckUserAllInfo = true;
            // Calling onResume directly reloads the list and version. Because the flag was just
            // set, it can also open the profile dialog at once.
            onResume();
        } else {
            // On failure only the loading view is ended; MineDeviceOperate shows the error text.
            loadComple();
        }
    }

    @Override
    public void resultDeviceLastVersion(String data) {
        deviceLaseVersion = data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindDeviceSuccess(BindDeviceSuccess event) {
        // Only sets the flag; the dialog opens on the next resume.
        needCheckUserAllInfo = true;
    }
}
