/*
 * Static screen that shows the software introduction layout under a fixed toolbar title; listeners
 * and data loading are empty, so all content comes from the layout resource.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting.about.softwareintroduce;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;

public class SoftwareIntroduceActivity extends BaseTitleBarActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sorftware_introduce;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews() {
        setToobarTitle("软件介绍");
        setToolbarShow(true,false,false);
    }
}
