/*
 * Describes one device as a result bean: the inherited BaseResultBean part plus a single DataBean
 * of flat fields. The DataBean holds int flags and settings, long time stamps and five strings,
 * with no nested objects, so a caller reads getData() and then plain getters. Every setter stores
 * its argument as given, with no validation and no derived values.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

public class DeviceDetailBean extends BaseResultBean {

    /**
     * Stays null until setData is called; a response without a data part leaves it null, so
     * callers of getData() must check before dereferencing.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Shares most fields with DefultDeviceDetailBean.DataBean but has aribagFlag, versionNo,
     * singleOrDouble and intelligentAlarm, and lacks the vibration, work-status, sonic, sleepData
     * and nested mode fields.
     */
    public static class DataBean {

        /**
         * All int fields default to 0 and long fields to 0L, so a 0 read back cannot be
         * distinguished from a field that was never set.
         */
        private int defaultEquipment;
        private int updater;
        private int bufferSize;
        /**
         * aribagFlag keeps the spelling used by getAribagFlag and setAribagFlag; changing the
         * field or accessor names changes the bean property they expose.
         */
        private int aribagFlag;
        private int musicStatus;
        private int massageStatus;
        /**
         * lightStartTime and lightEndTime are int while createTime, updateTime and both refresh
         * times are long; no setter checks that start precedes end.
         */
        private int lightEndTime;
        private long refreshTime2;
        /**
         * typeDesc, bluetoothAddress, remark, imei and versionNo are the String fields and have no
         * default, so each of their getters may return null.
         */
        private String typeDesc;
        private int id;
        private int connectStatus;
        private long createTime;
        private int creater;
        private String bluetoothAddress;
        private String remark;
        private int ledStatus;
        private int lightStartTime;
        private String imei;
        private long updateTime;
        private int modeRedo;
        private int nightLight;
        private int sleepTalk;
        private int status;
        /**
         * versionNo is kept as text, so comparing versions needs the caller to parse it; the
         * getter returns the string unchanged.
         */
        private String versionNo;


        /**
         * singleOrDouble, ledModeId and intelligentAlarm are plain ints defaulting to 0; with no
         * nested mode object here, ledModeId is the only link to an LED mode.
         */
        private int singleOrDouble;
        private int ledModeId;
        private int intelligentAlarm;

        /**
         * refreshTime1 is separate from refreshTime2; each has its own accessors and neither is
         * derived from the other.
         */
        private long refreshTime1;

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public int getSingleOrDouble() {
            return singleOrDouble;
        }

        public void setSingleOrDouble(int singleOrDouble) {
            this.singleOrDouble = singleOrDouble;
        }

        public long getRefreshTime1() {
            return refreshTime1;
        }

        public void setRefreshTime1(long refreshTime1) {
            this.refreshTime1 = refreshTime1;
        }

        public int getLightStartTime() {
            return lightStartTime;
        }

        public void setLightStartTime(int lightStartTime) {
            this.lightStartTime = lightStartTime;
        }

        public int getLightEndTime() {
            return lightEndTime;
        }

        public void setLightEndTime(int lightEndTime) {
            this.lightEndTime = lightEndTime;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public int getAribagFlag() {
            return aribagFlag;
        }

        public void setAribagFlag(int aribagFlag) {
            this.aribagFlag = aribagFlag;
        }

        public String getBluetoothAddress() {
            return bluetoothAddress;
        }

        public void setBluetoothAddress(String bluetoothAddress) {
            this.bluetoothAddress = bluetoothAddress;
        }

        public int getBufferSize() {
            return bufferSize;
        }

        public void setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
        }

        public int getConnectStatus() {
            return connectStatus;
        }

        public void setConnectStatus(int connectStatus) {
            this.connectStatus = connectStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCreater() {
            return creater;
        }

        public void setCreater(int creater) {
            this.creater = creater;
        }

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

        public int getLedModeId() {
            return ledModeId;
        }

        public void setLedModeId(int ledModeId) {
            this.ledModeId = ledModeId;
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

        public int getModeRedo() {
            return modeRedo;
        }

        public void setModeRedo(int modeRedo) {
            this.modeRedo = modeRedo;
        }

        public int getMusicStatus() {
            return musicStatus;
        }

        public void setMusicStatus(int musicStatus) {
            this.musicStatus = musicStatus;
        }

        public int getNightLight() {
            return nightLight;
        }

        /**
         * getIntelligentAlarm and its setter sit between getNightLight and setNightLight; the
         * order of methods has no effect on behavior.
         */
        public int getIntelligentAlarm() {
            return intelligentAlarm;
        }

        public void setIntelligentAlarm(int intelligentAlarm) {
            this.intelligentAlarm = intelligentAlarm;
        }

        public void setNightLight(int nightLight) {
            this.nightLight = nightLight;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getUpdater() {
            return updater;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }
    }
}
