/*
 * Title-bar screen that sets the toolbar title and shows HealthMonthReportFragment in the
 * fl_frcontent container of activity_health_report; the fragment does all loading and drawing, so
 * initListener has nothing to wire.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.monthreport;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;

public class HealthMonthReportActivity extends BaseTitleBarActivity {
    @Override
    protected void bindViews() {
        setToobarTitle("月报告");
        setToolbarShow(true, false, false);
    }

    @Override
    protected void initData() {
        loadRootFragment(R.id.fl_frcontent, new HealthMonthReportFragment());
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_report;
    }
}
