/*
 * Shows the scheduled timing tasks: at most one stop task and a list of run tasks. The stop task
 * is the first entry of the stop-task list and appears as a countdown text, or as an add button
 * when the list is empty. Each onResume fetches both lists over HTTP; the stop fetch starts the
 * loading view and the run fetch ends it. Tapping a run task or the stop text stores that task in
 * currentClickbean and opens one shared confirmation dialog. Confirming deletes the task, and both
 * a delete and an add reload the lists by calling onResume again.
 */
package com.lorrerex.smartmattress.device.timing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.smartmattress.R;

import java.util.List;

public class TimingListDialog extends CommonHeathyDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener , OnAddTaskModSuccess {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_timing_list, container);
    }


    private DrawableTextView mDtv_timing_dialog_addstoptask;
    private TimingListRunTaskAdapter timingListRunTaskAdapter;
    private DrawableTextView mDtv_timing_dialog_addruntask;
    private LoadingView mLoadview_timging_dialog;
    private TextView mTv_stop_task;
    private MyAskDailog myAskDailog;
    /**
     * Task chosen for deletion: set before showAskDeleteDialog, read by startDeleteTask, and
     * cleared in that request's onFinish.
     */
    private ModtaskBean.DataBean currentClickbean;
    /**
     * First entry of the last stop-task fetch, or null while a fetch is running or when that list
     * was empty.
     */
    private ModtaskBean.DataBean currentStopTaskBean;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDtv_timing_dialog_addstoptask = view.findViewById(R.id.dtv_timing_dialog_addstoptask);
        mTv_stop_task = view.findViewById(R.id.tv_stop_task);
        RecyclerView rcv_timing_runtask_list = view.findViewById(R.id.rcv_timing_runtask_list);
        rcv_timing_runtask_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        timingListRunTaskAdapter = new TimingListRunTaskAdapter();
        timingListRunTaskAdapter.bindToRecyclerView(rcv_timing_runtask_list);
        mDtv_timing_dialog_addruntask = view.findViewById(R.id.dtv_timing_dialog_addruntask);
        mLoadview_timging_dialog = view.findViewById(R.id.loadview_timging_dialog);
        initClick();
    }

    private void initClick() {
        mDtv_timing_dialog_addstoptask.setOnClickListener(this);
        mTv_stop_task.setOnClickListener(this);
        mDtv_timing_dialog_addruntask.setOnClickListener(this);
        timingListRunTaskAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dtv_timing_dialog_addruntask:
                AddRunModTaskDialog addRunModTaskDialog = new AddRunModTaskDialog();
                // Each add dialog gets this dialog as its OnAddTaskModSuccess, so a successful add
                // reloads both lists through onaddSuccess.
                addRunModTaskDialog.setOnAddTaskModSuccess(this);
                addRunModTaskDialog.show(getFragmentManager(), "AddStopModTaskDialog");
                break;
            case R.id.dtv_timing_dialog_addstoptask:
                AddStopModTaskDialog addStopModTaskDialog = new AddStopModTaskDialog();
                addStopModTaskDialog.setOnAddTaskModSuccess(this);
                addStopModTaskDialog.show(getFragmentManager(), "AddStopModTaskDialog");
                break;
            case R.id.tv_stop_task:
                // This is null while a stop-task fetch is in flight or when no stop task exists,
                // and the tap then does nothing.
                if (currentStopTaskBean == null) {
                    break;
                }
                // Making the stop task the currentClickbean sends it down the same delete path as
                // a run task.
                currentClickbean=currentStopTaskBean;
                showAskDeleteDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are started here; this method is also called directly after a delete or an
        // add to reload.
        getStopTaskData();
        getRunTaskData();
    }

    private void getStopTaskData() {
        HttpManager.getStopTaskList(new JsonCallBack<ModtaskBean>(ModtaskBean.class) {
            @Override
            public void onStart(Request<ModtaskBean, ? extends Request> request) {
                super.onStart(request);
                mLoadview_timging_dialog.loadingStart();
                // Cleared when the request starts, so a tap on the stop text during the fetch is
                // ignored.
                currentStopTaskBean=null;
            }

            @Override
            public void onCallBackSuccess(ModtaskBean modtaskBean) {
                List<ModtaskBean.DataBean> data = modtaskBean.getData();
                // An empty list shows the add button and hides the countdown text; otherwise only
                // the first task is used.
                if (data.size() == 0) {
                    mDtv_timing_dialog_addstoptask.setVisibility(View.VISIBLE);
                    mTv_stop_task.setVisibility(View.GONE);
                } else {
                    currentStopTaskBean=data.get(0);
                    mDtv_timing_dialog_addstoptask.setVisibility(View.GONE);
                    mTv_stop_task.setVisibility(View.VISIBLE);
                    // The text is DateUtils.spac4TwoLoggDate of the run time and the current time,
                    // followed by a minutes suffix.
                    CommonUtils.setTextViewText(mTv_stop_task, DateUtils.spac4TwoLoggDate(currentStopTaskBean.getRunTime(),System.currentTimeMillis())+"mins后入睡");
                    // Schedules the music stop for runTime minus now, in milliseconds: a run time
                    // 30 minutes ahead gives a delay of 1,800,000 ms. Each fetch replaces any
                    // earlier timer.
                    TimingMusicStop.getInstance().startTimingMusic(data.get(0).getRunTime()-TimeUtils.getNowMills());
                }
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void getRunTaskData() {
        HttpManager.getRunTaskList(new JsonCallBack<ModtaskBean>(ModtaskBean.class) {
            @Override
            public void onStart(Request<ModtaskBean, ? extends Request> request) {
                super.onStart(request);
                // The list is emptied when the request starts, so a failed request leaves it
                // empty.
                timingListRunTaskAdapter.setNewData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading view that the stop-task request or a delete started.
                mLoadview_timging_dialog.loadComple();
            }

            @Override
            public void onCallBackSuccess(ModtaskBean modtaskBean) {
                timingListRunTaskAdapter.setNewData(modtaskBean.getData());
            }

            @Override
            public void onCallBackError(String msg) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's current data, which is the last run-task response.
        currentClickbean = timingListRunTaskAdapter.getData().get(position);
        showAskDeleteDialog();
    }

    private void showAskDeleteDialog() {
        // The confirmation dialog is built once and then reused; its click callback is attached
        // only when it is created.
        if (myAskDailog == null) {
            myAskDailog = MyAskDailog.newInstance("确定要删除当前任务吗?");
            myAskDailog.setOnMyAskDialogClick(onMyAskDialogClick);
        }
        myAskDailog.show(getFragmentManager(), "askDeleteMod");
    }

    private void startDeleteTask() {
        // Expects currentClickbean to have been set by an earlier tap.
        HttpManager.deleteModTask(currentClickbean.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onStart(Request<BaseResultBean, ? extends Request> request) {
                super.onStart(request);
                mLoadview_timging_dialog.loadingStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                currentClickbean = null;
            }


            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                // A deleted task of type 0 also cancels the pending music-stop timer that
                // getStopTaskData scheduled.
                if (currentClickbean.getTaskType() == 0) {
                    TimingMusicStop.getInstance().removeTimingMusic();
                }
                // Reloading through onResume fetches both lists again, and that ends the loading
                // view.
                onResume();
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                // No reload follows an error, so the loading view is ended here.
                mLoadview_timging_dialog.loadComple();
            }
        });
    }

    private MyAskDailog.OnMyAskDialogClick onMyAskDialogClick = new MyAskDailog.OnMyAskDialogClick() {
        @Override
        public void onCancle(DialogFragment dialog) {
            dialog.dismiss();
        }

        @Override
        public void onConfim(DialogFragment dialog) {
            dialog.dismiss();
            // The dialog is closed before the delete request starts.
            startDeleteTask();
        }
    };

    @Override
    public void onaddSuccess() {
        // Reuses the fetches in onResume to refresh both lists after an add.
        onResume();
    }
}
