/*
 * Groups a vibIds string with int seconds and strength, all set together through the only
 * constructor. There is no no-argument constructor, so an instance cannot be created empty.
 */
package com.lorrerex.gq.baselibrary.bean;

public class VibIdsSecondParamBean {
    private String vibIds;
    private int seconds;
    private int strength;

    public VibIdsSecondParamBean(String vibIds, int seconds, int strength) {
        this.vibIds = vibIds;
        this.seconds = seconds;
        this.strength = strength;
    }

    public String getVibIds() {
        return vibIds;
    }

    public void setVibIds(String vibIds) {
        this.vibIds = vibIds;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }
}
