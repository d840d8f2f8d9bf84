/*
 * Static screen that shows the company introduction layout under a fixed toolbar title; it
 * registers no listeners and loads no data, so everything shown comes from the layout resource.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting.about.companyintroduce;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;

public class CompanyIntroduceActivity extends BaseTitleBarActivity {
    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews() {
        setToobarTitle("公司介绍");
        setToolbarShow(true,false,false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_introduce;
    }
}
