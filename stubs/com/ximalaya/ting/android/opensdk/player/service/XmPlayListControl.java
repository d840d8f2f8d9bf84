package com.ximalaya.ting.android.opensdk.player.service;

/**
 * Stand-in for the Ximalaya SDK's XmPlayListControl, of which the app uses only the play modes.
 */
public class XmPlayListControl {

    /**
     * How the player goes on when a sound ends, in the order that the player screen steps through
     * them (by ordinal): stop after the sound, repeat the sound, play the list once, loop the
     * list, pick at random.
     */
    public enum PlayMode {
        PLAY_MODEL_SINGLE,
        PLAY_MODEL_SINGLE_LOOP,
        PLAY_MODEL_LIST,
        PLAY_MODEL_LIST_LOOP,
        PLAY_MODEL_RANDOM;

        /** The mode with this ordinal. */
        public static PlayMode getIndex(int index) {
            return values()[index];
        }
    }
}
