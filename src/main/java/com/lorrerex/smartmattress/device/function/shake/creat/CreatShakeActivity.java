/*
 * Builds a vibration mode one segment at a time. Tapping point views toggles their selection, and
 * one seconds view sets the segment length. Adding a segment first asks the server for the command
 * for the chosen points; only on success is the segment appended and the whole list sent as a
 * trial. Tapping a row retries just that segment. Deleting a row retries the rest, or stops
 * vibration when none are left. Saving opens a name dialog whose result sends the list with that
 * name. Each successful control request posts a device-state refresh.
 */
package com.lorrerex.smartmattress.device.function.shake.creat;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.GetContrlCmd;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.bean.VibIdsSecondParamBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.creatmode.CreatModeNameDialog;
import com.lorrerex.smartmattress.device.creatmode.CreatModeSaveListener;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 定制震动
 * A vibration mode is a list of up to five segments, each naming the vibration points that run
 * (vibIds, e.g. "1,3") and for how many seconds. Every change is tried on the device
 * (saveAndSet 0); the named mode is saved with saveAndSet 1, and the lists that opened this page
 * load it again on return.
 */
public class CreatShakeActivity extends BaseTitleBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 每段时长选项，与 ll_creat_shake_seconds 的子控件一一对应
     */
    private static final int[] SECONDS = {10, 30, 60};
    /**
     * Every segment is created at this strength; nothing on this page changes it.
     */
    private static final int STRENGTH = 50;
    /**
     * Checked in addSegment before the server call, so a sixth segment is refused without a
     * request.
     */
    private static final int MAX_SEGMENT = 5;

    /**
     * Child i is vibration point i+1; each toggles on tap.
     */
    private LinearLayout mLl_creat_shake_vibids;
    private LinearLayout mLl_creat_shake_seconds;
    private TextView mTv_creat_shake_add;
    private TextView mTv_creat_save;
    private ShakeSegmentAdapter shakeSegmentAdapter;
    private CreatModeNameDialog creatModeNameDialog;

    /**
     * 当前选中的时长下标
     */
    private int currentSecondsIndex = 1;

    /**
     * The selection of the point views is the only record of the chosen points. addSegment reads
     * it but does not clear it, so the same points stay chosen for the next segment.
     */
    View.OnClickListener vibIdClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
        }
    };

    View.OnClickListener secondsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Deselects the old choice before taking the tag as the new index, so one seconds view
            // stays selected; e.g. tapping the third child makes the index 2 and the length 60 s.
            mLl_creat_shake_seconds.getChildAt(currentSecondsIndex).setSelected(false);
            currentSecondsIndex = (int) v.getTag();
            v.setSelected(true);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_creat_shake;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("定制震动");
        setToolbarShow(true, false, false);
        mLl_creat_shake_vibids = findViewById(R.id.ll_creat_shake_vibids);
        mLl_creat_shake_seconds = findViewById(R.id.ll_creat_shake_seconds);
        mTv_creat_shake_add = findViewById(R.id.tv_creat_shake_add);
        mTv_creat_save = findViewById(R.id.tv_creat_save);
        RecyclerView rcv_creat_shake_list = findViewById(R.id.rcv_creat_shake_list);
        rcv_creat_shake_list.setLayoutManager(new LinearLayoutManager(this));
        shakeSegmentAdapter = new ShakeSegmentAdapter();
        shakeSegmentAdapter.bindToRecyclerView(rcv_creat_shake_list);
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < mLl_creat_shake_vibids.getChildCount(); i++) {
            mLl_creat_shake_vibids.getChildAt(i).setOnClickListener(vibIdClick);
        }
        for (int i = 0; i < mLl_creat_shake_seconds.getChildCount(); i++) {
            View childAt = mLl_creat_shake_seconds.getChildAt(i);
            childAt.setOnClickListener(secondsClick);
            // secondsClick casts this tag to int, so every seconds child gets its index here
            // before it can be tapped.
            childAt.setTag(i);
        }
        mTv_creat_shake_add.setOnClickListener(this);
        mTv_creat_save.setOnClickListener(this);
        shakeSegmentAdapter.setOnItemClickListener(this);
        shakeSegmentAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // The default index 1 marks 30 s as chosen before any tap.
        mLl_creat_shake_seconds.getChildAt(currentSecondsIndex).setSelected(true);
        // Starts with no segments; addSegment appends to this list directly.
        shakeSegmentAdapter.setNewData(new ArrayList<VibIdsSecondParamBean>());
    }

    @Override
    public void onClick(View v) {
        // Any other click is the save view, since only the add and save views are registered with
        // this listener.
        if (v.getId() == R.id.tv_creat_shake_add) {
            addSegment();
        } else {
            if (shakeSegmentAdapter.getData().size() == 0) {
                ToastUtils.show("请添加至少一段震动");
                return;
            }
            // The dialog and its listener are created once and reused on later saves.
            if (creatModeNameDialog == null) {
                creatModeNameDialog = new CreatModeNameDialog();
                creatModeNameDialog.setCreatModeSaveListener(new CreatModeSaveListener() {
                    @Override
                    public void onSaveListener(String saveName, int saveAndSet) {
                        // The dialog's saveAndSet is passed on as is; with 1, controlBack closes
                        // the page on success.
                        startControlShake(saveName, saveAndSet);
                    }
                });
            }
            creatModeNameDialog.show(getSupportFragmentManager(), "CreatShakeActivity");
        }
    }

    /**
     * The server turns the chosen points into the device command first; only a selection it
     * accepts becomes a segment, which is then tried together with the others.
     */
    private void addSegment() {
        List<String> vibIds = new ArrayList<>();
        for (int i = 0; i < mLl_creat_shake_vibids.getChildCount(); i++) {
            if (mLl_creat_shake_vibids.getChildAt(i).isSelected()) {
                // Point numbers are 1-based child positions, e.g. children 0 and 2 selected give
                // "1,3" after the join.
                vibIds.add(String.valueOf(i + 1));
            }
        }
        if (vibIds.size() == 0) {
            ToastUtils.show("请选择震动位置");
            return;
        }
        // An empty selection is reported before the limit, so with five segments and nothing
        // chosen the user sees the position message.
        if (shakeSegmentAdapter.getData().size() >= MAX_SEGMENT) {
            ToastUtils.show("最多添加" + MAX_SEGMENT + "段震动");
            return;
        }
        // The segment copies the length for the current index now, so picking another length
        // afterwards does not change it.
        final VibIdsSecondParamBean segment = new VibIdsSecondParamBean(TextUtils.join(",", vibIds), SECONDS[currentSecondsIndex], STRENGTH);
        showLoding();
        // The returned command is not read; a successful reply only lets the segment in.
        HttpManager.getShakeCmdProt(segment.getVibIds(), new JsonCallBack<GetContrlCmd>(GetContrlCmd.class) {
            @Override
            public void onCallBackSuccess(GetContrlCmd getContrlCmd) {
                // The new segment goes into the adapter's list, the rows are redrawn, and the full
                // list, new segment included, is sent as a trial.
                shakeSegmentAdapter.getData().add(segment);
                shakeSegmentAdapter.notifyDataSetChanged();
                startControlShake("", 0);
            }

            @Override
            public void onCallBackError(String msg) {
                // Only this path ends the loading here; on success, the trial request's onFinish
                // in controlBack ends it.
                loadComple();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 点击某一段，只在设备上试这一段
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showLoding();
        // Sends only the tapped segment, through the single-segment overload; controlBack(0) keeps
        // the page open.
        HttpManager.controlVibMode(0, shakeSegmentAdapter.getData().get(position), "", controlBack(0));
    }

    /**
     * 删除某一段后重新试剩下的
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // When the last segment is removed, vibration is stopped through the device state holder
        // instead of a request, so no loading is shown in that case.
        shakeSegmentAdapter.remove(position);
        if (shakeSegmentAdapter.getData().size() == 0) {
            //没有震动了，关闭当前震动
            OperateDeviceCurrentState.setCurrentVIBBean(null, true);
            return;
        }
        startControlShake("", 0);
    }

    /**
     * @param saveAndSet 1 saves under the name and runs it, 0 only tries it
     */
    private void startControlShake(String vibModeName, int saveAndSet) {
        showLoding();
        // The adapter's whole current list is sent each time, so the device runs every segment,
        // not only the one that changed.
        HttpManager.controlVibMode(-1, saveAndSet, shakeSegmentAdapter.getData(), vibModeName, controlBack(saveAndSet));
    }

    private JsonCallBack<BaseResultBean> controlBack(final int saveAndSet) {
        return new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                // The device now runs what was sent; the state refresh follows 800 ms later.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                    }
                }, 800);
                // Only a save closes the page; a trial keeps it open for more edits.
                if (saveAndSet == 1) {
                    ToastUtils.show("定制震动保存成功");
                    finish();
                }
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading that was shown before the request.
                loadComple();
            }
        };
    }

    /**
     * One row per segment: its points and seconds, and a delete button.
     */
    static class ShakeSegmentAdapter extends BaseQuickAdapter<VibIdsSecondParamBean, BaseViewHolder> {
        ShakeSegmentAdapter() {
            super(R.layout.ad_creat_shake_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, VibIdsSecondParamBean item) {
            // Row text joins the points and the seconds, e.g. "震点 1,3    30秒".
            helper.setText(R.id.tv_creat_shake_item_name, "震点 " + item.getVibIds() + "    " + item.getSeconds() + "秒");
            // Registering the delete view sends its taps to onItemChildClick; taps elsewhere on
            // the row go to onItemClick.
            helper.addOnClickListener(R.id.tv_creat_shake_item_delete);
        }
    }
}
