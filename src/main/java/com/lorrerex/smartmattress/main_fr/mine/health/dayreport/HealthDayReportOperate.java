/*
 * Drives the daily sleep report screen. It styles three charts: a sleep-stage line chart, a
 * breathing-rate line chart and a horizontal bar chart. It turns server records into chart entries
 * and fetches one day's report through HttpManager, passing every result to a
 * HealthDayReportCallback. The chosen day is kept in currentDayIndex as a count of days before
 * today: controlCurrentDayIndex moves it and reports it, and getDayReportData reads it to build
 * the request date. Chart and statistics data are requested only after the day's summary arrives
 * with a nonzero colligation score, and any response that arrives after the index has changed is
 * dropped.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.dayreport;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.customchart.MyHorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.model.GradientColor;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepChartData;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepData;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepStatisticsBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.smartmattress.R;

import java.util.ArrayList;
import java.util.List;

class HealthDayReportOperate {

    /**
     * Largest value currentDayIndex may take, so the report can step back through seven days:
     * offset 0 (today) to offset 6.
     */
    static final int dayIndexMax = 6;//日报表数据范围
    /**
     * Number of days before today whose report is shown, with 0 meaning today.
     * controlCurrentDayIndex keeps it within 0..dayIndexMax, and getDayReportData and every
     * response guard read it.
     */
    int currentDayIndex;//显示报表当天的索引,默认当天
    private Activity activity;
    private HealthDayReportCallback healthDayReportCallback;

    HealthDayReportOperate(Activity activity, HealthDayReportCallback healthDayReportCallback) {
        this.activity = activity;
        this.healthDayReportCallback = healthDayReportCallback;
        this.currentDayIndex = 0;
    }

    /**
     * Sets only the look of the sleep-stage chart: fixed axis range, labels and no touch. The
     * points themselves come later from setSleepStateChartData.
     */
    void initSleepStateChart(LineChart sleepStateChart) {
        //折线图
        sleepStateChart.setNoDataText("暂无睡眠状态数据");
        sleepStateChart.setNoDataTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        // 绘图动画
        sleepStateChart.animateX(300);
        //绘制边框,设置false,没有边框
        sleepStateChart.setDrawBorders(false);
        //去除右下角说明
        sleepStateChart.getDescription().setEnabled(false);
        //设置背景
        sleepStateChart.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        //禁止使用图例
        sleepStateChart.getLegend().setEnabled(false);
        //禁止Y轴缩放
        sleepStateChart.setScaleYEnabled(false);
        //是否可以触摸
        sleepStateChart.setTouchEnabled(false);

        //x轴设置
        XAxis xAxis = sleepStateChart.getXAxis();
        xAxis.setTextSize(11);
        xAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        //设置x轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不显示竖向网格线
        xAxis.setDrawGridLines(false);
        //是否显示下边x轴线
        xAxis.setDrawAxisLine(true);
        //设置x轴间隔
        xAxis.setGranularity(10f);
        //x轴最小值
        xAxis.setAxisMinimum(0f);
        // Every X value formats to an empty string, so the X axis shows only its line and no
        // labels.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        //Y轴设置
        YAxis yAxis = sleepStateChart.getAxisLeft();
        yAxis.setTextSize(10f);
        yAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        //设置y轴坐标线
        yAxis.setDrawGridLines(true);
        yAxis.setGranularityEnabled(true);
        //设置最小显示值
        yAxis.setAxisMinimum(10f);
        //设置最大显示值
        yAxis.setAxisMaximum(40f);
        //去除y轴下方线
        yAxis.setDrawAxisLine(false);
        // Labels for the Y grid lines, picked by value / 10 - 1 on an axis fixed to 10..40. For
        // example, a label at 30 gives 30 / 10 - 1 = 2, which is "浅睡眠", and a label at 10 gives
        // index 0, " 清醒".
        final String[] yVal = new String[]{" 清醒", "REM快速", "浅睡眠", "深睡眠"};
        //设置y值描述
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return yVal[(int) value / 10 - 1];
            }
        });
        //设置显示数目
        yAxis.setLabelCount(4, false);

        //不显示右侧y坐标
        sleepStateChart.getAxisRight().setEnabled(false);
    }

    /**
     * Builds one entry per record, with x equal to the record's position plus 1 and y equal to a
     * height chosen from its sleep status. Null or empty input sets null data, so the chart falls
     * back to its no-data text.
     */
    void setSleepStateChartData(LineChart sleepStateChart, List<DayReportSleepChartData.DataBean> chartData) {
        if (chartData == null || chartData.size() == 0) {
            sleepStateChart.setData(null);
            sleepStateChart.invalidate();
            return;
        }

        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < chartData.size(); i++) {
            int sleepStatus = chartData.get(i).getSleepStatus();
            //睡眠状态映射为y轴高度
            int index;
            if (sleepStatus == 1) {
                index = 0;
            } else if (sleepStatus == 0) {
                index = 10;
            } else if (sleepStatus == 4) {
                index = 20;
            } else if (sleepStatus == 2) {
                index = 30;
            } else {
                index = 40;
            }

            // X starts at 1 rather than 0, so the third record is drawn at x = 3, one unit right
            // of the axis minimum for each step.
            values.add(new Entry(i + 1, index));
        }

        LineDataSet set;

        // create a dataset and give it a type
        set = new LineDataSet(values, null);
        //设置线
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        //线宽
        set.setLineWidth(3.0f);
        //是否显示数据在图上
        set.setDrawValues(false);
        //高亮点颜色
        set.setHighLightColor(activity.getResources().getColor(R.color.transparent));
        //不显示数据点
        set.setDrawCircles(false);
        //设置平滑曲线
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The mode set last is the one the data set keeps, so this replaces the cubic mode set
        // just above.
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //设置阴影（底部渐变色）
        set.setDrawShadow(true);
        set.setShadowColor(Color.parseColor("#8000B2DE"));
        //渐变色
        set.setGradientColor(
                BaseApplication.getApplication().getResources().getColor(R.color.lineChart_startColor),
                BaseApplication.getApplication().getResources().getColor(R.color.lineChart_endColor));

        sleepStateChart.setData(new LineData(set));
        sleepStateChart.invalidate();
    }

    /**
     * Styles the breathing-rate chart, whose no-data text reads 呼吸率, with blank X labels and a Y
     * axis fixed to 10..28. It also attaches a HeartRateMarkerView to show values.
     */
    void initHeartRateChat(LineChart heartRateChat) {
        //折线图
        heartRateChat.setNoDataText("暂无呼吸率数据");
        heartRateChat.setNoDataTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        // 绘图动画
        heartRateChat.animateX(300);
        //绘制边框,设置false,没有边框
        heartRateChat.setDrawBorders(false);
        //去除右下角说明
        heartRateChat.getDescription().setEnabled(false);
        //设置背景
        heartRateChat.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        //是否可以触摸
        heartRateChat.setTouchEnabled(false);
        //禁止使用图例
        heartRateChat.getLegend().setEnabled(false);

        //x轴设置
        XAxis xAxis = heartRateChat.getXAxis();
        xAxis.setTextSize(11);
        xAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        //设置x轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不显示竖向网格线
        xAxis.setDrawGridLines(false);
        //是否显示下边x轴线
        xAxis.setDrawAxisLine(true);
        //设置x轴间隔
        xAxis.setGranularity(1f);
        //x轴最小值
        xAxis.setAxisMinimum(0f);
        // Blanks every X label, as on the sleep-stage chart.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        //Y轴设置
        YAxis yAxis = heartRateChat.getAxisLeft();
        yAxis.setTextSize(11f);
        yAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        //设置y轴坐标线
        yAxis.setDrawGridLines(true);
        yAxis.setGranularityEnabled(true);
        //设置显示数目
        yAxis.setLabelCount(6, false);
        //设置最小显示值
        yAxis.setAxisMinimum(10f);
        //设置最大显示值
        yAxis.setAxisMaximum(28f);
        //去除y轴下方线
        yAxis.setDrawAxisLine(false);

        //不显示右侧y坐标
        heartRateChat.getAxisRight().setEnabled(false);

        // 设置 MarkerView
        HeartRateMarkerView mv = new HeartRateMarkerView(activity);
        // Gives the marker its chart, so the library can place the marker against that chart when
        // drawing it.
        mv.setChartView(heartRateChat);
        heartRateChat.setMarker(mv);
    }

    /**
     * Plots getBreatheTime for each record at x = position + 1. Because zero readings are skipped,
     * the values [15, 0, 17] give points at x = 1 and x = 3, and the line joins across the gap. If
     * every reading is 0, the data set is empty.
     */
    void setHeartRateChartDate(LineChart heartRateChart, List<DayReportSleepChartData.DataBean> chartData) {
        if (chartData == null || chartData.size() == 0) {
            heartRateChart.setData(null);
            heartRateChart.invalidate();
            return;
        }

        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < chartData.size(); i++) {
            int breatheTime = chartData.get(i).getBreatheTime();
            // A breathing value of 0 is treated as no reading and is left off the line.
            if (breatheTime != 0) {
                values.add(new Entry(i + 1, breatheTime));
            }
        }

        LineDataSet set;

        // create a dataset and give it a type
        set = new LineDataSet(values, null);
        //设置线
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        //线宽
        set.setLineWidth(3.0f);
        //是否显示数据在图上
        set.setDrawValues(false);
        //高亮点颜色
        set.setHighLightColor(activity.getResources().getColor(R.color.transparent));
        //不显示数据点
        set.setDrawCircles(false);
        //设置平滑曲线
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //渐变色
        set.setGradientColor(
                activity.getResources().getColor(R.color.lineChart_startColor),
                activity.getResources().getColor(R.color.lineChart_endColor));

        heartRateChart.setData(new LineData(set));
        heartRateChart.invalidate();
    }

    /**
     * Styles the horizontal bar chart with touch and scaling off, an X axis of seven clock labels
     * and a right-hand Y axis. It then fills the chart at once through setBarChartData, so the
     * chart already holds data when this method returns.
     */
    void initSomniloquyBarChat(MyHorizontalBarChart somniloquyBarChat) {
        // 无数据时显示内容
        somniloquyBarChat.setNoDataText("暂无睡眠数据");
        somniloquyBarChat.setNoDataTextColor(activity.getResources().getColor(R.color.color_31a7d3));
        //设置整个表格背景为透明
        somniloquyBarChat.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        //隐藏Description
        somniloquyBarChat.getDescription().setEnabled(false);
        //隐藏下面小图标
        somniloquyBarChat.getLegend().setEnabled(false);
        //x,y轴的缩放
        somniloquyBarChat.setScaleYEnabled(false);
        somniloquyBarChat.setScaleXEnabled(false);
        // 不显示柱状阴影
        somniloquyBarChat.setDrawBarShadow(false);
        // 数值显示在柱状图上方
        somniloquyBarChat.setDrawValueAboveBar(true);
        // 设置描述
        somniloquyBarChat.getDescription().setEnabled(false);
        // 设置最大可见数量
        somniloquyBarChat.setMaxVisibleValueCount(60);
        // 不可以缩放
        somniloquyBarChat.setPinchZoom(false);
        // 不显示图表网格背景
        somniloquyBarChat.setDrawGridBackground(false);
        //不可进行触摸
        somniloquyBarChat.setTouchEnabled(false);

        //x轴设置
        XAxis xAxis = somniloquyBarChat.getXAxis();
        xAxis.setTextSize(11);
        xAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        //设置x轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不显示x轴网格线
        xAxis.setDrawGridLines(false);
        //不显示横向x轴线
        xAxis.setDrawAxisLine(false);
        //设置x轴间隔
        xAxis.setGranularity(1f);
        // One time label per bar position from 1 to 7, chosen by value - 1, so bar 1 is labelled
        // "22:00" and bar 7 "10:00".
        final String[] xVal = new String[]{"22:00", "24:00", "02:00", "04:00", "06:00", "08:00", "10:00"};
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xVal[(int) value - 1];
            }
        });
        //设置显示数目(数据条数)
        xAxis.setLabelCount(7, false);

        //不显示左侧y坐标
        somniloquyBarChat.getAxisLeft().setEnabled(false);

        //显示右侧y坐标
        YAxis rightYAxis = somniloquyBarChat.getAxisRight();
        //设置字体颜色、大小
        rightYAxis.setTextSize(11);
        rightYAxis.setTextColor(activity.getResources().getColor(R.color.color_66F));
        //设置y轴坐标线
        rightYAxis.setDrawGridLines(false);
        //开启y轴等间距显示
        rightYAxis.setGranularityEnabled(true);
        //设置最小显示值
        rightYAxis.setAxisMinimum(10f);
        //设置最大显示值
        rightYAxis.setAxisMaximum(60f);
        //去除y轴下方线
        rightYAxis.setDrawAxisLine(false);
        // On an axis of 10..60, value / 10 - 1 maps 10 to "0" and 60 to "50以上", so every label
        // reads 10 less than the axis value it marks.
        final String[] yVal = new String[]{"0", "10", "20", "30", "40", "50以上"};
        //设置y值描述
        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return yVal[(int) value / 10 - 1];
            }
        });
        //设置显示数目
        rightYAxis.setLabelCount(6, false);

        setBarChartData(somniloquyBarChat);
    }

    /**
     * Fills the bar chart with seven fixed entries, not server data. Each bar's y is read against
     * the shifted right-axis labels: 28 sits between the labels "10" (at 20) and "20" (at 30).
     */
    private void setBarChartData(MyHorizontalBarChart somniloquyBarChat) {
        List<BarEntry> values = new ArrayList<>();

        //右侧纵坐标是值指示,参考somniloquyBarChat.getAxisRight()
        values.add(new BarEntry(1f, 18f));
        values.add(new BarEntry(2f, 28f));
        values.add(new BarEntry(3f, 38f));
        values.add(new BarEntry(4f, 48f));
        values.add(new BarEntry(5f, 36f));
        values.add(new BarEntry(6f, 38f));
        values.add(new BarEntry(7f, 28f));

        BarDataSet set;

        // 柱状图 BarDataSet 和 LineDataSet是差不多的
        set = new BarDataSet(values, null);
        //是否显示各个值
        set.setDrawValues(false);

        //渐变色
        int startColor = ContextCompat.getColor(activity, R.color.horizontalBarChartStartColor);
        int endColor = ContextCompat.getColor(activity, R.color.horizontalBarChartEndColor);
        List<GradientColor> gradientColors = new ArrayList<>();
        // The GradientColor is given endColor first and startColor second, which sets the
        // direction the gradient runs on each bar.
        gradientColors.add(new GradientColor(endColor, startColor));
        set.setGradientColors(gradientColors);

        BarData data = new BarData(set);
        // Bar width is in X units. With bars one unit apart, each bar covers half of its slot.
        data.setBarWidth(0.5f); // 设置每条柱状图的占的比重

        somniloquyBarChat.setData(data);
    }

    /**
     * Passing true steps one day further back, stopping at dayIndexMax. Passing false steps one
     * day toward today, stopping at 0. The callback is told the index even when it was already at
     * a limit; at 6, passing true leaves 6 and still reports 6.
     */
    void controlCurrentDayIndex(boolean under) {
        if (under) {
            if (currentDayIndex != HealthDayReportOperate.dayIndexMax) {
                currentDayIndex++;
            }
        } else {
            if (currentDayIndex != 0) {
                currentDayIndex--;
            }
        }
        healthDayReportCallback.currentDayChange(currentDayIndex);
    }

    void getDayReportData() {
        // The request date comes from DateUtils.getDaySpace given minus currentDayIndex, formatted
        // as yyyy/MM/dd.
        String date = DateUtils.DateToStr(DateUtils.getDaySpace(-currentDayIndex), "yyyy/MM/dd");
        // Records which day this request is for. Each callback compares it with currentDayIndex
        // and drops the response if the user has since switched days, so a slow reply cannot
        // overwrite the day now on screen.
        final int requestDayIndex = currentDayIndex;
        HttpManager.getDayReportSleepData(date, new JsonCallBack<DayReportSleepData>(DayReportSleepData.class) {
            @Override
            public void onCallBackSuccess(DayReportSleepData data) {
                if (requestDayIndex != currentDayIndex) return;
                DayReportSleepData.DataBean dataBean = data.getData();
                healthDayReportCallback.resultDayReportSleepData(dataBean);
                // Chart and statistics are requested only when a summary exists with a nonzero
                // colligation score. Otherwise both are cleared to null at once, so the screen
                // does not keep showing another day's charts.
                if(dataBean != null &&  dataBean.getColligationScore() != 0) {
                    getreportChartData(date);
                } else {
                    healthDayReportCallback.resultDayReportSleepChartData(null);
                    healthDayReportCallback.resultDayReportSleepStatistics(null);
                }
            }

            @Override
            public void onCallBackError(String msg) {
                // On failure, the message is shown as a toast, and the summary, chart and
                // statistics are all cleared to null.
                if (requestDayIndex != currentDayIndex) return;
                ToastUtils.show(msg);
                healthDayReportCallback.resultDayReportSleepData(null);
                healthDayReportCallback.resultDayReportSleepChartData(null);
                healthDayReportCallback.resultDayReportSleepStatistics(null);
            }
        });
    }

    /**
     * Sends the chart-data request and the statistics request together for the same date. They
     * finish independently, and each result goes to its own callback method.
     */
    private void getreportChartData(String date) {
        // This runs inside the summary callback after its guard has passed, so the index taken
        // here is the one the summary was requested for.
        final int requestDayIndex = currentDayIndex;
        HttpManager.getDayReportSleepChartData(date, new JsonCallBack<DayReportSleepChartData>(DayReportSleepChartData.class) {
            @Override
            public void onCallBackSuccess(DayReportSleepChartData data) {
                if (requestDayIndex != currentDayIndex) return;
                healthDayReportCallback.resultDayReportSleepChartData(data.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                if (requestDayIndex != currentDayIndex) return;
                ToastUtils.show(msg);
                healthDayReportCallback.resultDayReportSleepChartData(null);
            }
        });

        HttpManager.getDayReportSleepStatistics(date, new JsonCallBack<DayReportSleepStatisticsBean>(DayReportSleepStatisticsBean.class) {
            @Override
            public void onCallBackSuccess(DayReportSleepStatisticsBean data) {
                if (requestDayIndex != currentDayIndex) return;
                healthDayReportCallback.resultDayReportSleepStatistics(data.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                if (requestDayIndex != currentDayIndex) return;
                ToastUtils.show(msg);
                healthDayReportCallback.resultDayReportSleepStatistics(null);
            }
        });
    }

    /**
     * Sends the sleep flag to the server and shows a toast either way, reporting true to the
     * callback on success and false on error. Unlike the report requests, it has no day-index
     * guard, so its result is passed on whatever day is on screen.
     */
    void controlCurrentSleepStatus(boolean sleep) {
        HttpManager.modifDefultDeviceSleeStatus(sleep, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean model) {
                ToastUtils.show("修改成功");
                healthDayReportCallback.resultControlCurrentSleepStatus(true);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                healthDayReportCallback.resultControlCurrentSleepStatus(false);
            }
        });
    }

}
