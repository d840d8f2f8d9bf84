/*
 * The fault-report screen: the user picks a device, writes a description and submits it. On start,
 * the default device is fetched to fill in the selector. A device's IMEI is stored as the selector
 * bar's tag and its remark as the bar's text, and submit sends that tag. The device list is
 * fetched on the first tap and cached for later taps. The screen closes once a submission
 * succeeds.
 */
package com.lorrerex.smartmattress.main_fr.mine.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.setting.setdevice.SettingDeviceDialog;

import java.util.List;

public class FeedBackActivity extends BaseTitleBarActivity implements View.OnClickListener, FeedBackCallback {
    private SettingBar mSb_feedback_device;
    private AppCompatEditText mEt_feedback_content;
    private TextView mTv_feedback_start;
    /**
     * Created on the first selector tap. resultDeviceList and onDeviceItemClick use it afterwards.
     */
    private SettingDeviceDialog settingDeviceDialog;
    private FeedBackOperate feedBackOperate;
    /**
     * Cached device list. It is null until the first fetch, and reused while it is non-empty.
     */
    private List<DeviceListBean.DataBean> deviceListBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("故障上报");
        setToolbarShow(true,false,false);
        mSb_feedback_device=findViewById(R.id.sb_feedback_device);
        mEt_feedback_content=findViewById(R.id.et_feedback_content);
        mTv_feedback_start=findViewById(R.id.tv_feedback_start);
        feedBackOperate=new FeedBackOperate(this);
    }

    @Override
    protected void initListener() {
        mSb_feedback_device.setOnClickListener(this);
        mTv_feedback_start.setOnClickListener(this);
    }

    @Override
    protected void initData() {
      //首先获取当前设备。
        feedBackOperate.getDefultDeviceInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_feedback_device:
                if (settingDeviceDialog==null)settingDeviceDialog=new SettingDeviceDialog(onDeviceItemClick,true);
                // If the cached list is missing or empty, the list is fetched and resultDeviceList
                // opens the dialog instead.
                if (deviceListBean != null && deviceListBean.size() != 0) {
                    settingDeviceDialog.show(getSupportFragmentManager(), "SettingDeviceDialog", deviceListBean);
                } else {
                    feedBackOperate.getDeviceList();
                }
                break;
            case R.id.tv_feedback_start:
                // The loading view shown here is dismissed by resultfeedBack, which
                // FeedBackOperate calls on every path, including empty text.
                showLoding();
                // The tag holds the IMEI of the default or picked device. If neither was set,
                // getTag returns null.
                feedBackOperate.startFeedBack((String) mSb_feedback_device.getTag(),CommonUtils.getEditText(mEt_feedback_content));

                break;
        }
    }

    @Override
    public void resultDefultDeviceInfo(DefultDeviceDetailBean.DataBean data) {
        // No default device (or request failed): keep the bar as it is
        if (data == null) {
            return;
        }
        mSb_feedback_device.setLeftText(data.getRemark());
        mSb_feedback_device.setTag(data.getImei());
    }

    @Override
    public void resultDeviceList(List<DeviceListBean.DataBean> deviceListBean) {
        // Cached so later taps open the dialog without another fetch.
        this.deviceListBean = deviceListBean;
        settingDeviceDialog.show(getSupportFragmentManager(), "SettingDeviceDialog", this.deviceListBean);
    }

    /**
     * Handles a row pick: it closes the dialog and writes the remark and IMEI to the bar, the same
     * way resultDefultDeviceInfo does. position indexes deviceListBean, the list that was passed
     * to the dialog.
     */
    BaseQuickAdapter.OnItemClickListener onDeviceItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            settingDeviceDialog.dismiss();
            DeviceListBean.DataBean dataBean = deviceListBean.get(position);
            mSb_feedback_device.setLeftText(dataBean.getRemark());
            mSb_feedback_device.setTag(dataBean.getImei());
        }
    };

    @Override
    public void resultfeedBack(boolean isSuccess) {
        // The loading view is always dismissed. On failure the screen stays open, so the user can
        // edit and send again.
        loadComple();
        if (isSuccess) {
            finish();
        }
    }
}
