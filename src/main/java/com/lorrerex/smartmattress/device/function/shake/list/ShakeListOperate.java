/*
 * Runs the vibration-mode requests through HttpManager (classic list, custom list, control,
 * delete) and forwards each result to a ShakeListCallback. It also builds both tile grids. Each
 * tile is tagged with its list index as a string and is selected when its id matches
 * OperateDeviceCurrentState's current vibration bean. initFblLp must be called first, because
 * every tile is added with the layout params it creates. After a successful control request, it
 * stores the mode as current and posts NeedRefrshDevicestateBean 800 ms later.
 */
package com.lorrerex.smartmattress.device.function.shake.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ShakeListOperate {
    private ShakeListCallback shakeListCallback;
    /**
     * A single instance, created in initFblLp, is passed to every addView call in both grids.
     */
    private FlexboxLayout.LayoutParams layoutParams;
    private float density;

    ShakeListOperate(ShakeListCallback shakeListCallback) {
        this.shakeListCallback = shakeListCallback;
    }

    /***
     * 初始化矩阵布局
     * @param context
     */
    void initFblLp(Context context) {
        layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        density = context.getResources().getDisplayMetrics().density;
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * 获取经典震动模式
     */
    void getClassicsShake() {
        HttpManager.getClasscisVibList(new JsonCallBack<ShakeListItemBean>(ShakeListItemBean.class) {
            @Override
            public void onCallBackSuccess(ShakeListItemBean bean) {
                shakeListCallback.resultClassicsShake(bean.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                // After the toast, null is still delivered, so the activity's builder clears the
                // classic grid and adds nothing.
                shakeListCallback.resultClassicsShake(null);
            }
        });
    }

    /**
     * 加载经典震动模式
     */
    void initClassicsShakeFlb(FlexboxLayout fl_shake, List<ShakeListItemBean.DataBean> classicsShake,
                              View.OnClickListener onClasscissChildClick) {
        // Clearing first lets the grid be rebuilt any number of times without duplicating tiles;
        // with a null list it is simply left empty.
        fl_shake.removeAllViews();
        if (classicsShake == null){
            return;
        }
        for (int i = 0; i < classicsShake.size(); i++) {
            ShakeListItemBean.DataBean dataBean = classicsShake.get(i);
            View childView = View.inflate(fl_shake.getContext(), R.layout.view_preset_light_list_item, null);
            childView.setBackground(BaseApplication.getApplication().getDrawable(R.drawable.selector_dr_light_classics_item_bg));
            ImageView icon = childView.findViewById(R.id.iv_view_preset_light_lis_item);
            try {
                // A missing image falls back to an empty URL and shows the error drawable. Load
                // exceptions are caught so one bad item does not stop the rest of the grid.
                GlideUtils.load(dataBean.getImage() == null ? "" : dataBean.getImage().getImageUrl(),
                        icon, new RequestOptions()
                                .error(CommonUtils.getResDeawable(fl_shake.getContext(), R.mipmap.test_bengdi))
                                .fitCenter());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //震动的选中状态
            if (OperateDeviceCurrentState.getCurrentVIBBean() != null) {
                // Selection is set only when a current bean exists; otherwise the tile keeps its
                // default state.
                childView.setSelected(OperateDeviceCurrentState.getCurrentVIBBean().getId() == dataBean.getId());
            }
            // The activity reads this tag back with Integer.valueOf to find the bean by position.
            childView.setTag(String.valueOf(i));
            childView.setOnClickListener(onClasscissChildClick);
            fl_shake.addView(childView, layoutParams);


        }
    }

    /**
     * 获取用户自定义震动模式
     */
    void getUserCustomShake() {
        HttpManager.getCustomVibList(new JsonCallBack<ShakeListItemBean>(ShakeListItemBean.class) {
            @Override
            public void onCallBackSuccess(ShakeListItemBean bean) {
                shakeListCallback.resultUserCustomShake(bean.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                // No toast on this path, but null is delivered so the activity still clears the
                // custom grid and hides loading.
                shakeListCallback.resultUserCustomShake(null);
            }
        });
    }

    /***
     * 渲染自定义震动
     * @param fbl_fuction_myshake
     * @param customShakeList
     * @param onCustomChildClick
     * @param modify  是否处于编辑状态
     */
    void initCustomShakeFlb(FlexboxLayout fbl_fuction_myshake,
                            List<ShakeListItemBean.DataBean> customShakeList,
                            View.OnClickListener onCustomChildClick, boolean modify) {
        fbl_fuction_myshake.removeAllViews();
        if(customShakeList==null){
            return;
        }
        for (int i = 0; i < customShakeList.size(); i++) {
            ShakeListItemBean.DataBean dataBean = customShakeList.get(i);
            View childView = View.inflate(fbl_fuction_myshake.getContext(), R.layout.view_light_list_item, null);
            TextView tv_view_light_lis_item_name = childView.findViewById(R.id.tv_view_light_lis_item_name);
            ImageView iv_view_light_lis_item = childView.findViewById(R.id.iv_view_light_lis_item);
            ImageView iv_custom_listitem_delete = childView.findViewById(R.id.iv_custom_listitem_delete);
            // INVISIBLE, unlike GONE, keeps the icon's layout space in both edit and normal mode.
            iv_custom_listitem_delete.setVisibility(modify ? View.VISIBLE : View.INVISIBLE);
            // The delete icon and its tile get the same index tag and the same listener; the
            // activity tells them apart by view id.
            iv_custom_listitem_delete.setTag(String.valueOf(i));
            iv_custom_listitem_delete.setOnClickListener(onCustomChildClick);


            //震动的选中状态
            if (OperateDeviceCurrentState.getCurrentVIBBean() != null) {
                childView.setSelected(OperateDeviceCurrentState.getCurrentVIBBean().getId() == dataBean.getId());
            }
            CommonUtils.setTextViewText(tv_view_light_lis_item_name, dataBean.getVibModeName());
            iv_view_light_lis_item.setImageResource(R.mipmap.icon_shake_item);
            childView.setOnClickListener(onCustomChildClick);
            childView.setTag(String.valueOf(i));

            fbl_fuction_myshake.addView(childView, layoutParams);

        }
    }

    /***
     * 开始震动
     */
    void controlShake(ShakeListItemBean.DataBean dataBean) {
        // Sends the mode id, a constant 0, the mode's seconds list and its name.
        HttpManager.controlVibMode(dataBean.getId(), 0,
                dataBean.getVibIdsSecondsList(), dataBean.getVibModeName(),
                new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Tells the activity the request is over so it can hide its loading
                        // indicator.
                        shakeListCallback.finishControlShake();
                    }
                    @Override
                    public void onCallBackSuccess(BaseResultBean bean) {
                        // Records the mode as current before posting the refresh, which then fires
                        // 800 ms later on the handler. The error path below posts the same event
                        // with no delay.
                        OperateDeviceCurrentState.setCurrentVIBBean(dataBean,false);
                        CommonUtils.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                            }
                        }, 800);
                    }

                    @Override
                    public void onCallBackError(String msg) {
                        ToastUtils.show(msg);
                        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                    }
                });
    }

    /***
     * 删除自定义模式
     */
    void deleteCustomShake(int modeId) {
        HttpManager.deleteCustomShake(modeId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                // On success the activity reloads the custom list; on failure it only hides
                // loading.
                shakeListCallback.deleteCustomShakeBack(true);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                shakeListCallback.deleteCustomShakeBack(false);
            }
        });
    }

    /**
     * 清除上个选中
     */
    public void clearAllChildViewState(FlexboxLayout fl_shake,FlexboxLayout fbl_fuction_myshake) {
        // Clears the selected state of every direct child in both grids so that echoSetting can
        // then select exactly one matching tile.
        for (int i = 0; i < fl_shake.getChildCount(); i++) {
            fl_shake.getChildAt(i).setSelected(false);
        }
        for (int i = 0; i < fbl_fuction_myshake.getChildCount(); i++) {
            fbl_fuction_myshake.getChildAt(i).setSelected(false);
        }
    }
}
