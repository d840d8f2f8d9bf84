/*
 * Shows the massage programs in a two-column grid and lets the user apply one, switch between two
 * frequency settings, or open the debug screen. The network requests go through
 * MassageListOperate, which reports back through the MassageListCallback methods that this
 * activity implements. Each of the three request paths starts with showLoding and ends in
 * loadComple, or in the failure or empty view. The frequency children, the start button and the
 * adapter's highlighted item all take their state from OperateDeviceCurrentState in
 * onNeedRefrshDevice. That method runs once at start and again for each DevicestateChangePostBean
 * event.
 */
package com.lorrerex.smartmattress.device.function.massage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.baseui.CustomGridLayoutManager;
import com.lorrerex.gq.baselibrary.baseui.decoration.SpacesItemDecoration;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按摩列表页面
 */
public class MassageListActivity extends BaseTitleBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, MassageListCallback {

    private LinearLayout mLl_masssage_frequency_button;
    private TextView mTv_massage_start;
    private MassageListAdapter massageListAdapter;
    private MassageListOperate massageListOperate;
    private TextView mTv_massage_debug;

    @Override
    protected void bindViews() {
        setToobarTitle("按摩");
        setToolbarShow(true, false, false);
        mLl_masssage_frequency_button = findViewById(R.id.ll_masssage_frequency_button);
        RecyclerView rcv_massage_list = findViewById(R.id.rcv_massage_list);
        mTv_massage_start = findViewById(R.id.tv_massage_start);

        mTv_massage_debug = findViewById(R.id.tv_massage_debug);
        // Two columns per row; the decoration gets 26 dp and 5 dp converted to pixels for the
        // current screen density.
        rcv_massage_list.setLayoutManager(new CustomGridLayoutManager(this, 2));
        rcv_massage_list.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 26),
                DensityUtil.dip2px(this, 5)));
        massageListAdapter = new MassageListAdapter(this);
        massageListAdapter.bindToRecyclerView(rcv_massage_list);
    }

    @Override
    protected void initListener() {
        mLl_masssage_frequency_button.setOnClickListener(this);
        mTv_massage_start.setOnClickListener(this);
        mTv_massage_debug.setOnClickListener(this);
        massageListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Created before the first request because every result comes back to this activity
        // through the callback interface.
        massageListOperate = new MassageListOperate(this);
        showLoding();
        massageListOperate.getMassageList();
        // Called directly with a fresh event, so the buttons show the stored device state before
        // any broadcast arrives.
        onNeedRefrshDevice(new DevicestateChangePostBean());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_massage_start) {
            // The button is selected only while a running massage bean is stored, so a click
            // closes the page only in that case and otherwise does nothing.
            if (mTv_massage_start.isSelected()) {
                finish();
            }
        } else if (v.getId() == R.id.ll_masssage_frequency_button) {
            //频率切换
            showLoding();
            // Child 0 and child 1 form a two-way toggle. If child 0 was selected, the choice flips
            // to child 1 and mode 1 is sent; otherwise child 0 is selected and mode 0 is sent. The
            // UI changes before the request, and resultchangeDeviceModeRedo restores it if the
            // request fails.
            int mode = 0;
            if (mLl_masssage_frequency_button.getChildAt(0).isSelected()) {
                mLl_masssage_frequency_button.getChildAt(0).setSelected(false);
                mLl_masssage_frequency_button.getChildAt(1).setSelected(true);
                mode = 1;
            } else {
                mLl_masssage_frequency_button.getChildAt(0).setSelected(true);
                mLl_masssage_frequency_button.getChildAt(1).setSelected(false);
            }
            massageListOperate.changeDeviceModeRedo(mode);

        } else if (v.getId() == R.id.tv_massage_debug) {
            jump(MasssageDebugActivity.class);
        }
    }

    @Override
    public void resultMassageList(List<MassageListBean.DataBean> listBeans) {
        // Null means the request failed, because the operate class passes null on error; an empty
        // list shows the empty view instead. The adapter receives the list in all three cases.
        if (listBeans == null) {
            loadFila();
        } else if (listBeans.size() == 0) {
            loadEmpty();
        } else {
            loadComple();
        }
        massageListAdapter.setNewData(listBeans);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showLoding();
        // The position indexes the adapter's current data, which is the list last delivered to
        // resultMassageList.
        massageListOperate.controlMassage(massageListAdapter.getData().get(position));
    }

    @Override
    public void resultControlMassageBack(boolean isSuccess) {
        // Ends loading whether or not the command succeeded; the operate class has already shown
        // any error message.
        loadComple();
    }

    @Override
    public void resultchangeDeviceModeRedo(boolean isSuccess) {
        // Ends the loading state; on failure the buttons are reset from the stored device state.
        loadComple();
        if (!isSuccess) {
            onNeedRefrshDevice(new DevicestateChangePostBean());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_massage_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshDevice(DevicestateChangePostBean event) {
        // Both children are cleared first so that exactly one ends up selected: mode 0 selects
        // child 0, and any other value, for example 1 or 2, selects child 1.
        int modeRedo = OperateDeviceCurrentState.getModeRedo();
        mLl_masssage_frequency_button.getChildAt(0).setSelected(false);
        mLl_masssage_frequency_button.getChildAt(1).setSelected(false);
        mLl_masssage_frequency_button.getChildAt(modeRedo == 0 ? 0 : 1).setSelected(true);
        // Rebinding every item lets the adapter recompute which program matches the stored running
        // massage.
        massageListAdapter.notifyDataSetChanged();

        MassageListBean.DataBean massageRunBean = OperateDeviceCurrentState.getMassageRunBean();
        // The start button is selected only while a running massage is stored, which is what lets
        // onClick close the page.
        mTv_massage_start.setSelected(massageRunBean != null);
    }

}
