/*
 * Runs the device-control tab, where a row of title TextViews picks which of three child fragments
 * (PresetmodFragment, SingcontrolFragment, IndividuationFragment) is shown in one content
 * container. initView binds the views, initListener tags each title with its position, and
 * initData clears OperateDeviceCurrentState, loads all three children with the middle one showing,
 * and requests the stop task list. While the tab is visible a FloatPopup is on screen, and tapping
 * it opens a TimingListDialog. The first stop task's run time becomes a countdown passed to
 * TimingMusicStop.
 */
package com.lorrerex.smartmattress.main_fr.devicecontrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.floatwindow.FloatPopup;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.device.operate_fr.individuation.IndividuationFragment;
import com.lorrerex.smartmattress.device.operate_fr.presetmod.PresetmodFragment;
import com.lorrerex.smartmattress.device.operate_fr.singcontrol.SingcontrolFragment;
import com.lorrerex.smartmattress.device.timing.TimingListDialog;
import com.lorrerex.smartmattress.device.timing.TimingMusicStop;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class DeviceControlFragment extends BaseFragment implements View.OnClickListener {

    private LoadingView mLoadview_operate_device;
    private LinearLayout mLl_evice_operate_actitle;
    private TextView mTv_signe_control_device;

    @Override
    protected void initView() {
        mLoadview_operate_device = findView(R.id.loadview_operate_device);
        mLl_evice_operate_actitle = findView(R.id.ll_evice_operate_actitle);
        mTv_signe_control_device = findView(R.id.tv_signe_control_device);
        TextView mTv_zhangkong_title = findView(R.id.tv_zhangkong_title);
        // Pushes the title down by the status bar height, so its top edge sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mTv_zhangkong_title);
    }

    /**
     * Returns null until initView has run.
     */
    public TextView getmTv_signe_control_device() {
        return mTv_signe_control_device;
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < mLl_evice_operate_actitle.getChildCount(); i++) {
            View childView = mLl_evice_operate_actitle.getChildAt(i);
            childView.setOnClickListener(this);
            // The tag is the child's position, which onClick reads back as an index into
            // fragmentList, so the title order in the layout must match the array order.
            childView.setTag(i);
        }
    }

    @Override
    protected void initData() {
        OperateDeviceCurrentState.clear();
        // Index 1 makes SingcontrolFragment the first one shown and highlights the second title.
        currentIndex = 1;
        fragmentList = new ISupportFragment[]{
                new PresetmodFragment(),
                new SingcontrolFragment(),
                new IndividuationFragment(),
        };
        // All three fragments are added to the container at once and only the one at currentIndex
        // is shown; tab switches then hide and show them through showHideFragment instead of
        // recreating them.
        loadMultipleRootFragment(R.id.fl_operate_device_content, currentIndex, fragmentList);
        selectShowChang();
        //请求关闭任务task
        getStopTaskData();
    }

    /**
     * Position of the visible child fragment and of the highlighted title; it is always a valid
     * index into fragmentList.
     */
    private int currentIndex;
    private ISupportFragment[] fragmentList;

    @Override
    protected LoadingView getLodingView() {
        return mLoadview_operate_device;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_operate_device;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //创建FloatPopup
        floatPopup = new FloatPopup(getContext());
        floatPopup.show();
        floatPopup.setOnClickListener(onFloatClockClick);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Guards the case where the tab turns invisible before a popup was ever created.
        if (floatPopup != null) {
            floatPopup.release();
            floatPopup = null;
        }
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // Tapping the tab that is already showing does nothing, so the visible fragment is not
        // hidden and shown again.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        // Example: with index 1 showing, tapping the third title (tag 2) shows
        // IndividuationFragment and hides SingcontrolFragment.
        showHideFragment(fragmentList[index]);
        selectShowChang();
    }


    /**
     * Marks the title at currentIndex as selected with 18sp text and sets the others to 14sp;
     * every child of the title row must be a TextView or the cast throws.
     */
    private void selectShowChang() {
        for (int i = 0; i < mLl_evice_operate_actitle.getChildCount(); i++) {
            TextView childAt = (TextView) mLl_evice_operate_actitle.getChildAt(i);
            if (i == currentIndex) {
                childAt.setSelected(true);
                childAt.setTextSize(18);
            } else {
                childAt.setSelected(false);
                childAt.setTextSize(14);
            }
        }
    }

    /***
     * 跳转到个性化设置页面
     */
    public void gotoIndividuation() {
        // Goes through onClick with the third title, so it does nothing if that tab is already
        // showing.
        onClick(mLl_evice_operate_actitle.getChildAt(2));
    }

    private FloatPopup floatPopup;

    //浮动diaog的监听
    private FloatPopup.OnClickListener onFloatClockClick = new FloatPopup.OnClickListener() {
        @Override
        public void onClick() {
            // The dialog is created on the first tap and reused on each later tap.
            if (timingListDialog == null) {
                timingListDialog = new TimingListDialog();
            }
            timingListDialog.show(getFragmentManager(), "TimingListDialog");
        }
    };
    private TimingListDialog timingListDialog;


    private void getStopTaskData() {
        HttpManager.getStopTaskList(new JsonCallBack<ModtaskBean>(ModtaskBean.class) {
            @Override
            public void onCallBackSuccess(ModtaskBean modtaskBean) {
                // Only the first task in the list is used; an empty list leaves the music timer
                // untouched.
                List<ModtaskBean.DataBean> data = modtaskBean.getData();
                if (data.size()!=0){
                    ModtaskBean.DataBean dataBean = data.get(0);
                    long runTime = dataBean.getRunTime();
                    // Milliseconds until the task runs. Example: runTime 1,800,000 ms ahead of now
                    // gives 1,800,000; a run time already past gives a negative value, which is
                    // passed on unchanged.
                    long timeMills = runTime-TimeUtils.getNowMills();
                    //关闭音乐
                    TimingMusicStop.getInstance().startTimingMusic(timeMills);
                }
            }

            @Override
            public void onCallBackError(String msg) {
                // A failed request only shows the error text as a toast.
                ToastUtils.show(msg);
            }
        });
    }
}
