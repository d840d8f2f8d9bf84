/*
 * Shows one day's sleep report: a score, bed and get-up times, vital signs, sleep-stage and
 * heart-rate line charts, and time spent in each sleep stage. HealthDayReportOperate holds
 * currentDayIndex, fetches the data and answers through the HealthDayReportCallback methods
 * implemented here. Loading is deferred through needRefrshData, which initData and login events
 * set and onSupportVisible clears. onSupportVisible resets the index to 0 and calls
 * currentDayChange, which updates the arrows and title and requests that day's data. The EventBus
 * subscription opened in initView is closed in onDestroy.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.dayreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepChartData;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepData;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepStatisticsBean;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.gq.baselibrary.view.SleepHintDialog;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthDayReportFragment extends BaseFragment implements View.OnClickListener, HealthDayReportCallback {

    private AppCompatImageView mIv_day_repot_last;
    private AppCompatTextView mTv_day_report_title;
    private AppCompatImageView mIv_day_repot_next;
    private ImageView mIv_sleep_status;
    private TextView mTv_health_day_report_grade_number;
    private TextView mTv_health_day_report_grade_tips;
    private TextView mTv_health_day_rushui_time;
    private TextView mTv_health_day_getup_time;
    private TextView mTv_health_day_xinlv;
    private TextView mTv_health_day_sleep_time;
    private TextView mTv_health_day_huxi;
    private TextView mTv_health_day_fanshen;
    private LineChart mLc_health_day_sleep_state;
    private TextView mTv_health_day_sleep_state_starttime;
    private TextView mTv_health_day_sleep_state_endtime;
    private LinearLayout mLl_health_day_sleep_statistics;
    private TextView mTv_day_report_deep_sleep;
    private TextView mTv_day_report_shallow_sleep;
    private TextView mTv_day_report_rapid_sleep;
    private TextView mTv_day_report_no_sleep;
    private LineChart mLc_health_day_heart_rate;
    private TextView mTv_health_day_heart_rate_starttime;
    private TextView mTv_health_day_heart_rate_endtime;
    /**
     * Created in initView with this fragment as its callback; clicks and onSupportVisible use it
     * and rely on initView having run first.
     */
    private HealthDayReportOperate healthDayReportOperate;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; the two subscriber methods at the end of the
        // class depend on this registration.
        EventBus.getDefault().register(this);
        mIv_day_repot_last = findView(R.id.iv_day_repot_last);
        mTv_day_report_title = findView(R.id.tv_day_report_title);
        mIv_day_repot_next = findView(R.id.iv_day_repot_next);
        mIv_sleep_status = findView(R.id.iv_sleep_status);
        mTv_health_day_report_grade_number = findView(R.id.tv_health_day_report_grade_number);
        mTv_health_day_report_grade_tips = findView(R.id.tv_health_day_report_grade_tips);
        mTv_health_day_rushui_time = findView(R.id.tv_health_day_rushui_time);
        mTv_health_day_xinlv = findView(R.id.tv_health_day_xinlv);
        mTv_health_day_getup_time = findView(R.id.tv_health_day_getup_time);
        mTv_health_day_sleep_time = findView(R.id.tv_health_day_sleep_time);
        mTv_health_day_huxi = findView(R.id.tv_health_day_huxi);
        mTv_health_day_fanshen = findView(R.id.tv_health_day_fanshen);
        mLc_health_day_sleep_state = findView(R.id.lc_health_day_sleep_state);
        mTv_health_day_sleep_state_starttime = findView(R.id.tv_health_day_sleep_state_starttime);
        mTv_health_day_sleep_state_endtime = findView(R.id.tv_health_day_sleep_state_endtime);
        mLl_health_day_sleep_statistics = findView(R.id.ll_health_day_sleep_statistics);
        mTv_day_report_deep_sleep = findView(R.id.tv_day_report_deep_sleep);
        mTv_day_report_shallow_sleep = findView(R.id.tv_day_report_shallow_sleep);
        mTv_day_report_rapid_sleep = findView(R.id.tv_day_report_rapid_sleep);
        mTv_day_report_no_sleep = findView(R.id.tv_day_report_no_sleep);

        mLc_health_day_heart_rate = findView(R.id.lc_health_day_heart_rate);
        mTv_health_day_heart_rate_starttime = findView(R.id.tv_health_day_heart_rate_starttime);
        mTv_health_day_heart_rate_endtime = findView(R.id.tv_health_day_heart_rate_endtime);


        healthDayReportOperate = new HealthDayReportOperate(getActivity(), this);
        // The charts are set up once here, before any data arrives; later results only replace
        // their data.
        healthDayReportOperate.initSleepStateChart(mLc_health_day_sleep_state);
        healthDayReportOperate.initHeartRateChat(mLc_health_day_heart_rate);

    }

    @Override
    protected void initListener() {
        mIv_day_repot_last.setOnClickListener(this);
        mIv_day_repot_next.setOnClickListener(this);
        mIv_sleep_status.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Nothing is fetched here; the first load waits until the fragment becomes visible.
        needRefrshData = true;
    }

    @Override
    protected int getContentView() {
        return R.layout.fr_health_day_report;
    }

    /**
     * When true, the next onSupportVisible reloads the report starting from the newest day.
     */
    private boolean needRefrshData;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (needRefrshData) {
            // Each refresh jumps back to index 0, so after a login the report shows the newest day
            // again.
            healthDayReportOperate.currentDayIndex=0;
            currentDayChange(healthDayReportOperate.currentDayIndex);
            // Cleared after the reload so that later visibility changes keep the day the user
            // picked.
            needRefrshData = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_day_repot_last:
                // The arrows act only while selected, and currentDayChange sets that state. The
                // previous-day arrow stops working at dayIndexMax and the next-day arrow at index
                // 0. true asks for the previous day and false for the next day.
                if (mIv_day_repot_last.isSelected()) {
                    healthDayReportOperate.controlCurrentDayIndex(true);
                }
                break;
            case R.id.iv_day_repot_next:
                if (mIv_day_repot_next.isSelected()) {
                    healthDayReportOperate.controlCurrentDayIndex(false);
                }
                break;
            case R.id.iv_sleep_status:
                // A selected icon means the device's sleep status is 1 (see
                // onNeedRefrshSleepStatus), so isOpen is the opposite of the current state, which
                // is the state being requested.
                boolean isOpen = !mIv_sleep_status.isSelected();
                SleepHintDialog sleepHintDialog = new SleepHintDialog(isOpen);
                sleepHintDialog.setOnDialogClickListener(new SleepHintDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // This loading indicator is hidden in resultControlCurrentSleepStatus.
                        showLoding();
                        healthDayReportOperate.controlCurrentSleepStatus(isOpen);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                sleepHintDialog.show(getFragmentManager(), "cloaseAskDailog");
                break;
            default:
                break;
        }
    }


    @Override
    public void currentDayChange(int currentDayIndex) {
        // The title passes -currentDayIndex-1 to getDaySpace, so index 0 passes -1 and index 2
        // passes -3, always one day further back than the index. With index 0, only the
        // previous-day arrow is selected, unless dayIndexMax is also 0.
        mIv_day_repot_last.setSelected(currentDayIndex != HealthDayReportOperate.dayIndexMax);
        CommonUtils.setTextViewText(mTv_day_report_title, DateUtils.DateToStr(DateUtils.getDaySpace(-currentDayIndex - 1), "yyyy/MM/dd") + "数据");
        mIv_day_repot_next.setSelected(currentDayIndex != 0);
        // Only resultDayReportSleepData hides this indicator; the chart and statistics callbacks
        // leave it as it is.
        showLoding();
        healthDayReportOperate.getDayReportData();
    }

    @Override
    public void resultDayReportSleepData(DayReportSleepData.DataBean data) {
        loadComple();
        String sleepNoData = "暂无睡眠数据";
        // With no data, every field is reset to a score of 0 and dash placeholders, so values from
        // the previously shown day are not left on screen.
        if (data == null) {
            CommonUtils.setTextViewText(mTv_health_day_report_grade_number, 0);
            CommonUtils.setTextViewText(mTv_health_day_report_grade_tips, sleepNoData);
            CommonUtils.setTextViewText(mTv_health_day_rushui_time, "-时-分");
            CommonUtils.setTextViewText(mTv_health_day_getup_time, "-时-分");
            CommonUtils.setTextViewText(mTv_health_day_xinlv, "-次/分");
            CommonUtils.setTextViewText(mTv_health_day_sleep_time, "-时-分");
            CommonUtils.setTextViewText(mTv_health_day_huxi, "-次/分");
            CommonUtils.setTextViewText(mTv_health_day_fanshen, "-次/时");
        } else {
            int colligationScore = data.getColligationScore();
            CommonUtils.setTextViewText(mTv_health_day_report_grade_number, colligationScore);
            // 0 counts as no data. Otherwise the score is rated by bands: 45 gives "睡眠较差", 65
            // gives "睡眠一般", and 80 or more gives "睡眠良好".
            CommonUtils.setTextViewText(mTv_health_day_report_grade_tips, colligationScore != 0 ? colligationScore < 50 ? "睡眠较差" : colligationScore < 80 ? "睡眠一般" : "睡眠良好" : sleepNoData);
            // Sleep and get-up times are read as epoch milliseconds and shown as hours and
            // minutes.
            CommonUtils.setTextViewText(mTv_health_day_rushui_time, DateUtils.DateToStr(new Date(data.getSleepTime()), "HH时mm分"));
            CommonUtils.setTextViewText(mTv_health_day_getup_time, DateUtils.DateToStr(new Date(data.getGetUpTime()), "HH时mm分"));
            CommonUtils.setTextViewText(mTv_health_day_xinlv, data.getHeartbeatTime() + "次/分");
            // The duration is in minutes and is converted to milliseconds for formatting; for
            // example, 450 minutes becomes 27,000,000 ms.
            CommonUtils.setTextViewText(mTv_health_day_sleep_time, DateUtils.toTimeStr4total(data.getDurationTime() * 60 * 1000),"--");
            CommonUtils.setTextViewText(mTv_health_day_huxi, data.getBreatheTime() + "次/分");
            CommonUtils.setTextViewText(mTv_health_day_fanshen, data.getTurnOverTime() + "次/时");
        }
    }

    @Override
    public void resultDayReportSleepChartData(List<DayReportSleepChartData.DataBean> list) {
        // Both charts get the same list, even when it is null or empty.
        healthDayReportOperate.setSleepStateChartData(mLc_health_day_sleep_state, list);
        healthDayReportOperate.setHeartRateChartDate(mLc_health_day_heart_rate, list);
        if (list != null && list.size() > 0) {
            // The start and end labels use the collect times of the first and last entries exactly
            // as the list is ordered; the list is not sorted here.
            CommonUtils.setTextViewText(mTv_health_day_sleep_state_starttime, DateUtils.DateToStr(new Date(list.get(0).getCollectTime()), "HH:mm"));
            CommonUtils.setTextViewText(mTv_health_day_sleep_state_endtime, DateUtils.DateToStr(new Date(list.get(list.size() - 1).getCollectTime()), "HH:mm"));

            CommonUtils.setTextViewText(mTv_health_day_heart_rate_starttime, DateUtils.DateToStr(new Date(list.get(0).getCollectTime()), "HH:mm"));
            CommonUtils.setTextViewText(mTv_health_day_heart_rate_endtime, DateUtils.DateToStr(new Date(list.get(list.size() - 1).getCollectTime()), "HH:mm"));

        } else {
            // A null or empty list clears all four time labels.
            CommonUtils.setTextViewText(mTv_health_day_sleep_state_starttime, "");
            CommonUtils.setTextViewText(mTv_health_day_sleep_state_endtime, "");
            CommonUtils.setTextViewText(mTv_health_day_heart_rate_starttime, "");
            CommonUtils.setTextViewText(mTv_health_day_heart_rate_endtime, "");
        }
    }

    @Override
    public void resultDayReportSleepStatistics(DayReportSleepStatisticsBean.DataBean dataBean) {
        // A null result hides the whole statistics block, and the text in its hidden views is not
        // cleared.
        mLl_health_day_sleep_statistics.setVisibility(dataBean == null ? View.GONE : View.VISIBLE);
        if (dataBean != null) {
            // Each stage duration is in minutes and is converted to milliseconds, the same way as
            // the total sleep time.
            CommonUtils.setTextViewText(mTv_day_report_deep_sleep, DateUtils.toTimeStr4total(dataBean.getDeepSleep() * 60 * 1000));
            CommonUtils.setTextViewText(mTv_day_report_shallow_sleep, DateUtils.toTimeStr4total(dataBean.getLightSleep() * 60 * 1000));
            CommonUtils.setTextViewText(mTv_day_report_rapid_sleep, DateUtils.toTimeStr4total(dataBean.getRem() * 60 * 1000));
            CommonUtils.setTextViewText(mTv_day_report_no_sleep, DateUtils.toTimeStr4total(dataBean.getAwake() * 60 * 1000));
        }
    }

    @Override
    public void resultControlCurrentSleepStatus(boolean isSuccess) {
        // The loading indicator is hidden whatever the outcome.
        loadComple();
        if (isSuccess) {
            // This icon is not changed here: it updates only when a DevicestateChangePostBean
            // arrives, so success just asks for device state to be refreshed.
            EventBus.getDefault().post(new NeedRefrshDevicestateBean());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshData(LoginBean loginBean) {
        // A login only raises the flag; the report reloads the next time the fragment becomes
        // visible.
        needRefrshData = true;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshSleepStatus(DevicestateChangePostBean devicestateChangePostBean) {
        // The icon shows as selected only when the current device's sleep status is 1, and onClick
        // reads that state to choose the switch direction.
        mIv_sleep_status.setSelected(OperateDeviceCurrentState.getCurrentDeviceSleepStatus() == 1);
    }
}
