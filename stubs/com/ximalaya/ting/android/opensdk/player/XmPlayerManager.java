package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.datatrasfer.LocalCatalogue;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the Ximalaya SDK's XmPlayerManager: keeps the play list, the current index, the
 * play mode, the position and whether it plays, but makes no sound. The position runs on the
 * clock while playing; when a sound of known length ends, the player goes on as the play mode
 * says. A track given only by a catalogue id (no URL, no length) gets the catalogue's details,
 * as the SDK fetches such a track by its id.
 */
public class XmPlayerManager {
    private static XmPlayerManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<Track> playList = new ArrayList<>();
    private int currentIndex = -1;
    private PlayMode playMode = PlayMode.PLAY_MODEL_LIST;
    private boolean playing;
    /** Position in ms when playing last started, or the position while not playing. */
    private int position;
    /** SystemClock.elapsedRealtime() when playing last started. */
    private long startedAt;

    private final Runnable soundEnd = new Runnable() {
        @Override
        public void run() {
            onSoundEnd();
        }
    };

    private XmPlayerManager(Context context) {
        this.context = context;
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.resetPlayList();
            instance = null;
        }
    }

    /** Makes no sound, so shows no notification either. */
    public void init(int notificationId, Notification notification) {
    }

    /** Downloads nothing, so has no use for the business handle. */
    public void setCommonBusinessHandle(XmDownloadManager businessHandle) {
    }

    /** Stops and empties the play list. */
    public void resetPlayList() {
        stop();
        playList.clear();
        currentIndex = -1;
    }

    /** Stops the player; the play list stays. */
    public void resetPlayer() {
        stop();
    }

    public void playList(CommonTrackList list, int startIndex) {
        playList(list.getTracks(), startIndex);
    }

    public void playList(List<Track> list, int startIndex) {
        playList.clear();
        playList.addAll(list);
        currentIndex = -1;
        stop();
        play(startIndex);
    }

    /** Plays the sound at index from its start. */
    public void play(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        currentIndex = index;
        Track track = playList.get(index);
        if (TextUtils.isEmpty(track.getPlayUrl32()) && track.getDuration() == 0) {
            Track known = LocalCatalogue.findTrack(context, track.getDataId());
            if (known != null) {
                playList.set(index, known);
            }
        }
        playing = false;
        position = 0;
        play();
    }

    /** Goes on playing the current sound. */
    public void play() {
        if (getCurrSound() == null || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        scheduleEnd();
    }

    public void pause() {
        if (playing) {
            position = getPlayCurrPositon();
            playing = false;
            handler.removeCallbacks(soundEnd);
        }
    }

    public void stop() {
        pause();
        position = 0;
    }

    public boolean hasPreSound() {
        return currentIndex > 0;
    }

    public boolean hasNextSound() {
        return currentIndex >= 0 && currentIndex < playList.size() - 1;
    }

    public void playPre() {
        if (hasPreSound()) {
            play(currentIndex - 1);
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            play(currentIndex + 1);
        }
    }

    /** Moves to ms from the start of the current sound. */
    public void seekTo(int ms) {
        int duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        if (playing) {
            startedAt = SystemClock.elapsedRealtime();
            scheduleEnd();
        }
    }

    /** Moves to a fraction (0 to 1) of the current sound. */
    public void seekToByPercent(float percent) {
        seekTo((int) (getDuration() * percent));
    }

    /**
     * Takes the sound at index out of the list. When it was the current one, the sound that now
     * takes its place (or the last one) becomes current from its start.
     */
    public void removeListByIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        playList.remove(index);
        if (playList.isEmpty()) {
            resetPlayList();
        } else if (index < currentIndex) {
            currentIndex--;
        } else if (index == currentIndex) {
            boolean wasPlaying = playing;
            stop();
            currentIndex = Math.min(index, playList.size() - 1);
            if (wasPlaying) {
                play(currentIndex);
            }
        }
    }

    public PlayableModel getCurrSound() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** A copy of the play list. */
    public List<Track> getPlayList() {
        return new ArrayList<>(playList);
    }

    public boolean isPlaying() {
        return playing;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    /** Length of the current sound in ms; 0 when not known. */
    public int getDuration() {
        PlayableModel sound = getCurrSound();
        return sound instanceof Track ? ((Track) sound).getDuration() * 1000 : 0;
    }

    /** Position in the current sound in ms. */
    public int getPlayCurrPositon() {
        if (!playing) {
            return position;
        }
        long now = position + SystemClock.elapsedRealtime() - startedAt;
        int duration = getDuration();
        return (int) (duration > 0 ? Math.min(now, duration) : now);
    }

    private void scheduleEnd() {
        handler.removeCallbacks(soundEnd);
        int duration = getDuration();
        if (playing && duration > 0) {
            handler.postDelayed(soundEnd, Math.max(0, duration - position));
        }
    }

    private void onSoundEnd() {
        switch (playMode) {
            case PLAY_MODEL_SINGLE_LOOP:
                play(currentIndex);
                break;
            case PLAY_MODEL_LIST_LOOP:
                play((currentIndex + 1) % playList.size());
                break;
            case PLAY_MODEL_RANDOM:
                play(random.nextInt(playList.size()));
                break;
            case PLAY_MODEL_LIST:
                if (hasNextSound()) {
                    play(currentIndex + 1);
                    break;
                }
                stop();
                break;
            default:
                stop();
                break;
        }
    }
}
