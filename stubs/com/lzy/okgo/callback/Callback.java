package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo 3's Callback: the steps of one request. onStart runs on the calling thread
 * before the request is sent; convertResponse runs on OkHttp's thread and turns the raw response
 * into T; onSuccess or onError, then onFinish, run on the main thread.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
