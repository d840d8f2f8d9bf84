/*
 * Builds the control request for the light screen and reports its outcome through
 * CreatLightCallback. startControlLed packs the colors, change type and rate into a new
 * LightListItemBean.DataBean. When saving over an existing light, it first deletes the old one;
 * sendControlLed then sends the control request and, if that fails after such a delete, resends
 * the old bean to restore it. The class also turns a stored bean into the screen's color list and
 * supplies the "0,0,0" empty slot, which getSelectedColors filters out.
 */
package com.lorrerex.smartmattress.device.function.light.creat;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.CreatColorListItem;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.ColorUtils;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class CreatLightOperate {
    private CreatLightCallback creatLightCallback;

    CreatLightOperate(CreatLightCallback creatLightCallback){
        this.creatLightCallback = creatLightCallback;
    }

    /**
     * Keeps list order and drops each "0,0,0" entry; for example, [red, 0,0,0, blue] gives [red,
     * blue], and a list of only empty slots gives an empty list.
     */
    List<String> getSelectedColors(List<CreatColorListItem> data)  {
        List<String> selectedColors = new ArrayList<>();
        for (CreatColorListItem item : data) {
            String color = item.getColorRGB();
            if (!"0,0,0".equals(color)) {
                selectedColors.add(color);
            }
        }
        return selectedColors;
    }

    /**
     * Mode 0 applies and mode 1 saves; a modify with mode 0 skips the delete and sends directly.
     */
    void startControlLed(final int saveOrSet, String lightName,
                         String rgbValue1,String rgbValue2,String rgbValue3,String rgbValue4,String rgbValue5,
                          int changeType,int seconds,LightListItemBean.DataBean lightBeanModif) {
        //存储灯光bean，装载rgb颜色已经选择的颜色
        final LightListItemBean.DataBean currentLightBean= new LightListItemBean.DataBean(-1, lightName, rgbValue1, rgbValue2,
                rgbValue3, rgbValue4, rgbValue5,changeType, seconds, 100);
        // When modifying, the save request is sent only after the delete succeeds. A delete
        // failure is reported through the fail callback and nothing is saved.
        if (lightBeanModif != null&&saveOrSet==1){//控制类型为保存灯光，并且传进来的灯光bean对象也有值，判断为修改灯光，触发保存前需要先删除
            final LightListItemBean.DataBean oldLightBean = lightBeanModif;
            // The delete uses the old light's id, and the old bean itself is kept so the failure
            // path in sendControlLed can resend it.
            HttpManager.deleteCustomLight(lightBeanModif.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                @Override
                public void onCallBackSuccess(BaseResultBean baseResultBean) {
                    sendControlLed(saveOrSet, currentLightBean, oldLightBean);
                }

                @Override
                public void onCallBackError(String eMsg) {
                    creatLightCallback.resultControlLedFail(eMsg);
                }
            });
            return;
        }
        sendControlLed(saveOrSet, currentLightBean, null);
    }

    /**
     * deletedLightBean is non-null only on the modify-save path, so it decides whether a failure
     * needs a restore.
     */
    private void sendControlLed(final int saveOrSet, final LightListItemBean.DataBean currentLightBean,
                                final LightListItemBean.DataBean deletedLightBean) {
        //发送控制灯请求
        HttpManager.startContrlLed(-1, saveOrSet,currentLightBean, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                // The screen receives the bean that was sent, not data from the response, and
                // stores it as the current light.
                creatLightCallback.resultControlLedSuccess(baseResultBean.getMsg(),currentLightBean,saveOrSet);
                if (saveOrSet==1){
                    ToastUtils.show("定制灯光保存成功");
                }

                // The device-state refresh event is posted on the handler 800 ms later, not at
                // once.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                    }
                },800);

            }
            @Override
            public void onCallBackError(String eMsg) {
                if (deletedLightBean != null) {
                    // The old light was already deleted, so it is saved again.
                    HttpManager.startContrlLed(-1, 1, deletedLightBean, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                        @Override
                        public void onCallBackSuccess(BaseResultBean baseResultBean) {
                        }

                        @Override
                        public void onCallBackError(String restoreMsg) {
                            ToastUtils.show(restoreMsg);
                        }
                    });
                }
                // The original error is reported right away without waiting for the restore; a
                // failed restore only shows its own toast.
                creatLightCallback.resultControlLedFail(eMsg);
            }
        });
    }


    /**
     * Empty slots are skipped, so a light with colors in slots 1 and 3 yields two entries. Only
     * the slot 1 entry starts selected, so if slot 1 is empty no entry starts selected.
     */
    List<CreatColorListItem> getTemporaryBeanColorList(LightListItemBean.DataBean currentLightBean) {
        List<CreatColorListItem>  colorList  = new ArrayList<>();
        String colorRgbValue1 = currentLightBean.getColorRgbValue1();
        if (!TextUtils.isEmpty(colorRgbValue1)) {
            colorList.add(new CreatColorListItem(ColorUtils.parseRgb2Argb(colorRgbValue1), colorRgbValue1, true));
        }
        String colorRgbValue2 = currentLightBean.getColorRgbValue2();
        if (!TextUtils.isEmpty(colorRgbValue2)) {
            colorList.add(new CreatColorListItem(ColorUtils.parseRgb2Argb(colorRgbValue2), colorRgbValue2, false));
        }
        String colorRgbValue3 = currentLightBean.getColorRgbValue3();
        if (!TextUtils.isEmpty(colorRgbValue3)) {
            colorList.add(new CreatColorListItem(ColorUtils.parseRgb2Argb(colorRgbValue3), colorRgbValue3, false));
        }
        String colorRgbValue4 = currentLightBean.getColorRgbValue4();
        if (!TextUtils.isEmpty(colorRgbValue4)) {
            colorList.add(new CreatColorListItem(ColorUtils.parseRgb2Argb(colorRgbValue4), colorRgbValue4, false));
        }
        String colorRgbValue5 = currentLightBean.getColorRgbValue5();
        if (!TextUtils.isEmpty(colorRgbValue5)) {
            colorList.add(new CreatColorListItem(ColorUtils.parseRgb2Argb(colorRgbValue5), colorRgbValue5, false));
        }
        return colorList;
    }

    /**
     * Returns a new one-entry list on each call, holding a selected "0,0,0" empty slot; it serves
     * as the starting list and as the entry added after an empty slot.
     */
    public List<CreatColorListItem> getNomalColorList() {
        List<CreatColorListItem> colorList = new ArrayList<>();
        colorList.add(new CreatColorListItem(ColorUtils.parseRgb2Argb("0,0,0"), "0,0,0", true));
        return colorList;
    }
}
