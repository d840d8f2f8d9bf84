package com.ximalaya.ting.android.opensdk.datatrasfer;

/**
 * Stand-in for the Ximalaya SDK's XimalayaResponse: the base of the answers that a caller parses
 * itself from JSON (see CommonRequest.baseGetRequest). A plain class, so Gson can fill subclasses.
 */
public class XimalayaResponse {
}
