/*
 * Handles the device tab's toolbar entries: a buy entry, which only shows a "not open yet" toast,
 * and an add-device icon. A logged-in user gets an AddDeviceDialog whose choice starts Bluetooth
 * Wi-Fi setup or a QR scan; a guest gets the login tips dialog. Scanned codes starting with "BLE_"
 * go straight to ConfigWifiActivity. Other codes are Base64-decoded, and only those starting with
 * the fixed prefix are passed to DeviceListOperate to be bound. Binding reports back through
 * bindDeviceResult, which, on success, asks MainActivity to replace this fragment. The class
 * assumes it is hosted by MainActivity.
 */
package com.lorrerex.smartmattress.main_fr.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;
import cn.bertsir.zbar.utils.ScanUtils;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.EncodeUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.add.choicetype.AddDeviceDialog;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi.ConfigWifiActivity;

public class DeviceFragment extends BaseFragment implements View.OnClickListener, DeviceLisFrCallback
{
    private TextView mTv_basefr_toolbar_title;
    private ImageView mIv_add_device;
    private LinearLayout mLl_device_fr_gotobuy;
    /**
     * Created in initData and used when a scan succeeds; it is null until initData has run.
     */
    DeviceListOperate deviceListOperate;


    @Override
    protected int getContentView()
    {
        return R.layout.layout_device_fr;
    }

    @Override
    protected void initView()
    {
        mTv_basefr_toolbar_title = findView(R.id.tv_basefr_toolbar_title);
        mIv_add_device = findView(R.id.iv_add_device);
        mLl_device_fr_gotobuy = findView(R.id.ll_device_fr_gotobuy);
    }

    @Override
    protected void initListener()
    {
        mIv_add_device.setOnClickListener(this);
        mLl_device_fr_gotobuy.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {
        deviceListOperate = new DeviceListOperate(this);
    }


    @Override
    protected LoadingView getLodingView()
    {
        // The cast assumes the host activity is MainActivity; any other host throws
        // ClassCastException.
        return ((MainActivity) getActivity()).getLodingView();
    }

    @Override
    public void onClick(View v)
    {
        // Only two views have this listener, so any click that is not the buy entry is the
        // add-device icon.
        if (v.getId() == R.id.ll_device_fr_gotobuy)
        {
            ToastUtils.show("商城暂未开放");
        }
        else if (UserUtils.isLogin())
        {
            //添加设备
            AddDeviceDialog addDeviceDialog = AddDeviceDialog.newInstance();
            // The dialog reports the chosen option by index: 0 for Bluetooth Wi-Fi setup and 1 for
            // QR scan.
            addDeviceDialog.setOnAddDeviceDialogClickListener(index ->
            {
                if (index == 0)
                {
                    //蓝牙配网
                    if (CommonUtils.isgpsOPen(BaseApplication.getApplication()))
                    {
                        // This runs only when location services are on; otherwise choosing this
                        // option does nothing here.
                        jump(ConfigWifiActivity.class);
                    }
                }
                else if (index == 1)
                {
                    //扫一扫
                    ScanUtils.scan();
                    // The scanner is set up with ScanUtils' configuration, and its result comes
                    // back asynchronously in the callback below.
                    QrManager.getInstance().init(ScanUtils.getQrConfig()).startScan(getActivity(), new QrManager.OnScanResultCallback()
                    {
                        @Override
                        public void onScanSuccess(ScanResult result)
                        {
                            String resultStr = result.getContent();
                            // For example, "BLE_ABC" is passed unchanged under
                            // START_AC_WIFI_BLE_KEY to the Wi-Fi setup screen, skipping Base64
                            // decoding.
                            if (!TextUtils.isEmpty(resultStr) && resultStr.startsWith("BLE_"))
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString("START_AC_WIFI_BLE_KEY", resultStr);
                                jump(ConfigWifiActivity.class, bundle);
                            }
                            else
                            {
                                // Any non-"BLE_" content is treated as Base64, and a null result
                                // means it was not valid Base64.
                                byte[] decode = EncodeUtils.base64Decode(resultStr);
                                if (decode == null)
                                {
                                    ToastUtils.show("二维码不正确");
                                }
                                else
                                {
                                    //以指定前缀开头的才是我们的二维码
                                    String decodeContent = new String(decode);
                                    // The bytes become text in the platform default charset. The
                                    // whole decoded string, prefix included, is passed on, and
                                    // binddevice strips the prefix.
                                    if (decodeContent.startsWith("智联乐家"))
                                    {
                                        deviceListOperate.startBindDevice4Scan(decodeContent, DeviceFragment.this);
                                    }
                                    else
                                    {
                                        ToastUtils.show("二维码不正确");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScanFail(String s)
                        {
                            // Shows the scanner library's own failure message.
                            ToastUtils.show(s);
                        }
                    });
                }
            });
            // The listener is set before the dialog is shown, so no selection can be missed.
            addDeviceDialog.show(getFragmentManager(), "choiceAdd");
        }
        else
        {
            // Guests are never offered the add-device options; they are prompted to log in
            // instead.
            UserUtils.showLoginTipsDialog(getFragmentManager());
        }
    }

    @Override
    public void bindDeviceResult(boolean isSuccess)
    {
        loadComple();
        // Loading is ended for both outcomes; only success swaps in a new device fragment.
        if (isSuccess)
        {
            ((MainActivity) getActivity()).replaceDeviceFragment();
        }
    }
}
