/*
 * Channel from the month-report loader back to its screen: HealthMonthReportFragment implements it
 * and passes itself to HealthMonthReportOperate, which hands back a month switch and four kinds of
 * result. Result beans may arrive null; the fragment shows placeholders for the sleep and analysis
 * data and skips a null comparison.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.monthreport;

import com.lorrerex.gq.baselibrary.bean.MonthReportAnalysisDataBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportSleepChartDataBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportSleepDataBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportComparedLastWeek;

import java.util.List;

public interface HealthMonthReportCallback {
    void currentMonthChange(int monthIndex);
    void resultMonthReportSleepData(MonthReportSleepDataBean.DataBean data);

    void resultMonthReportSleepChartData(List<MonthReportSleepChartDataBean.DataBean> data);
    void resultMonthReportComparedToLastMonth(WeekReportComparedLastWeek.DataBean data);

    void resultMonthReportAnalysisData(MonthReportAnalysisDataBean.DataBean data);

}
