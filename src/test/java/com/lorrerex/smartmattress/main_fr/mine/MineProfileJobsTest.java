/*
 * Robolectric tests drive the Mine tab's profile screens against a server, through a shared set of
 * static helpers that the settings tests also import. The helpers take either an Activity or a
 * View as the search root, so one call shape works for screens and for dialog views. Each test
 * logs in a freshly numbered user first, then clicks, types and waits on the main looper before
 * checking toasts, screen text and the profile read back from the server. Activities started by a
 * screen are caught from its shadow and built from that same intent, so their extras arrive as the
 * app sent them.
 */
package com.lorrerex.smartmattress.main_fr.mine;

import static com.lorrerex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.login.LoginActivity;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.datum.MineDatumActivity;
import com.lorrerex.smartmattress.main_fr.mine.datum.bindother.BindOtherLoginActivity;
import com.lorrerex.smartmattress.main_fr.mine.datum.checkmodif.ModifUserAllInfoDialog;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifphone.ModifPhoneNumberActivity;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifpwd.ModifPwdActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.SettingActivity;

import org.junit.Test;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import cn.smssdk.SMSSDK;

/**
 * Mine tab jobs: profile summary, profile edits, the complete-your-profile dialog,
 * phone and password changes, QQ / WeChat binding. Also holds the helpers of the area's tests.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileJobsTest {

    static String newPhone() {
        // nextInt(899999999) yields 0 to 899999998, so the sum runs from 100000000 to 999999998
        // and always has nine digits, giving an eleven-digit number that starts with 13; for
        // example 0 gives 13100000000.
        return "13" + (100000000 + new Random().nextInt(899999999));
    }

    static String newUser() {
        // The password 123456 is fixed so later steps can log the same user back in without
        // storing it.
        String phone = newPhone();
        login(phone, "123456");
        return phone;
    }

    static View root(Object in) {
        // Any argument that is not an Activity is cast to View, so passing anything else throws
        // ClassCastException; an Activity is searched from its window's decor view.
        return in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
    }

    static View click(Object in, int id) {
        // A missing id makes findViewById return null and the click throws, which fails the test
        // at the exact step.
        View v = root(in).findViewById(id);
        v.performClick();
        // The clicked view is returned so a caller can read its state after the click, such as a
        // switch's checked flag.
        return v;
    }

    static void type(Object in, int id, String text) {
        ((TextView) root(in).findViewById(id)).setText(text);
    }

    /** A SettingBar's right text, or a TextView's text. */
    static String text(Object in, int id) {
        // SettingBar rows keep their value in the right-hand text, so that is read instead of a
        // TextView's text; any other view must be a TextView or the cast fails.
        View v = root(in).findViewById(id);
        return String.valueOf(v instanceof SettingBar ? ((SettingBar) v).getRightText() : ((TextView) v).getText());
    }

    /** The view of the dialog fragment shown under the tag. */
    static View dialog(FragmentActivity a, String tag) {
        // DialogFragment.show commits its transaction asynchronously, so the looper is drained
        // first; without this the tag lookup returns null and the cast call throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each start can be
        // checked only once, and a missing start gives null and fails at getComponent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup moves the activity through create, start, resume and visible, so its views are
        // ready to click on return.
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Building from the intent the first screen started keeps that intent's extras, and
        // consumes it from the queue the way next does.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    static void toastThen(String toast) {
        // The expected text is the receiver of equals, so no toast yet simply keeps the wait
        // going.
        waitFor(() -> toast.equals(latestToast()));
    }

    static UserInfoBean.DataBean profile() {
        // Each call fetches the profile again from the server, so it reflects the latest saves.
        return ok(UserInfoBean.class, HttpManager::getUserInfo).getData();
    }

    /** Taps the entry, grants the picker's permissions and answers the picker with new files. */
    static void pick(Activity a, View entry, int count) throws Exception {
        // Permissions are granted before the tap so the picker can start without a permission
        // prompt.
        shadowOf(a.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        entry.performClick();
        ArrayList<String> paths = new ArrayList<>();
        // Files are named pick0.png, pick1.png and so on in the cache dir, so each call overwrites
        // the images from the previous one.
        for (int i = 0; i < count; i++) {
            File file = new File(a.getCacheDir(), "pick" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // Draining the looper lets any posted start of the picker happen before its intent is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result is matched back to the request by the picker's intent and carries the file
        // paths under the key result, as the picker screen would.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    /** The main screen, showing the Mine tab. */
    static MainActivity mineTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_mainac_bottom_menu)).getChildAt(4).performClick();
        settle();
        return main;
    }

    @Test
    public void mineShowsProfileAndAsksLoggedOutUserToLogIn() {
        startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = mineTab(controller);
        // With nobody logged in the login prompt is visible and the follower count reads 0.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_login).getVisibility());
        assertEquals("0", text(main, R.id.tv_mine_fensi_number));
        // Each of these entries must show the UnLoginDialog instead of opening a screen; the
        // dialog is dismissed so the next click shows a fresh one, and a missing dialog fails at
        // the cast.
        for (int id : new int[]{R.id.civ_mine_user_head, R.id.rl_mine_attention, R.id.rl_mine_fans, R.id.sb_mine_device_list,
                R.id.sb_mine_jubao, R.id.sb_mine_gzsb, R.id.sb_mine_jiankang, R.id.rl_mine_msg, R.id.rl_mine_shoucang}) {
            click(main, id);
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UnLoginDialog")).dismiss();
        }
        // None of the entries above started an activity while logged out.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.tv_mine_login);
        next(main, LoginActivity.class);
        click(main, R.id.sb_mine_setting);
        next(main, SettingActivity.class);

        // logged in, with one follower
        String phone = newUser();
        String myId = UserUtils.getUserId();
        // A second user logs in and follows the first user's id, which gives the first user
        // exactly one follower.
        newUser();
        ok(callback -> HttpManager.controlUserFollow(myId, callback));
        login(phone, "123456");
        // Pausing and resuming makes the tab load the profile again after the login.
        controller.pause().resume();
        waitFor(() -> main.findViewById(R.id.tv_mine_login).getVisibility() == View.GONE);
        assertEquals("未命名", text(main, R.id.tv_mine_user_name));
        assertEquals("1", text(main, R.id.tv_mine_fensi_number));
        click(main, R.id.tv_mine_user_name);
        next(main, MineDatumActivity.class);
    }

    @Test
    public void profileEditsAreSavedAndReadBack() throws Exception {
        newUser();
        MineDatumActivity datum = start(MineDatumActivity.class);
        // The sex row showing its unset text marks that the profile has loaded.
        waitFor(() -> text(datum, R.id.sb_datum_modif_user_sex).equals("未填写"));
        pick(datum, datum.findViewById(R.id.sb_datum_modif_user_head), 1);
        toastThen("头像上传成功");
        pick(datum, datum.findViewById(R.id.sb_datum_homebackground), 1);
        toastThen("修改成功");
        assertNotNull(profile().getPhotoImage().getImageUrl());
        assertNotNull(profile().getHomePageBackgroundImage().getImageUrl());

        // The empty name is tried first and must be refused with a toast; the second pass saves
        // the real name.
        for (String name : new String[]{"", "小眠"}) {
            click(datum, R.id.sb_datum_modif_user_name);
            // The dialog view is looked up afresh for each step because the dialog is shown again
            // on every click of the row.
            type(dialog(datum, "modifName"), R.id.ret_user_name, name);
            click(dialog(datum, "modifName"), R.id.tv_user_name_dialog_confirm);
            if (name.isEmpty()) {
                assertEquals("请输入名称后继续", latestToast());
            }
            settle();
        }
        waitFor(() -> text(datum, R.id.sb_datum_modif_user_name).equals("小眠"));

        click(datum, R.id.sb_datum_modif_user_sex);
        click(dialog(datum, "DeviceUserSexDialog"), R.id.rb_choice_sex_female);
        click(dialog(datum, "DeviceUserSexDialog"), R.id.tv_setsex_confim);
        waitFor(() -> text(datum, R.id.sb_datum_modif_user_sex).equals("女"));

        // row, dialog, field, confirm, typed, shown
        Object[][] numbers = {
                {R.id.sb_datum_modif_user_age, "modifage", R.id.ret_user_age, R.id.tv_user_age_dialog_confirm, "30", "30"},
                {R.id.sb_datum_modif_user_heigh, "modifheight", R.id.ret_user_height, R.id.tv_user_height_dialog_confirm, "172", "172cm"},
                {R.id.sb_datum_modif_user_weight, "modifweight", R.id.ret_user_weight, R.id.tv_user_weight_dialog_confirm, "61", "61kg"}};
        // Each row's typed number must come back with its unit, so 172 shows as 172cm and 61 as
        // 61kg, while the age shows bare.
        for (Object[] n : numbers) {
            click(datum, (int) n[0]);
            type(dialog(datum, (String) n[1]), (int) n[2], (String) n[4]);
            click(dialog(datum, (String) n[1]), (int) n[3]);
            // Each loop pass has its own n, so the lambda reads the row it was made in.
            waitFor(() -> text(datum, (int) n[0]).equals(n[5]));
        }

        click(datum, R.id.sb_datum_modif_user_preferencearibagflag);
        click(dialog(datum, "DeviceSetDefultDialog"), R.id.rb_choice_aribagflag_left);
        click(dialog(datum, "DeviceSetDefultDialog"), R.id.tv_setdefult_confim);
        waitFor(() -> text(datum, R.id.sb_datum_modif_user_preferencearibagflag).equals("左"));
    }

    @Test
    public void completeProfileDialogSavesAllFields() {
        newUser();
        MineDatumActivity host = start(MineDatumActivity.class);
        // The dialog is shown directly on a profile screen as host, without the flow that normally
        // brings it up.
        new ModifUserAllInfoDialog().show(host.getSupportFragmentManager(), "all");
        View d = dialog(host, "all");
        type(d, R.id.ret_user_age_allinfo, "40");
        type(d, R.id.ret_user_height_allinfo, "180");
        type(d, R.id.ret_user_weight_allinfo, "75");
        click(d, R.id.rb_choice_sex_female_allinfo);
        click(d, R.id.rb_choice_ariglag_right_allinfo);
        click(d, R.id.tv_user_allinfo_dialog_confirm);
        // The dialog removes itself once saved, so its tag disappearing marks the end of the save.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("all") == null);
        assertEquals("保存成功", latestToast());
        UserInfoBean.DataBean saved = profile();
        // Joining the five fields checks them in one assertion; it expects female stored as 2 and
        // the right airbag side as 0.
        assertEquals("2 40 180 75 0", saved.getSex() + " " + saved.getAge() + " " + saved.getHeight() + " "
                + saved.getWeight() + " " + saved.getPreferenceAribagFlag());
    }

    @Test
    public void phoneAndPasswordChangeBehindSmsCode() {
        String phone = newUser();
        String newPhone = newPhone();
        MineDatumActivity datum = start(MineDatumActivity.class);
        // Waiting for the current phone in the row means the profile has loaded before the change
        // starts.
        waitFor(() -> text(datum, R.id.sb_datum_modif_phone).equals(phone));

        click(datum, R.id.sb_datum_modif_phone);
        ActivityController<ModifPhoneNumberActivity> phoneScreen =
                Robolectric.buildActivity(ModifPhoneNumberActivity.class, next(datum, ModifPhoneNumberActivity.class)).setup();
        ModifPhoneNumberActivity modifPhone = phoneScreen.get();
        assertEquals(phone, text(modifPhone, R.id.ret_modif_phone_number));
        type(modifPhone, R.id.ret_modif_phone_new_number, newPhone);
        click(modifPhone, R.id.cv_modif_send_yzm);
        // The leading x makes the entered code wrong, so the first confirm must be refused.
        type(modifPhone, R.id.et_modif_yzm, "x" + SMSSDK.lastCodeFor(newPhone));
        click(modifPhone, R.id.tv_modif_phone_confirm);
        toastThen("验证码输入错误");
        type(modifPhone, R.id.et_modif_yzm, SMSSDK.lastCodeFor(newPhone));
        click(modifPhone, R.id.tv_modif_phone_confirm);
        waitFor(modifPhone::isFinishing);
        assertEquals("手机号绑定成功", latestToast());
        // The server now holds the new number.
        assertEquals(newPhone, profile().getPhone());
        // the app destroys a finished screen, which takes its SMS handler away
        phoneScreen.destroy();

        // on success the user is logged out here, and the profile screen that opened this one
        // for a result closes
        click(datum, R.id.sb_datum_modif_pwd);
        // The password screen is started for a result; the intent is kept to route that result
        // back to the profile screen later.
        Intent forPwd = shadowOf(datum).getNextStartedActivityForResult().intent;
        ActivityController<ModifPwdActivity> pwdScreen = Robolectric.buildActivity(ModifPwdActivity.class, forPwd).setup();
        ModifPwdActivity modifPwd = pwdScreen.get();
        type(modifPwd, R.id.ret_modif_pwd_phone_number, newPhone);
        click(modifPwd, R.id.cv_modif_pwd_send_yzm);
        toastThen("获取验证码成功");
        type(modifPwd, R.id.et_modif_pwd_yzm, SMSSDK.lastCodeFor(newPhone));
        type(modifPwd, R.id.et_modif_pwd_new_pwd, "654321");
        // The two new passwords differ by one digit, so the confirm is refused before any request.
        type(modifPwd, R.id.et_modif_pwd_new_pwd_again, "654320");
        click(modifPwd, R.id.tv_modif_pwd_confirm);
        assertEquals("两次输入密码不一致", latestToast());
        type(modifPwd, R.id.et_modif_pwd_new_pwd_again, "654321");
        click(modifPwd, R.id.tv_modif_pwd_confirm);
        waitFor(modifPwd::isFinishing);
        assertEquals("密码修改成功", latestToast());
        assertFalse(UserUtils.isLogin());
        // Delivering the password screen's result to the profile screen is what makes it finish.
        shadowOf(datum).receiveResult(forPwd, shadowOf(modifPwd).getResultCode(), shadowOf(modifPwd).getResultIntent());
        assertTrue(datum.isFinishing());
        pwdScreen.destroy();
        // Logging in with the new phone and the new password checks both changes together.
        login(newPhone, "654321");
    }

    @Test
    public void bindAndUnbindQqAndWechat() {
        newUser();
        // The third-party ids are built from the user name, so every new user binds ids of its
        // own.
        Platform.setUserIdFor(QQ.NAME, "qq-" + UserUtils.getUserName());
        Platform.setUserIdFor(Wechat.NAME, "wx-" + UserUtils.getUserName());
        BindOtherLoginActivity bind = start(BindOtherLoginActivity.class);
        settle();
        // The first pass binds QQ and WeChat and the second pass unbinds them, each switch tap
        // toggling.
        for (String toast : new String[]{"绑定成功", "解绑成功"}) {
            for (int id : new int[]{R.id.switch_goto_control_qqaccount, R.id.switch_goto_control_wechataccount}) {
                // Clearing toasts stops an earlier toast with the same text from ending the wait
                // too soon.
                ShadowToast.reset();
                CompoundButton s = (CompoundButton) click(bind, id);
                toastThen(toast);
                settle();
                assertEquals(toast.equals("绑定成功"), s.isChecked());
            }
            // After binding, both open ids must be set; after unbinding, they must not both be
            // set.
            assertEquals(toast.equals("绑定成功"), !profile().getQqopenid().isEmpty() && !profile().getWeixinopenid().isEmpty());
        }
    }
}
