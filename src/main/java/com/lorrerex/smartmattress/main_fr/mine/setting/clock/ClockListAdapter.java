/*
 * Binds each scheduled task to a clock list row with its run time, mode name, repeat label and
 * delete button.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting.clock;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.smartmattress.R;

import java.util.Date;

public class ClockListAdapter extends BaseQuickAdapter<ModtaskBean.DataBean, BaseViewHolder> {

    public ClockListAdapter() {
        super(R.layout.rcv_clock_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModtaskBean.DataBean item) {
        // runTime is taken as epoch milliseconds and shown in 24-hour HH:mm, e.g. 07:30 followed
        // by the label and mode name.
        String timestr = DateUtils.DateToStr(new Date(item.getRunTime()), "HH:mm");
        helper.setText(R.id.tv_clock_name, timestr + "启动模式:" + item.getCustomModeName());
        // Only redo 0 reads as once; any other value reads as daily.
        helper.setText(R.id.tv_clock_repeat, item.getRedo() == 0 ? "仅一次" : "每天");
        // Routes delete taps to the activity's onItemChildClick.
        helper.addOnClickListener(R.id.iv_clock_delete);
    }
}
