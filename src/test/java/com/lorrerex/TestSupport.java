package com.lorrerex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/** Shared by the tests: the server stand-in, a logged-in user, and waiting for HTTP callbacks. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in (once) and points the app's HTTP at it. */
    public static void startServer() {
        StubServer.start();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the calls in flight end and the main looper run what they posted, its clock going on too. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs a request that must succeed and waits for its answer. */
    @SuppressWarnings("unchecked")
    public static <T> T ok(Class<T> type, Consumer<JsonCallBack<T>> request) {
        Object[] out = new Object[1];
        request.accept(new JsonCallBack<T>(type) {
            @Override
            public void onCallBackSuccess(T bean) {
                out[0] = bean;
            }

            @Override
            public void onCallBackError(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> out[0] != null);
        return (T) out[0];
    }

    public static void ok(Consumer<JsonCallBack<BaseResultBean>> request) {
        ok(BaseResultBean.class, request);
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Binds a mattress of the given type to the logged-in user through the app's own call. */
    public static void bindDevice(String imei, String type) {
        ok(cb -> HttpManager.bindDevice(0, 0, type, "床垫", imei, cb));
    }

    /** Registers the phone if new, then logs it in and keeps the token as the login screen does. */
    public static void login(String phone, String password) {
        startServer();
        boolean[] done = new boolean[1];
        HttpManager.regist(phone, "", password, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean bean) {
            }

            @Override
            public void onCallBackError(String msg) {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        LoginBean bean = ok(LoginBean.class, cb -> HttpManager.login(phone, password, cb));
        UserUtils.saveUserInfo(BaseApplication.getApplication(), phone, bean.getData().getToken(), bean.getData().getId());
        HttpManager.setCommonHeader(bean.getData().getToken());
    }
}
