/*
 * Starts the app's screens under Robolectric against the test server and checks where each start
 * leads. The splash screen asks for privacy consent only on the first start, and the main screen's
 * bottom menu shows pages that depend on whether a device is bound and on its type. A stored
 * timing-report flag brings up a hint dialog, a second back press exits, and push notifications
 * open report screens. Started screens are read from the application's shadow, and the visible
 * main page is found through the fragment manager with shownPage.
 */
package com.lorrerex.smartmattress.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.utils.SPUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.device.operate_fr.presetmod.PresetmodFragment;
import com.lorrerex.smartmattress.issue.IssueDynamicActivity;
import com.lorrerex.smartmattress.main_fr.device.DeviceFragment;
import com.lorrerex.smartmattress.main_fr.devicecontrol.DeviceControlFragment;
import com.lorrerex.smartmattress.main_fr.health.HealthFragment;
import com.lorrerex.smartmattress.main_fr.home.HomeFragment;
import com.lorrerex.smartmattress.main_fr.mine.MineFragment;
import com.lorrerex.smartmattress.main_fr.mine.health.dayreport.HealthDayReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.monthreport.HealthMonthReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.weekreport.HealthWeekReportActivity;
import com.lorrerex.smartmattress.splash.SplashActivity;
import com.lorrerex.smartmattress.useragreement.UserPravicyAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.StubPushSender;

/** The app's start: launcher, privacy consent, the main screen and its menu, push messages. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Robolectric's application for the current test; its shadow records activities started
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void firstStartAsksConsentThenOpensMainScreenAndSecondStartSkipsIt() {
        // With no consent stored yet, the splash screen shows the privacy dialog at once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The privacy link opens the agreement screen without closing the dialog, which is used
        // again below.
        dialog.findViewById(R.id.tv_privacy_agreement).performClick();
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(UserPravicyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        UserPravicyAgreementActivity page = Robolectric.buildActivity(UserPravicyAgreementActivity.class, agreement).setup().get();
        // The WebView is searched for, since it sits somewhere below the container view.
        WebView web = findWebView(page.findViewById(R.id.fr_view));
        assertEquals("http://203.0.113.10:8088/ih/imageFileData/user_agreement.htm", shadowOf(web).getLastLoadedUrl());

        // Confirming stores consent, and after the posted work runs, MainActivity is started.
        dialog.findViewById(R.id.tv_privacy_confim).performClick();
        assertTrue(UserUtils.isAgreePrivacy());
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Cleared so that the next check sees only a dialog made by the second start.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Consent is stored now, so no dialog appears and the splash goes straight to the main
        // screen.
        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuWithoutDeviceShowsDevicePageAndPublishOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        ViewGroup menu = main.findViewById(R.id.ll_mainac_bottom_menu);
        // With no device bound, positions 0, 1 and 3 all show DeviceFragment, while the clicked
        // item itself is marked selected; position 4 shows MineFragment, and position 2 starts a
        // screen instead of a page.
        for (int position : new int[]{0, 1, 3}) {
            menu.getChildAt(position).performClick();
            assertEquals(DeviceFragment.class, shownPage(main).getClass());
            assertTrue(menu.getChildAt(position).isSelected());
        }
        menu.getChildAt(4).performClick();
        assertEquals(MineFragment.class, shownPage(main).getClass());
        menu.getChildAt(2).performClick();
        assertEquals(IssueDynamicActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuWithDeviceShowsItsPagesAndTypeThreeHidesHealth() {
        TestSupport.login("13700000301", "123456");
        TestSupport.bindDevice("860000000000301", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the device flag and type "3" are stored, which happens after the main screen
        // starts.
        TestSupport.waitFor(() -> UserUtils.getUserHasDevice() && "3".equals(OperateDeviceCurrentState.getDeviceType()));
        TestSupport.settle();
        // For type "3" the iv_home_jiankang view is gone.
        assertEquals(View.GONE, main.findViewById(R.id.iv_home_jiankang).getVisibility());
        ViewGroup menu = main.findViewById(R.id.ll_mainac_bottom_menu);
        // Indexed by menu position; position 2 holds null because it starts a screen and is not
        // clicked here.
        Class<?>[] pages = {PresetmodFragment.class, DeviceControlFragment.class, null, HealthFragment.class, MineFragment.class, HomeFragment.class};
        // For example, clicking position 5 must show pages[5], HomeFragment, and the final click
        // on position 0 must show PresetmodFragment.
        for (int position : new int[]{1, 3, 4, 5, 0}) {
            menu.getChildAt(position).performClick();
            assertEquals(pages[position], shownPage(main).getClass());
        }
    }

    @Test
    public void alarmRunningDialogStopsTheDevice() {
        TestSupport.login("13700000303", "123456");
        TestSupport.bindDevice("860000000000303", "1");
        // Sends a control request for the bound device with these values before the main screen
        // starts.
        TestSupport.ok(cb -> HttpManager.controlMassage(113, "A20302", cb));
        // With this flag stored, the main screen shows the tinmingHint dialog when it starts.
        SPUtils.put(app, OperateDeviceCurrentState.SP_TIMINGREPORT_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        DialogFragment hint = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tinmingHint");
        // The screen clears the flag when it shows the hint.
        assertFalse(SPUtils.getBoolean(app, OperateDeviceCurrentState.SP_TIMINGREPORT_KEY));
        // The hint's right button dismisses it, and, as the state read below shows, it sets the
        // massage status back to 0.
        hint.getDialog().findViewById(com.lorrerex.gq.baselibrary.R.id.tv_hint_right_text).performClick();
        TestSupport.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tinmingHint"));
        assertEquals(0, TestSupport.ok(DefultDeviceDetailBean.class, HttpManager::getDefultDeviceState).getData().getMassageStatus());
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed: it shows the exit tip and leaves the screen open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(app.getString(R.string.exit_tips), TestSupport.latestToast());
        assertFalse(main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // Replaces the security manager so that System.exit throws an exception carrying its
        // status instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            // The empty override permits every other operation, including restoring the previous
            // manager in finally.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press returned without calling System.exit; an
            // AssertionError is not caught by the SecurityException handler, so it fails the test.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored whether or not the exit happened, so later tests keep the original manager.
            System.setSecurityManager(previous);
        }
        // The screen was finished before the exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachPushTypeOpensItsScreen() {
        // Read as screens[redirect - 1]: redirect 1 opens the day report, 2 the month report, 3
        // the week report and 4 MainActivity.
        Class<?>[] screens = {HealthDayReportActivity.class, HealthMonthReportActivity.class, HealthWeekReportActivity.class, MainActivity.class};
        for (int redirect = 1; redirect <= 4; redirect++) {
            // Only the redirect value in the extras JSON varies; the title and content are fixed.
            StubPushSender.sendNotificationOpened(app, "t", "c", "{\"redirect\":" + redirect + "}");
            TestSupport.settle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[redirect - 1].getName(), opened.getComponent().getClassName());
        }
        // An arrived, rather than opened, notification with redirect 4 stores the timing-report
        // flag.
        StubPushSender.sendNotificationArrived(app, "t", "c", "{\"redirect\":4}");
        TestSupport.settle();
        assertTrue(SPUtils.getBoolean(app, OperateDeviceCurrentState.SP_TIMINGREPORT_KEY));
    }

    @Test
    public void timingPushOpensTheDeviceControlPage() {
        TestSupport.login("13700000302", "123456");
        TestSupport.bindDevice("860000000000302", "1");
        // Saved directly, so the main screen treats the user as having a device from its start.
        UserUtils.saveUserHasDevice(true);
        // The intent carries an extras bundle, though an empty one, and with it the main screen
        // opens on DeviceControlFragment.
        Intent intent = new Intent(app, MainActivity.class).putExtras(new android.os.Bundle());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.settle();
        assertEquals(DeviceControlFragment.class, shownPage(main).getClass());
    }

    /**
     * Returns the first fragment in the manager's order that is added, not hidden and in the main
     * content container, or null when none matches.
     */
    private static Fragment shownPage(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.fl_mainac_content) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Searches depth-first in child order from the given view and returns the first WebView met,
     * or null when the subtree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
