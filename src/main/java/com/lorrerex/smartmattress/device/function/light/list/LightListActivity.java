/*
 * Shows preset and custom lights in two flexbox containers, lets the user apply one to the device,
 * delete custom lights in edit mode, and open the create screen to create or modify a light.
 * initData builds the LightListOperate helper and requests presets, and onResume requests custom
 * lights on each resume. Both lists come back through the LightListCallback methods, which rebuild
 * their container and call echoSetting to highlight the light held in OperateDeviceCurrentState.
 * currentLightBean holds the light being applied, so that a successful apply can store it as
 * current. The confirm button's text, set by echoSetting, decides whether tapping it closes the
 * screen or opens the editor.
 */
package com.lorrerex.smartmattress.device.function.light.list;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.function.light.creat.CreatLightActivity;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 灯光列表
 */
public class LightListActivity extends BaseTitleBarActivity implements LightListCallback, View.OnClickListener {
    /**
     * Does every request and builds every item view; its results come back to this activity
     * through LightListCallback.
     */
    private LightListOperate                    lightListOperate;
    private FlexboxLayout                       mFbl_fuction_classics_light;
    private FlexboxLayout                       mFbl_fuction_custom_light;
    private TextView                            mTv_light_list_modifstate;
    private TextView                            mTv_creat_confim;
    private TextView                            mTv_fuction_light_start;
    /**
     * Last delivered lists; a child's position in its container, its tag string and its list index
     * are the same number.
     */
    private List<LightListItemBean.DataBean>    customLightListBean;
    private List<LightListItemBean.DataBean>    persetLightListBean;
    /**
     * Set when an item is tapped and stored as the shared current light only after the apply
     * request succeeds.
     */
    private LightListItemBean.DataBean          currentLightBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_light_list;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("灯光");
        setToolbarShow(true, false, false);
        mTv_light_list_modifstate = findViewById(R.id.tv_light_list_modifstate);
        mFbl_fuction_classics_light = findViewById(R.id.fbl_fuction_classics_light);
        mFbl_fuction_custom_light = findViewById(R.id.fbl_fuction_custom_light);
        mTv_creat_confim = findViewById(R.id.tv_creat_confim);
        mTv_fuction_light_start = findViewById(R.id.tv_fuction_light_start);
    }

    @Override
    protected void initListener() {
        mTv_light_list_modifstate.setOnClickListener(this);
        mTv_creat_confim.setOnClickListener(this);
        mTv_fuction_light_start.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must be created here, because onResume also uses it.
        lightListOperate = new LightListOperate(this);
        lightListOperate.initFblLp(this);
        // The loading state is cleared by resultDemoCustomData, not by the preset result.
        showLoding();
        lightListOperate.getDemoClassicsData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a light created or changed in CreatLightActivity shows up
        // on return.
        lightListOperate.getDemoCustomData();
    }

    /**
     * 返回常用灯光
     * @param persetLightListBean
     */
    @Override
    public void resultDemoClassicsData(List<LightListItemBean.DataBean> persetLightListBean) {
        this.persetLightListBean = persetLightListBean;
        lightListOperate.initClassicsLightFlb(mFbl_fuction_classics_light, persetLightListBean, onClassicsChildClick);
        try {
            echoSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回定制灯光
     * @param customLightListBean
     */
    @Override
    public void resultDemoCustomData(List<LightListItemBean.DataBean> customLightListBean) {
        this.customLightListBean = customLightListBean;
        // Passes the edit-mode flag so that delete icons keep their visibility when the list is
        // rebuilt.
        lightListOperate.initCustomLightFlb(mFbl_fuction_custom_light, customLightListBean, onCustomChildClick, mTv_light_list_modifstate.isSelected());
        loadComple();

        try {
            // Any exception from echoSetting, for example while the other list is still null
            // because its request has not returned, is printed rather than rethrown.
            echoSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回显
     */
    private void echoSetting() {
        // Clears every highlight and the button's selected state first, so that a stale selection
        // never survives when no match is found.
        lightListOperate.clearAllChildViewState(mFbl_fuction_classics_light, mFbl_fuction_custom_light);
        mTv_creat_confim.setSelected(false);
        LightListItemBean.DataBean currentLightBean = OperateDeviceCurrentState.getCurrentLightBean();
        if (currentLightBean == null) {
            //没有当前灯光就不回显
            return;
        }
        this.currentLightBean = currentLightBean;
        // Checks presets before custom lights and stops at the first match; e.g. current id 5 with
        // preset ids [3, 5] selects child 1 and sets the button to "apply". Indexing the list by
        // child position relies on the container having been built from this same list.
        for (int i = 0; i < mFbl_fuction_classics_light.getChildCount(); i++) {
            RelativeLayout childAt = (RelativeLayout) mFbl_fuction_classics_light.getChildAt(i);
            if (persetLightListBean.get(i).getId() == currentLightBean.getId()) {
                childAt.setSelected(true);
                CommonUtils.setTextViewText(mTv_creat_confim, "应 用");
                mTv_creat_confim.setSelected(true);
                return;
            }
        }
        // A match among custom lights sets the button to "modify", which opens the editor instead
        // of closing the screen.
        for (int i = 0; i < mFbl_fuction_custom_light.getChildCount(); i++) {
            RelativeLayout childAt = (RelativeLayout) mFbl_fuction_custom_light.getChildAt(i);
            if (customLightListBean.get(i).getId() == currentLightBean.getId()) {
                childAt.setSelected(true);
                CommonUtils.setTextViewText(mTv_creat_confim, "修 改");
                mTv_creat_confim.setSelected(true);
                return;
            }
        }
    }

    /**
     * The tag on both the delete icon and the item is the index string, so both resolve to the
     * same bean in customLightListBean.
     */
    View.OnClickListener onCustomChildClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String tag = (String) v.getTag();
            if (v.getId() == R.id.iv_custom_listitem_delete) {
                //删除
                MyAskDailog myAskDailog = MyAskDailog.newInstance("确定要删除当前定制灯光吗?");
                myAskDailog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                    @Override
                    public void onCancle(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onConfim(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        // resultDeleteCustomLight then reloads the custom list on success, and
                        // that reload clears the loading state.
                        showLoding();
                        // The index is looked up only when the user confirms, against the list
                        // held at that moment.
                        lightListOperate.deleteCustomLight(customLightListBean.get(Integer.valueOf(tag)).getId());
                    }
                });
                myAskDailog.show(getSupportFragmentManager(), "deleteLight");
            } else {
                //应用
                currentLightBean = customLightListBean.get(Integer.valueOf(tag));
                showLoding();
                lightListOperate.startContrlLed(currentLightBean);
            }
        }
    };
    /**
     * Tapping a preset always applies it; presets have no edit or delete path.
     */
    View.OnClickListener onClassicsChildClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            currentLightBean = persetLightListBean.get(Integer.valueOf(tag));
            showLoding();
            lightListOperate.startContrlLed(currentLightBean);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_creat_confim) {
            // The button ignores taps until echoSetting has found a matching light and selected
            // it.
            if (mTv_creat_confim.isSelected()) {
                // A current preset just closes the screen; a current custom light is passed to
                // CreatLightActivity under START_LIGHT_MODIFBEAN_KEY for editing.
                if ("应 用".equals(CommonUtils.getEditText(mTv_creat_confim))) {
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("START_LIGHT_MODIFBEAN_KEY", OperateDeviceCurrentState.getCurrentLightBean());
                    jump(CreatLightActivity.class, bundle, false);
                }
            }

        } else if (v.getId() == R.id.tv_light_list_modifstate) {
            // Toggles edit mode and its label, then rebuilds the custom container so delete icons
            // appear or hide.
            mTv_light_list_modifstate.setSelected(!mTv_light_list_modifstate.isSelected());
            CommonUtils.setTextViewText(mTv_light_list_modifstate, mTv_light_list_modifstate.isSelected() ? "退出编辑" : "编辑");
            //刷新状态,刷新控件时会重新回显设置光
            lightListOperate.initCustomLightFlb(mFbl_fuction_custom_light, customLightListBean, onCustomChildClick, mTv_light_list_modifstate.isSelected());
        } else {
            // The only other view registered here is tv_fuction_light_start, which opens the
            // create screen with no bundle.
            jump(CreatLightActivity.class);
        }
    }

    /**
     * 接口响应
     * @param failtMsg
     */
    @Override
    public void resultContrlLedFail(String failtMsg) {
        // Clears the loading state and shows the error, leaving the shared current light
        // unchanged.
        loadComple();
        ToastUtils.show(failtMsg);
    }

    /**
     * 接口响应成功
     * @param msg
     */
    @Override
    public void resultContrlLedSuccess(String msg) {
        ToastUtils.show("应用成功");
        // Only here does the tapped light become the shared current light.
        OperateDeviceCurrentState.setCurrentLightBean(currentLightBean, false);
        loadComple();
    }

    /**
     * 响应删除
     * @param isDeleteSuccess
     */
    @Override
    public void resultDeleteCustomLight(boolean isDeleteSuccess) {
        if (isDeleteSuccess) {
            // On success the loading state stays until the reloaded list arrives; on failure it is
            // cleared at once.
            lightListOperate.getDemoCustomData();
        } else {
            loadComple();
        }
    }

    /**
     * 响应通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshDevice(DevicestateChangePostBean event) {
        // Runs on the main thread for each DevicestateChangePostBean and highlights the items
        // again against the shared current light.
        try {
            echoSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
