/*
 * Hosts the device-operation screen, where a row of title views switches between three root
 * fragments loaded into one container, and a floating popup opens the timing list dialog. initData
 * clears the shared OperateDeviceCurrentState before loading, so each new screen starts without
 * leftover card-mode state. Title clicks and gotoIndividuation both go through onClick, which maps
 * a title's tag to a position in the fragment manager's list. Title order and fragment load order
 * must therefore agree.
 */
package com.lorrerex.smartmattress.device.operate_ac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.floatwindow.FloatPopup;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_fr.individuation.IndividuationFragment;
import com.lorrerex.smartmattress.device.operate_fr.presetmod.PresetmodFragment;
import com.lorrerex.smartmattress.device.operate_fr.singcontrol.SingcontrolFragment;
import com.lorrerex.smartmattress.device.timing.TimingListDialog;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import me.yokeyword.fragmentation.ISupportFragment;

public class OperateDeviceActivity extends BaseActivity implements View.OnClickListener {

    private LoadingView mLoadview_operate_device;

    private ImageView mIv_operatedevice_ac_back;
    private LinearLayout mLl_evice_operate_actitle;

    /**
     * 当前选中的title索引
     */
    private int currentIndex;
    private FloatPopup floatPopup;
    private TimingListDialog timingListDialog;


    @Override
    protected void bindViews() {
        mLoadview_operate_device = findViewById(R.id.loadview_operate_device);
        mIv_operatedevice_ac_back = findViewById(R.id.iv_operatedevice_ac_back);
        mLl_evice_operate_actitle = findViewById(R.id.ll_evice_operate_actitle);
    }

    @Override
    protected void initListener() {
        mIv_operatedevice_ac_back.setOnClickListener(this);
        // Each child's loop index becomes its tag, which onClick reads back as the fragment
        // position.
        for (int i = 0; i < mLl_evice_operate_actitle.getChildCount(); i++) { //遍历titie
            View childAt = mLl_evice_operate_actitle.getChildAt(i);
            childAt.setOnClickListener(this);
            childAt.setTag(i);
        }
    }

    @Override
    protected void initData() {
        OperateDeviceCurrentState.clear();
        currentIndex = 0;
        // Load order fixes positions 0, 1 and 2, with index 0 shown first; the title tags and
        // gotoIndividuation rely on these positions.
        loadMultipleRootFragment(R.id.fl_operate_device_content, 0,
                new PresetmodFragment(),
                new SingcontrolFragment(),
                new IndividuationFragment());
        selectShowChang(); //默认选中第一项
        initFloat();
    }


    private void initFloat() {
        floatPopup = new FloatPopup(this);
        floatPopup.show();
        floatPopup.setOnClickListener(onFloatClockClick);
    }

    FloatPopup.OnClickListener onFloatClockClick = new FloatPopup.OnClickListener() {
        @Override
        public void onClick() {
            // Created on the first tap and reused after that.
            if (timingListDialog == null) {
                timingListDialog = new TimingListDialog();
            }
            timingListDialog.show(getSupportFragmentManager(), "TimingListDialog");
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_operate_device;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup from initFloat is released, and the player's playlist and state are reset when
        // the screen closes.
        floatPopup.release();
        XmPlayerManager.getInstance(this).resetPlayList();
        XmPlayerManager.getInstance(this).resetPlayer();
    }

    @Override
    public LoadingView getLodingView() {
        return mLoadview_operate_device;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_operatedevice_ac_back) {
            finish();
        } else { //单击titile
            int position = (int) v.getTag();
            // Tapping the current title returns early, skipping the fragment switch and the
            // restyling.
            if (position == currentIndex) {
                return;
            }
            currentIndex = position;
            // Assumes getFragments() lists the three root fragments in load order.
            showHideFragment((ISupportFragment) getSupportFragmentManager().getFragments().get(currentIndex));
            //更改title 选中和未选中的状态
            selectShowChang();
        }
    }


    /**
     * 更改title 选中和未选中的状态
     */
    private void selectShowChang() {
        // Every child is cast to TextView. Example: with currentIndex 1, child 1 is selected at
        // 18sp while children 0 and 2 are unselected at 14sp.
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

    public void gotoIndividuation(){
        // Acts like a tap on the third title, showing position 2, the IndividuationFragment.
        onClick(mLl_evice_operate_actitle.getChildAt(2));
    }



}
