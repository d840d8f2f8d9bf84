package com.clj.fastble.scan;

/**
 * Stand-in for FastBle's BleScanRuleConfig: the scan rule. The app's only rule is no time-out
 * (-1), which is how BleManager scans anyway: until the scan is cancelled.
 */
public class BleScanRuleConfig {

    public static class Builder {

        /** Milliseconds; the app gives -1, no time-out. */
        public Builder setScanTimeOut(long timeOut) {
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig();
        }
    }
}
