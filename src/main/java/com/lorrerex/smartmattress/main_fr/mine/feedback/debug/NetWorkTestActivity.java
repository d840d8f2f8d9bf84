/*
 * Debug screen that measures a device's network delay in two steps, for the device whose IMEI is
 * typed in. The first button only asks the server to send a delay-test command to the device. The
 * second button, pressed after a pause, fetches the measured delay and shows it in milliseconds.
 * Both buttons go through onClick, which checks the IMEI first and shows the loading indicator.
 * Each request's onFinish hides that indicator again.
 */
package com.lorrerex.smartmattress.main_fr.mine.feedback.debug;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.DeviceNetWorkDelay;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

/**
 * 网络延迟测试
 * 先向设备发送获取网络延迟指令，间隔一段时间后再获取设备延迟结果。
 */
public class NetWorkTestActivity extends BaseTitleBarActivity {
    private EditText et_device_imei;
    private TextView tv_current;

    @Override
    protected void bindViews() {
        setToobarTitle("网络延迟测试");
        setToolbarShow(true, false, false);
        et_device_imei = findViewById(R.id.et_device_imei);
        tv_current = findViewById(R.id.tv_current);
    }

    /**
     * An empty IMEI stops here with a toast, before showLoding, so no loading indicator is left
     * showing.
     */
    public void onClick(View v) {
        String deivceImei = CommonUtils.getEditText(et_device_imei);
        if (TextUtils.isEmpty(deivceImei)) {
            ToastUtils.show("请输入设备imei");
            return;
        }
        showLoding();
        switch (v.getId()) {
            case R.id.button:
                // Success only means the command was accepted, not that a delay is known yet, so
                // the toast tells the user to wait before fetching it with the second button.
                HttpManager.getDeviceNetWorkTest(deivceImei, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onFinish() {
                        // onFinish hides the loading indicator after success and after error
                        // alike.
                        NetWorkTestActivity.this.loadComple();
                    }

                    @Override
                    public void onCallBackSuccess(BaseResultBean baseResultBean) {
                        ToastUtils.show("指令发送成功,请稍作间隔后获取延迟");
                    }

                    @Override
                    public void onCallBackError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
                break;
            case R.id.button2:
                HttpManager.getDeviceNetWorkDelay(deivceImei, new JsonCallBack<DeviceNetWorkDelay>(DeviceNetWorkDelay.class) {
                    @Override
                    public void onFinish() {
                        NetWorkTestActivity.this.loadComple();
                    }

                    @Override
                    public void onCallBackSuccess(DeviceNetWorkDelay deviceNetWorkDelay) {
                        // The raw data value is shown with "ms" appended; for example, 120 becomes
                        // "当前设备延迟:120ms".
                        CommonUtils.setTextViewText(tv_current,"当前设备延迟:"+deviceNetWorkDelay.getData()+"ms");
                    }

                    @Override
                    public void onCallBackError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_net_work_test;
    }

    @Override
    protected void initListener() {

    }
}
