/*
 * Initializes the app-wide libraries once when the process starts and keeps a static handle to the
 * application plus a stack of weak references to activities. onCreate stores the instance before
 * any init call, so getApplication already returns it inside those calls, as initBle relies on.
 * Activities register through addActivity, and exit or finishAllAcitivty walk that stack to finish
 * each activity still alive, then clear it. The audio setup in initXMLY gives the request client
 * its key, pack id and secret first, then configures the player, then resets its playlist and
 * state.
 */
package com.lorrerex.gq.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.clj.fastble.BleManager;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.view.rfheader.TRefreshHeader;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.appnotification.NotificationColorUtils;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerConfig;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Stack;

import me.jessyan.autosize.AutoSizeConfig;

public class BaseApplication extends Application {


    /**
     * Assigned in onCreate and read through getApplication; null before the application object has
     * been created.
     */
    private static BaseApplication haGuoApplication;
    /**
     * Weak references let a registered activity be garbage collected after it is destroyed;
     * entries whose referent is already gone are skipped when finishing.
     */
    private Stack<WeakReference<Activity>> activities;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initBle, called below, reads it through getApplication.
        haGuoApplication = this;
        activities = new Stack<>();
        ToastUtils.init(this);
        HttpManager.httpInit(this);
        initImageSelect();
        initXMLY();
        initSrf();
        initMobTeach();
        initBle();
        initJpush();

        //适配fragmentation
        AutoSizeConfig.getInstance().setCustomFragment(true);

    }

    /**
     * Reads app key, pack id and secret from string resources, then sets up the player and clears
     * any playlist and player state it held.
     */
    private void initXMLY() {
        CommonRequest mXimalaya = CommonRequest.getInstanse();

        mXimalaya.setAppkey(getResources().getString(R.string.xmly_appkey));
        mXimalaya.setPackid(getResources().getString(R.string.xmly_packid));
        // init runs after app key and pack id have been set on the same CommonRequest instance.
        mXimalaya.init(this, getResources().getString(R.string.xmly_appsecret));
        initXmlyPlayer();
        XmPlayerManager.getInstance(this).resetPlayList();
        XmPlayerManager.getInstance(this).resetPlayer();
    }

    /**
     * Turns on the system player kernel by reflection, creates the playback notification that
     * points at the launcher activity, and hands download handling to XmDownloadManager.
     */
    public void initXmlyPlayer() {
        //使用系统的播放器内核
        try {
            // getDeclaredMethod plus setAccessible reaches the setter even if it is not public; on
            // any failure the trace is printed and the config is left unchanged.
            Method setUserSystemPlayer = XmPlayerConfig.getInstance(this).getClass().getDeclaredMethod("setUseSystemPlayer", boolean.class);
            setUserSystemPlayer.setAccessible(true);
            setUserSystemPlayer.invoke(XmPlayerConfig.getInstance(this), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationColorUtils.isTargerSDKVersion24More = true;
        try {
            // If the launcher class cannot be loaded, player init with the notification is
            // skipped, but the business handle below is still set.
            Notification notification = XmNotificationCreater.getInstanse(this)
                    .initNotification(this, Class.forName(ActivityUtils.getLauncherActivity()));
            XmPlayerManager.getInstance(this).init(10001, notification);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        XmPlayerManager.getInstance(this).setCommonBusinessHandle(XmDownloadManager.getInstance());
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the player and request singletons created during onCreate.
        XmPlayerManager.release();
        CommonRequest.release();
    }

    private void initSrf() {
        //全局初始化设置
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setHeaderMaxDragRate(1.5f);//设置 Header 最大拖动比率为1.5倍

        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new TRefreshHeader(context));
//设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {

            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setTextSizeTitle(12);//字体大小
            footer.setDrawableSize(16);//设置图片大小
            footer.setFinishDuration(0);//加载完成停留多少时间
            return footer;
        });
    }


    private void initJpush() {
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

    }


    public static BaseApplication getApplication() {
        return haGuoApplication;
    }

    /**
     * A null activity is ignored; duplicates are not checked, so adding the same activity twice
     * gives two entries and finish is called on it twice.
     */
    public void addActivity(Activity activity) {
        if (null != activity) {
            activities.add(new WeakReference<Activity>(activity));
        }
    }


    /**
     * Finishes every activity still referenced, clears the stack, then ends the process with
     * status 0.
     */
    public void exit() {
        for (int i = 0; i < activities.size(); i++) {
            if (null != activities.get(i) && activities.get(i).get() != null) {
                activities.get(i).get().finish();
            }
        }
        activities.clear();
        System.exit(0);
    }

    /**
     * Same walk as exit, but the process keeps running and the stack is emptied for new
     * registrations.
     */
    public void finishAllAcitivty() {
        for (int i = 0; i < activities.size(); i++) {
            if (null != activities.get(i) && activities.get(i).get() != null) {
                activities.get(i).get().finish();
            }
        }
        activities.clear();
    }

    private void initImageSelect() {
        // The image selector shows each entry by loading its path as a local File through
        // GlideUtils.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideUtils.load(new File(path), imageView);
            }
        });
    }

    private void initMobTeach() {
        //MobSDK 的隐私政策同意接口
        MobSDK.submitPolicyGrantResult(true, null);
    }

    /**
     * Passes the application from the static field, which onCreate set before this call.
     */
    private void initBle() {
        BleManager.getInstance().init(getApplication());

    }


}
