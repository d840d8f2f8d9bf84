/*
 * Shows preset modes in a two-column grid and lets the user apply one, stop everything, or open
 * custom content. PresetmodOperate is created in initData with this fragment as its callback. Each
 * time the fragment becomes visible it may fetch two lists, and each result lands in its own
 * field. A two-child toggle picks which of the stored lists the adapter shows. Tapping a mode
 * shows a loading state, and resultControlBack clears it when the request chain ends.
 */
package com.lorrerex.smartmattress.device.operate_fr.presetmod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.baseui.CustomGridLayoutManager;
import com.lorrerex.gq.baselibrary.baseui.decoration.SpacesItemDecoration;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.custom.CustomContentActivity;

import java.util.List;

public class PresetmodFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, PresetmodCallback {
    private LinearLayout mLl_frequency_button, mLl_presetmod_gotoindividuation;
    private ImageView mIv_presermod_onkey_stop;
    private RecyclerView mRcv_presermod_list;

    private PresetmodOperate presetmodOperate;
    private PresetmodListAdapter presetmodListAdapter;

    private List<ModListBean.DataBean> preserModlistData;
    private List<ModListBean.DataBean> preserModlistSleepData;

    @Override
    protected int getContentView() {
        return R.layout.layout_presetmod_fr;
    }

    @Override
    protected void initView() {
        mLl_frequency_button = findView(R.id.ll_frequency_button);
        mIv_presermod_onkey_stop = findView(R.id.iv_presermod_onkey_stop);
        mRcv_presermod_list = findView(R.id.rcv_presermod_list);
        mLl_presetmod_gotoindividuation = findView(R.id.ll_presetmod_gotoindividuation);

        // Two columns; both spacing values are given in dp and converted to pixels for the current
        // screen density.
        mRcv_presermod_list.setLayoutManager(new CustomGridLayoutManager(getContext(), 2));
        mRcv_presermod_list.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 26), DensityUtil.dip2px(getContext(), 5)));
        presetmodListAdapter = new PresetmodListAdapter(getActivity());
        presetmodListAdapter.bindToRecyclerView(mRcv_presermod_list);
        setRecEmptyView(presetmodListAdapter);
    }

    @Override
    protected void initListener() {
        mLl_presetmod_gotoindividuation.setOnClickListener(this);
        presetmodListAdapter.setOnItemClickListener(this);
        mLl_frequency_button.setOnClickListener(this);
        mIv_presermod_onkey_stop.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This must run before onSupportVisible uses presetmodOperate. The first toggle child
        // starts selected, so the adapter first shows the list delivered to resultPreserModlist.
        presetmodOperate = new PresetmodOperate(this);
        mLl_frequency_button.getChildAt(0).setSelected(true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This reads as null OR (empty AND logged in). A list never received is fetched even when
        // logged out. An empty list is refetched only for a logged-in user. A filled list is not
        // fetched again on later visits.
        if (preserModlistData == null || preserModlistData.size() == 0 && UserUtils.isLogin()) {
            presetmodOperate.getPreserModList();
        }
    }

    @Override
    public void resultPreserModlist(List<ModListBean.DataBean> preserModlistData) {
        // A failed fetch delivers null here, and changeShowList passes that to the adapter when
        // the first toggle child is selected.
        this.preserModlistData = preserModlistData;
        changeShowList();
    }

    @Override
    public void resultPreserModlistSleep(List<ModListBean.DataBean> preserModlistSleepData) {
        // The list is stored but not redrawn. It appears the next time changeShowList runs, for
        // example on a toggle tap.
        this.preserModlistSleepData = preserModlistSleepData;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Swaps selection between the two toggle children so exactly one stays selected, then
        // points the adapter at the matching list.
        if (id == R.id.ll_frequency_button) {
            if (mLl_frequency_button.getChildAt(0).isSelected()) {
                mLl_frequency_button.getChildAt(0).setSelected(false);
                mLl_frequency_button.getChildAt(1).setSelected(true);
            } else {
                mLl_frequency_button.getChildAt(0).setSelected(true);
                mLl_frequency_button.getChildAt(1).setSelected(false);
            }
            changeShowList();
        } else if (id == R.id.iv_presermod_onkey_stop) {
            presetmodOperate.startOneKeyStop();
        } else {// 个性化定制
            jump(CustomContentActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so it picks from whichever list the toggle
        // is showing.
        ModListBean.DataBean dataBean = presetmodListAdapter.getData().get(position);
        // Every branch of controlMod eventually calls resultControlBack, which hides this loading
        // state.
        showLoding();
        presetmodOperate.controlPreserMod(dataBean);
    }

    @Override
    public void resultchangeDeviceModeRedo(boolean successed) {
        loadComple();
    }

    @Override
    public void resultControlBack(boolean successed) {
        // Both outcomes only end the loading state. Failure messages are shown as toasts by
        // PresetmodOperate.
        loadComple();
    }

    private void changeShowList() {
        // Child 0 selected means the list from resultPreserModlist; otherwise the sleep list is
        // shown.
        presetmodListAdapter.setNewData(mLl_frequency_button.getChildAt(0).isSelected() ? preserModlistData : preserModlistSleepData);
    }
}
