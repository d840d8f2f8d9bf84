/*
 * Base screen for every activity. On create it plays the slide-in animation, registers itself with
 * the application's activity stack and the default EventBus, makes the status bar transparent, and
 * then runs a fixed template. Subclasses supply the layout id, bind views, provide the
 * LoadingView, set listeners and load data, in that order. The loading helpers forward to that
 * LoadingView and do nothing when it is null. Resources are pinned to font scale 1.0 and passed
 * through AutoSize, and an unhandled tap hides the soft keyboard.
 */
package com.lorrerex.gq.baselibrary.baseui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.NeedReloginBean;
import com.lorrerex.gq.baselibrary.view.CustomLoadMoreView;
import com.lorrerex.gq.baselibrary.view.LoadingView;

import me.jessyan.autosize.AutoSizeCompat;
import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends SupportActivity {
    /**
     * 分页加载默认第一页
     */
    public static final int PAGE_START = 1;
    /**
     * Fetched at the end of init, after initData; onTouchEvent reads it later.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Whatever getLodingView returned during init; when it is null every loading helper does
     * nothing.
     */
    private LoadingView lodingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation; the overridden finish plays the matching exit animation.
        overridePendingTransition(R.anim.right_in_anim, R.anim.ac_no_slide);
        BaseApplication.getApplication().addActivity(this);
        // Paired with unregister in onDestroy; EventBus rejects a subscriber without @Subscribe
        // methods, and onNeedRelogin supplies one.
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(this, CommonUtils.getResColor(this, R.color.transparent));

        init();
    }

    /**
     * getLodingView runs after bindViews, so a subclass can return a view it just looked up, and
     * before initData, so showLoding called from initData reaches the assigned field.
     */
    private void init() {
        int layoutResId = getLayoutResId();
        // A layout id of 0 means the subclass sets its own content; bindViews and the other steps
        // still run.
        if (layoutResId != 0) {
            setContentView(layoutResId);
            // Pushes the toolbar down by the status bar height, since the status bar was made
            // transparent above.
            if (findViewById(R.id.rl_toolbar) != null) {
                BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_toolbar));
            }
        }
        bindViews();
        lodingView = getLodingView();
        initListener();
        initData();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void startActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void startActivityFinish(Class<? extends Activity> activityClass) {
        startActivityFinish(new Intent(this, activityClass));
    }

    /**
     * Starts first and then finishes this activity, so the exit animation from finish is the one
     * that plays.
     */
    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        finish();
    }


    /**
     * 展示加载框
     */
    public void showLoding() {

        if (lodingView != null) {
            lodingView.loadingStart();
        }
    }

    public void setLodingText(String msg) {
        if (lodingView != null) {
            lodingView.setLodingText(msg);
        }
    }

    /**
     * May return null, which turns the loading helpers into no-ops.
     */
    public abstract LoadingView getLodingView();


    /**
     * 加载完成
     */
    public void loadComple() {
        if (lodingView != null) {
            lodingView.loadComple();
        }
    }

    /**
     * 加载空数据
     */
    public void loadEmpty() {
        if (lodingView != null) {
            lodingView.loadEmptyData();
        }
    }

    /**
     * 加载失败
     *
     * @param msg   失败提示文字
     * @param retry 是否能点击 重新加载
     */
    public void loadFilaTips(String msg, boolean retry) {
        if (lodingView != null) {
            lodingView.loadingFailTips(msg, retry);
        }
    }

    /**
     * 加载失败 (默认显示提示文字加重试点击文字
     */
    public void loadFila() {
        if (lodingView != null) {
            lodingView.loadFailRetry();
        }
    }

    public void setLoadviewClick(LoadingView.OnLoadingClick onLoadingClick) {
        if (lodingView != null) {
            lodingView.setOnLoadingClick(onLoadingClick);
        }
    }


    /**
     * Inflated with no parent and set as the adapter's empty view.
     */
    protected void setRecEmptyView(BaseQuickAdapter adapter) {
        adapter.setEmptyView(View.inflate(this, R.layout.view_recy_emtyview, null));
    }

    protected void setRecLoadView(BaseQuickAdapter adapter) {
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }


    protected abstract int getLayoutResId();

    protected abstract void bindViews();

    protected abstract void initData();

    protected abstract void initListener();


    public void jump(Class<? extends Activity> activityClass, boolean isFinish) {
        jump(activityClass, null, isFinish);
    }

    public void jump(Class<? extends Activity> activityClass) {
        jump(activityClass, null, false);
    }

    /**
     * The bundle is optional; when isFinish is true this activity finishes right after the new one
     * starts.
     */
    public void jump(Class<? extends Activity> activityClass, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void jump(Class<? extends Activity> activityClass, int requestCode) {
        startActivityForResult(new Intent(this, activityClass), requestCode);
    }

    public void jump(Class<? extends Activity> activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Every BaseActivity still registered receives the same event, so finishAll2Login runs once
     * for each open activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRelogin(NeedReloginBean reloginBean) {
        CommonUtils.finishAll2Login();
    }

    /**
     * Every closing path, including startActivityFinish and jump with isFinish, goes through here
     * and gets the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_no_slide, R.anim.right_out_anim);
    }


    /**
     * Example: a system font scale of 1.3 is reset to 1.0 and written back with
     * updateConfiguration, so sp sizes ignore the user setting; when the scale is already 1.0 the
     * update is skipped. AutoSize density conversion is applied on every call.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {  //屏蔽系统字体大小的影响
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                if (configuration.fontScale != 1.0f) {
                    configuration.fontScale = 1.0f;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }
        AutoSizeCompat.autoConvertDensityOfGlobal(resources);
        return resources;
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Activity.onTouchEvent only sees touches no view consumed, so a down event outside
        // focused inputs closes the keyboard with HIDE_NOT_ALWAYS.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //点击EditText以外区域隐藏软键盘
            if (null != this.getCurrentFocus()) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(ev);
    }


}
