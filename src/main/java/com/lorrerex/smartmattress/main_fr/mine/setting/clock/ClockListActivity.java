/*
 * Lists the user's scheduled run-mode tasks from the server and lets the user delete one or add
 * one. Every path ends in getRunTaskData: onResume loads the list, a confirmed delete calls
 * startDeleteTask, which reloads on success, and the add dialog reports back through onaddSuccess,
 * which reloads too. Both network calls show the loading state in onStart and clear it in
 * onFinish. The adapter and the add button are created in bindViews, and initListener dereferences
 * them, so it depends on bindViews having run first.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting.clock;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.timing.AddRunModTaskDialog;
import com.lorrerex.smartmattress.device.timing.OnAddTaskModSuccess;

public class ClockListActivity extends BaseTitleBarActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, OnAddTaskModSuccess {

    /**
     * Created in bindViews; every server reply replaces its whole data set rather than merging
     * into it.
     */
    private ClockListAdapter clockListAdapter;
    private AppCompatImageView mIv_timing_addruntask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clock_list;
    }

    @Override
    protected void initListener() {
        mIv_timing_addruntask.setOnClickListener(this);
        clockListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews() {
        setToobarTitle("闹钟列表");
        setToolbarShow(true,false,false);
        RecyclerView recyclerView = findViewById(R.id.rcv_clock_list);
        mIv_timing_addruntask = findViewById(R.id.iv_timing_addruntask);
        clockListAdapter = new ClockListAdapter();
        clockListAdapter.bindToRecyclerView(recyclerView);
        setRecEmptyView(clockListAdapter);
    }

    /**
     * Reloading here instead of in initData refreshes the list each time the screen returns to the
     * foreground, such as after another screen has changed tasks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRunTaskData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete icon is registered as a child click in ClockListAdapter; the id check
        // keeps any other child view from opening the dialog.
        if (view.getId() == R.id.iv_clock_delete) {
            MyAskDailog myAskDailog = MyAskDailog.newInstance("确定要删除当前任务吗?");
            myAskDailog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                @Override
                public void onCancle(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void onConfim(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                    // The task id comes from the tapped row and is read from the adapter's data at
                    // the moment the user confirms.
                    startDeleteTask(clockListAdapter.getData().get(position).getId());
                }
            });
            myAskDailog.show(getSupportFragmentManager(), "askDeleteMod");
        }
    }

    private void getRunTaskData() {
        HttpManager.getRunTaskList(new JsonCallBack<ModtaskBean>(ModtaskBean.class) {

            @Override
            public void onStart(Request<ModtaskBean, ? extends Request> request) {
                super.onStart(request);
                showLoding();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadComple();
            }

            @Override
            public void onCallBackSuccess(ModtaskBean modtaskBean) {
                // setNewData replaces the rows wholesale with the server's list.
                clockListAdapter.setNewData(modtaskBean.getData());
            }

            @Override
            public void onCallBackError(String errMsg) {
                // On failure the previous rows are cleared, so the list never shows tasks from an
                // earlier successful load next to an error toast.
                clockListAdapter.setNewData(null);
                ToastUtils.show(errMsg);
            }
        });
    }


    private void startDeleteTask(int id) {
        HttpManager.deleteModTask(id, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {

            @Override
            public void onStart(Request<BaseResultBean, ? extends Request> request) {
                super.onStart(request);
                ClockListActivity.this.showLoding();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ClockListActivity.this.loadComple();
            }
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                // Deletion is not applied locally; the list is fetched again so it matches the
                // server.
                getRunTaskData();
            }

            @Override
            public void onCallBackError(String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }


    /**
     * The add button is the only view registered with this click handler, so no id check is
     * needed.
     */
    @Override
    public void onClick(View view) {
        AddRunModTaskDialog addRunModTaskDialog = new AddRunModTaskDialog();
        addRunModTaskDialog.setOnAddTaskModSuccess(this);
        addRunModTaskDialog.show(getSupportFragmentManager(), "AddStopModTaskDialog");
    }

    /**
     * Called back by the add dialog after a successful add, so the new task appears.
     */
    @Override
    public void onaddSuccess() {
        getRunTaskData();
    }
}
