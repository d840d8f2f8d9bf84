/*
 * Health menu screen that opens the day, week or month report activity. initListener walks the
 * direct children of ll_health and registers this activity as the click listener on each one that
 * is a RelativeLayout. onClick then maps the clicked view's id to the report activity to open.
 */
package com.lorrerex.smartmattress.main_fr.mine.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.health.dayreport.HealthDayReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.monthreport.HealthMonthReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.weekreport.HealthWeekReportActivity;

public class MineHealthActivity extends BaseTitleBarActivity implements  View.OnClickListener{
 private  LinearLayout mLl_health;
    @Override
    protected void bindViews() {
        setToobarTitle("我的健康");
        setToolbarShow(true, false, false);
        mLl_health = findViewById(R.id.ll_health);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Only direct children that are RelativeLayouts get the listener, so a new menu entry must
        // be a RelativeLayout placed directly under ll_health, and its id must also be added to
        // onClick.
        for(int i=0;i<mLl_health.getChildCount();i++){
            if(mLl_health.getChildAt(i) instanceof RelativeLayout){
                mLl_health.getChildAt(i).setOnClickListener(this);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_health;
    }

    @Override
    public void onClick(View view) {
        // Any id not listed falls through to default and opens nothing.
        switch (view.getId()){
            case R.id.rl_health_day:
                jump(HealthDayReportActivity.class);
                break;
            case R.id.rl_health_week:
                jump(HealthWeekReportActivity.class);
                break;
            case R.id.rl_health_month:
                jump(HealthMonthReportActivity.class);
                break;
            default:
                break;
        }
    }
}
