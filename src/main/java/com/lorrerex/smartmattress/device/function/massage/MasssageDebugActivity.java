/*
 * A debug screen in which three toggles choose the head, loin and rouse airbags. Start sends their
 * "1"/"0" flags to debugControlMassage, and close sends "0" for all four arguments. A start
 * request appends its start time, finish time and duration to a text view and then restarts a
 * timer that counts up each second. The timer is stopped by a finished close request and by
 * onDestroy.
 */
package com.lorrerex.smartmattress.device.function.massage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.smartmattress.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 按摩调试
 */
public class MasssageDebugActivity extends BaseTitleBarActivity implements View.OnClickListener {
    private RelativeLayout mRl_massage_head;
    private RelativeLayout mRl_massage_loin;
    private RelativeLayout mRl_massage_rouse;
    private TextView mTv_massage_debug_time;
    private TextView mTv_close;
    private TextView mTv_start;
    private TextView mTv_debug_time;
    private SimpleDateFormat dateFormat;
    /**
     * Seconds elapsed since the last start request finished; it is reset to 0 in that request's
     * onFinish and incremented by timeTask.
     */
    int currentTime;

    /**
     * Reschedules itself on the shared handler every 1000 ms until removeCallbacks is called. For
     * example, currentTime 3725 is displayed as 01:02:05.
     */
    private Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            currentTime++;
            CommonUtils.setTextViewText(mTv_massage_debug_time, "当前用时:" + dateFormat.format(new Date(currentTime * 1000)));
            CommonUtils.getHandler().postDelayed(timeTask, 1000);
        }
    };

    @Override
    protected void bindViews() {
        setToobarTitle("按摩调试");
        setToolbarShow(true, false, false);
        mRl_massage_head = findViewById(R.id.rl_massage_head);
        mRl_massage_loin = findViewById(R.id.rl_massage_loin);
        mRl_massage_rouse = findViewById(R.id.rl_massage_rouse);
        mTv_massage_debug_time = findViewById(R.id.tv_massage_debug_time);

        mTv_close = findViewById(R.id.tv_close);
        mTv_start = findViewById(R.id.tv_start);

        mTv_debug_time = findViewById(R.id.tv_debug_time);


    }

    @Override
    protected void initListener() {
        mRl_massage_head.setOnClickListener(this);
        mRl_massage_loin.setOnClickListener(this);
        mRl_massage_rouse.setOnClickListener(this);
        mTv_start.setOnClickListener(this);
        mTv_close.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The UTC zone makes a Date built from elapsed milliseconds format as a duration rather
        // than as local clock time; for example, 90 seconds shows as 00:01:30.
        dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    @Override
    public void onClick(View v) {
        // The three airbag layouts only flip their own selected state; nothing is sent until start
        // or close is pressed.
        switch (v.getId()) {
            case R.id.rl_massage_head:
                mRl_massage_head.setSelected(!mRl_massage_head.isSelected());
                break;
            case R.id.rl_massage_loin:
                mRl_massage_loin.setSelected(!mRl_massage_loin.isSelected());
                break;
            case R.id.rl_massage_rouse:
                mRl_massage_rouse.setSelected(!mRl_massage_rouse.isSelected());
                break;

            case R.id.tv_close:
                HttpManager.debugControlMassage("0", "0", "0", "0", new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onStart(Request<BaseResultBean, ? extends Request> request) {
                        super.onStart(request);
                        showLoding();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadComple();
                        // Stops the timer once the close request finishes, whether it succeeded or
                        // not.
                        CommonUtils.getHandler().removeCallbacks(timeTask);
                    }

                    @Override
                    public void onCallBackSuccess(BaseResultBean baseResultBean) {
                        // The selections are cleared only on success, so after a failure the
                        // user's choice stays visible.
                        mRl_massage_head.setSelected(false);
                        mRl_massage_loin.setSelected(false);
                        mRl_massage_rouse.setSelected(false);
                    }

                    @Override
                    public void onCallBackError(String errMsg) {
                        ToastUtils.show(errMsg);
                    }
                });
                break;
            case R.id.tv_start:
                // Each selected airbag maps to "1" and each unselected one to "0"; with only loin
                // selected, the flags are "0", "1", "0".
                String head = mRl_massage_head.isSelected() ? "1" : "0";
                String loin = mRl_massage_loin.isSelected() ? "1" : "0";
                String rouse = mRl_massage_rouse.isSelected() ? "1" : "0";
                // At least one airbag must be selected; otherwise a toast is shown and no request
                // is sent.
                if ("0".equals(head) && "0".equals(loin) && "0".equals(rouse)) {
                    ToastUtils.show("请最少选择一个气囊");
                    return;
                }
                HttpManager.debugControlMassage(head, loin, rouse, "7", new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onStart(Request<BaseResultBean, ? extends Request> request) {
                        super.onStart(request);
                        showLoding();
                        //请求开始时间
                        startTIme = System.currentTimeMillis();
                        // Appended to the existing text, so each run adds lines instead of
                        // replacing the log.
                        CommonUtils.setTextViewText(mTv_debug_time, CommonUtils.getEditText(mTv_debug_time) +
                                ("\r\n开始调用:" + DateUtils.DateToStr(new Date(startTIme))));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadComple();
                        long endTIme = System.currentTimeMillis();
                        CommonUtils.setTextViewText(mTv_debug_time, CommonUtils.getEditText(mTv_debug_time) + ("\r\n服务器处理结束:" + DateUtils.DateToStr(new Date(endTIme))));
                        // The difference is the full round trip; a start at 1000 ms and an end at
                        // 1350 ms logs "耗时:350ms".
                        CommonUtils.setTextViewText(mTv_debug_time, CommonUtils.getEditText(mTv_debug_time) + "\r\n耗时:" + (endTIme - startTIme) + "ms");
                        // The timer restarts from zero whether the start request succeeded or
                        // failed.
                        currentTime = 0;
                        // 先停掉已在运行的计时，避免重复计时
                        CommonUtils.getHandler().removeCallbacks(timeTask);
                        CommonUtils.getHandler().post(timeTask);
                    }

                    @Override
                    public void onCallBackSuccess(BaseResultBean baseResultBean) {

                    }

                    @Override
                    public void onCallBackError(String errMsg) {
                        ToastUtils.show(errMsg);
                    }
                });
                break;
        }
    }

    /**
     * Written in the start request's onStart and read in its onFinish.
     */
    private long startTIme;

    @Override
    protected void onDestroy() {
        // Removes any pending timeTask so that the handler stops updating this screen's views
        // after it is destroyed.
        CommonUtils.getHandler().removeCallbacks(timeTask);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_masssage_debug;
    }

}
