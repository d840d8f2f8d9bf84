/*
 * Carries one page of posts from a response. Each post is a DataBean that an Intent can carry
 * whole: writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor, which
 * must read the same fields in the same order. Most fields are read-only. The collect, follow and
 * like flags and the like count have setters, so a post on screen can be updated in place.
 */
package com.lorrerex.gq.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is one page of community posts.
 */
public class CommunityListBean extends BaseResultBean {

    /**
     * There is no setter. The list stays null unless the parsed response sets it, so a caller must
     * check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One post with its author, text, pictures, shared mode and counters. The isXxx flags are 1 for
     * yes and 0 for no. Parcelable so the detail screen can receive the whole post in its extras.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String userId;
        private String nickName;
        private ResultImageBean image;
        private String createTime;
        private String content;
        private String categoryName;
        /**
         * May be null: writeStringList and createStringArrayList carry a null list through the
         * Parcel as null.
         */
        private List<String> imageList;
        private int customModeId;
        private String customModeName;
        /**
         * The three flags and praiseNum are the only fields with setters; shareNum and commentNum
         * stay as parsed.
         */
        private int isCollect;
        private int isFans;
        private int isPraise;
        private int praiseNum;
        private int shareNum;
        private int commentNum;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * The author's head image.
         */
        public ResultImageBean getImage() {
            return image;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Addresses of the post's pictures.
         */
        public List<String> getImageList() {
            return imageList;
        }

        public int getCustomModeId() {
            return customModeId;
        }

        public String getCustomModeName() {
            return customModeName;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsFans() {
            return isFans;
        }

        public void setIsFans(int isFans) {
            this.isFans = isFans;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        /**
         * 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads the fields back in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.userId);
            dest.writeString(this.nickName);
            // ResultImageBean must be Parcelable. writeParcelable also records its class name, or
            // a null marker when image is null.
            dest.writeParcelable(this.image, flags);
            dest.writeString(this.createTime);
            dest.writeString(this.content);
            dest.writeString(this.categoryName);
            dest.writeStringList(this.imageList);
            dest.writeInt(this.customModeId);
            dest.writeString(this.customModeName);
            dest.writeInt(this.isCollect);
            dest.writeInt(this.isFans);
            dest.writeInt(this.isPraise);
            dest.writeInt(this.praiseNum);
            dest.writeInt(this.shareNum);
            dest.writeInt(this.commentNum);
        }

        /**
         * Leaves every field at its default (0 or null).
         */
        public DataBean() {
        }

        /**
         * Reads each field with the matching type in writeToParcel's order. Adding, dropping or
         * reordering a field on one side only shifts every later value.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.userId = in.readString();
            this.nickName = in.readString();
            // The class loader lets the Parcel find ResultImageBean from the class name written
            // with it.
            this.image = in.readParcelable(ResultImageBean.class.getClassLoader());
            this.createTime = in.readString();
            this.content = in.readString();
            this.categoryName = in.readString();
            this.imageList = in.createStringArrayList();
            this.customModeId = in.readInt();
            this.customModeName = in.readString();
            this.isCollect = in.readInt();
            this.isFans = in.readInt();
            this.isPraise = in.readInt();
            this.praiseNum = in.readInt();
            this.shareNum = in.readInt();
            this.commentNum = in.readInt();
        }

        /**
         * Android looks up this public static field by name when it rebuilds a DataBean from a
         * Parcel, for example from Intent extras.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates the array; every slot stays null.
                return new DataBean[size];
            }
        };
    }
}
