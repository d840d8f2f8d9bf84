package com.mob;

/**
 * Stand-in for MobSDK's OperationCallback: would be told when a MobSDK call is done; the app
 * passes none.
 */
public interface OperationCallback<T> {
}
