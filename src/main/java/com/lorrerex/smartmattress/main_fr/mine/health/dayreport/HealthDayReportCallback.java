/*
 * Results that HealthDayReportOperate hands back to HealthDayReportFragment, which implements this
 * interface and passes itself to that class. They cover the selected day index and the three
 * day-report data sets.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.dayreport;

import com.lorrerex.gq.baselibrary.bean.DayReportSleepChartData;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepData;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepStatisticsBean;

import java.util.List;

public interface HealthDayReportCallback {
    /**
     * In the fragment, index 0 is the newest day it can show, and larger indexes go further back.
     */
    public  void currentDayChange(int currentDayIndex);
    public  void resultDayReportSleepData(DayReportSleepData.DataBean data);
    public  void resultDayReportSleepChartData(List<DayReportSleepChartData.DataBean>list);
    public  void resultDayReportSleepStatistics(DayReportSleepStatisticsBean.DataBean dataBean);
    /**
     * isSuccess tells whether the request to switch the device's sleep status succeeded.
     */
    public  void resultControlCurrentSleepStatus(boolean isSuccess);
}
