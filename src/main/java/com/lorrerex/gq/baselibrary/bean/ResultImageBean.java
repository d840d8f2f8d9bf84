package com.lorrerex.gq.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerex.gq.baselibrary.http.basebean.HttpConstant;

/**
 * An image as the server describes it inside other beans. imageUrl is the file's path relative to
 * the server's host, for example "/imageFileData/202010291603935197562149185.png", the same
 * layout as the other files the server hands out (HttpConstant.HOST + "/imageFileData/...").
 * Parcelable so the beans that hold it can be put in an Intent or Bundle.
 */
public class ResultImageBean implements Parcelable {

    private String imageUrl;

    /**
     * The full address of the image on the common host HttpConstant.HOST.
     */
    public String getImageUrl() {
        return getImageUrl(HttpConstant.HOST);
    }

    /**
     * The full address of the image on the given host: the host followed by the relative path,
     * e.g. "http://203.0.113.10:8088/ih" gives "http://203.0.113.10:8088/ih/imageFileData/a.png".
     */
    public String getImageUrl(String host) {
        return host + imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
    }

    public ResultImageBean() {
    }

    protected ResultImageBean(Parcel in) {
        this.imageUrl = in.readString();
    }

    public static final Creator<ResultImageBean> CREATOR = new Creator<ResultImageBean>() {
        @Override
        public ResultImageBean createFromParcel(Parcel source) {
            return new ResultImageBean(source);
        }

        @Override
        public ResultImageBean[] newArray(int size) {
            return new ResultImageBean[size];
        }
    };
}
