/*
 * Hosts the personal-customization screen, titled "我的定制", by loading an IndividuationFragment into
 * this activity's layout. The base title-bar activity calls the three setup hooks. bindViews sets
 * the toolbar and initData attaches the fragment, while this screen registers no listeners of its
 * own.
 */
package com.lorrerex.smartmattress.main_fr.mine.custom;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_fr.individuation.IndividuationFragment;

/**
 * 我的定制
 */
public class CustomContentActivity extends BaseTitleBarActivity {

    @Override
    protected void bindViews() {

        setToobarTitle("我的定制");

        setToolbarShow(true,false,false);
    }

    @Override
    protected void initData() {
        // The activity only hosts IndividuationFragment; its layout supplies the
        // fl_custom_content_fr container that loadRootFragment fills.
        //通过loadRootFragment方法来加载fragment
        loadRootFragment(R.id.fl_custom_content_fr, new IndividuationFragment());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_custom_content;
    }
}
