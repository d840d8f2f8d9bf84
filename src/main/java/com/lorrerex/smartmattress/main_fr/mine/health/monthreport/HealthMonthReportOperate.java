/*
 * Drives the monthly sleep report screen. It styles and fills a heart-rate line chart, a six-axis
 * radar chart and a calendar of daily scores, and it fetches the month's data. The selected month
 * is kept in currentMonthIndex, which stays between 0 and 2 months back from today.
 * controlCurrentmonthIndex changes that index and reports the change, and getmonthReportData then
 * requests the first day of that month. Each response goes to the callback object given to the
 * constructor, and a response that arrives after the index has moved on is dropped. The init
 * methods style the views once; setHeartRateChartDate, setRadarChartData and initCalendar redraw
 * them with new data.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.monthreport;

import android.app.Activity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.MonthReportAnalysisDataBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportSleepChartDataBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportSleepDataBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportComparedLastWeek;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.health.dayreport.HeartRateMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthMonthReportOperate {
    private SimpleDateFormat format;//日期格式化
    private Activity activity;
    private HealthMonthReportCallback healthMonthReportCallback;
    /**
     * Months back from the current month, where 0 means this month. controlCurrentmonthIndex keeps
     * it between 0 and 2, and getmonthReportData and initCalendar both read it, so they work on
     * the same month.
     */
    int currentMonthIndex;

    public HealthMonthReportOperate(Activity activity, HealthMonthReportCallback healthMonthReportCallback) {
        this.activity = activity;
        this.healthMonthReportCallback = healthMonthReportCallback;
        // Formats the day sent to the server as zero-padded year, month and day separated by
        // slashes.
        format = new SimpleDateFormat("yyyy/MM/dd");
    }


    /**
     * Sets the heart-rate chart's look once; the data arrives later through setHeartRateChartDate.
     */
    void initHeartRateChat(LineChart mLineChart) {
        mLineChart.setNoDataText("暂无心率数据");
        mLineChart.setNoDataTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        mLineChart.animateX(300);
        mLineChart.setDrawBorders(false);//去外部边框
        // no description text
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        mLineChart.getLegend().setEnabled(false);//不显示图例
        // x轴设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴不要网格
        xAxis.setDrawGridLines(false);
        //X轴线显示
        xAxis.setDrawAxisLine(true);
        // line interval
        xAxis.setGranularity(1f);
        // The x range is fixed at 1 to 31 whatever the month's length, so each x value is a day of
        // the month; setHeartRateChartDate places day n at x = n.
        xAxis.setAxisMinimum(1);
        xAxis.setAxisMaximum(31);
        // left y-axis
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setTextSize(11f);
        yAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        //y轴的横网格线是否要显示
        yAxis.setDrawGridLines(true);
        //用于控制 y 轴自定义刻度跟 LabelCount 个数的关系
        yAxis.setGranularityEnabled(true);
        //y轴显示最小值
        yAxis.setAxisMinimum(0);
        //y轴线不显示
        yAxis.setDrawAxisLine(false);
        // right y-axis
        mLineChart.getAxisRight().setEnabled(false);

        // 设置MarkerView
        HeartRateMarkerView mv = new HeartRateMarkerView(activity);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart
    }


    /**
     * Fills the heart-rate chart from one month of daily records, where list position i is day i +
     * 1. A null or empty list clears the data, so the chart shows its no-data text.
     */
    void setHeartRateChartDate(LineChart mLineChart, List<MonthReportSleepChartDataBean.DataBean> dataBeanList) {
        if (dataBeanList == null || dataBeanList.size() == 0) {
            mLineChart.setData(null);
            mLineChart.invalidate();
            return;
        }

        List<Entry> entries = new ArrayList<>();
        // A day with a heart rate of 0 gets no point, so the line joins the neighbouring measured
        // days. For example, [0, 62, 0, 70] gives points (2, 62) and (4, 70) and leaves zeroCount
        // at 2.
        int zeroCount = 0;
        for (int i = 0; i < dataBeanList.size(); i++) {
            int time = dataBeanList.get(i).getHeartbeatTime();
            if (time == 0)
                zeroCount++;
            else
                entries.add(new Entry(i + 1, time));
        }

        // When every day is 0 there are no points, so the chart is cleared the same way as for an
        // empty list instead of being given an empty data set.
        if (zeroCount == dataBeanList.size()) {//全部为0
            mLineChart.setData(null);
            mLineChart.invalidate();
            return;
        }

        // A single data set plotted on the left axis, which is the only y axis initHeartRateChat
        // enables.
        LineDataSet set = new LineDataSet(entries, null);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setLineWidth(3f);
        set.setDrawValues(false);//不绘制每个点的Y轴的值
        set.setHighLightColor(activity.getResources().getColor(R.color.transparent));
        //显示圆点
        set.setCircleRadius(3f);
        set.setCircleColor(activity.getResources().getColor(R.color.white));
        set.setDrawCircleHole(true);
        set.setCircleHoleRadius(1.5f);
        //设置填充趋势
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //设置背景渐变色
        set.setGradientColor(activity.getResources().getColor(R.color.lineChart_startColor)
                , activity.getResources().getColor(R.color.lineChart_endColor));

        mLineChart.setData(new LineData(set));
        mLineChart.invalidate();
    }


    /**
     * Sets the radar chart's style and its six axis labels once.
     */
    void initRadarChart(RadarChart mRadarChart) {
        //设置内部网格线颜色
        mRadarChart.setWebColorInner(BaseApplication.getApplication().getResources().getColor(R.color.line_color));
        //设置网格线颜色
        mRadarChart.setWebColor(BaseApplication.getApplication().getResources().getColor(R.color.ac_main_bg));
        mRadarChart.setNoDataText("暂无分析数据");
        mRadarChart.setNoDataTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        //这个是转折点文本，雷达图跟折线图不一样，不是从x=0开始的
        final List<String> labels = new ArrayList<>();
        labels.add("早睡");
        labels.add("早起");
        labels.add("健康");
        labels.add("状态");
        labels.add("质量");
        labels.add("时长");

        mRadarChart.getDescription().setEnabled(false);
        mRadarChart.getLegend().setEnabled(false);//不显示图例
        mRadarChart.setTouchEnabled(false);
        XAxis xAxis = mRadarChart.getXAxis();//这是外面6个点的点的文本
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//显示在下边
        xAxis.setDrawGridLines(false);//不绘制网格线
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        xAxis.setLabelCount(labels.size());//设置条数
        xAxis.setCenterAxisLabels(true);//居中对齐
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        YAxis yAxis = mRadarChart.getYAxis();//其实在雷达图里面这是指的中间值的体现层

        yAxis.setLabelCount(6, false);//线条控制，一共有这么多条线
        yAxis.setTextSize(15f);//其实在雷达图里面这是指的中间值的体现层的文字大小
        yAxis.setAxisMinimum(10f);//设置y轴的最小显示值，其实在雷达图里面这是中间值的体现层的最小值
        yAxis.setDrawLabels(false);//在图表上这个不描画标签
    }


    /**
     * Draws one filled radar shape from the entries, which must follow the label order set in
     * initRadarChart. Each call replaces the whole data set.
     */
    void setRadarChartData(RadarChart mRadarChart, List<RadarEntry> entries) {
        RadarDataSet set = new RadarDataSet(entries, null);
        set.setColor(activity.getResources().getColor(R.color.radar_color));
        set.setFillColor(activity.getResources().getColor(R.color.radar_color));
        set.setDrawFilled(true);//设置雷达图里面的内容填充
        set.setLineWidth(1f);//线宽
        set.setHighLightColor(activity.getResources().getColor(R.color.transparent));
        set.setDrawValues(false);//不显示数值值

        mRadarChart.setData(new RadarData(set));
        mRadarChart.invalidate();
    }


    /**
     * Marks each day of the selected month with a colour and a label taken from that day's overall
     * score. A null list returns at once and leaves the calendar's existing marks in place.
     */
    void initCalendar(CalendarView calendarView, List<MonthReportSleepChartDataBean.DataBean> dataBeanList) {
        if (dataBeanList == null)
            return;

        // The year and month come from currentMonthIndex, not from the data, so the list passed in
        // must belong to the month that index currently selects.
        Date date = getTimesMonthmorning(currentMonthIndex);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // java.util.Calendar 的月份从0开始，日历控件的月份从1开始
        int month = calendar.get(Calendar.MONTH) + 1;

        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            int score = dataBeanList.get(i).getColligationScore();
            // Scores fall into four bands: 0 gets a faint colour and no text, other scores under
            // 50 get 较差, 50 to 79 get 一般, and 80 and above get 良好. For example, a score of 65
            // fails score < 50, passes score < 80 and is marked 一般.
            int color = score == 0 ? 0x1A31A7D3 : score < 50 ? 0xFFF75392 : score < 80 ? 0xFF663EDF : 0xFF1CC6DD;
            String text = score == 0 ? "" : score < 50 ? "较差" : score < 80 ? "一般" : "良好";
            // List position i is day i + 1, as in the heart-rate chart.
            com.haibin.calendarview.Calendar scheme = getSchemeCalendar(year, month, i + 1, color, text);
            map.put(scheme.toString(), scheme);
        }
        calendarView.setSchemeDate(map);
    }


    /**
     * Builds one calendar mark for a day. The month is 1-based, which matches the +1 conversion in
     * initCalendar.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    /**
     * Moves the selected month one step. Going right moves one month further back, up to 2; going
     * left moves forward, down to 0. The change is reported even when the index is already at a
     * limit and does not change.
     */
    void controlCurrentmonthIndex(boolean right) {
        if (right) {
            if (currentMonthIndex != 2)
                currentMonthIndex++;
        } else {
            if (currentMonthIndex != 0)
                currentMonthIndex--;
        }
        healthMonthReportCallback.currentMonthChange(currentMonthIndex);
    }


    /**
     * Sends four independent requests for the first day of the selected month: the sleep summary,
     * the per-day chart data, the comparison with the previous month and the radar analysis. They
     * may finish in any order, and each result goes to its own callback method.
     */
    void getmonthReportData() {
        String date = format.format(getTimesMonthmorning(currentMonthIndex));
        // Records which month this request is for. Each response below is discarded if
        // currentMonthIndex has changed since, so a slow reply for an earlier month cannot
        // overwrite the newer month's screen.
        final int requestMonthIndex = currentMonthIndex;

        HttpManager.getMonthReportSleepData(date, new JsonCallBack<MonthReportSleepDataBean>(MonthReportSleepDataBean.class) {
            @Override
            public void onCallBackSuccess(MonthReportSleepDataBean dataBean) {
                if (requestMonthIndex != currentMonthIndex) return;
                healthMonthReportCallback.resultMonthReportSleepData(dataBean.getData());
            }

            @Override
            public void onCallBackError(String errorReason) {
                if (requestMonthIndex != currentMonthIndex) return;
                // On failure the error text is shown and null is passed on, so the receiver can
                // clear that part of the report.
                ToastUtils.show(errorReason);
                healthMonthReportCallback.resultMonthReportSleepData(null);
            }
        });


        HttpManager.getMonthReportSleepChartData(date, new JsonCallBack<MonthReportSleepChartDataBean>(MonthReportSleepChartDataBean.class) {
            @Override
            public void onCallBackSuccess(MonthReportSleepChartDataBean dataBean) {
                if (requestMonthIndex != currentMonthIndex) return;
                healthMonthReportCallback.resultMonthReportSleepChartData(dataBean.getData());
            }

            @Override
            public void onCallBackError(String errorReason) {
                if (requestMonthIndex != currentMonthIndex) return;
                ToastUtils.show(errorReason);
                healthMonthReportCallback.resultMonthReportSleepChartData(null);
            }
        });


        // The comparison reply is parsed with the week report's bean type, and its data is handed
        // on as it is.
        HttpManager.getMonthReportComparedToLastMonth(date, new JsonCallBack<WeekReportComparedLastWeek>(WeekReportComparedLastWeek.class) {
            @Override
            public void onCallBackSuccess(WeekReportComparedLastWeek dataBean) {
                if (requestMonthIndex != currentMonthIndex) return;
                healthMonthReportCallback.resultMonthReportComparedToLastMonth(dataBean.getData());
            }

            @Override
            public void onCallBackError(String errorReason) {
                if (requestMonthIndex != currentMonthIndex) return;
                ToastUtils.show(errorReason);
                healthMonthReportCallback.resultMonthReportComparedToLastMonth(null);
            }
        });


        HttpManager.getMonthReportAnalysisData(date, new JsonCallBack<MonthReportAnalysisDataBean>(MonthReportAnalysisDataBean.class) {
            @Override
            public void onCallBackSuccess(MonthReportAnalysisDataBean dataBean) {
                if (requestMonthIndex != currentMonthIndex) return;
                healthMonthReportCallback.resultMonthReportAnalysisData(dataBean.getData());
            }

            @Override
            public void onCallBackError(String errorReason) {
                if (requestMonthIndex != currentMonthIndex) return;
                ToastUtils.show(errorReason);
                healthMonthReportCallback.resultMonthReportAnalysisData(null);
            }
        });
    }

    /**
     * 获取往前第 monthIndex 个月的第一天，0 为本月，1 为上个月
     */
    Date getTimesMonthmorning(int monthIndex) {
        // Starts from now, steps back monthIndex months and then sets day 1. The time of day is
        // kept, which does not matter to callers that use only the date, year or month. For
        // example, index 1 taken on 31 March first steps to the end of February, then to 1
        // February.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthIndex);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }


}
