/*
 * Shows one month of sleep data: score, duration, breathing and heart-rate rings, notable-day
 * dates, a comparison with the previous month, a marked calendar, and line and radar charts.
 * HealthMonthReportOperate, created with this fragment as its HealthMonthReportCallback,
 * configures the charts, resolves the month from currentMonthIndex and fetches data; the results
 * come back through the result methods, which fill the views. Loading is driven by needRefrshData:
 * it is set on first data init and by a LoginBean event, and it makes the next onSupportVisible
 * reset to month index 0 and reload.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.monthreport;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarEntry;
import com.haibin.calendarview.CalendarView;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportAnalysisDataBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportSleepChartDataBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportSleepDataBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportComparedLastWeek;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.gq.baselibrary.view.CircularProgressView;
import com.lorrerex.smartmattress.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthMonthReportFragment extends BaseFragment implements HealthMonthReportCallback, View.OnClickListener {

    private AppCompatImageView mIv_month_repot_last;
    private AppCompatTextView mTv_month_report_title;
    private AppCompatImageView mIv_month_repot_next;
    private TextView mTv_health_month_grade_num;
    private TextView mTv_health_month_sleep_time_shi;
    private TextView mTv_health_month_sleep_time_fen;
    private TextView mTv_health_month_breathe_num;
    private TextView mTv_health_month_heartbeat_num;
    private CircularProgressView mCpv_health_month_grade;
    private CircularProgressView mCpv_health_month_sleep_time;
    private CircularProgressView mCpv_health_month_breathe;
    private CircularProgressView mCpv_health_month_heartbeat;
    private TextView mTv_health_month_zuiwanshui;
    private TextView mTv_health_month_zuizaoqi;
    private TextView mTv_health_month_sleep_duo;
    private TextView mTv_health_month_sleep_shao;
    private TextView mTv_health_month_menghuaduo;
    private TextView mTv_health_month_fanshenduo;
    private AppCompatTextView mTv_health_month_sleep_state;
    private AppCompatTextView mTv_month_state;
    private AppCompatTextView mTv_health_month_sleep_timelong;
    private AppCompatTextView mTv_month_timelong;
    private LineChart mLc_health_month_heart_rate;
    private RadarChart mRc_health_month_chart;
    /**
     * Holds currentMonthIndex and issues all requests; this fragment only reads and resets the
     * index.
     */
    private HealthMonthReportOperate healthMonthReportOperate;
    /**
     * Read in onSupportVisible: true means the next time the fragment becomes visible it jumps
     * back to month index 0 and reloads.
     */
    private boolean needRefrshData;
    private CalendarView mCalendar_view_health_month;

    @Override
    protected void initView() {
        // Created first because the chart setup at the end of this method calls into it.
        healthMonthReportOperate = new HealthMonthReportOperate(getActivity(),this);

        // Registered here and unregistered in onDestroy; onNeedRefrshData receives LoginBean
        // events in between.
        EventBus.getDefault().register(this);
        mIv_month_repot_last = findView(R.id.iv_month_repot_last);
        mTv_month_report_title = findView(R.id.tv_month_report_title);
        mIv_month_repot_next = findView(R.id.iv_month_repot_next);
        mTv_health_month_grade_num = findView(R.id.tv_health_month_grade_num);
        mTv_health_month_sleep_time_shi = findView(R.id.tv_health_month_sleep_time_shi);
        mTv_health_month_sleep_time_fen = findView(R.id.tv_health_month_sleep_time_fen);
        mTv_health_month_breathe_num = findView(R.id.tv_health_month_breathe_num);
        mTv_health_month_heartbeat_num = findView(R.id.tv_health_month_heartbeat_num);
        mCpv_health_month_grade = findView(R.id.cpv_health_month_grade);
        mCpv_health_month_sleep_time = findView(R.id.cpv_health_month_sleep_time);
        mCpv_health_month_breathe = findView(R.id.cpv_health_month_breathe);
        mCpv_health_month_heartbeat = findView(R.id.cpv_health_month_heartbeat);
        mTv_health_month_zuiwanshui = findView(R.id.tv_health_month_zuiwanshui);
        mTv_health_month_zuizaoqi = findView(R.id.tv_health_month_zuizaoqi);
        mTv_health_month_sleep_duo = findView(R.id.tv_health_month_sleep_duo);
        mTv_health_month_sleep_shao = findView(R.id.tv_health_month_sleep_shao);
        mTv_health_month_menghuaduo = findView(R.id.tv_health_month_menghuaduo);
        mTv_health_month_fanshenduo = findView(R.id.tv_health_month_fanshenduo);
        mTv_health_month_sleep_state = findView(R.id.tv_health_month_sleep_state);
        mTv_month_state = findView(R.id.tv_month_state);
        mTv_health_month_sleep_timelong = findView(R.id.tv_health_month_sleep_timelong);
        mTv_month_timelong = findView(R.id.tv_month_timelong);
        mLc_health_month_heart_rate = findView(R.id.lc_health_month_heart_rate);
        mRc_health_month_chart = findView(R.id.rc_health_month_chart);
        mCalendar_view_health_month = findView(R.id.calendar_view_health_month);

        // Chart styling is applied once, before any data arrives; the result callbacks later only
        // feed entries.
        healthMonthReportOperate.initHeartRateChat(mLc_health_month_heart_rate);
        healthMonthReportOperate.initRadarChart(mRc_health_month_chart);
    }

    @Override
    protected void initListener() {
        mIv_month_repot_last.setOnClickListener(this);
        mIv_month_repot_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // No request here: loading waits for onSupportVisible, so it starts only once the page is
        // actually shown.
        needRefrshData = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (needRefrshData) {
            // Every refresh returns to index 0 whatever month was last viewed, and clearing the
            // flag lets later visibility changes keep the current month.
            healthMonthReportOperate.currentMonthIndex = 0;
            currentMonthChange(healthMonthReportOperate.currentMonthIndex);
            needRefrshData = false;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_health_month_report;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_month_repot_last:


                // An arrow's selected state acts as its enabled flag, set in currentMonthChange,
                // so taps on an unselected arrow do nothing; the boolean tells
                // controlCurrentmonthIndex which arrow was tapped, true for last.
                if (mIv_month_repot_last.isSelected()) {
                    healthMonthReportOperate.controlCurrentmonthIndex(true);
                }

                break;
            case R.id.iv_month_repot_next:

                if (mIv_month_repot_next.isSelected()) {
                    healthMonthReportOperate.controlCurrentmonthIndex(false);
                }

                break;
        }
    }

    @Override
    public void currentMonthChange(int monthIndex) {
        // The last arrow stays enabled except at index 2 and the next arrow except at index 0, so
        // at index 0 only last works and at index 1 both do.
        mIv_month_repot_last.setSelected(monthIndex != 2);
        
        // The Date for the chosen month drives both the title, formatted with pattern yyyy/MM, and
        // the calendar scroll below.
        Date timesMonthmorning = healthMonthReportOperate.getTimesMonthmorning(monthIndex);
        
        CommonUtils.setTextViewText(mTv_month_report_title,DateUtils.DateToStr(timesMonthmorning,"yyyy/MM")+"数据");
        mIv_month_repot_next.setSelected(monthIndex != 0);
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timesMonthmorning);
        int year = calendar.get(Calendar.YEAR);
        // java.util.Calendar months are zero-based, so MONTH 0 becomes 1; scrollToCalendar then
        // gets a 1-based month and day 1 of it.
        int month = calendar.get(Calendar.MONTH) + 1;
        
        mCalendar_view_health_month.scrollToCalendar(year, month, 1);
        // The loading indicator is cleared only in resultMonthReportSleepData; the other result
        // methods leave it alone.
        showLoding();
        healthMonthReportOperate.getmonthReportData();

        
    }

    @Override
    public void resultMonthReportSleepData(MonthReportSleepDataBean.DataBean data) {
        loadComple();
        // A null bean leaves the score at 0, which is shown as "-" while the ring animates to 0
        // over 1000 ms.
        int jifen = 0;

        if (data == null) {

        } else {
            jifen = data.getColligationScore();
        }

        CommonUtils.setTextViewText(mTv_health_month_grade_num,jifen == 0 ? "-" : String.valueOf(jifen));
        mCpv_health_month_grade.setProgress(jifen, 1000L);


        int totalTime;
        int durationTime;

        if (data == null) {
            totalTime = 0;
        } else {
            durationTime = data.getDurationTime();
            // The code treats durationTime as minutes and converts it to seconds: 450 min gives
            // 27000 s, so progress = 27000 / 36000 * 100 = 75, hour = 7 and minute = 27000 % 3600
            // / 60 = 30.
            totalTime = durationTime * 60;
        }

        // 以10小时为满进度
        int progress = (int) (totalTime / (10 * 3600f) * 100);
        int hour = totalTime / 3600;

        int minute = totalTime % 3600 / 60;

        // Zero parts are hidden, so 60 min shows only the hour text and 45 min only the minute
        // text.
        if (hour == 0) {
            mTv_health_month_sleep_time_shi.setVisibility(View.GONE);
        } else {
            mTv_health_month_sleep_time_shi.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(mTv_health_month_sleep_time_shi,hour + "时");
        }


        if (minute == 0) {
            mTv_health_month_sleep_time_fen.setVisibility(View.GONE);

        } else {

            mTv_health_month_sleep_time_fen.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(mTv_health_month_sleep_time_fen,minute + "分");
        }

        // Runs after the two checks above to undo their hiding when both parts are zero, showing
        // the --分 placeholder instead of an empty area.
        if (hour==0&&minute==0){
            mTv_health_month_sleep_time_fen.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(mTv_health_month_sleep_time_fen,"--分");
        }

        mCpv_health_month_sleep_time.setProgress(progress, 1000L);

        int huxijifen;

        if (data == null) {
            huxijifen = 0;
        } else {
            huxijifen = data.getBreatheTime();
        }

        // Breathing is scaled so that 20 maps to full progress 100; for example 16 gives 80.
        int progressHuxi = (int) (huxijifen / 20f * 100);
        CommonUtils.setTextViewText(mTv_health_month_breathe_num,huxijifen == 0 ? "-" : huxijifen + "");

        mCpv_health_month_breathe.setProgress(progressHuxi, 1000L);

        int tiaofeng;

        if (data == null) {
            tiaofeng = 0;
        } else {
            tiaofeng = data.getHeartbeatTime();
        }


        // Heart-rate progress is half the value, so 70 gives 35 and 200 fills the ring to 100.
        int progressxinlv = (int) (tiaofeng / 2f);
        CommonUtils.setTextViewText(mTv_health_month_heartbeat_num,tiaofeng == 0 ? "-" : tiaofeng + "");
        mCpv_health_month_heartbeat.setProgress(progressxinlv, 1000L);
        // Each date getter is read as epoch milliseconds and shown as month and day with pattern
        // MM月dd日; a null bean shows the -月-日 placeholder in all six fields.
        CommonUtils.setTextViewText(mTv_health_month_zuiwanshui,data == null ? "-月-日" : DateUtils.DateToStr(new Date(data.getLateSleepDate()), "MM月dd日"));
        CommonUtils.setTextViewText(mTv_health_month_zuizaoqi,data == null ? "-月-日" : DateUtils.DateToStr(new Date(data.getEarlyUpDate()), "MM月dd日"));
        CommonUtils.setTextViewText(mTv_health_month_sleep_duo,data == null ? "-月-日" : DateUtils.DateToStr(new Date(data.getLongSleepDate()), "MM月dd日"));
        CommonUtils.setTextViewText(mTv_health_month_sleep_shao,data == null ? "-月-日" : DateUtils.DateToStr(new Date(data.getShortSleepDate()), "MM月dd日"));
        CommonUtils.setTextViewText(mTv_health_month_menghuaduo,data == null ? "-月-日" : DateUtils.DateToStr(new Date(data.getMaxTurnOverDate()), "MM月dd日"));
        CommonUtils.setTextViewText(mTv_health_month_fanshenduo,data == null ? "-月-日" : DateUtils.DateToStr(new Date(data.getMaxTurnOverDate()), "MM月dd日"));

    }

    @Override
    public void resultMonthReportSleepChartData(List<MonthReportSleepChartDataBean.DataBean> data) {

        // The same list feeds both the calendar marks and the heart-rate line chart, and null is
        // passed on unchanged.
        healthMonthReportOperate.initCalendar(mCalendar_view_health_month,data);

        healthMonthReportOperate.setHeartRateChartDate(mLc_health_month_heart_rate, data);
    }

    //对比上个月
    @Override
    public void resultMonthReportComparedToLastMonth(WeekReportComparedLastWeek.DataBean data) {

        // A null bean leaves the comparison texts as they were from the previous result.
        if (data != null) {
            String sleepTime = data.getCompareSleepTime();
            String thisAveSleepTime = data.getThisAveSleepTime();

            CommonUtils.setTextViewText(mTv_health_month_sleep_state, sleepTime);
            // Average texts containing 暂无 are shown as they are; any other value gets the 本月平均
            // prefix.
            CommonUtils.setTextViewText(mTv_month_state, thisAveSleepTime.contains("暂无") ? thisAveSleepTime : "本月平均" + thisAveSleepTime);

            int compareDurationTime = data.getCompareDurationTime();
            int thisAveDurationTime = data.getThisAveDurationTime();


            // The sign is added by hand around the absolute value: -15 gives "-15", 20 gives
            // "+20", and 0 gives the no-data text.
            String timeLong = compareDurationTime == 0 ? "暂无数据" : (compareDurationTime > 0 ? "+" : "-") + Math.abs(compareDurationTime);
            CommonUtils.setTextViewText(mTv_health_month_sleep_timelong, timeLong);
            // The average duration is in minutes and is converted to milliseconds for
            // toTimeStr4total, for example 480 becomes 28800000.
            CommonUtils.setTextViewText(mTv_month_timelong, thisAveDurationTime == 0 ? "暂无数据" : "本月平均" + DateUtils.toTimeStr4total(thisAveDurationTime * 60 * 1000));


            if (sleepTime.contains("暂无")) {
                thisAveSleepTime.contains("暂无");
            }

        }
    }

    //雷达图
    @Override
    public void resultMonthReportAnalysisData(MonthReportAnalysisDataBean.DataBean data) {

        // The radar gets six entries in this fixed list order; the third to fifth are always 0,
        // and a null bean zeroes the other three as well.
        List<RadarEntry> list = new ArrayList<>();
        list.add(new RadarEntry(data == null ? 0 : data.getEarlySleepScore()));
        list.add(new RadarEntry(data == null ? 0 : data.getEarlyUpScore()));
        list.add(new RadarEntry(0));
        list.add(new RadarEntry(0));
        list.add(new RadarEntry(0));

        list.add(new RadarEntry(data == null ? 0 : data.getLongSleepScore()));
        healthMonthReportOperate.setRadarChartData(mRc_health_month_chart, list);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the bus drops this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any LoginBean delivered on the main thread only marks the data stale; the reload waits for
     * the next onSupportVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshData(LoginBean messagEvent) {
        needRefrshData = true;


    }

}
