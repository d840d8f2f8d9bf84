/*
 * Parcels an album by writing its fields in a fixed order that the Parcel constructor reads back
 * in that same order; the host and the latest track travel only as their nickname and title, and
 * both are rebuilt as new objects on reading.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Ximalaya SDK's Album: an album of the catalogue with its host, counts and
 * latest track (the catalogue gives every album both). Parcelable, so that a screen can hand it
 * to the next one.
 */
public class Album implements Parcelable {
    private long id;
    private String albumTitle;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private Announcer announcer;
    private long playCount;
    private long subscribeCount;
    private long includeTrackCount;
    private LastUpTrack lastUptrack;

    public Album() {
    }

    protected Album(Parcel in) {
        id = in.readLong();
        albumTitle = in.readString();
        coverUrlMiddle = in.readString();
        coverUrlLarge = in.readString();
        announcer = new Announcer();
        announcer.setNickname(in.readString());
        playCount = in.readLong();
        subscribeCount = in.readLong();
        includeTrackCount = in.readLong();
        lastUptrack = new LastUpTrack();
        lastUptrack.setTrackTitle(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(albumTitle);
        dest.writeString(coverUrlMiddle);
        dest.writeString(coverUrlLarge);
        dest.writeString(announcer.getNickname());
        dest.writeLong(playCount);
        dest.writeLong(subscribeCount);
        dest.writeLong(includeTrackCount);
        dest.writeString(lastUptrack.getTrackTitle());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public long getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(long subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public void setIncludeTrackCount(long includeTrackCount) {
        this.includeTrackCount = includeTrackCount;
    }

    public LastUpTrack getLastUptrack() {
        return lastUptrack;
    }

    public void setLastUptrack(LastUpTrack lastUptrack) {
        this.lastUptrack = lastUptrack;
    }
}
