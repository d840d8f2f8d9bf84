package com.ximalaya.ting.android.opensdk.model.album;

/**
 * Stand-in for the Ximalaya SDK's Announcer: the host of an album or track, known by nickname.
 */
public class Announcer {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
