/*
 * Hosts the week report screen. It sets the toolbar title "周报告" and then loads
 * HealthWeekReportFragment into the fl_frcontent container of the activity_health_report layout.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.weekreport;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;

public class HealthWeekReportActivity extends BaseTitleBarActivity {
    @Override
    protected void bindViews() {
        setToobarTitle("周报告");
        setToolbarShow(true,false,false);
    }

    @Override
    protected void initData() {
        //进入周报告第一个页面fragment
        loadRootFragment(R.id.fl_frcontent, new HealthWeekReportFragment());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_report;
    }

}
