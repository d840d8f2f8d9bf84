/*
 * Shows one week of the user's sleep health data: average score, sleep length, breathing and
 * heartbeat rings, a sleep-length bar chart, two distribution line charts and a comparison with
 * the week before. HealthWeekReportOperate is built with this fragment as its callback, keeps the
 * week index and the Monday reference date, and styles and fills the charts. A week change updates
 * the title and arrow states, shows the loading indicator and asks getWeekReportData for the
 * report. The sleep-data callback hides the indicator and fills the rings, and the chart callback
 * hands its list to the three charts. A LoginBean event on EventBus marks the data stale, so the
 * next time the fragment becomes visible it returns to week index 0 and reloads.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.weekreport;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.customchart.MyBarChart;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportComparedLastWeek;
import com.lorrerex.gq.baselibrary.bean.WeekReportSleepChartDataBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportSleepDataBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.gq.baselibrary.view.CircularProgressView;
import com.lorrerex.smartmattress.R;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for clicks on the two week arrows and receives week changes and report results through
 * the HealthWeekReportCallback methods.
 */
public class HealthWeekReportFragment extends BaseFragment implements View.OnClickListener, HealthWeekReportCallback {
    private AppCompatTextView mTv_week_report_title;


    private CircularProgressView mCpv_health_week_grade;

    private CircularProgressView mCpv_health_week_sleep_time;
    private CircularProgressView mCpv_health_week_breathe;
    private CircularProgressView mCpv_health_week_heartbeat;

    private TextView mTv_health_week_grade_num;   //本周平均得分
    private TextView mTv_health_week_sleep_time_shi;
    private TextView mTv_health_week_sleep_time_fen;
    private TextView mTv_health_week_breathe_num;
    private TextView mTv_health_week_heartbeat_num;

    private AppCompatTextView mTv_health_week_sleep_state;
    private AppCompatTextView mTv_week_state;
    private AppCompatTextView mTv_health_week_sleep_timelong;
    private AppCompatTextView mTv_week_timelong;

    private LineChart mLc_health_week_sleep_distribution;
    private LineChart mLc_health_week_get_up_distribution;

    private AppCompatImageView mIv_week_repot_last;
    private AppCompatImageView mIv_week_repot_next;

    private HealthWeekReportOperate healthWeekReportOperate;

    private MyBarChart mBc_health_week_sleep_long;
    /**
     * Set true by initData and by each LoginBean event, then cleared in onSupportVisible, so a
     * reload runs once, when the fragment next becomes visible.
     */
    private boolean needRefrshData;

    @Override
    protected int getContentView() {
        return R.layout.fragment_health_week_report;
    }

    @Override
    protected void initView() {
        // Created first because the chart set-up calls below and every callback rely on it.
        healthWeekReportOperate=new HealthWeekReportOperate(getActivity(),this);

        // Registered here and unregistered in onDestroy, so LoginBean events reach
        // onNeedRefrshData for the fragment's whole lifetime.
        EventBus.getDefault().register(this);

        mIv_week_repot_last=findView(R.id.iv_week_repot_last);
        mTv_week_report_title=findView(R.id.tv_week_report_title);
        mIv_week_repot_next=findView(R.id.iv_week_repot_next);

        mTv_health_week_grade_num=findView(R.id.tv_health_week_grade_num);
        mTv_health_week_sleep_time_shi=findView(R.id.tv_health_week_sleep_time_shi);
        mTv_health_week_sleep_time_fen=findView(R.id.tv_health_week_sleep_time_fen);
        mTv_health_week_breathe_num=findView(R.id.tv_health_week_breathe_num);
        mTv_health_week_heartbeat_num=findView(R.id.tv_health_week_heartbeat_num);

        mCpv_health_week_grade=findView(R.id.cpv_health_week_grade);
        mCpv_health_week_sleep_time=findView(R.id.cpv_health_week_sleep_time);
        mCpv_health_week_breathe=findView(R.id.cpv_health_week_breathe);
        mCpv_health_week_heartbeat=findView(R.id.cpv_health_week_heartbeat);

        mTv_health_week_sleep_state=findView(R.id.tv_health_week_sleep_state);
        mTv_week_state=findView(R.id.tv_week_state);
        mTv_health_week_sleep_timelong=findView(R.id.tv_health_week_sleep_timelong);
        mTv_week_timelong=findView(R.id.tv_week_timelong);

        mLc_health_week_sleep_distribution=findView(R.id.lc_health_week_sleep_distribution);
        mLc_health_week_get_up_distribution=findView(R.id.lc_health_week_get_up_distribution);

        //本周睡眠时长图表
        mBc_health_week_sleep_long=findView(R.id.bc_health_week_sleep_long);

        // The charts must be found before they are handed over for set-up; their data arrives
        // later in resultWeekReportSleepChartData.
        healthWeekReportOperate.initBarChart(mBc_health_week_sleep_long);
        healthWeekReportOperate.initSleepDistributionChart(mLc_health_week_sleep_distribution);
        healthWeekReportOperate.initGetUpDistributionChart(mLc_health_week_get_up_distribution);

    }

    @Override
    protected void initListener() {
        mIv_week_repot_last.setOnClickListener(this);
        mIv_week_repot_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
       // Only flags the reload; the request itself waits for onSupportVisible.
       needRefrshData=true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(needRefrshData){
            // Always restarts at index 0 and drops any week the user had moved to.
            healthWeekReportOperate.currentWeekIndex = 0;
            currentWeekChange(healthWeekReportOperate.currentWeekIndex);
            needRefrshData=false;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_week_repot_last:
               // An arrow acts only while it is selected, because currentWeekChange uses selection
               // as its enabled state; true goes with the older-week arrow and false with the
               // newer one.
               if(mIv_week_repot_last.isSelected()) healthWeekReportOperate.controlCurrentWeekIndex(true);
                break;
            case R.id.iv_week_repot_next:
                if(mIv_week_repot_next.isSelected()) healthWeekReportOperate.controlCurrentWeekIndex(false);
                break;

        }
    }

    @Override
    public void currentWeekChange(int currentWeekIndex) {
        // The older-week arrow is disabled once the index equals weekIndexMax.
        mIv_week_repot_last.setSelected(currentWeekIndex!=HealthWeekReportOperate.weekIndexMax);//最近4周
        // For index 0 the day offsets from mondayOfThisWeek are -7 for the start and -1 for the
        // end below; index 1 gives -14 and -8, so each step moves the seven-day range back one
        // week.
        Date weekStartDate= DateUtils.getAppointDaySpace(healthWeekReportOperate.mondayOfThisWeek,(-currentWeekIndex-1)*7);
        String monday_d=DateUtils.DateToStr(weekStartDate,"yyyy/MM/dd");
        Date weekEndDate=DateUtils.getAppointDaySpace(healthWeekReportOperate.mondayOfThisWeek,(-currentWeekIndex)*7-1);
        String sunday_d= DateUtils.DateToStr(weekEndDate,"yyyy/MM/dd");//周日
        CommonUtils.setTextViewText(mTv_week_report_title,monday_d+"~"+sunday_d+"数据");
        // The newer-week arrow is disabled at index 0.
        mIv_week_repot_next.setSelected(currentWeekIndex!=0);//最近4周
        // The indicator is closed by loadComple in resultWeekReportSleepData.
        showLoding();
        healthWeekReportOperate.getWeekReportData();//获取周报数据

    }

    @Override
    public void resultWeekReportSleepData(WeekReportSleepDataBean.DataBean data) {
        loadComple();
        // A null result shows each value as zero or a dash instead of failing.
        int score = data==null?0:data.getColligationScore();
        CommonUtils.setTextViewText(mTv_health_week_grade_num,score);
        mCpv_health_week_grade.setProgress(score,1000);//得分
        // The duration is multiplied by 60 to get seconds, so it is read as minutes; for example
        // 450 gives 27000 seconds.
        int time = data==null?0:data.getDurationTime()*60; //周睡眠时长
        // Ten hours (36000 seconds) counts as full: 27000 * 100 / 36000 = 75.
        int sleepProgress = (time * 100 / (10 * 3600));//10时为满分
        // 27000 seconds splits into 7 hours and a remainder of 1800 seconds, which is 30 minutes;
        // a part that is zero hides its text view.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        if (hour == 0) {
            mTv_health_week_sleep_time_shi.setVisibility(View.GONE);
        } else {
            mTv_health_week_sleep_time_shi.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(mTv_health_week_sleep_time_shi,hour + "时");
        }
        if (minute == 0) {
            mTv_health_week_sleep_time_fen.setVisibility(View.GONE);
        } else {
            mTv_health_week_sleep_time_fen.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(mTv_health_week_sleep_time_fen,minute + "分");
        }
        // When there is no duration at all, the minute view is shown again with a placeholder so
        // that both views are not left hidden.
        if(hour==0&&minute==0){
            mTv_health_week_sleep_time_fen.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(mTv_health_week_sleep_time_fen,"--分");
        }
        mCpv_health_week_sleep_time.setProgress(sleepProgress,1000);
        int breathe = data==null?0:data.getBreatheTime();
        // Twenty is the full-scale breathing value: 16 gives 16 * 100 / 20 = 80.
        int breatheProgress=breathe*100/20;
        CommonUtils.setTextViewText(mTv_health_week_breathe_num,breathe==0?"-":String.valueOf(breathe));
        mCpv_health_week_breathe.setProgress(breatheProgress,1000);
        int heartbeat = data==null?0:data.getHeartbeatTime();
        CommonUtils.setTextViewText(mTv_health_week_heartbeat_num,heartbeat==0?"-":String.valueOf(heartbeat));
        // Heartbeat is halved for the ring value, so 60 gives 30.
        mCpv_health_week_heartbeat.setProgress(heartbeat/2,1000);
    }

    @Override
    public void resultWeekReportSleepChartData(List<WeekReportSleepChartDataBean.DataBean> data) {
        // The same list feeds all three charts.
        healthWeekReportOperate.setBarChartData(mBc_health_week_sleep_long,data);
        healthWeekReportOperate.setSleepDistributionChartData(mLc_health_week_sleep_distribution,data);
        healthWeekReportOperate.setGetUpDistributionChartData(mLc_health_week_get_up_distribution,data);
    }

    @Override
    public void resultWeekReportComparedToLastWeek(WeekReportComparedLastWeek.DataBean data) {
        String  lastAvgSleepTime,avgSleepTime ;
        int lastAvgDurationTime,avgDurationTime;
        // A null comparison leaves the four text views showing whatever they showed before.
        if(data!=null){
            lastAvgSleepTime = data.getCompareSleepTime();
            avgSleepTime   = data.getThisAveSleepTime();

            CommonUtils.setTextViewText(mTv_health_week_sleep_state,lastAvgSleepTime);
            // A text containing 暂无 (none yet) is shown as it is; any other text gets the 本周平均
            // (this week's average) prefix.
            CommonUtils.setTextViewText(mTv_week_state, avgSleepTime.contains("暂无")?avgSleepTime:"本周平均"+avgSleepTime);

            lastAvgDurationTime = data.getCompareDurationTime();
            avgDurationTime   = data.getThisAveDurationTime();
            // Zero counts as missing and shows 暂无数据; the previous-week value is otherwise shown as
            // a plain number.
            CommonUtils.setTextViewText(mTv_health_week_sleep_timelong,lastAvgDurationTime==0?"暂无数据":String.valueOf(lastAvgDurationTime));
            // The value is multiplied by 60 * 1000, treating minutes as milliseconds for
            // formatting; 420 becomes 25200000.
            CommonUtils.setTextViewText(mTv_week_timelong, avgDurationTime==0?"暂无数据":"本周平均"+ DateUtils.toTimeStr4total(avgDurationTime*60*1000));

            if(lastAvgSleepTime.contains("暂无")){
                if(avgSleepTime.contains("暂无")) return;
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and only sets the flag, so after a login the fragment reloads week 0
     * the next time it becomes visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshData(LoginBean bean){
        needRefrshData=true;
    }
}
