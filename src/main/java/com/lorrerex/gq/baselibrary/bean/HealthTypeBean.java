/*
 * Holds a name and a selected flag; the one-argument constructor leaves the flag false, and the
 * flag's accessors keep the field's spelling, isSlected and setSlected.
 */
package com.lorrerex.gq.baselibrary.bean;

public class HealthTypeBean {

    private String name;
    private boolean isSlected;

    public HealthTypeBean(String name) {
        this.name = name;
    }

    public HealthTypeBean(String name, boolean isslected) {
        this.name = name;
        isSlected = isslected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSlected() {
        return isSlected;
    }

    public void setSlected(boolean slected) {
        isSlected = slected;
    }
}
