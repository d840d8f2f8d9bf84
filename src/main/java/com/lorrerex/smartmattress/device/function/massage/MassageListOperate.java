/*
 * Wraps three HttpManager requests and forwards each outcome to the callback it was constructed
 * with, showing a toast with the error message on failure. A successful massage command stores the
 * applied program as the running state and, 800 ms later, posts NeedRefrshDevicestateBean. A
 * successful mode change posts the same event immediately after the callback and the toast.
 */
package com.lorrerex.smartmattress.device.function.massage;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import org.greenrobot.eventbus.EventBus;

class MassageListOperate {
    private MassageListCallback massageListCallback;

    MassageListOperate(MassageListCallback massageListCallback) {

        this.massageListCallback = massageListCallback;
    }

    void getMassageList() {
        HttpManager.getDefultMassageList(new JsonCallBack<MassageListBean>(MassageListBean.class) {
            @Override
            public void onCallBackSuccess(MassageListBean massageListBean) {

                // The data may itself be null or empty; the callback tells those two cases apart.
                massageListCallback.resultMassageList(massageListBean.getData());
            }

            @Override
            public void onCallBackError(String errMsg) {
                ToastUtils.show(errMsg);
                // Null signals failure, which is different from an empty list of programs.
                massageListCallback.resultMassageList(null);
            }
        });
    }


    void controlMassage(final MassageListBean.DataBean dataBean) {
        // The bean is final so that the anonymous callback can store it once the server accepts
        // the command.
        HttpManager.controlMassage(dataBean.getId(), dataBean.getDataHex(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("应用成功");
                // Saved before notifying, so later reads of OperateDeviceCurrentState return this
                // program as the running one.
                OperateDeviceCurrentState.saveMassageState(dataBean,false);
                massageListCallback.resultControlMassageBack(true);
                // The refresh event is not posted at once but 800 ms later, on the handler from
                // CommonUtils.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                    }
                },800);
            }

            @Override
            public void onCallBackError(String errMsg) {
                ToastUtils.show(errMsg);
                massageListCallback.resultControlMassageBack(false);
            }
        });
    }



    void changeDeviceModeRedo(final int mode){
        // The chosen mode is sent with -1 as the second argument.
        HttpManager.modifDefultDeviceInfo(mode,-1, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                massageListCallback.
                        resultchangeDeviceModeRedo(true);
                ToastUtils.show("修改成功");
                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
            }

            @Override
            public void onCallBackError(String errMsg) {
                massageListCallback.
                        resultchangeDeviceModeRedo(false);
                ToastUtils.show(errMsg);
            }
        });

    }

}
