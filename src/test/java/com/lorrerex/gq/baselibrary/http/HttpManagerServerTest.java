package com.lorrerex.gq.baselibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.NeedReloginBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that the jobs rest on, through HttpManager and JsonCallBack against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerServerTest {

    /** What one call ended in: the bean, or the error text. */
    private static class Result<T> {
        T bean;
        String error;
        boolean done;
    }

    private static <T> JsonCallBack<T> callback(Class<T> type, Result<T> result) {
        return new JsonCallBack<T>(type) {
            @Override
            public void onCallBackSuccess(T t) {
                result.bean = t;
            }

            @Override
            public void onCallBackError(String msg) {
                result.error = msg;
            }

            @Override
            public void onFinish() {
                result.done = true;
            }
        };
    }

    private static <T> Result<T> await(Result<T> result) {
        TestSupport.waitFor(() -> result.done);
        return result;
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void registerThenLoginWithTheRightAndAWrongPassword() {
        Result<BaseResultBean> registered = new Result<>();
        HttpManager.regist("13900000001", "13900000001", "secret1", callback(BaseResultBean.class, registered));
        assertEquals(null, await(registered).error);

        Result<LoginBean> right = new Result<>();
        HttpManager.login("13900000001", "secret1", callback(LoginBean.class, right));
        assertFalse(await(right).bean.getData().getToken().isEmpty());

        Result<LoginBean> wrong = new Result<>();
        HttpManager.login("13900000001", "secret2", callback(LoginBean.class, wrong));
        assertEquals("密码错误", await(wrong).error);
    }

    public static class ReloginListener {
        int posted;

        @Subscribe
        public void onNeedRelogin(NeedReloginBean bean) {
            posted++;
        }
    }

    @Test
    public void anUnknownTokenEndsInNeedRelogin() {
        ReloginListener listener = new ReloginListener();
        EventBus.getDefault().register(listener);
        try {
            HttpManager.setCommonHeader("a-token-nobody-was-given");
            Result<UserInfoBean> profile = new Result<>();
            HttpManager.getUserInfo(callback(UserInfoBean.class, profile));
            await(profile);
            assertEquals(1, listener.posted);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void whatACallWritesTheMatchingReadReturns() {
        TestSupport.login("13900000002", "secret1");

        Result<BaseResultBean> renamed = new Result<>();
        HttpManager.modifUserInfo(-1, "小明", -1, callback(BaseResultBean.class, renamed));
        await(renamed);
        Result<UserInfoBean> profile = new Result<>();
        HttpManager.getUserInfo(callback(UserInfoBean.class, profile));
        assertEquals("小明", await(profile).bean.getData().getNickName());

        Result<BaseResultBean> bound = new Result<>();
        HttpManager.bindDevice(1, "卧室", "860000000000002", callback(BaseResultBean.class, bound));
        await(bound);
        Result<DeviceListBean> devices = new Result<>();
        HttpManager.getDeviceList(1, callback(DeviceListBean.class, devices));
        assertEquals("卧室", await(devices).bean.getData().get(0).getRemark());

        // massage 111 is in the data file; the running state is read back by mySetting
        Result<BaseResultBean> massage = new Result<>();
        HttpManager.controlMassage(111, "A20101", callback(BaseResultBean.class, massage));
        await(massage);
        Result<DefultDeviceDetailBean> state = new Result<>();
        HttpManager.getDefultDeviceState(callback(DefultDeviceDetailBean.class, state));
        assertEquals(111, await(state).bean.getData().getMassageMode().getId());
        assertEquals(1, state.bean.getData().getMassageStatus());
    }
}
