/*
 * Lists the user's custom light presets from the server and lets each row start, edit or delete
 * one. The list is fetched again every time the fragment becomes visible, and again after a delete
 * succeeds. Requests show the host activity's loading view in onStart and hide it with loadComple
 * when they end. A light that starts successfully posts a device-state refresh event and is
 * recorded as current in OperateDeviceCurrentState. The create button opens CreatLightActivity
 * unless the current device type is refused.
 */
package com.lorrerex.smartmattress.device.customcontent.lightfr;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.function.light.creat.CreatLightActivity;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import org.greenrobot.eventbus.EventBus;

public class CustomLightFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private RecyclerView mRcv_custom_light_list;
    private CustomLightListAdapter customLightListAdapter;
    private DrawableTextView mDtv_custom_light_creat;

    @Override
    protected int getContentView() {
        return R.layout.fr_custom_light;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mDtv_custom_light_creat = findView(R.id.dtv_custom_light_creat);
        mRcv_custom_light_list = findView(R.id.rcv_custom_light_list);
        mRcv_custom_light_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        customLightListAdapter = new CustomLightListAdapter();
        customLightListAdapter.bindToRecyclerView(mRcv_custom_light_list);
        setRecEmptyView(customLightListAdapter);

    }

    @Override
    protected void initListener() {
        customLightListAdapter.setOnItemChildClickListener(this);
        mDtv_custom_light_creat.setOnClickListener(this);
    }

    @Override
    protected LoadingView getLodingView() {
        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException
        // here.
        return ((BaseActivity) getActivity()).getLodingView();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads each time the fragment becomes visible, on resume or when its tab is shown, so a
        // hidden tab does not send a request or show the loading view on resume.
        getDemoCustomData();
    }


    /**
     * 获取自定义灯光列表
     */
    private void getDemoCustomData() {
        // On success the whole adapter data set is replaced. On error the old rows stay and only a
        // toast shows. Loading is shown in onStart and cleared in onFinish.
        HttpManager.getCustomLightList(new JsonCallBack<LightListItemBean>(LightListItemBean.class) {
            @Override
            public void onStart(Request<LightListItemBean, ? extends Request> request) {
                super.onStart(request);
                showLoding();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadComple();
            }

            @Override
            public void onCallBackSuccess(LightListItemBean lightBean) {
                customLightListAdapter.setNewData(lightBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the last list loaded. The
        // three ids checked below are the ones CustomLightListAdapter registers on each row.
        final LightListItemBean.DataBean dataBean = customLightListAdapter.getData().get(position);
        if (view.getId() == R.id.tv_cucton_light_item_contrl) {
            /*自定义灯光*/
            HttpManager.startContrlLed(dataBean.getId(), 0, dataBean, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onStart(Request<BaseResultBean, ? extends Request> request) {
                    super.onStart(request);
                    showLoding();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadComple();
                }

                // Runs only on success, so a failed start changes neither the device state refresh
                // nor the recorded current light.
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    /*通知刷新设备状态*/
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                    //设置当前灯光
                    OperateDeviceCurrentState.setCurrentLightBean(dataBean, false);
                }

                @Override
                public void onCallBackError(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });
        } else if (view.getId() == R.id.tv_light_modif) {
            /*修改灯光*/
            Bundle bundle = new Bundle();
            // Passes the row's DataBean to CreatLightActivity as a Parcelable under this key, so
            // that activity edits this light.
            bundle.putParcelable("START_LIGHT_MODIFBEAN_KEY", dataBean);
            jump(CreatLightActivity.class, bundle, false);
        } else if (view.getId() == R.id.tv_light_delete) {
            /*删除灯光*/
            HttpManager.deleteCustomLight(dataBean.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                // There is no onFinish here. On success the loading view stays up, and the reload
                // below hides it in its own onFinish. The error path hides it itself.
                @Override
                public void onStart(Request<BaseResultBean, ? extends Request> request) {
                    super.onStart(request);
                    showLoding();
                }


                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    // After a delete the whole list is fetched again; the row is not removed
                    // locally.
                    getDemoCustomData();
                }

                @Override
                public void onCallBackError(String errorMsg) {
                    ToastUtils.show(errorMsg);
                    loadComple();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Device types "3" and "4" are refused with a toast. Any other value, including null,
        // opens the creation screen.
        if ("3".equals(OperateDeviceCurrentState.getDeviceType()) || "4".equals(OperateDeviceCurrentState.getDeviceType())) {
            ToastUtils.show("当前操作设备不支持");
            return;
        }
        jump(CreatLightActivity.class);
    }
}
