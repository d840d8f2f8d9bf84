package com.lorrerex.gq.baselibrary.http.callback;

import com.google.gson.Gson;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.utils.NeedReloginBean;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * OkGo callback that parses the response body with Gson into the given bean class (a
 * BaseResultBean subclass) and reports it on the main thread. Code 200 goes to onCallBackSuccess;
 * any other code goes to onCallBackError with the server's msg, and code 401 (token not known)
 * first posts NeedReloginBean. A network or parse failure goes to onCallBackError with a fixed
 * text. The text is not shown here; onFinish still follows either way.
 */
public abstract class JsonCallBack<T> extends AbsCallback<T> {

    private static final int CODE_SUCCESS = 200;
    private static final int CODE_NEED_RELOGIN = 401;
    private static final Gson GSON = new Gson();

    private final Class<T> clazz;

    public JsonCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onCallBackSuccess(T t);

    public abstract void onCallBackError(String msg);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        try (okhttp3.ResponseBody body = response.body()) {
            return GSON.fromJson(body.charStream(), clazz);
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        T t = response.body();
        BaseResultBean result = (BaseResultBean) t;
        if (result.getCode() == CODE_SUCCESS) {
            onCallBackSuccess(t);
            return;
        }
        if (result.getCode() == CODE_NEED_RELOGIN) {
            EventBus.getDefault().post(new NeedReloginBean());
        }
        onCallBackError(result.getMsg());
    }

    @Override
    public void onError(Response<T> response) {
        onCallBackError(response.getException() instanceof IOException ? "网络请求失败" : "数据解析失败");
    }
}
