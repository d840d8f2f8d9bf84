/*
 * Sets up three week-report charts from the MPAndroidChart library and fills them from per-day
 * report data. Two line charts place each weekday's fall-asleep hour and get-up hour into six
 * banded rows, and a bar chart shows a per-day duration value capped at 10. The set methods
 * produce values in row units, which only read correctly against the 0 to 6 or 0 to 12 axes and
 * the labels the matching init methods install. A week index from 0 to 3 selects the Monday whose
 * data getWeekReportData requests. Three independent requests return through
 * HealthWeekReportCallback, and replies for a week no longer selected are dropped.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.weekreport;

import android.app.Activity;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.customchart.CustomXAxisRenderer;
import com.github.mikephil.charting.customchart.MyBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Transformer;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.WeekReportComparedLastWeek;
import com.lorrerex.gq.baselibrary.bean.WeekReportSleepChartDataBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportSleepDataBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.smartmattress.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds the Activity, used for colour resources, and the callback that receives week changes and
 * network results; one instance keeps the selected week between calls.
 */
class HealthWeekReportOperate {

    private HealthWeekReportCallback healthWeekReportCallback;
    private Activity activity;
    /**
     * Largest week offset: index 0 is the current week and 3 is three weeks back, so four weeks
     * can be selected.
     */
    static final int weekIndexMax = 3;
    /**
     * Selected week offset, starting at 0; changed only by controlCurrentWeekIndex and read again
     * inside each response to spot stale replies.
     */
    int currentWeekIndex;
    /**
     * Monday of the week in which this object was built, as yyyy-MM-dd; computed once, so it does
     * not move if the object outlives that week.
     */
    final String mondayOfThisWeek;

    public HealthWeekReportOperate(Activity activity, HealthWeekReportCallback healthWeekReportCallback) {
        this.activity = activity;
        this.healthWeekReportCallback = healthWeekReportCallback;
        mondayOfThisWeek = getMondayOfThisWeek();
    }

    /**
     * 初始化睡眠分布趋势图容器
     */
    void initSleepDistributionChart(LineChart mSleepDistributionChart) {

        // This text shows whenever setData(null) is called, which the set method does for a null
        // or all-empty week.
        mSleepDistributionChart.setNoDataText("本周暂无睡眠数据");
        mSleepDistributionChart.setNoDataTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        // Animates the x direction over 300 ms.
        mSleepDistributionChart.animateX(300);
        mSleepDistributionChart.setDrawBorders(false); // 是否在折线图上添加边框
        mSleepDistributionChart.getDescription().setEnabled(false); // 不显示描述
        mSleepDistributionChart.setBackgroundColor(activity.getResources().getColor(R.color.transparent)); // 设置背景色
        mSleepDistributionChart.getLegend().setEnabled(false); //不显示标签
        // Scaling is off in both directions, so the seven fixed days and six rows stay in view.
        mSleepDistributionChart.setScaleYEnabled(false);
        mSleepDistributionChart.setScaleXEnabled(false);
        // Extra padding in left, top, right, bottom order; the bottom 20 leaves room below the x
        // labels.
        mSleepDistributionChart.setExtraOffsets(8, 0, 20, 20);
        XAxis mXAxis = mSleepDistributionChart.getXAxis();
        mXAxis.setTextSize(11);
        mXAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawGridLines(false); // 设置是否显示X轴的网格线
        mXAxis.setDrawAxisLine(true);
        // A step of 1 keeps x ticks on whole days, so the formatter below receives 1 to 7.
        mXAxis.setGranularity(1f);
        final String[] xVal = new String[]{"一", "二", "三", "四", "五", "六", "日"};//自定义坐标值
        mXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Entries sit at x = day index + 1, so Monday's x of 1 reads label 0; the
                // formatter expects values from 1 to 7.
                return xVal[((int) value) - 1];
            }
        });
        mXAxis.setLabelCount(7, false); // 设置X轴的个数
        // The custom x renderer gets the left-axis transformer, the same axis the data set is
        // bound to.
        Transformer transformer = mSleepDistributionChart.getTransformer(YAxis.AxisDependency.LEFT);
        mSleepDistributionChart.setXAxisRenderer(new CustomXAxisRenderer(
                mSleepDistributionChart.getViewPortHandler(), mSleepDistributionChart.getXAxis(), transformer));

        YAxis mYAxisLeft = mSleepDistributionChart.getAxisLeft(); // 获取左侧的Y轴
        mYAxisLeft.setTextSize(10);
        mYAxisLeft.setTextColor(activity.getResources().getColor(R.color.color_66F));
        mYAxisLeft.setDrawGridLines(true); // 设置是否显示Y轴的网格线
        mYAxisLeft.setGranularityEnabled(true);
        mYAxisLeft.setDrawAxisLine(false);
        // A fixed range of 0 to 6 with seven labels puts a tick on each whole row.
        mYAxisLeft.setAxisMinimum(0f);
        mYAxisLeft.setAxisMaximum(6f);
        // Row labels by index: 0 covers the time before the earliest hour, 1 to 4 are whole hours,
        // 5 covers three o'clock and later, and 6 is blank for the top tick.
        final String[] yVal = new String[]{"21点前", "22:00", "23:00", "00:00", "01:00", "3点后", " "};//自定义坐标值
        mYAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The tick value is cast straight to an index, so ticks 0 to 6 map onto the seven
                // labels.
                return yVal[((int) value)];
            }
        });
        mYAxisLeft.setLabelCount(7, false); // 设置Y轴的个数
        mSleepDistributionChart.getAxisRight().setEnabled(false); // 不显示右侧Y轴的数值
    }

    /**
     * 往睡眠分布折线图添加数据
     */
    void setSleepDistributionChartData(LineChart mSleepDistributionChart, List<WeekReportSleepChartDataBean.DataBean> weekdays) {
        // A null list clears the chart, so the no-data text shows instead of the previous week's
        // line.
        if (weekdays == null) {
            mSleepDistributionChart.setData(null);
            mSleepDistributionChart.invalidate();
            return;
        }
        List<Entry> yValues = new ArrayList<>();
        // Counts days with no sleep time; such days still get an entry at row 0, so the line keeps
        // one point per day.
        int noDataCount = 0;
        for (int i = 0; i < weekdays.size(); i++) {
            long sleepTime = weekdays.get(i).getSleepTime();
            // A zero timestamp marks a day with no data.
            if (sleepTime == 0) { //无效数据
                noDataCount++;
                yValues.add(new Entry(i + 1, 0));
                continue;
            }
            try {
                // Only the two-digit hour of the timestamp is used and minutes are dropped, so
                // 23:59 lands in the same row as 23:00.
                String fallAsleepAt = DateUtils.DateToStr(new Date(sleepTime), "HH");
                //小于10的去掉0
                if (fallAsleepAt.startsWith("0")) fallAsleepAt = fallAsleepAt.substring(1, 2);
                int fallAsleepAtHour = Integer.parseInt(fallAsleepAt);
                // Midnight is renumbered 24 so it follows 22 and 23 in the switch below.
                if (fallAsleepAtHour == 0) fallAsleepAtHour = 24;

                // Hour to row: 3 to 12 go to row 5, 1 goes to row 4, 2 goes to 4.5 between rows 4
                // and 5, 22 goes to 1, 23 to 2, midnight to 3, and every other hour, 13 to 21, to
                // row 0. For example, a timestamp at 01:40 gives "01", then 1, then row 4.
                float value;
                //3点后
                if (fallAsleepAtHour <= 12 && fallAsleepAtHour > 2) value = 5f;
                else if (fallAsleepAtHour == 1) value = 4f;
                else if (fallAsleepAtHour == 2) value = 4.5f;
                else {
                    switch (fallAsleepAtHour) {
                        case 22:
                            value = 1f;
                            break;
                        case 23:
                            value = 2f;
                            break;
                        case 24:
                            value = 3f;
                            break;
                        default:
                            value = 0f;
                            break;
                    }
                }
                yValues.add(new Entry(i + 1, value));
            } catch (Exception e) {
                // Any failure while formatting or parsing puts the day at row 0 but does not add
                // to noDataCount.
                yValues.add(new Entry(i + 1, 0));
            }
        }
        //如果数据全为空
        if (noDataCount == 7) {
            // The chart is cleared only when all seven days had zero time; a single real day draws
            // the whole line, with missing days drawn at row 0.
            mSleepDistributionChart.setData(null);
            mSleepDistributionChart.invalidate();
            return;
        }
        //设置数据
        LineDataSet set;
        // A null label is harmless here because the legend is disabled in the init method.
        set = new LineDataSet(yValues, null);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setLineWidth(3f);
        set.setDrawValues(false);
        // A transparent highlight colour hides the tap crosshair while touch stays enabled.
        set.setHighLightColor(activity.getResources().getColor(R.color.transparent));
        set.setDrawCircles(false);  // 设置不显示实圆
        set.setDrawShadow(true);
        set.setShadowColor(activity.getResources().getColor(R.color.color_31a7d3));
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 水平曲线
        // The gradient runs between the two week-report colours; the get-up chart uses a different
        // pair.
        set.setGradientColor(
                activity.getResources().getColor(R.color.weekreport_lineChart_startColor),
                activity.getResources().getColor(R.color.weekreport_lineChart_endColor));
        // 创建折线图的数据
        mSleepDistributionChart.setData(new LineData(set));
        mSleepDistributionChart.invalidate();
    }

    /**
     * 初始化起床分布趋势图容器
     */
    void initGetUpDistributionChart(LineChart mGetUpDistributionChart) {

        // Same setup as the sleep chart except for the row labels; both charts share the 0 to 6
        // row scale.
        mGetUpDistributionChart.setNoDataText("本周暂无睡眠数据");
        mGetUpDistributionChart.setNoDataTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        mGetUpDistributionChart.animateX(300);
        mGetUpDistributionChart.setDrawBorders(false); // 是否在折线图上添加边框
        mGetUpDistributionChart.getDescription().setEnabled(false); // 不显示描述
        mGetUpDistributionChart.setBackgroundColor(activity.getResources().getColor(R.color.transparent)); // 设置背景色
        mGetUpDistributionChart.getLegend().setEnabled(false); //不显示标签
        mGetUpDistributionChart.setScaleYEnabled(false);
        mGetUpDistributionChart.setScaleXEnabled(false);
        mGetUpDistributionChart.setExtraOffsets(8, 0, 20, 20);
        XAxis mXAxis = mGetUpDistributionChart.getXAxis();
        mXAxis.setTextSize(11);
        mXAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawGridLines(false); // 设置是否显示X轴的网格线
        mXAxis.setDrawAxisLine(true);
        mXAxis.setGranularity(1f);
        final String[] xVal = new String[]{"一", "二", "三", "四", "五", "六", "日"};//自定义坐标值
        mXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xVal[((int) value) - 1];
            }
        });
        mXAxis.setLabelCount(7, false); // 设置X轴的个数
        Transformer transformer = mGetUpDistributionChart.getTransformer(YAxis.AxisDependency.LEFT);
        mGetUpDistributionChart.setXAxisRenderer(new CustomXAxisRenderer(
                mGetUpDistributionChart.getViewPortHandler(), mGetUpDistributionChart.getXAxis(), transformer));

        YAxis mYAxisLeft = mGetUpDistributionChart.getAxisLeft(); // 获取左侧的Y轴
        mYAxisLeft.setTextSize(10);
        mYAxisLeft.setTextColor(activity.getResources().getColor(R.color.color_66F));
        mYAxisLeft.setDrawGridLines(true); // 设置是否显示Y轴的网格线
        mYAxisLeft.setGranularityEnabled(true);
        mYAxisLeft.setAxisMinimum(0f);
        mYAxisLeft.setDrawAxisLine(false);
        mYAxisLeft.setAxisMinimum(0f);
        mYAxisLeft.setAxisMaximum(6f);
        // Rows: 0 is before six, 1 to 4 are the hours seven to ten, 5 is eleven and later, and 6
        // is blank for the top tick.
        final String[] yVal = new String[]{"6点前", "07:00", "08:00", "09:00", "10:00", "11点后", " "};//自定义坐标值
        mYAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return yVal[((int) value)];
            }
        });
        mYAxisLeft.setLabelCount(7, false); // 设置Y轴的个数
        mGetUpDistributionChart.getAxisRight().setEnabled(false); // 不显示右侧Y轴的数值
    }

    /**
     * 往起床分布折线图添加数据
     */
    void setGetUpDistributionChartData(LineChart mGetUpDistributionChart, List<WeekReportSleepChartDataBean.DataBean> weekdays) {
        // Same null handling and empty-day counting as the sleep chart, but reading the get-up
        // time instead.
        if (weekdays == null) {
            mGetUpDistributionChart.setData(null);
            mGetUpDistributionChart.invalidate();
            return;
        }
        List<Entry> yValues = new ArrayList<>();
        int noDataCount = 0;
        for (int i = 0; i < weekdays.size(); i++) {
            long getUpTime = weekdays.get(i).getGetUpTime();
            if (getUpTime == 0) { //无效数据
                noDataCount++;
                yValues.add(new Entry(i + 1, 0));
                continue;
            }
            try {
                String getUpAt = DateUtils.DateToStr(new Date(getUpTime), "HH");
                //小于10的去掉0
                if (getUpAt.startsWith("0")) getUpAt = getUpAt.substring(1, 2);
                int getUpAtHour = Integer.parseInt(getUpAt);
                // Midnight becomes 24 so it joins the late band below.
                if (getUpAtHour == 0) getUpAtHour = 24;

                // Mapping: 11 through 24 go to row 5, 7 to 10 go to rows 1 to 4, and 1 to 6 go to
                // row 0. For example, 08:15 gives "08", then 8, then row 2, and 00:30 gives 24,
                // then row 5.
                int value;
                //11点后
                if (getUpAtHour > 10 && getUpAtHour <= 24) value = 5;
                else {
                    switch (getUpAtHour) {
                        case 7:
                            value = 1;
                            break;
                        case 8:
                            value = 2;
                            break;
                        case 9:
                            value = 3;
                            break;
                        case 10:
                            value = 4;
                            break;
                        default:
                            value = 0;
                            break;
                    }
                }
                yValues.add(new Entry(i + 1, value));
            } catch (Exception e) {
                // A parse or format failure puts the day at row 0 without counting it as empty.
                yValues.add(new Entry(i + 1, 0));
            }
        }
        //如果数据全为空
        if (noDataCount == 7) {
            // Cleared only when all seven get-up times were zero.
            mGetUpDistributionChart.setData(null);
            mGetUpDistributionChart.invalidate();
            return;
        }
        //设置数据
        LineDataSet set;
        set = new LineDataSet(yValues, null);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setLineWidth(3f);
        set.setDrawValues(false);
        set.setHighLightColor(activity.getResources().getColor(R.color.transparent));
        set.setDrawCircles(false);  // 设置不显示实圆
        set.setDrawShadow(true);
        set.setShadowColor(activity.getResources().getColor(R.color.color_31a7d3));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 水平曲线
        set.setGradientColor(
                activity.getResources().getColor(R.color.lineChart_startColor),
                activity.getResources().getColor(R.color.lineChart_endColor));
        // 创建折线图的数据
        mGetUpDistributionChart.setData(new LineData(set));
        mGetUpDistributionChart.invalidate();
    }

    /**
     * 初始化BarChart容器
     */
    void initBarChart(MyBarChart mMyBarChart) {

        mMyBarChart.setNoDataText("本周暂无睡眠数据");
        mMyBarChart.setNoDataTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        mMyBarChart.setBackgroundColor(activity.getResources().getColor(R.color.transparent)); // 设置背景色
        mMyBarChart.setDrawBorders(false); // 是否在柱状图上添加边框
        mMyBarChart.getDescription().setEnabled(false); // 不显示描述
        mMyBarChart.getLegend().setEnabled(false); //不显示标签
        mMyBarChart.setScaleYEnabled(false);
        mMyBarChart.setScaleXEnabled(false);
        // Touch is turned off entirely here, so the bar chart takes no taps or drags, unlike the
        // line charts.
        mMyBarChart.setTouchEnabled(false);
        mMyBarChart.setExtraOffsets(8, 0, 20, 0);
        XAxis mXAxis = mMyBarChart.getXAxis();
        mXAxis.setTextSize(11);
        mXAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawGridLines(false); // 设置是否显示X轴的网格线
        mXAxis.setDrawAxisLine(false);
        mXAxis.setGranularity(1f);
        final String[] xVal = new String[]{"一", "二", "三", "四", "五", "六", "日"};//自定义坐标值
        mXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xVal[((int) value) - 1];
            }
        });
        mXAxis.setLabelCount(7, false); // 设置X轴的个数
        Transformer transformer = mMyBarChart.getTransformer(YAxis.AxisDependency.LEFT);
        mMyBarChart.setXAxisRenderer(new CustomXAxisRenderer(
                mMyBarChart.getViewPortHandler(), mMyBarChart.getXAxis(), transformer));

        YAxis mYAxisLeft = mMyBarChart.getAxisLeft(); // 获取左侧的Y轴
        mYAxisLeft.setTextSize(11);
        mYAxisLeft.setTextColor(activity.getResources().getColor(R.color.color_66F));
        mYAxisLeft.setDrawGridLines(false); // 设置是否显示Y轴的网格线
        mYAxisLeft.setAxisMinimum(0f);
        // A range of 0 to 12 with a step of 2 gives ticks 0, 2, and so on up to 12, seven in all,
        // matching the seven labels.
        mYAxisLeft.setAxisMaximum(12f);
        mYAxisLeft.setGranularity(2f);
        mYAxisLeft.setDrawAxisLine(false);
        final String[] yVal = new String[]{"0     ", "2     ", "4     ", "6     ", "8     ", "10以上", ""};//自定义坐标值
        mYAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Halving the tick picks the label: 10 gives index 5, the top band, and 12 gives
                // index 6, the blank label.
                return yVal[((int) value) / 2];
            }
        });
        mYAxisLeft.setLabelCount(7, false); // 设置Y轴的个数
        mMyBarChart.getAxisRight().setEnabled(false); // 不显示右侧Y轴的数值
    }

    /**
     * 往BarChart中添加数据
     */
    void setBarChartData(MyBarChart mMyBarChart, List<WeekReportSleepChartDataBean.DataBean> weekdays) {
        if (weekdays == null) {
            mMyBarChart.setData(null);
            mMyBarChart.invalidate();
            return;
        }
        List<BarEntry> yValue = new ArrayList<>();
        int noGetCount = 0;
        for (int i = 0; i < weekdays.size(); i++) {
            int durationTime = weekdays.get(i).getDurationTime();
            // Integer division by 60 truncates, so 455 gives 7 and 59 gives 0.
            int value = durationTime / 60;
            // Capped at 10, so a long day fills the top labelled band and never reaches the blank
            // tick at 12.
            yValue.add(new BarEntry(i + 1, Math.min(value, 10)));
            // A day counts as empty when the truncated value is 0, so any duration under 60 counts
            // as empty even if it is nonzero.
            if (value == 0) noGetCount++;
        }
        //如果数据全为空
        if (noGetCount == 7) {
            // Cleared when all seven days counted as empty.
            mMyBarChart.setData(null);
            mMyBarChart.invalidate();
            return;
        }
        BarDataSet set;
        set = new BarDataSet(yValue, null);
        set.setDrawValues(false);
        BarData data = new BarData(set);
        // A width of 0.5 in x units leaves a gap as wide as a bar between neighbouring days at x 1
        // to 7.
        data.setBarWidth(0.5f);// 设置柱宽
        mMyBarChart.setData(data);
        mMyBarChart.invalidate();
    }

    /**
     * 切换当前周数
     */
    public void controlCurrentWeekIndex(boolean asc) {
        // asc moves toward older weeks, since getWeekReportData subtracts seven days per index
        // step; the index is clamped to 0..weekIndexMax.
        if (asc) {
            if (currentWeekIndex != weekIndexMax) currentWeekIndex++;
        } else {
            if (currentWeekIndex != 0) currentWeekIndex--;
        }
        //回调UI显示日期
        healthWeekReportCallback.currentWeekChange(currentWeekIndex);
    }

    /**
     * 获取周报数据,本周,上周,上上周,上上上周
     */
    void getWeekReportData() {
        //所选周的周一, 格式 yyyy/MM/dd
        String currentWeek = DateUtils.DateToStr(DateUtils.getAppointDaySpace(mondayOfThisWeek, -currentWeekIndex * 7), "yyyy/MM/dd");
        // currentWeek is this week's Monday shifted by -7 days per index step, so index 2 passes
        // -14, then written as yyyy/MM/dd for the requests.
        Log.d("HealthWeekReportOperate", currentWeek);
        // Snapshot of the index at request time; each reply compares it with the current index and
        // is dropped if the selection has moved, so a slow reply for an earlier choice cannot
        // overwrite the newly selected week.
        final int requestWeekIndex = currentWeekIndex;
        //睡眠数据
        HttpManager.getWeekReportSleepData(currentWeek, new JsonCallBack<WeekReportSleepDataBean>(WeekReportSleepDataBean.class) {
            @Override
            public void onCallBackSuccess(WeekReportSleepDataBean weekReportSleepDataBean) {
                if (requestWeekIndex != currentWeekIndex) return;
                // On success, getData() is passed on as is.
                healthWeekReportCallback.resultWeekReportSleepData(weekReportSleepDataBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                if (requestWeekIndex != currentWeekIndex) return;
                ToastUtils.show(errorMsg);
                // The three requests run independently and may finish in any order. Each failure
                // for the still-selected week shows the message and reports null so that section
                // can be cleared on its own.
                healthWeekReportCallback.resultWeekReportSleepData(null);
            }
        });
        //图表数据
        HttpManager.getWeekReportSleepChartData(currentWeek, new JsonCallBack<WeekReportSleepChartDataBean>(WeekReportSleepChartDataBean.class) {
            @Override
            public void onCallBackSuccess(WeekReportSleepChartDataBean weekReportSleepChartDataBean) {
                if (requestWeekIndex != currentWeekIndex) return;
                healthWeekReportCallback.resultWeekReportSleepChartData(weekReportSleepChartDataBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                if (requestWeekIndex != currentWeekIndex) return;
                ToastUtils.show(errorMsg);
                healthWeekReportCallback.resultWeekReportSleepChartData(null);
            }
        });
        //与上周对比
        HttpManager.getWeekReportComparedToLastWeek(currentWeek, new JsonCallBack<WeekReportComparedLastWeek>(WeekReportComparedLastWeek.class) {
            @Override
            public void onCallBackSuccess(WeekReportComparedLastWeek weekReportComparedLastWeek) {
                if (requestWeekIndex != currentWeekIndex) return;
                healthWeekReportCallback.resultWeekReportComparedToLastWeek(weekReportComparedLastWeek.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                if (requestWeekIndex != currentWeekIndex) return;
                ToastUtils.show(errorMsg);
                healthWeekReportCallback.resultWeekReportComparedToLastWeek(null);
            }
        });
    }

    public static String getMondayOfThisWeek() {
        // Calendar.getInstance uses the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        // Calendar counts Sunday as 1 through Saturday as 7. Subtracting 1 and mapping Sunday's 0
        // to 7 gives Monday 1 through Sunday 7, and stepping back that value minus one day lands
        // on Monday. Wednesday gives 3 and goes back 2 days; Sunday gives 7 and goes back 6.
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0)
            day_of_week = 7;
        calendar.add(Calendar.DATE, -day_of_week + 1);
        // Dashed format here; the requests use the slash form built in getWeekReportData.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }
}
