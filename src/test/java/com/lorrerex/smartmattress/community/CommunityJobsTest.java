/*
 * End-to-end tests of the community features. Each test first creates fresh users, modes, posts
 * and follows through HttpManager calls against the stub server, then opens the app's activities
 * with Robolectric, clicks what a user would, and checks lists, texts, toasts, dialogs and started
 * activities. Static helpers hold the shared steps: user and mode set up server state, open and
 * started build activities (started from the intent the previous screen sent), lay measures a
 * screen so list rows exist, and row, data, click and text reach into lists. Everything runs on
 * the test thread; waitFor, settle and later run the main looper so HTTP callbacks and delayed
 * posts happen before each assertion.
 */
package com.lorrerex.smartmattress.community;

import static com.lorrerex.TestSupport.ok;
import static com.lorrerex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.bean.UploadImagesResult;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.detail.DynamicDetailsActivity;
import com.lorrerex.smartmattress.community.dynamictheme.CommunityDynamicThemeActivity;
import com.lorrerex.smartmattress.community.reply.DynamicReplyActivity;
import com.lorrerex.smartmattress.community.search.all.HomeSearchActivity;
import com.lorrerex.smartmattress.community.search.detail.HomeSearchDetailActivity;
import com.lorrerex.smartmattress.issue.IssueDynamicActivity;
import com.lorrerex.smartmattress.issue.category.AddCategoryActivity;
import com.lorrerex.smartmattress.issue.pattern.AddPatternActivity;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.attention.MineAttentionActivity;
import com.lorrerex.smartmattress.main_fr.mine.collect.MineCollectActivity;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageActivity;
import com.lorrerex.smartmattress.main_fr.mine.fans.MineFansActivity;
import com.lorrerex.smartmattress.main_fr.mine.msglist.MineMsgListActivity;
import com.lorrerex.smartmattress.main_fr.mine.msglist.chat.ChatActivity;
import com.lorrerex.smartmattress.main_fr.mine.sharepattern.MinePatternActivity;
import com.lorrerex.smartmattress.music.EnjoyMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The community jobs, each driven from its entry in the app against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * Id of the community home's feed list; its adapter position 0 is a header row.
     */
    static final int FEED = R.id.rcv_community_find_fr_dynamic;
    /**
     * Id of a personal homepage's list of posts.
     */
    static final int POSTS = R.id.rcv_personal_homepage_community_dynamic;

    /** A new user with a nickname, logged in: {phone, id}. */
    static String[] user(String nick) {
        // nextInt(899999999) yields 0 to 899999998, so the suffix is always nine digits (100000000
        // to 999999998), and "15" in front gives an 11-digit number such as 15123456789.
        String phone = "15" + (100000000 + new Random().nextInt(899999999));
        TestSupport.login(phone, "123456");
        // Sets the nickname that later feed and homepage assertions look for.
        ok(cb -> HttpManager.modifUserInfo(-1, nick, -1, cb));
        // The id is the one login saved through UserUtils.
        return new String[]{phone, UserUtils.getUserId()};
    }

    /** A custom mode of the logged-in user with a massage in it; its id. */
    static int mode(String name) {
        // The create call's answer is only a BaseResultBean, so the new id is looked up by name in
        // the user's custom mode list.
        ok(cb -> HttpManager.creatCustomMod(name, -1, 111, -1, "", 0, -1, cb));
        for (ModListBean.DataBean m : ok(ModListBean.class, HttpManager::getCustomModList).getData()) {
            if (m.getCustomModeName().equals(name)) return m.getId();
        }
        // Reached only when no mode carries that name; if two do, the first in the list wins.
        throw new AssertionError(name);
    }

    static void post(int category, String content, String images, int mode) {
        // Category and mode ids go as strings; images is passed through unchanged, an empty string
        // for none or an uploaded image's id.
        ok(cb -> HttpManager.addNewDynmicService(String.valueOf(category), content, images, String.valueOf(mode), cb));
    }

    static ArrayList<String> pictures(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The nanoTime in the name keeps files distinct across calls and across runs in the
            // same cache directory.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // first requests are already sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        // Idling first lets a click handler that posts its startActivity run before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the intent removes it from the queue; if nothing was started it is null and the
        // next line fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent the app sent, so its extras arrive as in the
        // app.
        return open(type, intent);
    }

    static String extra(Activity from, String key) {
        // Concatenating with "" turns Integer and String extras alike into text, so "201" or a
        // user id compare the same way; a missing key gives "null".
        return shadowOf(from).getNextStartedActivity().getExtras().get(key) + "";
    }

    /** Lays the activity out on a 1080x1920 screen; its decor view. */
    static View lay(Activity a) {
        View decor = a.getWindow().getDecorView();
        // OR-ing the size with MeasureSpec.EXACTLY builds the same spec as makeMeasureSpec(size,
        // EXACTLY), since the mode sits in the top two bits and the sizes fit below them.
        decor.measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    static RecyclerView list(Activity a, int id) {
        // The activity is laid out again on each lookup, so rows for data that arrived since the
        // last layout get bound.
        return lay(a).findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(Activity a, int id) {
        // This is the adapter's own data list, which holds no header rows, so its indexes can
        // differ from adapter positions by the header count.
        return ((BaseQuickAdapter<T, ?>) list(a, id).getAdapter()).getData();
    }

    static View row(Activity a, int id, int position) {
        // findViewHolderForAdapterPosition counts header rows and returns null for a row not laid
        // out, which fails the test with a NullPointerException.
        return list(a, id).findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View in, int id) {
        in.findViewById(id).performClick();
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; null if there is
     * none.
     */
    static View byText(View in, String text) {
        View found = in instanceof TextView && text.equals(((TextView) in).getText().toString()) ? in : null;
        for (int i = 0; found == null && in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            found = byText(((ViewGroup) in).getChildAt(i), text);
        }
        return found;
    }

    static Fragment shown(FragmentManager fm, String tag) {
        // Idling first lets a pending DialogFragment show, which commits asynchronously, reach the
        // fragment manager; the tag is the failure message.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = fm.findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f;
    }

    /**
     * Finds the dialog fragment by tag and clicks the given button inside its view.
     */
    static void confirm(FragmentActivity a, String tag, int button) {
        ((DialogFragment) shown(a.getSupportFragmentManager(), tag)).getView().findViewById(button).performClick();
    }

    static void later(long ms) {
        // Advances the main looper's clock by ms and runs the tasks due in that span, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static ViewGroup menu(MainActivity main) {
        // In these tests child 2 opens the publish screen, child 4 shows the page holding
        // rl_mine_dongtai and rl_mine_msg, and child 5 shows the community feed.
        return main.findViewById(R.id.ll_mainac_bottom_menu);
    }

    static PersonalHomepageActivity homepage(String userId) {
        return open(PersonalHomepageActivity.class, new Intent().putExtra("START_AC_USERID_KEY", userId));
    }

    static MainActivity community() {
        MainActivity main = open(MainActivity.class, new Intent());
        menu(main).getChildAt(5).performClick();
        // getItemCount includes the header row, so more than one item means at least one post has
        // loaded.
        waitFor(() -> list(main, FEED).getAdapter().getItemCount() > 1);
        return main;
    }

    /** Likes (or unlikes) the post at the list position, then collects (or uncollects) its mode. */
    static void likeAndCollect(Activity a, int listId, int position, int header) {
        // Position counts the header rows while data does not, so feed position 1 with one header
        // is data index 0; the bean is the adapter's own object, which the app changes in place,
        // so waitFor can poll it.
        CommunityListBean.DataBean post = (CommunityListBean.DataBean) data(a, listId).get(position - header);
        int likes = post.getPraiseNum();
        int liked = post.getIsPraise();
        click(row(a, listId, position), R.id.tv_community_content_good);
        waitFor(() -> post.getIsPraise() != liked);
        // A like adds one and an unlike removes one, for example 0 likes and not liked becomes 1,
        // and 5 liked becomes 4.
        assertEquals(likes + (liked == 1 ? -1 : 1), post.getPraiseNum());
        int collected = post.getIsCollect();
        click(row(a, listId, position), R.id.iv_community_content_collectmodle);
        waitFor(() -> post.getIsCollect() != collected);
        // The same toast is expected whether the click collected or uncollected the mode.
        assertEquals("操作成功", TestSupport.latestToast());
    }

    static int massage() {
        // Reads the massage status of the user's default device from the server; apply waits for
        // it to become 1.
        return ok(DefultDeviceDetailBean.class, HttpManager::getDefultDeviceState).getData().getMassageStatus();
    }

    static void bindDevice() {
        ok(cb -> HttpManager.bindDevice(1, 0, "1", "床", "IMEI" + System.nanoTime(), cb));
        // The local has-device flag is set as well, because the use buttons check it before
        // applying (see the no-device dialog test).
        UserUtils.saveUserHasDevice(true);
    }

    @Test
    public void publishWithPicturesTopicAndMode() throws Exception {
        String[] me = user("发布者");
        mode("我的模式");
        MainActivity main = open(MainActivity.class, new Intent());
        menu(main).getChildAt(2).performClick();
        IssueDynamicActivity issue = started(main, IssueDynamicActivity.class);
        View v = lay(issue);
        click(v, R.id.tv_issue_fabu);
        // With neither text nor pictures, confirming the publish only shows the toast asking for
        // content.
        confirm(issue, "startPushDynamic", R.id.tv_myaskdialog_confim);
        waitFor(() -> "请输入您要发布的动态内容或图片".equals(TestSupport.latestToast()));

        // pictures: ten offered, nine kept; one previewed, one removed
        shadowOf(issue.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 is the add-picture slot; the permissions granted above let it open the picker, and
        // settle lets that start.
        row(issue, R.id.rcv_issue_images, 0).performClick();
        TestSupport.settle();
        Intent picker = shadowOf(issue).getNextStartedActivityForResult().intent;
        // Ten paths come back but the list keeps nine.
        shadowOf(issue).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", pictures(10)));
        assertEquals(9, data(issue, R.id.rcv_issue_images).size());
        row(issue, R.id.rcv_issue_images, 3).performClick();
        shown(issue.getSupportFragmentManager(), "PictureViewDialogFragment");
        click(row(issue, R.id.rcv_issue_images, 0), R.id.iv_delete_pic);
        // After one picture is removed the list still has nine entries, the freed last one an
        // empty string.
        assertEquals("", data(issue, R.id.rcv_issue_images).get(8));

        // topic picked; mode picker cancelled (no mode: id 0), then a mode picked
        click(v, R.id.et_issue_huati);
        var request = shadowOf(issue).getNextStartedActivityForResult();
        AddCategoryActivity topics = open(AddCategoryActivity.class, request.intent);
        waitFor(() -> data(topics, R.id.rcv_category_list).size() == 3);
        click(row(topics, R.id.rcv_category_list, 0), R.id.tv_category_mod_item_contrl);
        // Hands the topic screen's result code and data back to the publish screen as if it had
        // finished.
        shadowOf(issue).receiveResult(request.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("睡眠心得", text(v, R.id.et_issue_huati));
        SettingBar modeBar = issue.findViewById(R.id.sb_issue_add_moshi);
        for (boolean cancel : new boolean[]{true, false}) {
            modeBar.performClick();
            request = shadowOf(issue).getNextStartedActivityForResult();
            AddPatternActivity modes = open(AddPatternActivity.class, request.intent);
            waitFor(() -> data(modes, R.id.rcv_pattern_list).size() == 1);
            // Cancelling clicks the toolbar's right icon on the modes screen; picking clicks the
            // control of the first mode row.
            click(cancel ? lay(modes) : row(modes, R.id.rcv_pattern_list, 0), cancel ? R.id.iv_toolbar_right : R.id.tv_custom_mod_item_contrl);
            shadowOf(issue).receiveResult(request.intent, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
            // The cancel pass expects the bar's default text with tag 0, the pick pass the chosen
            // mode's name.
            assertEquals(cancel ? "添加模式/0" : "我的模式", modeBar.getLeftText() + (cancel ? "/" + modeBar.getTag() : ""));
        }

        ((EditText) issue.findViewById(R.id.et_issue_content)).setText("今晚睡得很好");
        click(v, R.id.tv_issue_fabu);
        confirm(issue, "startPushDynamic", R.id.tv_myaskdialog_confim);
        // A successful publish finishes the publish screen.
        waitFor(issue::isFinishing);
        assertEquals("发布成功", TestSupport.latestToast());

        PersonalHomepageActivity home = homepage(me[1]);
        waitFor(() -> data(home, POSTS).size() == 1);
        CommunityListBean.DataBean mine = (CommunityListBean.DataBean) data(home, POSTS).get(0);
        // Eight images remain of the nine kept, since one was removed before publishing.
        assertEquals("今晚睡得很好/睡眠心得/8/我的模式", mine.getContent() + "/" + mine.getCategoryName() + "/"
                + mine.getImageList().size() + "/" + mine.getCustomModeName());
    }

    @Test
    public void communityHomeFeedsHeaderAndTop() {
        user("读者");
        // Eleven posts fill the first page of ten and leave at least one for load-more.
        for (int i = 0; i < 11; i++) post(402, "帖子" + i, "", 0);
        MainActivity main = community();
        Fragment home = main.getSupportFragmentManager().getFragments().get(5);
        // Fragment 5 is the community home, and its first child fragment is the feed, which
        // implements the refresh and load-more listeners; they are called directly instead of
        // swiping or scrolling.
        SwipeRefreshLayout.OnRefreshListener find = (SwipeRefreshLayout.OnRefreshListener) home.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> data(main, FEED).size() == 10);
        ((BaseQuickAdapter.RequestLoadMoreListener) find).onLoadMoreRequested();
        waitFor(() -> data(main, FEED).size() > 10);
        find.onRefresh();
        // A refresh goes back to the first page of ten.
        waitFor(() -> data(main, FEED).size() == 10);

        // header: banner, music row, post categories, search
        View header = row(main, FEED, 0);
        // The banner's first child is a ViewPager, which must have at least one page.
        assertTrue(((androidx.viewpager.widget.ViewPager) ((ViewGroup) header.findViewById(R.id.banner_community_find_fr)).getChildAt(0)).getAdapter().getCount() > 0);
        ((ViewGroup) header.findViewById(R.id.ll_community_find_fr_music_content)).getChildAt(0).performClick();
        // The first music entry in the header starts a screen with classify id 201.
        assertEquals("201", extra(main, "MUSIC_CLASSIFY_ID"));
        click(header, R.id.rl_community_find_fr_music);
        started(main, EnjoyMusicActivity.class);
        RecyclerView types = header.findViewById(R.id.rcv_community_find_fr_dynamic_type);
        // Type rows 0 and 2 open the theme screen, titled 热门 and 模式分享 respectively, each loading a
        // page of ten.
        for (int position : new int[]{0, 2}) {
            types.findViewHolderForAdapterPosition(position).itemView.performClick();
            CommunityDynamicThemeActivity theme = started(main, CommunityDynamicThemeActivity.class);
            waitFor(() -> data(theme, R.id.rcv_community_dynamic).size() == 10);
            assertEquals(position == 0 ? "热门" : "模式分享", text(lay(theme), R.id.tv_toolbar_title));
        }
        click(header, R.id.dtv_community_find_fr_search);
        started(main, HomeSearchActivity.class);

        // the shown entry tapped again: back to the top, refreshed
        SwipeRefreshLayout srl = main.findViewById(R.id.srl_community_find_fr);
        menu(main).getChildAt(5).performClick();
        // Tapping the entry already shown starts a refresh at once, which then ends when the
        // reload is answered.
        assertTrue(srl.isRefreshing());
        waitFor(() -> !srl.isRefreshing());

        // the follow feed asks a logged-out user to log in
        UserUtils.clearuserInfo();
        ((ViewGroup) main.findViewById(R.id.ll_homefr_title)).getChildAt(1).performClick();
        // The follow tab is title child 1; with the user cleared, the dialog appears in the home
        // fragment's child manager.
        shown(home.getChildFragmentManager(), "UnLoginDialog");
    }

    @Test
    public void likeAndCollectFromEveryList() {
        String[] author = user("作者三");
        post(403, "分享模式的帖子", "", mode("作者的模式"));
        user("粉丝三");
        // Following the author puts the post into the follow feed, which has no header, hence the
        // zero offsets below.
        ok(cb -> HttpManager.controlUserFollow(author[1], cb));
        MainActivity main = community();
        // One user liking and collecting a post reverses its earlier state, so each list checks
        // both directions of the toggle across the four calls.
        likeAndCollect(main, FEED, 1, 1);
        ((ViewGroup) main.findViewById(R.id.ll_homefr_title)).getChildAt(1).performClick();
        waitFor(() -> data(main, R.id.rcv_community_find_fr_follow).size() == 1);
        likeAndCollect(main, R.id.rcv_community_find_fr_follow, 0, 0);
        CommunityDynamicThemeActivity theme = open(CommunityDynamicThemeActivity.class,
                new Intent().putExtra("START_AC_TITLE_KEY", "生活日常").putExtra("START_CD_AC_ID_KEY", 403));
        waitFor(() -> data(theme, R.id.rcv_community_dynamic).size() > 0);
        likeAndCollect(theme, R.id.rcv_community_dynamic, 0, 0);
        PersonalHomepageActivity home = homepage(author[1]);
        waitFor(() -> data(home, POSTS).size() == 1);
        likeAndCollect(home, POSTS, 0, 0);

        // the row's follow button (follow feed: already followed) unfollows the author
        click(row(main, R.id.rcv_community_find_fr_follow, 0), R.id.dtv_community_item_follow);
        // In the follow feed the author is already followed, so the button unfollows and its text
        // turns back to 关注.
        waitFor(() -> text(row(main, R.id.rcv_community_find_fr_follow, 0), R.id.dtv_community_item_follow).equals("关注"));
    }

    @Test
    public void postDetailCommentsPicturesFollowRepliesShare() throws Exception {
        String[] author = user("作者四");
        File picture = new File(pictures(1).get(0));
        // The uploaded image's id becomes the post's images value, giving the detail screen a
        // single picture to show.
        int image = ok(UploadImagesResult.class, cb -> HttpManager.uploadImgeFile(picture, cb)).getData().getId();
        post(401, "有图的帖子", String.valueOf(image), mode("作者四的模式"));
        user("读者四");
        MainActivity main = community();
        click(row(main, FEED, 1), R.id.ll_community_item);
        DynamicDetailsActivity detail = started(main, DynamicDetailsActivity.class);
        View v = lay(detail);
        assertEquals("作者四", text(v, R.id.tv_acdydet_username));
        // The detail screen shows three comments from the server's sample data, the first by 周明.
        assertEquals(3, data(detail, R.id.rcv_acdydet_comment).size());
        assertEquals("周明", text(row(detail, R.id.rcv_acdydet_comment, 0), R.id.tv_moments_detail_discusslist_publishname));
        click(v, R.id.riv_community_content_onlypic);
        shown(detail.getSupportFragmentManager(), "PictureViewDialogFragment");
        click(v, R.id.dtv_acdydet_follow);
        waitFor(() -> text(v, R.id.dtv_acdydet_follow).equals("已关注"));
        click(v, R.id.riv_acdydet_userhead);
        assertEquals(author[1], extra(detail, "START_AC_USERID_KEY"));
        click(row(detail, R.id.rcv_acdydet_comment, 0), R.id.sriv_moments_detail_discusslist_headimg);
        // The first comment's avatar opens the homepage of user 5.
        assertEquals("5", extra(detail, "START_AC_USERID_KEY"));
        click(v, R.id.tv_community_content_speek);
        // The speak button opens a popup window rather than an activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(v, R.id.tv_community_content_share);
        shown(detail.getSupportFragmentManager(), "sharedialog");
        // like and collect, read back from the server
        click(v, R.id.tv_community_content_good);
        // The like count text changes from empty to 1 once the like is answered.
        waitFor(() -> text(v, R.id.tv_community_content_good).equals("1"));
        click(v, R.id.iv_community_content_collectmodle);
        // Polls the author's posts until praise, praise count and collect all read 1; each ok call
        // itself runs the looper until its answer comes.
        waitFor(() -> {
            CommunityListBean.DataBean read = ok(CommunityListBean.class, cb -> HttpManager.getCommunitByUser(1, author[1], cb)).getData().get(0);
            return (read.getIsPraise() + "/" + read.getPraiseNum() + "/" + read.getIsCollect()).equals("1/1/1");
        });

        // the replies list, from a homepage's message icon
        PersonalHomepageActivity home = homepage(author[1]);
        click(lay(home), R.id.iv_personal_homepage_msg);
        DynamicReplyActivity replies = started(home, DynamicReplyActivity.class);
        // The replies screen lists three entries, and the avatar in row 1 opens user 1.
        assertEquals(3, data(replies, R.id.rcv_dynamic_reply).size());
        click(row(replies, R.id.rcv_dynamic_reply, 1), R.id.sriv_dynamic_reply_headimg);
        assertEquals("1", extra(replies, "START_AC_USERID_KEY"));
    }

    @Test
    public void ownAndOtherHomepageFollowUnfollowChat() {
        String[] author = user("作者五");
        post(401, "作者五的帖子", "", 0);
        user("我五");
        post(401, "我的帖子", "", 0);
        MainActivity main = open(MainActivity.class, new Intent());
        menu(main).getChildAt(4).performClick();
        click(lay(main), R.id.rl_mine_dongtai);
        PersonalHomepageActivity own = started(main, PersonalHomepageActivity.class);
        waitFor(() -> text(lay(own), R.id.tv_personal_homepage_username).equals("我五"));
        // On one's own homepage the follow and message controls are hidden.
        assertEquals(View.GONE, own.findViewById(R.id.ll_personal_homepage_control).getVisibility());
        waitFor(() -> data(own, POSTS).size() == 1);

        // another user's, from the avatar of a post in the feed
        MainActivity feed = community();
        // Row 2 is the second post under the header, expected to be 作者五's older post behind this
        // user's newer one.
        click(row(feed, FEED, 2), R.id.riv_community_item_userhead);
        PersonalHomepageActivity other = started(feed, PersonalHomepageActivity.class);
        View v = lay(other);
        waitFor(() -> text(v, R.id.tv_personal_homepage_username).equals("作者五"));
        assertEquals("获赞 0/粉丝 0", text(v, R.id.tv_personal_homepage_good_count) + "/" + text(v, R.id.tv_personal_homepage_fans_count));
        click(v, R.id.dtv_personal_homepage_follow);
        // Following raises the fans count by one and the button reads 已关注.
        waitFor(() -> text(v, R.id.tv_personal_homepage_fans_count).equals("粉丝 1"));
        assertEquals("已关注", text(v, R.id.dtv_personal_homepage_follow));
        click(v, R.id.dtv_personal_homepage_follow);
        // Unfollowing from a homepage goes through a confirm dialog before the count drops back.
        confirm(other, "askUnFollowUserDialog", R.id.tv_hint_right_text);
        waitFor(() -> text(v, R.id.tv_personal_homepage_fans_count).equals("粉丝 0"));
        click(v, R.id.dtv_personal_homepage_sixin);
        started(other, ChatActivity.class);

        // a commenter's (a sample user of the server), from a comment's avatar on a post's detail
        click(row(feed, FEED, 1), R.id.ll_community_item);
        DynamicDetailsActivity detail = started(feed, DynamicDetailsActivity.class);
        click(row(detail, R.id.rcv_acdydet_comment, 0), R.id.sriv_moments_detail_discusslist_headimg);
        PersonalHomepageActivity commenter = started(detail, PersonalHomepageActivity.class);
        View c = lay(commenter);
        waitFor(() -> text(c, R.id.tv_personal_homepage_username).equals("周明"));
        waitFor(() -> data(commenter, POSTS).size() == 1);
        click(c, R.id.dtv_personal_homepage_follow);
        waitFor(() -> text(c, R.id.dtv_personal_homepage_follow).equals("已关注"));
    }

    @Test
    public void fansFollowBackAndAttentionUnfollow() {
        String[] star = user("被关注者");
        user("关注者");
        ok(cb -> HttpManager.controlUserFollow(star[1], cb));
        // Logging in again as the followed user replaces the saved token for the screens opened
        // below.
        TestSupport.login(star[0], "123456");
        MineFansActivity fans = open(MineFansActivity.class, new Intent());
        waitFor(() -> data(fans, R.id.rcv_fans_list).size() == 1);
        View row = row(fans, R.id.rcv_fans_list, 0);
        // A fan not yet followed back shows the 关注 button.
        assertEquals("关注者/关注", text(row, R.id.tv_fans_list_item_name) + "/" + text(row, R.id.dtv_follow_item));
        click(row, R.id.dtv_follow_item);
        waitFor(() -> text(row(fans, R.id.rcv_fans_list, 0), R.id.dtv_follow_item).equals("已关注"));

        MineAttentionActivity attention = open(MineAttentionActivity.class, new Intent());
        waitFor(() -> data(attention, R.id.rcv_attention).size() == 1);
        click(row(attention, R.id.rcv_attention, 0), R.id.dtv_follow_item);
        confirm(attention, "askUnFollowUserDialog", R.id.tv_hint_right_text);
        // Unfollowing from the attention list removes the row once confirmed.
        waitFor(() -> data(attention, R.id.rcv_attention).isEmpty());
    }

    @Test
    public void collectedAndSharedModesApplyAndDelete() {
        String[] sharer = user("分享者");
        int shared = mode("共享模式");
        post(402, "来试试", "", shared);
        // The sharer binds a device, then the collector below binds its own after collecting the
        // shared mode.
        bindDevice();
        user("收藏者");
        ok(cb -> HttpManager.controlConllectShareMod(shared, cb));
        bindDevice();
        MineCollectActivity collect = open(MineCollectActivity.class, new Intent());
        waitFor(() -> data(collect, R.id.rcv_mine_collect_list).size() == 1);
        // its delete button applies nothing
        click(row(collect, R.id.rcv_mine_collect_list, 0), R.id.tv_mine_collect_delete);
        // Advances the clock past delayed work and lets calls end, so a wrongly sent apply would
        // show in the status.
        later(600);
        TestSupport.settle();
        assertEquals(0, massage());
        UserUtils.saveUserHasDevice(false);
        click(row(collect, R.id.rcv_mine_collect_list, 0), R.id.tv_mine_collect_use);
        // With the has-device flag off, the use button shows the no-device dialog instead of
        // applying.
        shown(collect.getSupportFragmentManager(), "showNoDeviceTipsDialog");
        UserUtils.saveUserHasDevice(true);
        apply(collect, R.id.rcv_mine_collect_list);

        // the sharer's list: apply, then delete with confirm
        TestSupport.login(sharer[0], "123456");
        MinePatternActivity patterns = open(MinePatternActivity.class, new Intent());
        waitFor(() -> data(patterns, R.id.rcv_mine_pattern).size() == 1);
        apply(patterns, R.id.rcv_mine_pattern);
        click(row(patterns, R.id.rcv_mine_pattern, 0), R.id.tv_mine_collect_delete);
        confirm(patterns, "deleteAskDialog", R.id.tv_myaskdialog_confim);
        waitFor(() -> data(patterns, R.id.rcv_mine_pattern).isEmpty());
        assertEquals("删除成功", TestSupport.latestToast());
    }

    static void apply(Activity a, int listId) {
        // Clicks the use button of the first row, lets the request and what it posts run, advances
        // the clock 600 ms for delayed work, then polls the server until the massage status is 1.
        click(row(a, listId, 0), R.id.tv_mine_collect_use);
        TestSupport.settle();
        later(600);
        waitFor(() -> massage() == 1);
    }

    @Test
    public void messagesChatAndSearch() {
        user("看消息");
        post(401, "随便说说", "", 0);
        MainActivity main = open(MainActivity.class, new Intent());
        menu(main).getChildAt(4).performClick();
        click(lay(main), R.id.rl_mine_msg);
        MineMsgListActivity messages = started(main, MineMsgListActivity.class);
        View row = row(messages, R.id.rcv_private_msg_list, 0);
        // The first private message row comes from the server's sample data, with its unread count
        // shown as 99+.
        assertEquals("王小雨/99+", text(row, R.id.tv_private_msg_list_item_name) + "/" + text(row, R.id.tv_private_msg_list_item_number));
        row.performClick();
        ChatActivity chat = started(messages, ChatActivity.class);
        assertEquals("王小华", text(lay(chat), R.id.tv_toolbar_title));
        // The chat shows thirteen messages, with the conversation partner's name as the title.
        assertEquals(13, data(chat, R.id.rcv_chat_list).size());
        // The notice tab has no id to click, so it is found by its text.
        byText(lay(messages), "公告消息").performClick();
        assertEquals(3, data(messages, R.id.rcv_notice_msg_list).size());

        // search from the community home
        MainActivity home = community();
        click(row(home, FEED, 0), R.id.dtv_community_find_fr_search);
        HomeSearchActivity search = started(home, HomeSearchActivity.class);
        EditText box = lay(search).findViewById(R.id.et_search);
        box.setText("张三");
        // Sending IME_ACTION_SEARCH to the box starts the search as the keyboard's search key
        // would; later(1100) then runs the delayed work that fills the results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        later(1100);
        assertTrue(data(search, R.id.rcv_homesearch).size() > 3);
        // The header of the first result group opens the detail search, which needs the same clock
        // advance before it has more than three rows.
        click(row(search, R.id.rcv_homesearch, 0), R.id.rl_home_search_item_header);
        HomeSearchDetailActivity users = started(search, HomeSearchDetailActivity.class);
        later(1100);
        assertTrue(data(users, R.id.rcv_homesearchdetail).size() > 3);

        // and from the music screen: music search, no keyword yet
        EnjoyMusicActivity music = open(EnjoyMusicActivity.class, new Intent());
        click(lay(music), R.id.dtv_enjoy_music_fr_search);
        // Opened from the music screen with no keyword yet, the detail search shows the hint text
        // instead of results.
        assertEquals("请输入关键字搜索~", text(lay(started(music, HomeSearchDetailActivity.class)), R.id.tv_achomedetailsearch_search_tips));
    }
}
