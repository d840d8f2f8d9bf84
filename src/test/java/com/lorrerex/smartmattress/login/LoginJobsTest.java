/*
 * Drives the login screens under Robolectric against the test server that setUp starts. The tests
 * cover phone-and-password login, QQ and WeChat login, registration with an SMS code and the
 * forgotten-password reset. Each test makes a fresh random phone, often creates the account and
 * logs out locally, then types into fields and clicks, checking each validation toast in the order
 * the screen raises them. A LoginEvents subscriber sits on the default EventBus during every test,
 * and assertLoggedIn requires exactly one LoginBean post, so only the final successful login may
 * post one. Every opened screen is kept so that tearDown can destroy it.
 */
package com.lorrerex.smartmattress.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.forget.ForgetActivity;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;

/**
 * Account jobs: phone login, QQ / WeChat login, registration with an SMS code,
 * resetting a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** Counts the LoginBean events that screens reload on. */
    public static class LoginEvents {
        /**
         * Starts at zero in each test because JUnit builds a new test instance, and with it a new
         * LoginEvents, for every test method.
         */
        int count;

        /**
         * EventBus calls this on each LoginBean post; the bean itself is not read.
         */
        @Subscribe
        public void onLogin(LoginBean bean) {
            count++;
        }
    }

    private final LoginEvents events = new LoginEvents();
    /** Screens a test opened; destroyed afterwards so that their SMS handlers go away. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test, so without unregistering, this instance would go on
        // receiving and counting posts made in later tests.
        EventBus.getDefault().unregister(events);
        for (ActivityController<?> screen : screens) {
            // setup() left each screen resumed, so the remaining lifecycle is walked in order to
            // reach destroy.
            screen.pause().stop().destroy();
        }
    }

    static String newPhone() {
        // nextInt(899999999) yields 0 to 899999998, so the added number always has nine digits,
        // 100000000 to 999999998, and the result runs from 15100000000 to 15999999998.
        return "15" + (100000000 + new Random().nextInt(899999999));
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives create, start, resume and visible; the controller is recorded at once so
        // that tearDown also destroys screens from tests that fail later.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        // Runs the main-looper tasks the screen posted while starting, so its views show their
        // first state when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then waits for the toast. */
    static void clickFor(Activity a, int id, String toast) {
        // Clears the toasts recorded before this click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // Compares with toast.equals, so a null latest toast simply does not match yet.
        TestSupport.waitFor(() -> toast.equals(TestSupport.latestToast()));
    }

    /** Registers and logs the phone in, then logs out locally: the phone is kept as username. */
    static void account(String phone, String password) {
        TestSupport.login(phone, password);
        UserUtils.clearuserInfo();
    }

    void assertLoggedIn(Activity screen, String username) {
        // A login screen finishes itself after success, so finishing marks that the success path
        // ran before the stored user is checked.
        TestSupport.waitFor(screen::isFinishing);
        assertTrue(UserUtils.isLogin());
        assertEquals(username, UserUtils.getUserName());
        // The stored token must also be the Authorization header that OkGo sends on later
        // requests.
        assertEquals(UserUtils.getUserToken(), OkGo.getInstance().getCommonHeaders().headersMap.get("Authorization"));
        // Exactly one post since setUp registered the subscriber, so the helper logins and the
        // failed attempts earlier in the same test must have posted none.
        assertEquals(1, events.count);
    }

    /**
     * Mine's login entry and the not-logged-in prompt both start LoginActivity; the screen then
     * rejects an empty phone, an empty password and a wrong password before the right one logs in.
     */
    @Test
    public void logInWithPhoneAndPassword() {
        String phone = newPhone();
        // The account now exists on the server but is logged out locally.
        account(phone, "123456");

        // both entries open the login screen: Mine's 登录 and the login prompt
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.ll_mainac_bottom_menu)).getChildAt(4).performClick();
        TestSupport.settle();
        main.findViewById(R.id.civ_mine_user_head).performClick();
        // Tapping the avatar while logged out shows the prompt; idling lets its fragment
        // transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UnLoginDialog");
        prompt.getView().findViewById(R.id.tv_un_login_confirm).performClick();
        // The prompt's start is read from the application's record of started activities, while
        // the Mine link's start below is read from the activity's.
        Intent fromPrompt = shadowOf(BaseApplication.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), fromPrompt.getComponent().getClassName());
        main.findViewById(R.id.tv_mine_login).performClick();
        // The Mine link's own intent is reused, so LoginActivity opens as the app started it.
        LoginActivity login = open(LoginActivity.class, shadowOf(main).getNextStartedActivity());

        // The phone that account() left as username appears prefilled.
        assertEquals(phone, ((TextView) login.findViewById(R.id.ret_login_phone)).getText().toString());
        // Emptying the phone makes the first check fail; the password field is still empty for the
        // second.
        type(login, R.id.ret_login_phone, "");
        clickFor(login, R.id.btn_login, "请输入登录账号后继续");
        type(login, R.id.ret_login_phone, phone);
        clickFor(login, R.id.btn_login, "请输入密码后继续");
        type(login, R.id.et_login_pwd, "654321");
        clickFor(login, R.id.btn_login, "密码错误");
        // The server's rejection stores no login state.
        assertFalse(UserUtils.isLogin());

        type(login, R.id.et_login_pwd, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertLoggedIn(login, phone);
    }

    /**
     * Binds a QQ openid to a new account, then checks that an unbound WeChat id only gets a toast
     * while the bound QQ id logs in.
     */
    @Test
    public void logInWithQqOrWechat() {
        String phone = newPhone();
        String openid = "qq-" + phone;
        TestSupport.login(phone, "123456");
        // A one-element array lets the callback set a flag that the lambda below reads, since
        // captured locals must be effectively final.
        boolean[] bound = new boolean[1];
        HttpManager.bindOtherAcctount(openid, "qqopenid", new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean bean) {
                bound[0] = true;
            }

            @Override
            public void onCallBackError(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestSupport.waitFor(() -> bound[0]);
        // Logged out locally after binding, so the QQ login has to establish the session on its
        // own.
        UserUtils.clearuserInfo();
        // QQ gets the openid bound above, WeChat an id that nothing bound.
        Platform.setUserIdFor(QQ.NAME, openid);
        Platform.setUserIdFor(Wechat.NAME, "wx-" + phone);

        LoginActivity login = open(LoginActivity.class, null);
        clickFor(login, R.id.iv_wxlogin, "当前未绑定账号，请注册登录后绑定第三方账户");
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());

        login.findViewById(R.id.iv_qqlogin).performClick();
        // A third-party login is expected to store an empty username.
        assertLoggedIn(login, "");
    }

    /**
     * Registers on the second tab, checking the phone before a code is sent and then every local
     * check of the form, in order, before the SMS code itself.
     */
    @Test
    public void registerWithSmsCode() {
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class, null);
        // The indicator's tabs are found by tag; tag 1 is the register tab, whose text is checked,
        // spaces included, before the click.
        View registerTab = login.findViewById(R.id.indicator_login).findViewWithTag(1);
        assertEquals(" 注册 ", ((TextView) registerTab).getText().toString());
        registerTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Seven digits is refused as a phone number, so no code is sent and the send button stays
        // enabled.
        type(login, R.id.ret_register_phone, "1380013");
        clickFor(login, R.id.cv_register_send_yzm, "手机号有误");
        assertTrue(login.findViewById(R.id.cv_register_send_yzm).isEnabled());
        type(login, R.id.ret_register_phone, phone);
        clickFor(login, R.id.cv_register_send_yzm, "获取验证码成功");
        // Reads the code the SMS SDK last issued for this phone.
        String code = SMSSDK.lastCodeFor(phone);
        assertNotNull(code);

        // the local checks, in their order
        clickFor(login, R.id.btn_register_confirm, "请输入验证码后继续");
        // Appending a digit keeps the code non-empty but wrong, so the later checks are reached
        // and the wrong code is reported only once they all pass.
        type(login, R.id.et_register_yzm, code + "9");
        type(login, R.id.et_register_new_pwd, "12345");
        // Five characters is below the six-character minimum.
        clickFor(login, R.id.btn_register_confirm, "密码长度为6至16位");
        type(login, R.id.et_register_new_pwd, "123456");
        type(login, R.id.et_register_new_pwd_again, "123457");
        clickFor(login, R.id.btn_register_confirm, "两次输入密码不一致");
        type(login, R.id.et_register_new_pwd_again, "123456");
        clickFor(login, R.id.btn_register_confirm, "请阅读并允许隐私权限后继续");
        ((CheckBox) login.findViewById(R.id.ckb_register_agreement)).setChecked(true);
        // With every local check passed, only the wrong code is left to be refused.
        clickFor(login, R.id.btn_register_confirm, "验证码输入错误");
        assertFalse(UserUtils.isLogin());

        type(login, R.id.et_register_yzm, code);
        login.findViewById(R.id.btn_register_confirm).performClick();
        assertLoggedIn(login, phone);
    }

    /**
     * Resets the password through ForgetActivity, opened from the login screen, then checks on
     * that same login screen that the old password fails and the new one logs in.
     */
    @Test
    public void resetForgottenPassword() {
        String phone = newPhone();
        account(phone, "123456");
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetActivity.class.getName(), intent.getComponent().getClassName());
        ForgetActivity forget = open(ForgetActivity.class, intent);

        type(forget, R.id.ret_forget_phone, phone);
        clickFor(forget, R.id.cv_forget_send_yzm, "获取验证码成功");
        // A one-character code cannot match, so the reset is refused and the screen stays open.
        type(forget, R.id.et_forget_yzm, "x");
        type(forget, R.id.et_forget_new_pwd, "654321");
        type(forget, R.id.et_forget_new_pwd_again, "654321");
        clickFor(forget, R.id.btn_forget_confirm, "验证码输入错误");
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_forget_yzm, SMSSDK.lastCodeFor(phone));
        clickFor(forget, R.id.btn_forget_confirm, "密码修改成功");
        TestSupport.waitFor(forget::isFinishing);

        // only the new password logs in now
        type(login, R.id.et_login_pwd, "123456");
        // The login screen opened before the reset is still in use after ForgetActivity finishes.
        clickFor(login, R.id.btn_login, "密码错误");
        type(login, R.id.et_login_pwd, "654321");
        login.findViewById(R.id.btn_login).performClick();
        assertLoggedIn(login, phone);
    }
}
