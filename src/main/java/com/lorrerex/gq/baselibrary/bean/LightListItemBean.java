/*
 * Models a result holding a list of light modes. Each mode is a Parcelable DataBean with a name,
 * up to five colour strings, strength, change type, seconds, audit fields and an optional image.
 * The outer class adds only the data list to BaseResultBean. A DataBean is built either by its
 * ten-argument constructor, which leaves the other eight fields at their defaults, or from a
 * Parcel. When built from a Parcel, writeToParcel and the Parcel constructor must keep one shared
 * field order.
 */
package com.lorrerex.gq.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * @类描述: 灯光数据模型
 */
public class LightListItemBean extends BaseResultBean {

    /**
     * Null until setData is called. setData stores the list reference as given and getData returns
     * that same reference, so changes made through it alter this bean.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A single light mode that implements Parcelable, so it can travel inside an Intent or Bundle.
     * All 18 fields, including the image, are written and read back.
     */
    public static class DataBean implements Parcelable {


        private int id;
        private int userId;
        private String modeName;
        private int modeType;
        /**
         * The five colour slots are separate strings rather than an array. Each one goes through
         * the Parcel on its own, so a null slot comes back as null.
         */
        private String colorRgbValue1;
        private String colorRgbValue2;
        private String colorRgbValue3;
        private String colorRgbValue4;
        private String colorRgbValue5;
        private int strength;
        private int changeType;
        private int seconds;
        private String status;
        private String creater;
        private String updater;
        private long createTime;
        private String updateTime;
        /**
         * A nested Parcelable, written with writeParcelable and read with ResultImageBean's class
         * loader. ResultImageBean must therefore be Parcelable with its own CREATOR.
         */
        private ResultImageBean image;

        /**
         * After the five colours, the parameters come in the order changeType, seconds, strength,
         * which differs from the field order. Callers passing the three ints must follow this
         * order. Example: new DataBean(1, "m", a, b, c, d, e, 2, 30, 80) sets changeType 2,
         * seconds 30 and strength 80. userId, modeType, status, creater, updater, createTime,
         * updateTime and image stay at 0 or null.
         */
        public DataBean(int id, String modeName, String colorRgbValue1, String colorRgbValue2, String colorRgbValue3, String colorRgbValue4, String colorRgbValue5, int changeType, int seconds, int strength) {
            this.id = id;
            this.modeName = modeName;
            this.colorRgbValue1 = colorRgbValue1;
            this.colorRgbValue2 = colorRgbValue2;
            this.colorRgbValue3 = colorRgbValue3;
            this.colorRgbValue4 = colorRgbValue4;
            this.colorRgbValue5 = colorRgbValue5;
            this.changeType = changeType;
            this.seconds = seconds;
            this.strength = strength;
        }

        public ResultImageBean getImage() {
            return image;
        }

        public void setImage(ResultImageBean image) {
            this.image = image;
        }


        public String getColorRgbValue4() {
            return colorRgbValue4;
        }

        public void setColorRgbValue4(String colorRgbValue4) {
            this.colorRgbValue4 = colorRgbValue4;
        }

        public String getColorRgbValue5() {
            return colorRgbValue5;
        }

        public void setColorRgbValue5(String colorRgbValue5) {
            this.colorRgbValue5 = colorRgbValue5;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getModeName() {
            return modeName;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public int getModeType() {
            return modeType;
        }

        public void setModeType(int modeType) {
            this.modeType = modeType;
        }

        public String getColorRgbValue1() {
            return colorRgbValue1;
        }

        public void setColorRgbValue1(String colorRgbValue1) {
            this.colorRgbValue1 = colorRgbValue1;
        }

        public String getColorRgbValue2() {
            return colorRgbValue2;
        }

        public void setColorRgbValue2(String colorRgbValue2) {
            this.colorRgbValue2 = colorRgbValue2;
        }

        public String getColorRgbValue3() {
            return colorRgbValue3;
        }

        public void setColorRgbValue3(String colorRgbValue3) {
            this.colorRgbValue3 = colorRgbValue3;
        }

        public int getStrength() {
            return strength;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getUpdater() {
            return updater;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 18 values in a fixed order that the Parcel constructor reads back one for one.
         * Adding, removing or reordering a write here without the same change there shifts every
         * later read and corrupts the rebuilt object. Null strings and a null image are written as
         * null markers, so they survive the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.userId);
            dest.writeString(this.modeName);
            dest.writeInt(this.modeType);
            dest.writeString(this.colorRgbValue1);
            dest.writeString(this.colorRgbValue2);
            dest.writeString(this.colorRgbValue3);
            dest.writeString(this.colorRgbValue4);
            dest.writeString(this.colorRgbValue5);
            dest.writeInt(this.strength);
            dest.writeInt(this.changeType);
            dest.writeInt(this.seconds);
            dest.writeString(this.status);
            dest.writeString(this.creater);
            dest.writeString(this.updater);
            dest.writeLong(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeParcelable(this.image, flags);
        }

        /**
         * Reads in exactly the order writeToParcel wrote: ints and strings interleaved, the long
         * createTime, then updateTime and finally the image. It is protected, so only CREATOR,
         * subclasses and the package can build instances from a Parcel.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.userId = in.readInt();
            this.modeName = in.readString();
            this.modeType = in.readInt();
            this.colorRgbValue1 = in.readString();
            this.colorRgbValue2 = in.readString();
            this.colorRgbValue3 = in.readString();
            this.colorRgbValue4 = in.readString();
            this.colorRgbValue5 = in.readString();
            this.strength = in.readInt();
            this.changeType = in.readInt();
            this.seconds = in.readInt();
            this.status = in.readString();
            this.creater = in.readString();
            this.updater = in.readString();
            this.createTime = in.readLong();
            this.updateTime = in.readString();
            // The class loader lets the Parcel find ResultImageBean's CREATOR. An image written as
            // null reads back as null.
            this.image = in.readParcelable(ResultImageBean.class.getClassLoader());
        }

        /**
         * Android looks up this public static field by the name CREATOR to unmarshal DataBean
         * objects. createFromParcel delegates to the Parcel constructor, and newArray allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
