/*
 * Dialog that schedules a one-time stop task 10 to 60 minutes from now. A wheel of six fixed
 * durations stores the picked index. Confirm turns that index into an absolute time and sends it
 * as a stop task with no mode attached. On success it notifies the optional listener and closes.
 */
package com.lorrerex.smartmattress.device.timing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.timing.taskrepeat.TimingRepeatType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加停止任务
 */
public class AddStopModTaskDialog extends CommonHeathyDialogFragment implements View.OnClickListener {
    /**
     * Index into the six wheel entries, 0 to 5; it stays 0, meaning 10 minutes, until the user
     * scrolls.
     */
    private int currentIndex;
    private OnAddTaskModSuccess onAddTaskModSuccess;

    public void setOnAddTaskModSuccess(OnAddTaskModSuccess onAddTaskModSuccess) {
        this.onAddTaskModSuccess = onAddTaskModSuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_add_stop_mod_task, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WheelView whellView = view.findViewById(R.id.wv_stop_modtask_timelist);
        TextView tv_stop_modtask_cancle = view.findViewById(R.id.tv_add_stop_modtask_cancle);
        TextView tv_stop_modtask_confim = view.findViewById(R.id.tv_add_stop_modtask_confim);
        tv_stop_modtask_cancle.setOnClickListener(this);
        tv_stop_modtask_confim.setOnClickListener(this);
        initWhellView(whellView);
    }

    private void initWhellView(WheelView whellView) {
        List<String> timeList = new ArrayList<>();
        timeList.add("10 mins");
        timeList.add("20 mins");
        timeList.add("30 mins");
        timeList.add("40 mins");
        timeList.add("50 mins");
        timeList.add("60 mins");
        whellView.setTextSize(16f);
        whellView.setDividerColor(getResources().getColor(R.color.color_laffff));
        whellView.setTextColorCenter(getResources().getColor(R.color.color_1cc6dd));
        whellView.setTextColorOut(getResources().getColor(R.color.color_33ffff));
        whellView.setCyclic(false);
        whellView.setAdapter(new ArrayWheelAdapter<String>(timeList));
        whellView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentIndex = index;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only cancel and confirm have listeners, so every other click is a confirm.
        if (v.getId() == R.id.tv_add_stop_modtask_cancle) {
            dismiss();
        } else {
            int type = 0;// 0 停止任务，1 启动模式任务
            // Entry index maps to minutes in steps of ten: index 2 gives 30.
            int autoDelayMin = (currentIndex + 1) * 10;
            // 30 minutes adds 30 × 60 × 1000 = 1,800,000 ms; the largest value, 60 minutes, is
            // 3,600,000 ms and fits easily in int arithmetic.
            long stopTime = System.currentTimeMillis() + autoDelayMin * 60 * 1000;
            // The time is formatted to the minute and ":00" is appended, so seconds are always
            // zero. A stop task has no mode, so it sends mode id 0 and the name "/", and it always
            // runs once.
            HttpManager.addModTask(0, "/", DateUtils.DateToStr(new Date(stopTime),"yyyy/MM/dd HH:mm") + ":00",
                    type, TimingRepeatType.ONCE_TYPE, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                        @Override
                        public void onCallBackSuccess(BaseResultBean baseResultBean) {
                            // The listener is optional; the dialog closes on success whether or
                            // not one is set.
                            if (onAddTaskModSuccess!= null)
                                onAddTaskModSuccess.onaddSuccess();
                            dismiss();
                        }

                        @Override
                        public void onCallBackError(String error) {
                            ToastUtils.show(error);
                        }
                    });

        }
    }


}
