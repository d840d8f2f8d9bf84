package com.clj.fastble.exception;

/**
 * Stand-in for FastBle's BleException: a write or notify failed (the device is not connected);
 * the app reads nothing from it.
 */
public class BleException {
}
