/*
 * Binds each run task to a row of TimingListDialog's run-task list. The row text is the run time
 * formatted as HH:mm, then a fixed label, then the task's custom mode name; for example, a 07:30
 * run time gives "07:30启动模式:" followed by the name.
 */
package com.lorrerex.smartmattress.device.timing;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.smartmattress.R;

import java.util.Date;

public class TimingListRunTaskAdapter extends BaseQuickAdapter<ModtaskBean.DataBean, BaseViewHolder> {
    public TimingListRunTaskAdapter() {
        super(R.layout.ad_timing_runtak_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModtaskBean.DataBean item) {
        helper.setText(R.id.tv_run_task_name, DateUtils.DateToStr(new Date(item.getRunTime()), "HH:mm") + "启动模式:" + item.getCustomModeName());
    }
}
