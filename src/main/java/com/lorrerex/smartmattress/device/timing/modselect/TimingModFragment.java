/*
 * Loads a server list of modes for one mode type into a RecyclerView and lets a caller-supplied
 * listener react to taps on item children. The type and listener come in through the constructor.
 * initView builds the adapter, initListener attaches the listener to it, and initData issues the
 * request whose callbacks toggle the loading view and fill or clear the list.
 */
package com.lorrerex.smartmattress.device.timing.modselect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.customcontent.modfr.CustomModListAdapter;

public class TimingModFragment extends BaseFragment {

    private RecyclerView mRcv_timing_mod_list;
    private LoadingView mLoadview_timing_mod;

    /**
     * Passed unchanged to HttpManager.getTaskChoiceModList to pick which list the server returns.
     */
    private int customModeType;
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener;

    private CustomModListAdapter customModListAdapter;

    public TimingModFragment(int customModeType, BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener) {
        this.customModeType = customModeType;
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    protected int getContentView() {
        return R.layout.fr_timing_mod;
    }

    @Override
    protected void initView() {
        mRcv_timing_mod_list = findView(R.id.rcv_timing_mod_list);
        mLoadview_timing_mod = findView(R.id.loadview_timing_mod);

        mRcv_timing_mod_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        customModListAdapter = new CustomModListAdapter();
        // Called before binding, so the rows this fragment shows have no delete action.
        customModListAdapter.dontShowDelete();
        customModListAdapter.bindToRecyclerView(mRcv_timing_mod_list);
        setRecEmptyView(customModListAdapter);
    }

    @Override
    protected LoadingView getLodingView() {
        return mLoadview_timing_mod;
    }

    @Override
    protected void initListener() {
        // Depends on initView having created the adapter first; with a null listener, child taps
        // are left unhandled.
        if (onItemChildClickListener != null) {
            customModListAdapter.setOnItemChildClickListener(onItemChildClickListener);
        }
    }

    @Override
    protected void initData() {
        HttpManager.getTaskChoiceModList(customModeType, new JsonCallBack<ModListBean>(ModListBean.class) {
            @Override
            public void onStart(Request<ModListBean, ? extends Request> request) {
                super.onStart(request);
                // onStart shows the view from getLodingView and onFinish hides it, so the loading
                // state ends after both success and error.
                showLoding();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadComple();
            }

            @Override
            public void onCallBackSuccess(ModListBean modListBean) {
                customModListAdapter.setNewData(modListBean.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                // On failure the list is replaced with no data, so items from an earlier load do
                // not linger.
                customModListAdapter.setNewData(null);
            }
        });
    }
}
