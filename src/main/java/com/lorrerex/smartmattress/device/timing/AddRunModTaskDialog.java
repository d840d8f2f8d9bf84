/*
 * Dialog for scheduling a saved custom mode to start at a chosen time of day, either once or every
 * day. Two wheels give the hour and minute, a mode picker gives the mode and a repeat-type picker
 * gives the repeat type. Their choices are kept in fields and in the tag of the repeat-type label
 * until confirm. Confirm builds the run time from today's date and the picked hour and minute and
 * sends an add-task request. On success it may show a tip, notifies the optional listener and
 * closes.
 */
package com.lorrerex.smartmattress.device.timing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.timing.taskrepeat.RunModTaskTypeChoiceDialog;
import com.lorrerex.smartmattress.device.timing.taskrepeat.TimingRepeatType;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加模式定时任务
 */
public class AddRunModTaskDialog extends CommonHeathyDialogFragment implements View.OnClickListener {
    /**
     * Created on first use and reused; the listener is attached only once, at creation.
     */
    private AddTaskModSeletorDialog addTaskModSeletorDialog;
    /**
     * Wheel indexes double as the values: the wheels list 00–23 and 00–59 from index 0, so index 7
     * means hour 7. Both stay 0, meaning 00:00, until a selection event fires.
     */
    private int currentHHIndex;
    private int currentMMIndex;
    private TextView tv_add_runtask_select_mod;
    private OnAddTaskModSuccess onAddTaskModSuccess;
    private TextView tv_add_runtask_select_type;
    private RunModTaskTypeChoiceDialog runModTaskTypeChoiceDialog;
    /**
     * Null until a mode is picked; confirm refuses to send while it is null.
     */
    private ModListBean.DataBean selectedModBean;

    public void setOnAddTaskModSuccess(OnAddTaskModSuccess onAddTaskModSuccess) {
        this.onAddTaskModSuccess = onAddTaskModSuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background is made transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_add_run_mod_task, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WheelView hhWhellView = view.findViewById(R.id.wv_runtask_hh);
        WheelView mmWhellView = view.findViewById(R.id.wv_runtask_mm);
        RelativeLayout rl_add_runtask_select_mod = view.findViewById(R.id.rl_add_runtask_select_mod);
        tv_add_runtask_select_mod = view.findViewById(R.id.tv_add_runtask_select_mod);
        RelativeLayout rl_add_runtask_select_type = view.findViewById(R.id.rl_add_runtask_select_type);
        tv_add_runtask_select_type = view.findViewById(R.id.tv_add_runtask_select_type);
        // The tag must be set before refshRepeatShow and before any click, because the (int) casts
        // on getTag would fail on a null tag. A new dialog starts as run once.
        tv_add_runtask_select_type.setTag(TimingRepeatType.ONCE_TYPE);
        refshRepeatShow();
        view.findViewById(R.id.tv_add_run_modtask_cancle).setOnClickListener(this);
        view.findViewById(R.id.tv_add_run_modtask_confim).setOnClickListener(this);
        rl_add_runtask_select_mod.setOnClickListener(this);
        rl_add_runtask_select_type.setOnClickListener(this);
        initHHWhellView(hhWhellView);
        initMMWhellView(mmWhellView);
    }

    private void initHHWhellView(WheelView whellView) {
        List<String> hhList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Hours below 10 get a leading zero, so each label has two digits.
            if (i < 10) {
                hhList.add("0" + i);
            } else {
                hhList.add(String.valueOf(i));
            }
        }
        whellView.setTextSize(16f);
        whellView.setDividerColor(getResources().getColor(R.color.color_laffff));
        whellView.setTextColorCenter(getResources().getColor(R.color.color_1cc6dd));
        whellView.setTextColorOut(getResources().getColor(R.color.color_33ffff));
        whellView.setCyclic(false);
        whellView.setAdapter(new ArrayWheelAdapter<String>(hhList));
        whellView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentHHIndex = index;
            }
        });
    }

    private void initMMWhellView(WheelView whellView) {
        List<String> mmList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mmList.add("0" + i);
            } else {
                mmList.add(String.valueOf(i));
            }
        }
        whellView.setTextSize(16f);
        whellView.setDividerColor(getResources().getColor(R.color.color_laffff));
        whellView.setTextColorCenter(getResources().getColor(R.color.color_1cc6dd));
        whellView.setTextColorOut(getResources().getColor(R.color.color_33ffff));
        whellView.setCyclic(false);
        whellView.setAdapter(new ArrayWheelAdapter<String>(mmList));
        whellView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentMMIndex = index;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_run_modtask_cancle:
                dismiss();
                break;
            case R.id.tv_add_run_modtask_confim:
                if (selectedModBean == null) {
                    ToastUtils.show("请选择要启动的模式");
                    return;
                }
                // The date part ends with a space so the time can be appended directly; the date
                // is always today's.
                String runDate = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy/MM/dd ");
                String HH;
                String mm;
                // Hour and minute are zero-padded the same way as the wheel labels; hour index 7
                // and minute index 5 give a run time ending in "07:05:00".
                if (currentHHIndex < 10) {
                    HH = "0" + currentHHIndex;
                } else {
                    HH = String.valueOf(currentHHIndex);
                }
                if (currentMMIndex < 10) {
                    mm = "0" + currentMMIndex;
                } else {
                    mm = String.valueOf(currentMMIndex);
                }

                String finalRunTime = runDate + HH + ":" + mm + ":00";
                // Type 1 is a start-mode task (0 is a stop task, as AddStopModTaskDialog notes),
                // and the repeat type is read back from the label's tag.
                HttpManager.addModTask(selectedModBean.getId(), selectedModBean.getCustomModeName(),
                        finalRunTime, 1, (int) tv_add_runtask_select_type.getTag(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                            @Override
                            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                                // The tip shows only for a mode with no light, massage or
                                // vibration id (all 0) that does have music, either as an object
                                // or as a non-empty music id.
                                if (selectedModBean.getLedModeId() == 0 &&
                                        selectedModBean.getMassageModeId() == 0 &&
                                        selectedModBean.getVibModeId() == 0 && (
                                        selectedModBean.getMusic() != null || !TextUtils.isEmpty(selectedModBean.getMusicId())
                                )) {
                                    ToastUtils.show("睡前开启音波模式，叫醒体验更佳");
                                }
                                // The listener is optional; the dialog closes whether or not one
                                // is set.
                                if (onAddTaskModSuccess != null)
                                    onAddTaskModSuccess.onaddSuccess();
                                dismiss();

                            }

                            @Override
                            public void onCallBackError(String error) {
                                ToastUtils.show(error);
                            }
                        });
                break;
            case R.id.rl_add_runtask_select_mod:
                if (addTaskModSeletorDialog == null) {
                    addTaskModSeletorDialog = new AddTaskModSeletorDialog();
                    addTaskModSeletorDialog.setAddtaskModSlectorListener(addtaskModSlectorListener);
                }
                addTaskModSeletorDialog.show(getFragmentManager(), "AddTaskModSeletorDialog");
                break;
            case R.id.rl_add_runtask_select_type:
                if (runModTaskTypeChoiceDialog == null) {
                    runModTaskTypeChoiceDialog = new RunModTaskTypeChoiceDialog();
                    // The listener is attached only when the choice dialog is first created; it
                    // stores the chosen repeat type as the tag and redraws the label from it.
                    runModTaskTypeChoiceDialog.setRunModTaskTypeChoiceListener(new RunModTaskTypeChoiceDialog.RunModTaskTypeChoiceListener() {
                        @Override
                        public void onConfim(int repeatType) {
                            // The chosen repeat type is stored as the tag, and the label is
                            // redrawn from it.
                            tv_add_runtask_select_type.setTag(repeatType);
                            refshRepeatShow();
                        }
                    });
                }
                // The current repeat type is passed along each time the choice dialog opens.
                runModTaskTypeChoiceDialog.show(getFragmentManager(), "runModTaskTypeChoiceDialog", (int) tv_add_runtask_select_type.getTag());
                break;
        }
    }

    /**
     * Keeps the picked mode for confirm and shows its name in the mode row.
     */
    private AddTaskModSeletorDialog.AddtaskModSlectorListener addtaskModSlectorListener = new AddTaskModSeletorDialog.AddtaskModSlectorListener() {
        @Override
        public void onSelected(ModListBean.DataBean bean) {
            selectedModBean = bean;
            CommonUtils.setTextViewText(tv_add_runtask_select_mod, bean.getCustomModeName());
        }
    };

    private void refshRepeatShow() {
        int tag = (int) tv_add_runtask_select_type.getTag();
        // Any tag other than ONCE_TYPE is shown as every day ("每天").
        CommonUtils.setTextViewText(tv_add_runtask_select_type, tag == TimingRepeatType.ONCE_TYPE ? "仅一次" : "每天");
    }
}
