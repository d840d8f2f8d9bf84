/*
 * Tests JsonCallBack by sending real OkGo GET requests to an in-process JDK HTTP server that
 * replies with whatever JSON the current test put in answer. setUp binds the server to a free
 * loopback port before each test and tearDown stops it afterwards. Each test sets answer, sends a
 * request whose callback records its outcome in the fields, then runs the main looper until
 * onFinish has set finished, and only then checks the fields.
 */
package com.lorrerex.gq.baselibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.NeedReloginBean;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * JsonCallBack through the OkGo stand-in against a local HTTP server that answers every request
 * with the JSON in {@link #answer}.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonCallBackTest {

    private HttpServer server;
    /**
     * Volatile because the server reads it on its own handler thread while the test thread writes
     * it.
     */
    private volatile String answer;
    private String url;

    /** The callback's outcome, filled on the main thread. */
    private Object success;
    private String error;
    private boolean finished;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length sent is the UTF-8 byte count, not the character count, which matters for
            // the Chinese messages.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The "/" context matches every path, so the /ih/test path only shapes the URL the
        // callback sees.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ih/test";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void failureCodeEndsInErrorWithServerMsg() throws Exception {
        // A non-success code should reach onCallBackError with the server's msg, never
        // onCallBackSuccess, and still end in onFinish.
        answer = "{\"code\":500,\"msg\":\"设备不在线\"}";
        OkGo.<BaseResultBean>get(url).execute(callback(BaseResultBean.class));
        waitForFinish();

        assertEquals("设备不在线", error);
        assertNull(success);
        assertTrue(finished);
    }

    @Test
    public void code401PostsNeedRelogin() throws Exception {
        answer = "{\"code\":401,\"msg\":\"token invalid\"}";
        ReloginSubscriber subscriber = new ReloginSubscriber();
        // Registered before the request so the NeedReloginBean posted while the answer is handled
        // reaches it.
        EventBus.getDefault().register(subscriber);
        try {
            OkGo.<BaseResultBean>get(url).execute(callback(BaseResultBean.class));
            waitForFinish();
        } finally {
            // Unregistering in finally keeps the subscriber off the shared default bus for later
            // tests, even when the wait fails.
            EventBus.getDefault().unregister(subscriber);
        }

        // Exactly one event is expected, and the 401 answer also goes to onCallBackError with its
        // msg.
        assertEquals(1, subscriber.received);
        assertEquals("token invalid", error);
    }

    private <T> JsonCallBack<T> callback(Class<T> clazz) {
        return new JsonCallBack<T>(clazz) {
            @Override
            public void onCallBackSuccess(T t) {
                success = t;
            }

            @Override
            public void onCallBackError(String msg) {
                error = msg;
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        };
    }

    /** Runs the main looper until onFinish has run, for at most about 10 s. */
    private void waitForFinish() throws InterruptedException {
        // Up to 200 rounds with a 50 ms sleep gives about 10 s; each round idles the main looper
        // so callbacks posted from the network thread can run.
        for (int i = 0; i < 200 && !finished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!finished) {
                Thread.sleep(50);
            }
        }
        assertTrue("onFinish did not run", finished);
    }

    public static class ReloginSubscriber {
        int received;

        @Subscribe
        public void onNeedRelogin(NeedReloginBean bean) {
            received++;
        }
    }
}
