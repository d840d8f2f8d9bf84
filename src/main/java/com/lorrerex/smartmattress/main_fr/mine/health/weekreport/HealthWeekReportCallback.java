/*
 * Declares how week report results reach their receiver: a notice that the selected week index
 * changed, then the sleep summary, the per-day chart list and the comparison with the previous
 * week.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.weekreport;

import com.lorrerex.gq.baselibrary.bean.WeekReportComparedLastWeek;
import com.lorrerex.gq.baselibrary.bean.WeekReportSleepChartDataBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportSleepDataBean;

import java.util.List;

public interface HealthWeekReportCallback {
    void currentWeekChange(int weekIndex);
    void resultWeekReportSleepData(WeekReportSleepDataBean.DataBean dataBean);
    void resultWeekReportSleepChartData(List<WeekReportSleepChartDataBean.DataBean> dataBeanList);
    void resultWeekReportComparedToLastWeek(WeekReportComparedLastWeek.DataBean dataBean);
}
