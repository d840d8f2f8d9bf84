/*
 * Describes one device and its current modes as a result bean: the inherited BaseResultBean part
 * plus one DataBean. The DataBean mixes int status flags, long time stamps, identifying strings
 * and three nested mode objects taken from the light, massage and shake list beans. Each of those
 * modes has both an int id field and an object field, stored separately with no setter keeping
 * them in step. Accessors only read or write their own field.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

public class DefultDeviceDetailBean extends BaseResultBean {

    /**
     * Null until setData runs; callers should check it before reading any device field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the device fields themselves; compared with DeviceDetailBean.DataBean it adds the
     * vibration, work-status, massage-mode, sonic and sleepData fields plus the nested mode
     * objects, and lacks aribagFlag, versionNo, singleOrDouble and intelligentAlarm.
     */
    public static class DataBean {

        /**
         * All int fields start at 0 and the long time stamps at 0L until set, so a 0 read back
         * cannot be told apart from a value that was never filled in.
         */
        private int defaultEquipment;
        private int updater;
        private int status;
        private int musicStatus;
        private int massageStatus;
        /**
         * lightStartTime and lightEndTime are ints, unlike the long createTime and updateTime;
         * their setters do not check that the start comes before the end.
         */
        private int lightEndTime;
        private int bufferSize;
        /**
         * refreshTime2 and refreshTime1 are separate long fields with no shared logic; each is
         * read and written only through its own accessors.
         */
        private long refreshTime2;
        /**
         * ledModeId is independent of ledRgbMode: setting the id does not load or replace the
         * nested object, and setting the object does not change the id.
         */
        private int ledModeId;
        private String typeDesc;
        /**
         * Paired with massageMode the same way ledModeId is paired with ledRgbMode; neither setter
         * updates the other field.
         */
        private int massageModeId;
        private int id;
        private int connectStatus;
        private long createTime;
        private int creater;
        /**
         * bluetoothAddress, remark, imei and typeDesc are the String fields and have no default,
         * so their getters may return null.
         */
        private String bluetoothAddress;
        private String remark;
        private int ledStatus;
        private int vibStatus;
        private int lightStartTime;
        private String imei;
        private long updateTime;
        private int modeRedo;
        private int nightLight;
        private int sleepTalk;
        /**
         * The three nested mode objects are null until set, and their getters return the stored
         * reference, so changes made through a returned object show up in this bean too.
         */
        private LightListItemBean.DataBean ledRgbMode;
        private MassageListBean.DataBean massageMode;
        private int sonicModel;
        private ShakeListItemBean.DataBean vibMode;
        /**
         * vibModeId and vibMode follow the same rule as the other id and object pairs: they are
         * set separately and may disagree.
         */
        private int vibModeId;
        private int workStatus;
        private long refreshTime1;
        /**
         * sleepData is a plain int flag, not a report object, and defaults to 0 like the other int
         * fields.
         */
        private int sleepData;

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public int getSleepData() {
            return sleepData;
        }

        public void setSleepData(int sleepData) {
            this.sleepData = sleepData;
        }

        public int getDefaultEquipment() {
            return defaultEquipment;
        }

        public void setDefaultEquipment(int defaultEquipment) {
            this.defaultEquipment = defaultEquipment;
        }

        public int getUpdater() {
            return updater;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMusicStatus() {
            return musicStatus;
        }

        public void setMusicStatus(int musicStatus) {
            this.musicStatus = musicStatus;
        }

        public int getMassageStatus() {
            return massageStatus;
        }

        public void setMassageStatus(int massageStatus) {
            this.massageStatus = massageStatus;
        }

        public int getLightEndTime() {
            return lightEndTime;
        }

        public void setLightEndTime(int lightEndTime) {
            this.lightEndTime = lightEndTime;
        }

        public int getBufferSize() {
            return bufferSize;
        }

        public void setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
        }

        public long getRefreshTime2() {
            return refreshTime2;
        }

        public void setRefreshTime2(long refreshTime2) {
            this.refreshTime2 = refreshTime2;
        }

        public int getLedModeId() {
            return ledModeId;
        }

        public void setLedModeId(int ledModeId) {
            this.ledModeId = ledModeId;
        }

        public int getMassageModeId() {
            return massageModeId;
        }

        public void setMassageModeId(int massageModeId) {
            this.massageModeId = massageModeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getBluetoothAddress() {
            return bluetoothAddress;
        }

        public void setBluetoothAddress(String bluetoothAddress) {
            this.bluetoothAddress = bluetoothAddress;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getLedStatus() {
            return ledStatus;
        }

        public void setLedStatus(int ledStatus) {
            this.ledStatus = ledStatus;
        }

        public int getVibStatus() {
            return vibStatus;
        }

        public void setVibStatus(int vibStatus) {
            this.vibStatus = vibStatus;
        }

        public int getLightStartTime() {
            return lightStartTime;
        }

        public void setLightStartTime(int lightStartTime) {
            this.lightStartTime = lightStartTime;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getModeRedo() {
            return modeRedo;
        }

        public void setModeRedo(int modeRedo) {
            this.modeRedo = modeRedo;
        }

        public int getNightLight() {
            return nightLight;
        }

        public void setNightLight(int nightLight) {
            this.nightLight = nightLight;
        }

        public int getSleepTalk() {
            return sleepTalk;
        }

        public void setSleepTalk(int sleepTalk) {
            this.sleepTalk = sleepTalk;
        }

        public LightListItemBean.DataBean getLedRgbMode() {
            return ledRgbMode;
        }

        public void setLedRgbMode(LightListItemBean.DataBean ledRgbMode) {
            this.ledRgbMode = ledRgbMode;
        }

        public MassageListBean.DataBean getMassageMode() {
            return massageMode;
        }

        public void setMassageMode(MassageListBean.DataBean massageMode) {
            this.massageMode = massageMode;
        }

        public int getSonicModel() {
            return sonicModel;
        }

        public void setSonicModel(int sonicModel) {
            this.sonicModel = sonicModel;
        }

        public ShakeListItemBean.DataBean getVibMode() {
            return vibMode;
        }

        public void setVibMode(ShakeListItemBean.DataBean vibMode) {
            this.vibMode = vibMode;
        }

        public int getVibModeId() {
            return vibModeId;
        }

        public void setVibModeId(int vibModeId) {
            this.vibModeId = vibModeId;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }

        public long getRefreshTime1() {
            return refreshTime1;
        }

        public void setRefreshTime1(long refreshTime1) {
            this.refreshTime1 = refreshTime1;
        }
    }
}
