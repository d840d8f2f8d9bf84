/*
 * Robolectric tests that drive the music screens and the shared XmPlayerManager through their
 * views, as a user would. Each test first calls TestSupport.startServer or TestSupport.login, then
 * opens a screen with open. It follows the screen's own startActivity calls with openNext, which
 * builds the activity from the intent that was queued. Asynchronous loads are awaited by polling
 * adapter sizes or view states with waitFor, and pass advances the paused main looper so posted
 * work and frames run. The player singleton carries play list, index and mode between steps of a
 * test and is released after each one.
 */
package com.lorrerex.smartmattress.music;

import static com.lorrerex.TestSupport.latestToast;
import static com.lorrerex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
import static com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP;
import static com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM;
import static com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.search.detail.HomeSearchDetailActivity;
import com.lorrerex.smartmattress.music.fragmentmusic.EnjoyMusicCallBack;
import com.lorrerex.smartmattress.music.lovelist.LoveListActivity;
import com.lorrerex.smartmattress.music.musicplayer.MusicPlayerActivity;
import com.lorrerex.smartmattress.music.xmlymusic.like.AlbumAcConstant;
import com.lorrerex.smartmattress.music.xmlymusic.like.AlbumListActivity;
import com.lorrerex.smartmattress.music.xmlymusic.special.SpecialDetailActivity;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/** The music jobs, each driven from the music screen against the server and Ximalaya stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MusicJobsTest {

    /**
     * Runs after every test so that the player state built up by one test (play list, current
     * index, play mode) is not what the next test's player() calls see.
     */
    @After
    public void releasePlayer() {
        XmPlayerManager.release();
    }

    /** The server's categories, the first one's tracks, another category, a category passed in. */
    @Test
    public void browsesCategoriesAndTheirTracks() {
        // No login here; the first category's tracks load asynchronously, so waitFor polls count
        // until the adapter holds all three.
        TestSupport.startServer();
        Activity music = open(EnjoyMusicActivity.class, null);
        RecyclerView tracks = music.findViewById(R.id.rcv_enjoy_music_list);
        waitFor(() -> count(tracks) == 3);
        assertEquals("自然歌单", text(music, R.id.tv_enjoy_music_song_list_name));
        assertEquals("雨夜小憩", text(row(tracks, 0), R.id.tv_enjoy_music_list_item_music_name));
        assertEquals("佚名", text(row(tracks, 2), R.id.tv_enjoy_music_list_item_music_author));

        // Clicking row 1 of the category list swaps the track list; waiting for two rows is how
        // the test knows the new category's tracks have replaced the old ones.
        row(music.findViewById(R.id.rcv_enjoy_music_content_list), 1).performClick();
        waitFor(() -> count(tracks) == 2);
        assertEquals("钢琴歌单", text(music, R.id.tv_enjoy_music_song_list_name));
        assertEquals("月光摇篮", text(row(tracks, 0), R.id.tv_enjoy_music_list_item_music_name));

        // Passing 203 as the MUSIC_CLASSIFY_ID extra opens the screen already on that category, so
        // its single track appears without any click.
        Intent passed = new Intent().putExtra(EnjoyMusicCallBack.MUSIC_CLASSIFY_ID, 203);
        Activity preselected = open(EnjoyMusicActivity.class, passed);
        RecyclerView white = preselected.findViewById(R.id.rcv_enjoy_music_list);
        waitFor(() -> count(white) == 1);
        assertEquals("白噪音歌单", text(preselected, R.id.tv_enjoy_music_song_list_name));
    }

    /** A track from the list plays; the mini bar shows it, and its cover pauses and plays it. */
    @Test
    public void playsTrackFromListAndMiniBarToggles() {
        TestSupport.startServer();
        Activity music = open(EnjoyMusicActivity.class, null);
        RecyclerView tracks = music.findViewById(R.id.rcv_enjoy_music_list);
        waitFor(() -> count(tracks) == 3);
        // Lets pending frames run before checking that the mini bar stays hidden while nothing is
        // playing.
        pass(100);
        assertEquals(View.GONE, music.findViewById(R.id.rl_playview).getVisibility());

        // The tap sets the player's current track and starts it at once, since it is asserted
        // without advancing the looper; the mini bar only becomes visible after the frames of
        // pass(100).
        row(tracks, 1).performClick();
        XmPlayerManager player = player();
        assertEquals("林间鸟鸣", ((Track) player.getCurrSound()).getTrackTitle());
        assertTrue(player.isPlaying());
        assertEquals("设备蓝牙未连接", latestToast());
        pass(100);
        assertEquals(View.VISIBLE, music.findViewById(R.id.rl_playview).getVisibility());
        assertEquals("林间鸟鸣", text(music, R.id.tv_play_musicname));

        // The cover in the mini bar toggles play and pause synchronously: one tap pauses, the next
        // resumes.
        music.findViewById(R.id.tv_play_music_cover).performClick();
        assertFalse(player.isPlaying());
        music.findViewById(R.id.tv_play_music_cover).performClick();
        assertTrue(player.isPlaying());
    }

    /** Like and unlike from the list and the player; after a failed fetch a tap likes nothing. */
    @Test
    public void likesAndUnlikesFromListAndPlayer() {
        // Logs in first, because the like state asserted later in this test, including on a
        // freshly opened list, belongs to that account.
        TestSupport.login("13900009003", "abc12345");
        Activity music = open(EnjoyMusicActivity.class, null);
        RecyclerView tracks = music.findViewById(R.id.rcv_enjoy_music_list);
        waitFor(() -> count(tracks) == 3);
        // The heart's selected state flips only once the like request completes, so the test polls
        // isSelected rather than asserting right after the click; the toast text confirms which
        // request ran.
        row(tracks, 0).findViewById(R.id.iv_enjoy_music_love).performClick();
        waitFor(() -> row(tracks, 0).findViewById(R.id.iv_enjoy_music_love).isSelected());
        assertEquals("添加喜欢成功", latestToast());
        row(tracks, 0).findViewById(R.id.iv_enjoy_music_love).performClick();
        waitFor(() -> !row(tracks, 0).findViewById(R.id.iv_enjoy_music_love).isSelected());
        assertEquals("取消喜欢成功", latestToast());

        row(tracks, 1).performClick();
        pass(100);
        // The mini bar opens the player screen; its love icon becomes visible once the current
        // track's like state has loaded, and starts unselected.
        music.findViewById(R.id.rl_playview).performClick();
        Activity screen = openNext(MusicPlayerActivity.class);
        View love = screen.findViewById(R.id.iv_music_islove);
        waitFor(() -> love.getVisibility() == View.VISIBLE);
        assertFalse(love.isSelected());
        love.performClick();
        waitFor(() -> love.isSelected());
        assertEquals("添加喜欢成功", latestToast());

        // a track that the server does not know (as a preset mode's): its fetch fails
        Track unknown = new Track();
        unknown.setTrackTitle("雨声");
        unknown.setPlayUrl32("http://203.0.113.10:8088/ih/musicFileData/rain.mp3");
        unknown.setDataId(-12345);
        // Replacing the play list with that single track makes the open player screen look up its
        // like state; after it settles the icon is hidden, and a tap on the hidden icon follows.
        player().playList(Collections.singletonList(unknown), 0);
        pass(100);
        TestSupport.settle();
        assertEquals(View.GONE, love.getVisibility());
        love.performClick();
        TestSupport.settle();
        // A fresh list shows row 1 still liked from the player screen, so the tap during the
        // failed lookup did not undo that like.
        RecyclerView again = open(EnjoyMusicActivity.class, null).findViewById(R.id.rcv_enjoy_music_list);
        waitFor(() -> count(again) == 3);
        assertTrue(row(again, 1).findViewById(R.id.iv_enjoy_music_love).isSelected());
    }

    /** The player screen's texts, time, seek, play/pause, modes, wrapping, and its play list. */
    @Test
    public void playerScreenControlsAndPlayList() {
        TestSupport.startServer();
        // openAlbum(2) returns the first album of category 2 with 50 tracks loaded; its play
        // control hands those 50 tracks to the player, which the wrap checks below depend on.
        SpecialDetailActivity album = openAlbum(2);
        album.findViewById(R.id.ll_play).performClick();
        Activity music = open(EnjoyMusicActivity.class, null);
        pass(100);
        music.findViewById(R.id.rl_playview).performClick();
        MusicPlayerActivity screen = openNext(MusicPlayerActivity.class);
        pass(100);
        assertEquals("深海白噪音 01", text(screen, R.id.tv_music_player_name));
        assertEquals("安眠电台", text(screen, R.id.tv_music_player_auth_name));
        // A total of 10:00 is 600 seconds, so seeking to progress 50 lands on 300 seconds and
        // shows 05:00; five more seconds of looper time show 05:05, that is 305 of 600 seconds or
        // 50.8 percent, and the bar still reads 50.
        assertEquals("10:00", text(screen, R.id.tv_music_play_totlepos));

        SeekBar seek = screen.findViewById(R.id.sb_tv_music_play_currentpos);
        // The start and stop tracking calls bracket setProgress as a finger drag would, so the
        // seek goes through the screen's own listener methods.
        screen.onStartTrackingTouch(seek);
        seek.setProgress(50);
        screen.onStopTrackingTouch(seek);
        pass(100);
        assertEquals("05:00", text(screen, R.id.tv_music_play_currentpos));
        pass(5000);
        assertEquals("05:05", text(screen, R.id.tv_music_play_currentpos));
        assertEquals(50, seek.getProgress());

        View control = screen.findViewById(R.id.iv_music_play_control);
        control.performClick();
        pass(100);
        // One check covers both sides of the pause: the player must have stopped and the control
        // must no longer be selected.
        assertFalse(player().isPlaying() || control.isSelected());
        control.performClick();
        assertTrue(player().isPlaying());

        ImageView mode = screen.findViewById(R.id.iv_music_playtype);
        // Each click advances the mode by one; the array holds the expected mode after each of the
        // four clicks, and the icon of the last one, PLAY_MODEL_LIST, is checked through the
        // resource id the drawable was created from.
        XmPlayListControl.PlayMode[] cycle = {PLAY_MODEL_LIST_LOOP, PLAY_MODEL_RANDOM, PLAY_MODEL_SINGLE_LOOP, PLAY_MODEL_LIST};
        for (XmPlayListControl.PlayMode next : cycle) {
            mode.performClick();
            assertEquals(next, player().getPlayMode());
        }
        pass(100);
        assertEquals(R.mipmap.icon_music_playtype_liebiao, shadowOf(mode.getDrawable()).getCreatedFromResId());

        // Previous from the first track wraps to index 49, the last of the 50; next then wraps
        // back to 0 and moves on to 1.
        screen.findViewById(R.id.iv_music_play_last).performClick();
        assertEquals(49, player().getCurrentIndex());
        screen.findViewById(R.id.iv_music_play_next).performClick();
        assertEquals(0, player().getCurrentIndex());
        screen.findViewById(R.id.iv_music_play_next).performClick();
        assertEquals(1, player().getCurrentIndex());

        screen.findViewById(R.id.iv_music_play_list).performClick();
        pass(100);
        // The play list dialog is found by its fragment tag; row 1, the current track, is marked
        // selected in it.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MusicPlayListDialog");
        RecyclerView rows = dialog.getView().findViewById(R.id.rcv_music_playlist);
        assertTrue(row(rows, 1).findViewById(R.id.tv_music_playing_list_item_music_name).isSelected());
        row(rows, 2).performClick();
        assertEquals("深海白噪音 03", ((Track) player().getCurrSound()).getTrackTitle());
        // Deleting row 1, which lies before the now current index 2, shrinks the list to 49 and
        // moves the current index to 1 while the same track keeps playing; the dialog's adapter
        // shrinks to match.
        row(rows, 1).findViewById(R.id.iv_music_playing_delete).performClick();
        assertEquals(49, player().getPlayList().size());
        assertEquals(1, player().getCurrentIndex());
        assertEquals("深海白噪音 03", ((Track) player().getCurrSound()).getTrackTitle());
        assertEquals(49, count(rows));
    }

    /** The love list plays all or one, removes one, and its pull-to-refresh ends. */
    @Test
    public void loveListPlaysRemovesAndRefreshes() {
        // Another account, so its love list starts from the two likes made here on rows 0 and 2;
        // each loop pass gets its own i, which the lambda captures.
        TestSupport.login("13900009005", "abc12345");
        Activity music = open(EnjoyMusicActivity.class, null);
        RecyclerView tracks = music.findViewById(R.id.rcv_enjoy_music_list);
        waitFor(() -> count(tracks) == 3);
        for (int i : new int[]{0, 2}) {
            row(tracks, i).findViewById(R.id.iv_enjoy_music_love).performClick();
            waitFor(() -> row(tracks, i).findViewById(R.id.iv_enjoy_music_love).isSelected());
        }
        music.findViewById(R.id.iv_enjoy_music_love_list).performClick();
        LoveListActivity love = openNext(LoveListActivity.class);
        // The count label holds a tab and the number in parentheses; waiting for (2) tells the
        // love list has loaded both likes.
        waitFor(() -> text(love, R.id.tv_love_list_count).equals("全部播放\t(2)"));

        // Play all starts at the first loved track; tapping row 1 plays the second while the
        // player keeps only the two loved tracks.
        love.findViewById(R.id.iv_love_list_play_all).performClick();
        assertEquals("雨夜小憩", ((Track) player().getCurrSound()).getTrackTitle());
        RecyclerView list = love.findViewById(R.id.rvc_love_list);
        row(list, 1).performClick();
        assertEquals("海浪轻拍", ((Track) player().getCurrSound()).getTrackTitle());
        assertEquals(2, player().getPlayList().size());

        // Unliking row 0 from inside the love list removes it, and the label drops to (1).
        row(list, 0).findViewById(R.id.iv_enjoy_music_love).performClick();
        waitFor(() -> text(love, R.id.tv_love_list_count).equals("全部播放\t(1)"));
        assertEquals("取消喜欢成功", latestToast());

        // The refresh is started by hand and onRefresh called directly, as a pull would; the wait
        // only passes once the screen itself ends refreshing, and the reloaded list then holds
        // only the remaining track.
        love.getRefrshView().setRefreshing(true);
        love.onRefresh();
        waitFor(() -> !love.getRefrshView().isRefreshing());
        assertEquals("海浪轻拍", text(row(list, 0), R.id.tv_enjoy_music_list_item_music_name));
        assertEquals(1, count(list));
    }

    /** The category grid lists albums (guess-you-like for 0); an album's tracks come in pages. */
    @Test
    public void albumsFromGridWithTrackPages() {
        TestSupport.startServer();
        Activity music = open(EnjoyMusicActivity.class, null);
        ((ViewGroup) ((ViewGroup) music.findViewById(R.id.rl_toolbar)).getChildAt(1)).getChildAt(1).performClick();
        pass(100);
        // Grid cells are found by their tag strings: tag 0 opens the guess-you-like album list
        // with three albums, tag 2 opens the album list titled by the category.
        music.getWindow().getDecorView().findViewWithTag("0").performClick();
        AlbumListActivity liked = openNext(AlbumListActivity.class);
        waitFor(() -> count(liked.findViewById(R.id.recyclerview)) == 3);
        music.getWindow().getDecorView().findViewWithTag("2").performClick();
        AlbumListActivity albums = openNext(AlbumListActivity.class);
        assertEquals("音乐", text(albums, R.id.tv_toolbar_title));
        RecyclerView albumRows = albums.findViewById(R.id.recyclerview);
        waitFor(() -> count(albumRows) == 2);
        // Settling and counting again checks that the list stays at two albums instead of growing
        // after later loads.
        TestSupport.settle();
        assertEquals(2, count(albumRows));
        assertEquals("60集", text(row(albumRows, 0), R.id.tv_track_num));

        // The first album has 60 tracks; the detail screen loads the first 50 and
        // onLoadMoreRequested fetches the remaining 10.
        row(albumRows, 0).performClick();
        SpecialDetailActivity detail = openNext(SpecialDetailActivity.class);
        RecyclerView trackRows = detail.findViewById(R.id.recyclerview);
        waitFor(() -> trackCount(detail) == 50);
        assertEquals("主播：安眠电台", text(detail, R.id.tv_author));
        assertEquals("选集(60)", text(detail, R.id.tv_pagecount));
        detail.onLoadMoreRequested();
        waitFor(() -> trackCount(detail) == 60);

        // The page selector splits the 60 tracks into 1-50 and 51-60, and the page loaded last is
        // selected; choosing it replaces the list with those 10 tracks and removes the selector,
        // so the first row's index reads 51.
        detail.findViewById(R.id.ll_select).performClick();
        RecyclerView pages = detail.findViewById(R.id.rcv_track_pager);
        assertEquals("51-60", text(row(pages, 1), R.id.tv_page));
        assertTrue(row(pages, 1).findViewById(R.id.tv_page).isSelected()); // the page loaded last
        row(pages, 1).performClick();
        waitFor(() -> trackCount(detail) == 10);
        assertEquals(null, detail.findViewById(R.id.rcv_track_pager));
        assertEquals("51", text(row(trackRows, 0), R.id.tv_index));

        // Play now takes only the 10 tracks shown, starting at track 51; after onRefresh the list
        // returns to 60, and tapping row 1 plays track 02 with all 60 in the player.
        detail.findViewById(R.id.ll_play).performClick();
        assertEquals(10, player().getPlayList().size());
        assertEquals("深海白噪音 51", ((Track) player().getCurrSound()).getTrackTitle());
        detail.onRefresh();
        waitFor(() -> trackCount(detail) == 60);
        row(trackRows, 1).performClick();
        assertEquals("深海白噪音 02", ((Track) player().getCurrSound()).getTrackTitle());
        assertEquals(60, player().getPlayList().size());
    }

    /** Both music tabs open the search screen for music with an empty keyword. */
    @Test
    public void searchOpensSearchScreen() {
        TestSupport.startServer();
        Activity music = open(EnjoyMusicActivity.class, null);
        // Each search view's click queues an intent on the application shadow, which is read
        // straight off the queue and checked for the search screen, search type 1 and an empty
        // keyword.
        for (int search : new int[]{R.id.dtv_enjoy_music_fr_search, R.id.dtv_all_classify_fr_search}) {
            music.findViewById(search).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HomeSearchDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("STARTAC_SEARCH_TYPE", -1));
            assertEquals("", next.getStringExtra("STARTAC_SEARCH_KEYWORLD"));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the album list of a category, then its first album. */
    private static SpecialDetailActivity openAlbum(int category) {
        // The title and category go in as extras, which open copies into its explicit start
        // intent.
        Intent extras = new Intent().putExtra(AlbumAcConstant.START_AC_TITLE, "音乐")
                .putExtra(AlbumAcConstant.START_AC_TYPE, category);
        RecyclerView albums = open(AlbumListActivity.class, extras).findViewById(R.id.recyclerview);
        waitFor(() -> count(albums) > 0);
        row(albums, 0).performClick();
        SpecialDetailActivity detail = openNext(SpecialDetailActivity.class);
        // Returns only once the album's first 50 tracks have loaded, so callers can play them
        // straight away.
        waitFor(() -> trackCount(detail) == 50);
        return detail;
    }

    /** Builds the activity of the latest start of that class. */
    private static <T extends Activity> T openNext(Class<T> type) {
        // Drains the queue of started activities until it finds one for this class; intents for
        // other classes are skipped and lost, and an empty queue fails the assertion.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(type.getName()));
        assertTrue(type.getSimpleName() + " not started", next != null);
        // Builds the activity from the started intent itself, so it sees the extras its caller put
        // in, and setup takes it through create, start and resume.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static int trackCount(SpecialDetailActivity detail) {
        return count(detail.findViewById(R.id.recyclerview));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // An explicit intent for the class; extras from the given intent are copied in, and null
        // means the activity starts with none.
        Intent start = new Intent(BaseApplication.getApplication(), type);
        if (intent != null) {
            start.putExtras(intent);
        }
        return Robolectric.buildActivity(type, start).setup().get();
    }

    /** Lets the poll loops and the frames run for that long. */
    private static void pass(long ms) {
        // Advances the paused main looper's clock by ms, running every task posted to run within
        // that span, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static XmPlayerManager player() {
        return XmPlayerManager.getInstance(BaseApplication.getApplication());
    }

    /** Rows of data in the list's adapter. */
    private static int count(RecyclerView list) {
        // Passes 20 ms first so pending adapter updates land; counts data rows in the adapter, not
        // laid-out children, so a list can count more rows than are on screen.
        pass(20);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The laid-out row of this adapter position. */
    private static View row(RecyclerView list, int position) {
        // Passes 50 ms so a recent data change has been laid out before the holder for that
        // position is looked up.
        pass(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // a dialog's window is not laid out again by the frames: lay the list out in place
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // A position still without a holder after the layout in place fails the test, naming the
        // row.
        assertTrue("row " + position + " not laid out", holder != null);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        // The view under that id is cast to TextView, so an id of another view type throws
        // ClassCastException and a missing id throws NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Same lookup as the View overload, searched from the activity's window instead of a row.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
