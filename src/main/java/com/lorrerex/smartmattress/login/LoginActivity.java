/*
 * Builds the login screen as a two-page pager that cannot be swiped, with LoginFragment on page 0
 * and RegisterFragment on page 1, and a MagicIndicator tab strip tied to it. initData reads the
 * views that bindViews looks up, so bindViews must run first. The tab adapter gets the same pager
 * so that tapping a title switches pages. changeShowLogin lets other code scroll back to the login
 * page.
 */
package com.lorrerex.smartmattress.login;

import android.widget.ImageView;

import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.baseui.CommonViewPagerFragmentAdapter;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.NoScrollViewPager;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.login.fragment.login.LoginFragment;
import com.lorrerex.smartmattress.login.fragment.regiest.RegisterFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LoginActivity extends BaseActivity {
    private ImageView mIv_login_cancel;

    private NoScrollViewPager mVp_login;
    private MagicIndicator mIndicator_login;
    private LoadingView mLoadview_login;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void bindViews() {
        mIv_login_cancel = findViewById(R.id.iv_login_cancel);
        mVp_login = findViewById(R.id.vp_login);
        mIndicator_login = findViewById(R.id.indicator_login);
        mLoadview_login = findViewById(R.id.loadview_login);
    }

    @Override
    protected void initListener() {
        // The cancel icon closes the whole activity, whatever page is showing.
        mIv_login_cancel.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {

        // The adapter's title order has to match the fragment list below, because a title's index
        // is used directly as the page index.
        LoginNavigatorAdapter loginNavigatorAdapter = new LoginNavigatorAdapter(mVp_login);
        List<BaseFragment> baseFragmentList = new ArrayList<>();

        // The order here sets the page indices: login is 0, which both changeShowLogin and the
        // navigator's enlarged first title assume.
        baseFragmentList.add(new LoginFragment());
        baseFragmentList.add(new RegisterFragment());
        CommonViewPagerFragmentAdapter commonViewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), baseFragmentList);
        mVp_login.setAdapter(commonViewPagerFragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(loginNavigatorAdapter);
        mIndicator_login.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scroll and selection changes, so the two
        // stay in step without extra listeners.
        ViewPagerHelper.bind(mIndicator_login, mVp_login);
    }

    /**
     * Hands the layout's loading view to the BaseActivity hook.
     */
    @Override
    public LoadingView getLodingView() {
        return mLoadview_login;
    }

    /**
     * Animates back to index 0, the login fragment; it is public so code holding this activity can
     * switch pages.
     */
    public void changeShowLogin() {
        mVp_login.setCurrentItem(0, true);
    }


}
