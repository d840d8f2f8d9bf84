/*
 * Lets the publish logic report the result of a post back to its screen.
 */
package com.lorrerex.smartmattress.issue;

public interface IssueDynamicCallback {
    void pushDynamicFail(String msg);
    void pushDynamicSuccess();
}
