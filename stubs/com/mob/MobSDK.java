package com.mob;

/**
 * Stand-in for MobSDK's entry class: no SDK service runs behind it, so the user's answer to the
 * privacy policy is only taken.
 */
public final class MobSDK {

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
    }
}
