/*
 * Lists the server's custom vibration modes and reloads them whenever the fragment becomes
 * visible. Tapping an item's control sends the mode to the device through controlVibMode; on
 * success it is stored as the current vibration state and a NeedRefrshDevicestateBean event is
 * posted so subscribers can refresh. Tapping the other registered child deletes the mode and
 * reloads the list. The create button opens CreatShakeActivity unless the device type is "4". The
 * loading view is borrowed from the host activity.
 */
package com.lorrerex.smartmattress.device.customcontent.shakefr;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.function.shake.creat.CreatShakeActivity;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import org.greenrobot.eventbus.EventBus;

public class CustomShakeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {


    private DrawableTextView mDtv_custom_shake_creat;
    private RecyclerView mRcv_custom_shake_list;
    private CustomShakeListAdapter customShakeListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fr_custom_shake;
    }

    @Override
    protected void initView() {
        mDtv_custom_shake_creat = findView(R.id.dtv_custom_shake_creat);
        mRcv_custom_shake_list = findView(R.id.rcv_custom_shake_list);
        mRcv_custom_shake_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        customShakeListAdapter = new CustomShakeListAdapter();
        customShakeListAdapter.bindToRecyclerView(mRcv_custom_shake_list);
        setRecEmptyView(customShakeListAdapter);
    }

    @Override
    protected void initListener() {
        customShakeListAdapter.setOnItemChildClickListener(this);
        mDtv_custom_shake_creat.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected LoadingView getLodingView() {
        // Requires the host activity to be a BaseActivity; any other host makes this cast throw.
        return ((BaseActivity) getActivity()).getLodingView();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getShakeList();
    }

    private void getShakeList() {
        // The spinner shows on start and hides in onFinish after success or error; success swaps
        // in the returned list as a whole.
        HttpManager.getCustomVibList(new JsonCallBack<ShakeListItemBean>(ShakeListItemBean.class) {
            @Override
            public void onStart(Request<ShakeListItemBean, ? extends Request> request) {
                super.onStart(request);
                showLoding();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadComple();
            }

            @Override
            public void onCallBackSuccess(ShakeListItemBean shakeListItemBean) {
                customShakeListAdapter.setNewData(shakeListItemBean.getData());
            }

            @Override
            public void onCallBackError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so it matches the tapped row as of the
        // last reload.
        ShakeListItemBean.DataBean item = customShakeListAdapter.getData().get(position);
        // Any child other than the control, which the adapter registers only for the right view,
        // goes to the delete request.
        if (view.getId() == R.id.tv_custom_shake_contrl) {
            HttpManager.controlVibMode(item.getId(), 0, item.getVibIdsSecondsList(), item.getVibModeName(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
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

                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    // Runs only after the server accepts the mode; the stored state is set before
                    // the event is posted.
                    OperateDeviceCurrentState.setCurrentVIBBean(item, false);
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());

                }

                @Override
                public void onCallBackError(String message) {
                    ToastUtils.show(message);
                }
            });
            // Returning here keeps a control tap from falling through to the delete request below.
            return;
        }
        // No onFinish here: on success the spinner stays until the reload's onFinish hides it, and
        // on error it is hidden directly.
        HttpManager.deleteCustomShake(item.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onStart(Request<BaseResultBean, ? extends Request> request) {
                super.onStart(request);
                showLoding();
            }

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                getShakeList();
            }

            @Override
            public void onCallBackError(String message) {
                ToastUtils.show(message);
                loadComple();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Comparing from the literal means a null device type does not throw and is treated as
        // supported.
        if ("4".equals(OperateDeviceCurrentState.getDeviceType())) {
            ToastUtils.show("当前操作设备不支持");
            return;
        }
        jump(CreatShakeActivity.class);
    }
}
