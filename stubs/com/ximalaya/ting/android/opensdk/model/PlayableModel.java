package com.ximalaya.ting.android.opensdk.model;

import java.util.Objects;

/**
 * Stand-in for the Ximalaya SDK's PlayableModel: the base of what the player holds (a Track or a
 * Radio). Two models are the same sound when they are of one class with equal kind and data id.
 */
public class PlayableModel {
    private long dataId;
    private String kind;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayableModel that = (PlayableModel) o;
        return dataId == that.dataId && Objects.equals(kind, that.kind);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataId, kind);
    }
}
