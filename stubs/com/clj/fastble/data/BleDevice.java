package com.clj.fastble.data;

/**
 * Stand-in for FastBle's BleDevice: a peripheral seen by a scan, known by its advertised name
 * and its address.
 */
public class BleDevice {

    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && mac.equals(((BleDevice) o).mac);
    }

    @Override
    public int hashCode() {
        return mac.hashCode();
    }
}
