/*
 * Shows the health tab, where a row of title TextViews switches one container between the daily,
 * weekly and monthly report fragments. initListener tags each title with its position, and
 * initData loads all three reports with the daily one showing. A click turns its tag into an
 * index, shows the fragment at that index, hides the others and highlights the matching title.
 */
package com.lorrerex.smartmattress.main_fr.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.health.dayreport.HealthDayReportFragment;
import com.lorrerex.smartmattress.main_fr.mine.health.monthreport.HealthMonthReportFragment;
import com.lorrerex.smartmattress.main_fr.mine.health.weekreport.HealthWeekReportFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public class HealthFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout mLl_health_actitle;
    private LoadingView mLoadview_health;

    @Override
    protected void initView() {
        mLl_health_actitle = findView(R.id.ll_health_actitle);
        mLoadview_health = findView(R.id.loadview_health);
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < mLl_health_actitle.getChildCount(); i++) {
            View childView = mLl_health_actitle.getChildAt(i);
            childView.setOnClickListener(this);
            // The tag is the child's position and the index into fragmentList, so the title order
            // must match the array order.
            childView.setTag(i);
        }
    }

    /**
     * Index of the visible report and of the highlighted title; it starts at 0, the daily report.
     */
    private int currentIndex;
    private ISupportFragment[] fragmentList;

    @Override
    protected void initData() {
        currentIndex = 0;
        fragmentList = new ISupportFragment[]{
                new HealthDayReportFragment(),
                new HealthWeekReportFragment(),
                new HealthMonthReportFragment(),
        };
        // All reports are added at once with only currentIndex shown, so later switches hide and
        // show them without recreating them.
        loadMultipleRootFragment(R.id.fl_health_content, currentIndex, fragmentList);
        selectShowChang();
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // A tap on the report already showing does nothing.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        showHideFragment(fragmentList[index]);
        selectShowChang();
    }

    /**
     * The title at currentIndex gets the selected state and 18sp text, and the others get 14sp;
     * each child must be a TextView.
     */
    private void selectShowChang() {
        for (int i = 0; i < mLl_health_actitle.getChildCount(); i++) {
            TextView childAt = (TextView) mLl_health_actitle.getChildAt(i);
            if (i == currentIndex) {
                childAt.setSelected(true);
                childAt.setTextSize(18);
            } else {
                childAt.setSelected(false);
                childAt.setTextSize(14);
            }
        }
    }

    @Override
    protected LoadingView getLodingView() {
        return mLoadview_health;
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_health_fr;
    }

}
