package com.mob;

/**
 * Stand-in for MobSDK's OperationCallback: told when a MobSDK call is done.
 */
public interface OperationCallback<T> {

    void onComplete(T data);
}
