/*
 * Shows the About screen. bindViews sets the title and finds the views, and initData puts the
 * app's version name on the version bar. Taps on the two introduction bars open their matching
 * activities.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting.about;

import android.view.View;
import android.widget.LinearLayout;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.setting.about.companyintroduce.CompanyIntroduceActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.about.softwareintroduce.SoftwareIntroduceActivity;

public class AboutActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private SettingBar mSb_about_version;
    private LinearLayout mLL_about;

    @Override
    protected void bindViews() {
        setToobarTitle("关于");
        setToolbarShow(true, false, false);
        mLL_about = findViewById(R.id.ll_about);
        mSb_about_version = findViewById(R.id.sb_about_version);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initListener() {
        // Only direct children that are SettingBar instances get the listener, so adding a bar to
        // the layout makes it clickable without code changes.
        for (int i = 0; i < mLL_about.getChildCount(); i++) {
            if (mLL_about.getChildAt(i) instanceof SettingBar) {
                mLL_about.getChildAt(i).setOnClickListener(this);
            }
        }
    }

    @Override
    protected void initData() {
        // The version name comes from CommonUtils at screen start and is shown as the bar's
        // right-hand text.
        mSb_about_version.setRightText(CommonUtils.getVersionName(this));
    }

    @Override
    public void onClick(View view) {
        // Any other clicked bar, such as the version bar, matches no case and does nothing.
        switch (view.getId()) {
            case R.id.sb_about_company_introduce:
                jump(CompanyIntroduceActivity.class);
                break;
            case R.id.sb_about_software_introduce:
                jump(SoftwareIntroduceActivity.class);
                break;
        }
    }
}
