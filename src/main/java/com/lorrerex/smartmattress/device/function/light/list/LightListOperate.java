/*
 * Sends requests that fetch preset and custom lights, apply a light and delete a custom light, and
 * reports each result through the LightListCallback passed to the constructor. It also inflates
 * one item view per bean into a FlexboxLayout. Each item is tagged with its list index as a string
 * and pre-selected when its id matches the shared current light. initFblLp must run before either
 * init method, since both add views with the shared layoutParams. After an apply request, a
 * NeedRefrshDevicestateBean is posted on EventBus: 800 ms later on success, at once on failure.
 */
package com.lorrerex.smartmattress.device.function.light.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class LightListOperate {
    /**
     * Shared by every item view added to both containers; null until initFblLp runs.
     */
    private FlexboxLayout.LayoutParams layoutParams;

    LightListOperate(LightListCallback lightListCallback) {
        this.lightListCallback = lightListCallback;
    }

    /**
     * Receives every result; all request callbacks go through it.
     */
    private LightListCallback lightListCallback;

    void initFblLp(Context context) {
        // Wrap-content size with zero margins, so item spacing comes from the item layouts.
        layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * 请求数据 常用 数据
     */
    void getDemoClassicsData() {
        // On error the message is shown and null is passed, so the caller ends up with an empty
        // preset container.
        HttpManager.getPersetLightList(new JsonCallBack<LightListItemBean>(LightListItemBean.class) {
            @Override
            public void onCallBackSuccess(LightListItemBean lightListItemBean) {
                lightListCallback.resultDemoClassicsData(lightListItemBean.getData());
            }

            @Override
            public void onCallBackError(String error) {
                ToastUtils.show(error);
                lightListCallback.resultDemoClassicsData(null);
            }
        });
    }

    /**
     * 初始化常用灯光数据
     * @param mFbl_fuction_classics_light
     */
    void initClassicsLightFlb(FlexboxLayout mFbl_fuction_classics_light, List<LightListItemBean.DataBean> dataBeanList, View.OnClickListener onClickListener) {
        // Views are removed first so that a repeat call replaces items instead of appending to
        // them; a null list leaves the container empty.
        mFbl_fuction_classics_light.removeAllViews();
        if (dataBeanList == null) {
            return;
        }

        for (int i = 0; i < dataBeanList.size(); i++) {
            LightListItemBean.DataBean dataBean = dataBeanList.get(i);
            View presetView = View.inflate(mFbl_fuction_classics_light.getContext(), R.layout.view_preset_light_list_item, null);

            presetView.setBackground(BaseApplication.getApplication().getDrawable(R.drawable.selector_dr_light_classics_item_bg));

            ImageView imageView = presetView.findViewById(R.id.iv_view_preset_light_lis_item);
            // A bean without an image gets an empty URL, and the fallback drawable is set as the
            // error image.
            GlideUtils.load(dataBean.getImage() == null ? "" : dataBean.getImage().getImageUrl(), imageView, new RequestOptions().error(CommonUtils.getResDeawable(mFbl_fuction_classics_light.getContext(), R.mipmap.test_jingdian)).fitCenter());

            // Selection is set only when a current light exists; otherwise the freshly inflated
            // view keeps its default state.
            if (OperateDeviceCurrentState.getCurrentLightBean() != null)
                presetView.setSelected(OperateDeviceCurrentState.getCurrentLightBean().getId() == dataBean.getId());
            // The string index is what the activity's click handler parses to find the bean.
            presetView.setTag(String.valueOf(i));
            presetView.setOnClickListener(onClickListener);
            mFbl_fuction_classics_light.addView(presetView, layoutParams);
        }
    }

    /**
     * 请求数据 定制 数据
     */
    void getDemoCustomData() {
        // Unlike the preset request, an error here shows no message and only passes null.
        HttpManager.getCustomLightList(new JsonCallBack<LightListItemBean>(LightListItemBean.class) {
            @Override
            public void onCallBackSuccess(LightListItemBean lightListItemBean) {
                lightListCallback.resultDemoCustomData(lightListItemBean.getData());
            }

            @Override
            public void onCallBackError(String error) {
                lightListCallback.resultDemoCustomData(null);
            }
        });
    }

    /**
     * 初始化定制灯光数据
     */
    void initCustomLightFlb(FlexboxLayout mFbl_fuction_custom_light, List<LightListItemBean.DataBean> dataBeanList, View.OnClickListener onClickListener, boolean isSelected) {
        mFbl_fuction_custom_light.removeAllViews();
        if (dataBeanList == null) {
            return;
        }
        for (int i = 0; i < dataBeanList.size(); i++) {
            LightListItemBean.DataBean dataBean = dataBeanList.get(i);
            View customView = View.inflate(mFbl_fuction_custom_light.getContext(), R.layout.view_light_list_item, null);
            TextView tv_view_light_lis_item = customView.findViewById(R.id.tv_view_light_lis_item_name);
            ImageView iv_custom_listitem_delete = customView.findViewById(R.id.iv_custom_listitem_delete);
            // INVISIBLE rather than GONE keeps the icon's space, so items keep the same size in
            // and out of edit mode.
            iv_custom_listitem_delete.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            // The icon carries the same index as its item, so one listener can tell delete from
            // apply by view id and still find the bean.
            iv_custom_listitem_delete.setTag(String.valueOf(i));
            iv_custom_listitem_delete.setOnClickListener(onClickListener);
            if (OperateDeviceCurrentState.getCurrentLightBean() != null)
                customView.setSelected(OperateDeviceCurrentState.getCurrentLightBean().getId() == dataBean.getId());
            CommonUtils.setTextViewText(tv_view_light_lis_item, dataBean.getModeName());
            customView.setTag(String.valueOf(i));
            customView.setOnClickListener(onClickListener);
            mFbl_fuction_custom_light.addView(customView, layoutParams);
        }
    }

    /**
     * Only clears selection; the views themselves stay in place.
     */
    void clearAllChildViewState(FlexboxLayout mFbl_fuction_classics_light, FlexboxLayout mFbl_fuction_custom_light) {
        for (int i = 0; i < mFbl_fuction_classics_light.getChildCount(); i++) {
            mFbl_fuction_classics_light.getChildAt(i).setSelected(false);
        }
        for (int i = 0; i < mFbl_fuction_custom_light.getChildCount(); i++) {
            mFbl_fuction_custom_light.getChildAt(i).setSelected(false);
        }
    }

    /**
     * 请求接口 响应 灯光
     */
    void startContrlLed(LightListItemBean.DataBean currentLightBean) {
        // A null bean is reported as a failure without sending any request.
        if (currentLightBean == null) {
            lightListCallback.resultContrlLedFail("请选择要应用的灯光");
        } else {
            HttpManager.startContrlLed(currentLightBean.getId(), 0, currentLightBean, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseBean) {
                    lightListCallback.resultContrlLedSuccess(baseBean.getMsg());
                    // On success the refresh event is delayed 800 ms, while the error path below
                    // posts it immediately.
                    CommonUtils.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                        }
                    }, 800);
                }

                @Override
                public void onCallBackError(String error) {
                    lightListCallback.resultContrlLedFail(error);
                    EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                }
            });
        }
    }

    /**
     * 删除定制 灯光
     * @param id
     */
    void deleteCustomLight(int id) {
        // Reports only success or failure; the error text is shown here, not passed to the
        // callback.
        HttpManager.deleteCustomLight(id, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                lightListCallback.resultDeleteCustomLight(true);
            }

            @Override
            public void onCallBackError(String error) {
                ToastUtils.show(error);
                lightListCallback.resultDeleteCustomLight(false);
            }
        });
    }
}
