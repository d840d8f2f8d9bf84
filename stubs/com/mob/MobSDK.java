package com.mob;

/**
 * Stand-in for MobSDK's entry class: no SDK service runs behind it, so the user's answer to the
 * privacy policy is only acknowledged.
 */
public final class MobSDK {

    private MobSDK() {
    }

    /**
     * Tells the callback, if any, that the answer was taken.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
