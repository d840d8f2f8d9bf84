/*
 * Runs the fault-report screen's network requests and reports each outcome through
 * FeedBackCallback. Failures become null or false, with the server's message shown as a toast.
 * Submitting takes two steps. The report is posted first, and only when that succeeds is the
 * device notified to upload. The screen is told of success once the second request ends.
 */
package com.lorrerex.smartmattress.main_fr.mine.feedback;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

class FeedBackOperate {
    private FeedBackCallback feedBackCallback;

    FeedBackOperate(FeedBackCallback feedBackCallback) {
        this.feedBackCallback = feedBackCallback;
    }

    void getDefultDeviceInfo() {
        HttpManager.getDefultDeviceState(new JsonCallBack<DefultDeviceDetailBean>(DefultDeviceDetailBean.class) {
            @Override
            public void onCallBackSuccess(DefultDeviceDetailBean data) {
                // Passes on the inner data. The activity treats a null here the same as the error
                // path and leaves the bar unchanged.
                feedBackCallback.resultDefultDeviceInfo(data.getData());
            }

            @Override
            public void onCallBackError(String error) {
                feedBackCallback.resultDefultDeviceInfo(null);
                ToastUtils.show(error);
            }
        });
    }


    void getDeviceList() {
        HttpManager.getDeviceList(1, new JsonCallBack<DeviceListBean>(DeviceListBean.class) {
            @Override
            public void onCallBackSuccess(DeviceListBean data) {
                feedBackCallback.resultDeviceList(data.getData());
            }

            @Override
            public void onCallBackError(String error) {
                feedBackCallback.resultDeviceList(null);
                ToastUtils.show(error);
            }
        });
    }

    void startFeedBack(String imei, String feedBackContent) {
        // Null or zero-length content stops here before any request is made. Whitespace-only text
        // is still sent.
        if (TextUtils.isEmpty(feedBackContent)) {
            ToastUtils.show("请填写故障现象");
            // Let the caller dismiss its loading view
            feedBackCallback.resultfeedBack(false);
            return;
        }
        HttpManager.feedBack(imei, 1, feedBackContent, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean data) {
                // Report is saved; notify the device, then finish regardless of that result
                HttpManager.notifyDeviceUpload(imei, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    // Both outcomes of the notify request are ignored; success is reported only
                    // from onFinish below.
                    @Override
                    public void onCallBackSuccess(BaseResultBean data) {

                    }

                    @Override
                    public void onCallBackError(String error) {

                    }

                    @Override
                    public void onFinish() {
                        // Calling super keeps the base callback's own finishing step before the
                        // screen is told to close.
                        super.onFinish();
                        feedBackCallback.resultfeedBack(true);
                        ToastUtils.show("故障上报成功,我们会尽快处理");
                    }
                });

            }

            @Override
            public void onCallBackError(String error) {
                // The report itself failed: false keeps the screen open, and the device is not
                // notified.
                feedBackCallback.resultfeedBack(false);
                ToastUtils.show(error);
            }
        });
    }


}
