/*
 * Hosts the day report: it sets the toolbar title and then loads HealthDayReportFragment into
 * fl_frcontent, which does all the loading and display.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.dayreport;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;

public class HealthDayReportActivity extends BaseTitleBarActivity {
    @Override
    protected void bindViews() {
        setToobarTitle("日报告");
        setToolbarShow(true, false, false);
    }

    @Override
    protected void initData() {
        // The fragment is created once here, in initData.
        loadRootFragment(R.id.fl_frcontent,new HealthDayReportFragment());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_report;
    }

    @Override
    protected void initListener() {

    }
}
