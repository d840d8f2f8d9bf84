/*
 * Holds a list of devices as a result bean and lets each list entry travel through an Android
 * Parcel. Each DataBean entry is written field by field in writeToParcel and read back in the same
 * order by the Parcel constructor, which CREATOR calls; the two sequences must stay identical.
 * Only the entry type implements Parcelable; the outer class does not.
 */
package com.lorrerex.gq.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

public class DeviceListBean extends BaseResultBean {

    /**
     * Null until setData runs; getData() returns the stored list itself, so edits made to it
     * change this bean, and both a null and an empty list are possible.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable entry with 19 fields: 14 ints, 3 longs and 2 strings, all of which are written
     * and read.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String imei;
        private int bufferSize;
        private long refreshTime1;
        private int workStatus;
        private long refreshTime2;
        private String remark;
        private int sleepTalk;
        private int nightLight;
        private int modeRedo;
        private int vibStatus;
        private int ledStatus;
        private int massageStatus;
        private int musicStatus;
        private int creater;
        private long createTime;
        private int status;
       /**
        * connectStatus and defaultEquipment are the last two values in both the write and the read
        * order; a field added after them must also be appended at the end of both sequences.
        */
       private int connectStatus;
       private int defaultEquipment;

        public int getDefaultEquipment() {
            return defaultEquipment;
        }

        public void setDefaultEquipment(int defaultEquipment) {
            this.defaultEquipment = defaultEquipment;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public int getBufferSize() {
            return bufferSize;
        }

        public void setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
        }

        public long getRefreshTime1() {
            return refreshTime1;
        }

        public void setRefreshTime1(long refreshTime1) {
            this.refreshTime1 = refreshTime1;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }

        public long getRefreshTime2() {
            return refreshTime2;
        }

        public void setRefreshTime2(long refreshTime2) {
            this.refreshTime2 = refreshTime2;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSleepTalk() {
            return sleepTalk;
        }

        public void setSleepTalk(int sleepTalk) {
            this.sleepTalk = sleepTalk;
        }

        public int getNightLight() {
            return nightLight;
        }

        public void setNightLight(int nightLight) {
            this.nightLight = nightLight;
        }

        public int getModeRedo() {
            return modeRedo;
        }

        public void setModeRedo(int modeRedo) {
            this.modeRedo = modeRedo;
        }

        public int getVibStatus() {
            return vibStatus;
        }

        public void setVibStatus(int vibStatus) {
            this.vibStatus = vibStatus;
        }

        public int getLedStatus() {
            return ledStatus;
        }

        public void setLedStatus(int ledStatus) {
            this.ledStatus = ledStatus;
        }

        public int getMassageStatus() {
            return massageStatus;
        }

        public void setMassageStatus(int massageStatus) {
            this.massageStatus = massageStatus;
        }

        public int getMusicStatus() {
            return musicStatus;
        }

        public void setMusicStatus(int musicStatus) {
            this.musicStatus = musicStatus;
        }

        public int getCreater() {
            return creater;
        }

        public void setCreater(int creater) {
            this.creater = creater;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getConnectStatus() {
            return connectStatus;
        }

        public void setConnectStatus(int connectStatus) {
            this.connectStatus = connectStatus;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no entry field holds a file descriptor, the only special content
            // this flag reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is part of the format: id, imei, bufferSize, refreshTime1, workStatus,
            // refreshTime2, remark, then the remaining ints with createTime as the only long among
            // them. If a value were inserted here without the same change in the Parcel
            // constructor, every later read would shift; for example an extra int before
            // bufferSize would be read as bufferSize, and refreshTime1 would then take its value
            // from the wrong bytes.
            dest.writeInt(this.id);
            // writeString accepts null, so a missing imei or remark is carried through and
            // readString gives null back.
            dest.writeString(this.imei);
            dest.writeInt(this.bufferSize);
            dest.writeLong(this.refreshTime1);
            dest.writeInt(this.workStatus);
            dest.writeLong(this.refreshTime2);
            dest.writeString(this.remark);
            dest.writeInt(this.sleepTalk);
            dest.writeInt(this.nightLight);
            dest.writeInt(this.modeRedo);
            dest.writeInt(this.vibStatus);
            dest.writeInt(this.ledStatus);
            dest.writeInt(this.massageStatus);
            dest.writeInt(this.musicStatus);
            dest.writeInt(this.creater);
            dest.writeLong(this.createTime);
            dest.writeInt(this.status);
            dest.writeInt(this.connectStatus);
            dest.writeInt(this.defaultEquipment);
        }

        /**
         * Leaves all ints at 0, longs at 0L and strings null; used when an entry is built through
         * setters rather than from a Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them, and the types must match
         * too, since reading a long where an int was written consumes the wrong bytes.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.imei = in.readString();
            this.bufferSize = in.readInt();
            this.refreshTime1 = in.readLong();
            this.workStatus = in.readInt();
            this.refreshTime2 = in.readLong();
            this.remark = in.readString();
            this.sleepTalk = in.readInt();
            this.nightLight = in.readInt();
            this.modeRedo = in.readInt();
            this.vibStatus = in.readInt();
            this.ledStatus = in.readInt();
            this.massageStatus = in.readInt();
            this.musicStatus = in.readInt();
            this.creater = in.readInt();
            this.createTime = in.readLong();
            this.status = in.readInt();
            this.connectStatus = in.readInt();
            this.defaultEquipment = in.readInt();
        }

        /**
         * Android rebuilds entries through this static field; a Parcelable type must expose it as
         * public static final and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null until filled.
                return new DataBean[size];
            }
        };
    }
}
