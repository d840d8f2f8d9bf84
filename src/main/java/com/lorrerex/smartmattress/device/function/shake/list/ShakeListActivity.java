/*
 * Shows the vibration screen, which has one flex grid of classic modes and one of the user's
 * custom modes. The classic grid is loaded once in initData and the custom grid again on every
 * onResume. ShakeListOperate builds both grids and hands results back through the
 * ShakeListCallback methods. Tapping a tile sends that mode through controlShake, and an edit
 * toggle shows delete icons on the custom tiles. After each custom load and each device-state
 * event, echoSetting clears all highlights and reselects the tile whose id matches
 * OperateDeviceCurrentState's current vibration bean.
 */
package com.lorrerex.smartmattress.device.function.shake.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.flexbox.FlexboxLayout;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.function.shake.creat.CreatShakeActivity;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：震动动模式的页面
 */
public class ShakeListActivity extends BaseTitleBarActivity implements ShakeListCallback, View.OnClickListener {

    private TextView mTv_shake_list_modifstate;
    private FlexboxLayout mFbl_fuction_classics_shake;
    private FlexboxLayout mFbl_fuction_myshake;
    private TextView mTv_creat_confim;
    private TextView mTv_fuction_shake_start;
    private ShakeListOperate shakeListOperate;
    /**
     * Last list given to resultUserCustomShake; null after a failed load. Custom tiles and delete
     * icons carry their index in this list as a string tag.
     */
    private List<ShakeListItemBean.DataBean> customShakeList;
    /**
     * Classic list given to resultClassicsShake; null when that request failed. Classic tiles are
     * looked up here by their index tag.
     */
    private List<ShakeListItemBean.DataBean> classicsShake;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shake_list;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("震动");
        setToolbarShow(true, false, false);
        mTv_shake_list_modifstate = findViewById(R.id.tv_shake_list_modifstate);
        mFbl_fuction_classics_shake = findViewById(R.id.fbl_fuction_classics_shake);
        mFbl_fuction_myshake = findViewById(R.id.fbl_fuction_myshake);
        mTv_creat_confim = findViewById(R.id.tv_creat_confim);
        mTv_fuction_shake_start = findViewById(R.id.tv_fuction_shake_start);

    }

    @Override
    protected void initListener() {
        mTv_shake_list_modifstate.setOnClickListener(this);
        mTv_creat_confim.setOnClickListener(this);
        mTv_fuction_shake_start.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initFblLp has to run before either grid is built, because both builders add tiles with
        // the layout params it creates.
        shakeListOperate = new ShakeListOperate(this);
        shakeListOperate.initFblLp(this);
        shakeListOperate.getClassicsShake();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The custom list is fetched again each time the screen returns to the front, for example
        // after CreatShakeActivity closes. The loading indicator shown here is hidden in
        // resultUserCustomShake.
        showLoding();
        shakeListOperate.getUserCustomShake();

    }

    @Override
    public void resultClassicsShake(List<ShakeListItemBean.DataBean> bean) {
        classicsShake = bean;
        shakeListOperate.initClassicsShakeFlb(mFbl_fuction_classics_shake,
                bean, onClasscissChildClick);
    }

    View.OnClickListener onClasscissChildClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            // The tag is the tile's position as set by initClassicsShakeFlb, so tag "2" picks
            // classicsShake.get(2).
            ShakeListItemBean.DataBean dataBean = classicsShake.get(Integer.valueOf(tag));
            showLoding();
            shakeListOperate.controlShake(dataBean);
        }
    };

    @Override
    public void resultUserCustomShake(List<ShakeListItemBean.DataBean> bean) {
        customShakeList = bean;
        // Passing the current edit flag keeps the delete icons visible when the list is rebuilt
        // while editing.
        shakeListOperate.initCustomShakeFlb(mFbl_fuction_myshake, bean, onCustomChildClick, mTv_shake_list_modifstate.isSelected());
        loadComple();
        // The loading indicator is already hidden at this point. Any exception from
        // re-highlighting is only logged.
        try {
            echoSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 回显状态设置
     */
    private void echoSetting() {
        // Tile i in each grid matches item i of its list, because the builders add one child per
        // item in order. The classic grid is searched first and the first id match wins. For
        // example, if the current id equals classicsShake.get(1).getId(), classic tile 1 is
        // selected and the custom grid is not searched.
        shakeListOperate.clearAllChildViewState(mFbl_fuction_classics_shake, mFbl_fuction_myshake);
        ShakeListItemBean.DataBean bean = OperateDeviceCurrentState.getCurrentVIBBean();
        // The done button is selected only while a current vibration bean exists, and onClick
        // closes the screen only in that state.
        mTv_creat_confim.setSelected(bean!=null);
        if (bean != null) {
            for (int i = 0; i < mFbl_fuction_classics_shake.getChildCount(); i++) {
                RelativeLayout childAt = (RelativeLayout) mFbl_fuction_classics_shake.getChildAt(i);
                if (classicsShake.get(i).getId() == bean.getId()) {
                    childAt.setSelected(true);
                    return;
                }
            }
            for (int i = 0; i < mFbl_fuction_myshake.getChildCount(); i++) {
                RelativeLayout childAt = (RelativeLayout) mFbl_fuction_myshake.getChildAt(i);
                if (customShakeList.get(i).getId() == bean.getId()) {
                    childAt.setSelected(true);
                    return;
                }
            }
        }
    }

    @Override
    public void finishControlShake() {  //控制结束
        loadComple();
    }

    /***
     * 删除自定义震动的回调
     * @param success
     */
    @Override
    public void deleteCustomShakeBack(boolean success) {
        if (success){
            // Calling onResume shows loading again and refetches the custom list, so the deleted
            // mode disappears once the new list arrives. On failure, only the loading indicator is
            // hidden.
            onResume();
        }else {
            loadComple();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_creat_confim) {  //完成按钮
            if (mTv_creat_confim.isSelected()){
                finish();
            }

        } else if (v.getId() == R.id.tv_shake_list_modifstate) {
            // Flips edit mode and relabels the button: "退出编辑" while editing, "编辑" otherwise. It
            // then rebuilds the custom grid so the delete icons show or hide, and the builder
            // restores each tile's highlight from the current bean.
            mTv_shake_list_modifstate.setSelected(!mTv_shake_list_modifstate.isSelected());
            CommonUtils.setTextViewText(mTv_shake_list_modifstate, mTv_shake_list_modifstate.isSelected() ? "退出编辑" : "编辑");
            shakeListOperate.initCustomShakeFlb(
                    mFbl_fuction_myshake,
                    customShakeList,
                    onCustomChildClick, mTv_shake_list_modifstate.isSelected());

        } else { //创建模式
            // Of the three registered views, only tv_fuction_shake_start reaches this branch.
            jump(CreatShakeActivity.class);
        }
    }

    View.OnClickListener onCustomChildClick=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            //删除按钮
            if (v.getId() == R.id.iv_custom_listitem_delete) {
                MyAskDailog myAskDailog = MyAskDailog.newInstance("确定要删除当前定制震动吗?");
                myAskDailog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                    @Override
                    public void onCancle(DialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfim(DialogFragment dialog) {
                        dialog.dismiss();
                        showLoding();
                        // The index is captured at click time, but the mode id is read from
                        // customShakeList only when the user confirms.
                        shakeListOperate.deleteCustomShake(customShakeList.get(Integer.valueOf(tag)).getId());
                    }
                });
                myAskDailog.show(getSupportFragmentManager(), "deleteLight");
            } else {  //启动震动
                ShakeListItemBean.DataBean dataBean = customShakeList.get(Integer.valueOf(tag));
                showLoding();
                shakeListOperate.controlShake(dataBean);
            }
        }
    };

    /***
     * 接收设配状态改变的消息
     * @param instance
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshDevice(DevicestateChangePostBean instance) {
        // Runs on the main thread for each DevicestateChangePostBean event and re-applies the
        // highlight from the current vibration bean. Any exception is only logged.
        try {
            echoSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
