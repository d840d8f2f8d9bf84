/*
 * A static client for the app's backend, built on OkGo. httpInit installs one shared OkHttpClient
 * and global OkGo settings, and setCommonHeader adds an Authorization header to the global headers
 * used by later requests. Every other method builds a single request and passes it to the caller's
 * JsonCallBack, which receives the parsed bean of the type in its generic argument. Request data
 * takes three shapes: JSON bodies through upJson, query parameters on GET, and form parameters on
 * POST. Several int arguments use -1 to mean "leave this field out", and httpInit must run before
 * any request method.
 */
package com.lorrerex.gq.baselibrary.http;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.CategoryListBean;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.CustomMusicListBean;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepChartData;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepData;
import com.lorrerex.gq.baselibrary.bean.DayReportSleepStatisticsBean;
import com.lorrerex.gq.baselibrary.bean.DefultDeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.lorrerex.gq.baselibrary.bean.DeviceDetailBean;
import com.lorrerex.gq.baselibrary.bean.DeviceLasetVersion;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.bean.DeviceNetWorkDelay;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicInfo;
import com.lorrerex.gq.baselibrary.bean.GetContrlCmd;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.MineCollectListBean;
import com.lorrerex.gq.baselibrary.bean.MineFansListBean;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportAnalysisDataBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportSleepChartDataBean;
import com.lorrerex.gq.baselibrary.bean.MonthReportSleepDataBean;
import com.lorrerex.gq.baselibrary.bean.OtherAccountBindStateBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.bean.UploadImagesResult;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.bean.VibIdsSecondParamBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportComparedLastWeek;
import com.lorrerex.gq.baselibrary.bean.WeekReportSleepChartDataBean;
import com.lorrerex.gq.baselibrary.bean.WeekReportSleepDataBean;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.basebean.HttpConstant;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields or instance state, so the only shared state is what OkGo keeps globally: the
 * client, the cache settings, the retry count and the common headers set below.
 */
public class HttpManager implements HttpConstant {

    /**
     * Builds the client and registers it with OkGo, so every request method in this class depends
     * on this having run once beforehand. It takes an Application because OkGo's init needs an
     * application context.
     */
    public static void httpInit(Application application){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor =  new HttpLoggingInterceptor("HttpManagerOkGo");     //log打印级别，决定了log显示的详细程度
        // BASIC keeps each logged entry to the request and response lines instead of printing
        // headers and bodies, which also keeps the token header and passwords in JSON bodies out
        // of the log.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.setColorLevel(Level.INFO);                    //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);
        // Read, write and connect each get 12000 ms. With the retry count set below, an
        // unreachable host can take up to four attempts of about 12 s each, roughly 48 s, before
        // the failure reaches a callback.
        builder.readTimeout(12000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(12000,TimeUnit.MILLISECONDS);
        builder.connectTimeout(12000,TimeUnit.MILLISECONDS);

        //最后将OkHttpClient传进去就行了
        OkGo.getInstance()
                // 必须调用初始化
                .init(application)
                // 建议设置 OkHttpClient，不设置将使用默认的
                .setOkHttpClient(builder.build())
                // 全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheMode(CacheMode.NO_CACHE)
                // 全局统一缓存时间，默认永不过期，可以不传
                .setCacheTime(-1)
                // 全局统一超时重连次数，默认为三次，那么最差的情况会请求 4 次(一次原始请求，三次重连请求)，不需要可以设置为0
                .setRetryCount(3);
    }

    /**
     * Stores the token exactly as given, with no scheme prefix, under Authorization in OkGo's
     * global headers. Only requests built after this call carry it. Endpoints that send no user
     * identifier, such as getUserInfo, rely on this header alone.
     */
    public static void setCommonHeader(String token){
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", token);
        OkGo.getInstance().addCommonHeaders(headers);
    }

    //---------------------------------Begin----------------------------------标准http请求
    //用户模块------------------------------------------------------------------------------------------------Begin

    public static void regist(String phone,String newPhone,String password,JsonCallBack<BaseResultBean> bean){
        // Every value is placed in one JSON object. If a put throws, the stack trace is printed
        // and the request is still sent with whatever fields were already set.
        JSONObject jsonObject = new JSONObject();
        try {
            // The push registration id is read from JPush at call time and sent with regist,
            // login, otherLogin and logout, so the value current at each of those calls is what
            // gets sent.
            jsonObject.put("appPushId", JPushInterface.getRegistrationID(BaseApplication.getApplication()));
            jsonObject.put("phone",phone);
            jsonObject.put("newPhone",newPhone);
            jsonObject.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // upJson sends the object as a JSON request body. execute returns at once, and the result
        // reaches the callback later as a BaseResultBean.
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/register")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }
    public static void login(String phone,String password,JsonCallBack<LoginBean> bean){
        // The body has the same shape as regist, with newPhone left empty, plus loginType. A
        // password login and a third-party login share one endpoint and differ only in loginType
        // and in what the phone and password fields hold.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appPushId", JPushInterface.getRegistrationID(BaseApplication.getApplication()));
            jsonObject.put("phone",phone);
            jsonObject.put("newPhone","");
            jsonObject.put("password",password);
            // This method always sends this fixed loginType, while otherLogin sends whatever type
            // its caller passes.
            jsonObject.put("loginType", "usernamepassword");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = OkGo.<LoginBean>post("http://203.0.113.1:8088/ih/appLoginService/login")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Third-party login: the external openId goes into the phone field and the password is empty.
     * loginType carries the caller's provider string unchanged.
     */
    public static void otherLogin(String openId,String type,JsonCallBack<LoginBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appPushId", JPushInterface.getRegistrationID(BaseApplication.getApplication()));
            jsonObject.put("phone",openId);
            jsonObject.put("newPhone","");
            jsonObject.put("password","");
            jsonObject.put("loginType",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = OkGo.<LoginBean>post("http://203.0.113.1:8088/ih/appLoginService/login")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void logout(JsonCallBack<BaseResultBean> bean){
        // Apart from the push id, every field is an empty string, so the request identifies the
        // user only through the Authorization header from setCommonHeader.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appPushId", JPushInterface.getRegistrationID(BaseApplication.getApplication()));
            jsonObject.put("phone","");
            jsonObject.put("newPhone","");
            jsonObject.put("password","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/logout")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void getUserInfo(JsonCallBack<UserInfoBean> bean){
        // Sends no parameters, so the profile that comes back depends only on the common headers
        // attached to the request.
        GetRequest getRequest = OkGo.<UserInfoBean>get("http://203.0.113.1:8088/ih/appLoginService/myProfile");
        getRequest.execute(bean);
    }

    /**
     * Partial profile update in which each argument is optional. An int of -1 or a null or empty
     * nickName leaves that key out of the body. Example: modifUserInfo(-1, "abc", 3, cb) posts
     * {"nickName":"abc","photo":3}. With (-1, "", -1) the body is {} and is still posted.
     */
    public static void modifUserInfo(int background,String nickName,int avatar,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
            if (background!=-1)
                jsonObject.put("homePageBackground",background);
            if (!TextUtils.isEmpty(nickName))
                jsonObject.put("nickName",nickName);
            if (avatar!=-1)
                jsonObject.put("photo",avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * modifUserSex through modifUserAirbagFlag each post a single-field JSON object to the same
     * profile update endpoint used by modifUserInfo. Fields missing from a body are simply not
     * sent.
     */
    public static void modifUserSex(int sex,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
                jsonObject.put("sex",sex);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Age is put as a String, so it goes out as a JSON string. sex goes out as a JSON number.
     */
    public static void modifUserAge(String age,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
                jsonObject.put("age",age);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Height is sent as a JSON string, the same way as age and weight.
     */
    public static void modifUserHeight(String height,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
                jsonObject.put("height",height);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Weight is sent as a JSON string. Passing null removes the key, because org.json's put with a
     * null value deletes the mapping.
     */
    public static void modifUserWeight(String weight,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
                jsonObject.put("weight",weight);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Sends the airbag flag as a number under the profile key preferenceAribagFlag, spelled
     * exactly as the server-side key.
     */
    public static void modifUserAribagFlag(int bagFlag,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("preferenceAribagFlag",bagFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Sends all five fields in one update with no -1 check. A null String argument still drops its
     * key, because of org.json's null-removal rule, while the two ints are always sent.
     */
    public static void modifUserAllInfo(int sex,String age,String height,String weight,int bagFlag,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sex",sex);
            jsonObject.put("age",age);
            jsonObject.put("height",height);
            jsonObject.put("weight",weight);
            jsonObject.put("preferenceAribagFlag",bagFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Goes to a separate phone-change endpoint and sends the current number and the new number
     * together.
     */
    public static void modifUserPhone(String phone,String newPhone,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",phone);
            jsonObject.put("newPhone",newPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/updatePhone")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Sends the phone number with the new password. No old password is included in the body.
     */
    public static void modifUserPwd(String phone,String newPwd,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",phone);
            jsonObject.put("password",newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appLoginService/updatePassword")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void bindOtherAcctount(String openId,String type,JsonCallBack<BaseResultBean> bean){
        // A GET with query parameters rather than a JSON body. openid and type are passed through
        // unchanged.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appLoginService/bindThirdOpenid")
                .params("openid",openId)
                .params("type",type);
        getRequest.execute(bean);
    }

    public static void unbindOtherAcctount(String openId,String type,JsonCallBack<BaseResultBean> bean){
        // The same parameters as bindOtherAcctount, sent to the matching unbind endpoint.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appLoginService/unbindThirdOpenid")
                .params("openid",openId)
                .params("type",type);
        getRequest.execute(bean);
    }

    public static void queryBindOtherAcctount(JsonCallBack<OtherAccountBindStateBean> bean){
        // Sends no parameters. The bind state comes back parsed as an OtherAccountBindStateBean.
        GetRequest getRequest = OkGo.<OtherAccountBindStateBean>get("http://203.0.113.1:8088/ih/appLoginService/queryThirdOpenid");
        getRequest.execute(bean);
    }
    //用户模块------------------------------------------------------------------------------------------------End

    //设备模块------------------------------------------------------------------------------------------------Begin

    public static void getDeviceList(int page,JsonCallBack<DeviceListBean> bean){
        // page comes from the caller, while size is fixed at 1000, so a single page normally
        // covers the whole device list.
        GetRequest getRequest = OkGo.<DeviceListBean>get("http://203.0.113.1:8088/ih/appEquipmentService/findAllPageByUserId")
                .params("page",page)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void getDeviceDetail(int deviceId,JsonCallBack<DeviceDetailBean> bean){
        // Looks a device up by its numeric id, sent as the id query parameter.
        GetRequest getRequest = OkGo.<DeviceDetailBean>get("http://203.0.113.1:8088/ih/appEquipmentService/findOne")
                .params("id",deviceId);
        getRequest.execute(bean);
    }
    public static void getDefultDeviceState(JsonCallBack<DefultDeviceDetailBean> bean) {
        // Sends no device id. It reads the per-user settings that modifDefultDeviceInfo and the
        // other modifDefult methods write.
        GetRequest getRequest = OkGo.<DefultDeviceDetailBean>get("http://203.0.113.1:8088/ih/appEquipmentService/mySetting");
        getRequest.execute(bean);
    }

    public static void modifDeviceName(int deviceId,String deviceName,JsonCallBack<BaseResultBean> bean){
        // The display name is sent under the key remark, beside the device id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",deviceId);
            jsonObject.put("remark",deviceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void modifDeviceNightLight(int deviceId,int isOpen,JsonCallBack<BaseResultBean> bean){
        // modifDeviceNightLight, modifDeviceAlarmLight, modifDeviceModeRedo and modifDeviceBagFlag
        // each post the device id plus one int field to the device update endpoint. The int is
        // passed through without mapping, so the caller supplies the value the server expects.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",deviceId);
            jsonObject.put("nightLight",isOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void modifDeviceAlarmLight(int deviceId,int isOpen,JsonCallBack<BaseResultBean> bean){
        // Writes intelligentAlarm for one device, keyed by its id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",deviceId);
            jsonObject.put("intelligentAlarm",isOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void modifDeviceModeRedo(int deviceId,int isOpen,JsonCallBack<BaseResultBean> bean){
        // Writes modeRedo for one device.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",deviceId);
            jsonObject.put("modeRedo",isOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void modifDeviceBagFlag(int deviceId,int bagFlag,JsonCallBack<BaseResultBean> bean){
        // Writes aribagFlag for one device.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",deviceId);
            jsonObject.put("aribagFlag",bagFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    /**
     * Sets the light window for one device and also forces nightLight to 1 in the same body, so
     * saving a time range switches the night light on as well. startTime and endTime go out as the
     * caller's strings, with no format check.
     */
    public static void modifDeviceLightTime(int deviceId,String startTime,String endTime,JsonCallBack<BaseResultBean> bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",deviceId);
            jsonObject.put("lightStartTime",startTime);
            jsonObject.put("lightEndTime",endTime);
            jsonObject.put("nightLight",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void modifDefultDeviceInfo(int isRedu,int isOpen,JsonCallBack<BaseResultBean> bean){
        // Updates the per-user settings, not a single device, so no id is sent. Note the argument
        // order: isRedu comes first but maps to modeRedo, and isOpen maps to nightLight. Each is
        // left out when it is -1. Example: (-1, 1) posts {"nightLight":1}, and (-1, -1) posts {}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (isOpen!=-1){
                jsonObject.put("nightLight",isOpen);
            }
            if (isRedu!=-1){
                jsonObject.put("modeRedo",isRedu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/updateMySetting")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }
    public static void modifDefultDeviceLightTime(String startTime,String endTime,JsonCallBack<BaseResultBean> bean){
        // The per-user counterpart of modifDeviceLightTime. It likewise forces nightLight to 1
        // along with the two times.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lightStartTime",startTime);
            jsonObject.put("lightEndTime",endTime);
            jsonObject.put("nightLight",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/updateMySetting")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void modifDefultDeviceSleeStatus(boolean isOpen,JsonCallBack<BaseResultBean> bean){
        // Converts the boolean to the 1 or 0 the settings field uses: true sends {"sleepData":1}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sleepData",isOpen?1:0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/updateMySetting")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }
    public static void modifDeviceISDefult(int deviceId,int isDefult,JsonCallBack<BaseResultBean> bean){
        // Writes defaultEquipment for one device. The value isDefult is passed through as given.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",deviceId);
            jsonObject.put("defaultEquipment",isDefult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/update")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void deleteDevice(int deviceId,JsonCallBack<BaseResultBean> bean){
        // Removes the device from the user by calling the unbind endpoint of the binding service,
        // with the id under equipmentId.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appUserEquipmentBindService/unBind")
                .params("equipmentId",deviceId);
        getRequest.execute(bean);
    }

    public static void resetDevice(int deviceId,JsonCallBack<BaseResultBean> bean){
        // Also keys the device by equipmentId rather than id, unlike the update methods above.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/reSetEquipment")
                .params("equipmentId",deviceId);
        getRequest.execute(bean);
    }

    public static void bindDevice(int bagFlag,String deviceName,String imei,JsonCallBack<BaseResultBean> bean){
        // Binds by IMEI with a display name and an airbag flag. All values go as GET query
        // parameters.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appUserEquipmentBindService/bind")
                .params("aribagFlag",bagFlag)
                .params("eName",deviceName)
                .params("imei",imei);
        getRequest.execute(bean);
    }

    public static void bindDevice(int singleOrDouble,int bagFlag,String type,String deviceName,String imei,JsonCallBack<BaseResultBean> bean){
        // The wider overload: it adds singleOrDouble and typeDesc, which receives the type
        // argument, to the same bind request.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appUserEquipmentBindService/bind")
                .params("singleOrDouble",singleOrDouble)
                .params("aribagFlag",bagFlag)
                .params("eName",deviceName)
                .params("imei",imei)
                .params("typeDesc",type);
        getRequest.execute(bean);
    }

    public static void controlPreserMod(String imei,int modeId,JsonCallBack<BaseResultBean> bean){
        // The IMEI is sent under the key fileName, and modeId under repeatMode. modeMask 14,
        // musciMode 1 and an empty musicName are fixed in this overload.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setDevctlMode")
                .params("fileName",imei)
                .params("modeMask",14)
                .params("repeatMode",modeId)
                .params("musciMode",1)
                .params("musicName","");
        getRequest.execute(bean);
    }

    public static void controlPreserMod(int modeId,JsonCallBack<BaseResultBean> bean){
        // This overload runs a stored custom mode by its id on the custom mode service instead of
        // the device mode endpoint.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appCustomModeService/run")
                .params("id",modeId);
        getRequest.execute(bean);
    }

    public static void getPersetLightList(JsonCallBack<LightListItemBean> bean){
        // Always asks for page 1 with size 1000, so the preset light list arrives in one response.
        GetRequest getRequest = OkGo.<LightListItemBean>get("http://203.0.113.1:8088/ih/appLedRgbModeService/findAllPageDefault")
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void getCustomLightList(JsonCallBack<LightListItemBean> bean){
        // Same paging as the preset list, sent to the custom light list endpoint.
        GetRequest getRequest = OkGo.<LightListItemBean>get("http://203.0.113.1:8088/ih/appLedRgbModeService/findAllPageCustom")
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void startContrlLed(int  modeId,int saveAndSet,LightListItemBean.DataBean dataBean,JsonCallBack<BaseResultBean> bean){
        // Collects the parameters in HttpParams first so the id can be left out when modeId is -1.
        // dataBean must be non-null, because each getter is called on it directly.
        HttpParams params = new HttpParams();
        if (modeId!=-1)
            params.put("id",modeId);
        params.put("changeType",dataBean.getChangeType());
        params.put("colorRgbValue1",dataBean.getColorRgbValue1());
        params.put("colorRgbValue2",dataBean.getColorRgbValue2());
        params.put("colorRgbValue3",dataBean.getColorRgbValue3());
        params.put("colorRgbValue4",dataBean.getColorRgbValue4());
        params.put("colorRgbValue5",dataBean.getColorRgbValue5());
        params.put("modeName",dataBean.getModeName());
        // saveAndSet is passed through from the caller. It is not taken from dataBean.
        params.put("saveAndSet",saveAndSet);
        params.put("seconds",dataBean.getSeconds());
        params.put("strength",dataBean.getStrength());


        // params(params) puts the collected values on the GET request as query parameters.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setLedRgbMode")
                .params(params);
        getRequest.execute(bean);
    }

    public static void resetContrlLed(JsonCallBack<BaseResultBean> bean){
        // Sends no parameters and asks the server to switch the LED mode off.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setLedRgbModeOff");
        getRequest.execute(bean);
    }

    public static void deleteCustomLight(int id,JsonCallBack<BaseResultBean> bean){
        // Deletes a custom light entry by id.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appLedRgbModeService/delete")
                .params("id",id);
        getRequest.execute(bean);
    }

    public static void controlMassage(int  id,String hex,JsonCallBack<BaseResultBean> bean){
        // The massage command goes as a hex string under dataHex, and id is added only when it is
        // not -1. The string is forwarded unchanged.
        HttpParams params = new HttpParams();
        if (id!=-1)
            params.put("id",id);
        params.put("dataHex",hex);

        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setMassageV2")
                .params(params);
        getRequest.execute(bean);
    }

    public static void controlStopMassage(JsonCallBack<BaseResultBean> bean){

        // Sends no parameters and asks the server to turn off the massage mode.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setMassageV2Off");
        getRequest.execute(bean);
    }

    public static void getClasscisVibList(JsonCallBack<ShakeListItemBean> bean){
        // Page 1 with size 1000 of the default vibration modes.
        GetRequest getRequest = OkGo.<ShakeListItemBean>get("http://203.0.113.1:8088/ih/appVibModeService/findAllPageDefault")
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void getCustomVibList(JsonCallBack<ShakeListItemBean> bean){
        // Page 1 with size 1000 of the custom vibration modes.
        GetRequest getRequest = OkGo.<ShakeListItemBean>get("http://203.0.113.1:8088/ih/appVibModeService/findAllPageCustom")
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void controlVibMode(int saveAndSet,VibIdsSecondParamBean vibIdsSecondParamBean,String name,JsonCallBack<BaseResultBean> bean){
        // Wraps one vibration step in a one-element JSON array. The array is sent as a string
        // inside a form parameter, not as a JSON body.
        JSONArray jsonArray=new JSONArray();
        JSONObject vibParam = new JSONObject();
        try {
            vibParam.put("vibIds",vibIdsSecondParamBean.getVibIds());
            vibParam.put("seconds",vibIdsSecondParamBean.getSeconds());
            vibParam.put("strength",vibIdsSecondParamBean.getStrength());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array always holds exactly this one object, so the server-side list has length 1.
        jsonArray.put(vibParam);

        // A POST carrying form parameters. strength is sent twice: once inside the array element
        // and once at top level, both from the same bean.
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/setVibMode")
                .params("saveAndSet",saveAndSet)
                .params("vibIdsSecondsParamListJson",jsonArray.toString())
                .params("strength",vibIdsSecondParamBean.getStrength())
                .params("vibModeName",name);
        postRequest.execute(bean);
    }

    public static void controlVibMode(int id,int saveAndSet,List<VibIdsSecondParamBean> vibIdsSecondParamBeans,String name,JsonCallBack<BaseResultBean> bean){
        // The multi-step overload: each bean in the list becomes one array element, in list order.
        JSONArray jsonArray=new JSONArray();

        // An empty list produces "[]". A null list throws a NullPointerException before any
        // request is built.
        for ( VibIdsSecondParamBean vibIdsSecondParamBean:vibIdsSecondParamBeans){
            JSONObject vibParam = new JSONObject();
            try {
                vibParam.put("vibIds",vibIdsSecondParamBean.getVibIds());
                vibParam.put("seconds",vibIdsSecondParamBean.getSeconds());
                vibParam.put("strength",vibIdsSecondParamBean.getStrength());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(vibParam);
        }
        HttpParams params = new HttpParams();
        // As in the other builders, -1 means no id, so the server receives a mode without an id.
        if (id!=-1)
            params.put("id",id);
        params.put("saveAndSet",saveAndSet);
        params.put("vibIdsSecondsParamListJson",jsonArray.toString());
        // The top-level strength is fixed at 50 here, whatever strengths the individual steps
        // carry.
        params.put("strength",50);
        params.put("vibModeName",name);

        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appEquipmentService/setVibMode")
                .params(params);

        postRequest.execute(bean);
    }

    public static void resetVibMOde(JsonCallBack<BaseResultBean> bean){
        // Sends no parameters and asks the server to turn off the vibration mode.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setVibModeOff");
        getRequest.execute(bean);
    }

    public static void setMusicMod(JsonCallBack<BaseResultBean> bean){
        // The mask is built as a decimal string by concatenating "3840" with an empty string.
        // stopMusicMod sends "0" to the same endpoint.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setRawMusicMode")
                .params("mask",3840+"");
        getRequest.execute(bean);
    }

    public static void stopMusicMod(JsonCallBack<BaseResultBean> bean){
        // Sends mask "0" to the endpoint setMusicMod uses.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setRawMusicMode")
                .params("mask",0+"");
        getRequest.execute(bean);

        // The LED reset is started right after the music request, without waiting for its result.
        // The two requests run independently and may finish in either order, and the caller's
        // callback hears only about the music request.
        resetContrlLed(new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            // Both overrides are empty, so the outcome of the LED reset, success or error, is
            // discarded.
            @Override
            public void onCallBackError(String error) {
            }

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {

            }
        });

    }

    public static void notifyDeviceUpload(String imei,JsonCallBack<BaseResultBean> bean){
        // Asks the device identified by imei to upload a file. paramKey is fixed at the string
        // "1".
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setReqOfUploadFile")
                .params("imei",imei)
                .params("paramKey","1");
        getRequest.execute(bean);
    }

    public static void getDeviceNetWorkTest(String imei,JsonCallBack<BaseResultBean> bean){
        // Starts the delay test and returns only a BaseResultBean. The measured value is read
        // through getDeviceNetWorkDelay, and nothing here sequences the two calls.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/testDelayTime")
                .params("imei",imei);
        getRequest.execute(bean);
    }

    public static void getDeviceNetWorkDelay(String imei,JsonCallBack<DeviceNetWorkDelay> bean){
        // Reads the delay for the same imei, parsed as a DeviceNetWorkDelay.
        GetRequest getRequest = OkGo.<DeviceNetWorkDelay>get("http://203.0.113.1:8088/ih/appEquipmentService/getDelayTime")
                .params("imei",imei);
        getRequest.execute(bean);
    }

    public static void getDeviceLasetVersion(JsonCallBack<DeviceLasetVersion> bean){
        // Sends no parameters and asks for the latest version, parsed as a DeviceLasetVersion.
        GetRequest getRequest = OkGo.<DeviceLasetVersion>get("http://203.0.113.1:8088/ih/appEquipmentService/getLatestVersion");
        getRequest.execute(bean);
    }

    public static void startDeviceUpdate(String imei,JsonCallBack<BaseResultBean> bean){
        // Asks the server to start an update for the device identified by imei.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setUpdate")
                .params("imei",imei);
        getRequest.execute(bean);
    }

    public static void onkeyStop(JsonCallBack<BaseResultBean> bean){
        // Uses a fixed mask string of "7936". The overload below lets the caller pick the mask.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setDevStop")
                .params("modeMask","7936");
        getRequest.execute(bean);
    }

    public static void onkeyStop(String mask,JsonCallBack<BaseResultBean> bean){
        // The mask string is forwarded unchanged, so this overload can stop a different set than
        // the default.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setDevStop")
                .params("modeMask",mask);
        getRequest.execute(bean);
    }

    public static void deleteCustomShake(int id,JsonCallBack<BaseResultBean> bean){
        // Deletes a custom vibration mode by id.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appVibModeService/delete")
                .params("id",id);
        getRequest.execute(bean);
    }

    public static void getContrlLedProt(LightListItemBean.DataBean dataBean,JsonCallBack<GetContrlCmd> bean){
        // Sends the same nine LED fields as startContrlLed, without id and saveAndSet, and parses
        // the reply as a GetContrlCmd rather than a plain result. dataBean must be non-null.
        GetRequest getRequest = OkGo.<GetContrlCmd>get("http://203.0.113.1:8088/ih/appParamToHexCmdService/getLedRgbCmd")
                .params("changeType",dataBean.getChangeType())
                .params("colorRgbValue1",dataBean.getColorRgbValue1())
                .params("colorRgbValue2",dataBean.getColorRgbValue2())
                .params("colorRgbValue3",dataBean.getColorRgbValue3())
                .params("colorRgbValue4",dataBean.getColorRgbValue4())
                .params("colorRgbValue5",dataBean.getColorRgbValue5())
                .params("modeName",dataBean.getModeName())
                .params("seconds",dataBean.getSeconds())
                .params("strength",dataBean.getStrength());
        getRequest.execute(bean);
    }

    public static void getMassageCmdProt(int massageMode,JsonCallBack<BaseResultBean> bean){
        // strength is fixed at 50. Unlike the LED and vibration variants, the reply is parsed as a
        // BaseResultBean.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appParamToHexCmdService/getMassageCmd")
                .params("strength",50)
                .params("massageMode",massageMode);
        getRequest.execute(bean);
    }

    public static void getShakeCmdProt(String vibIds,JsonCallBack<GetContrlCmd> bean){
        // Only vibIds comes from the caller. seconds is fixed at 60 and strength at 50.
        GetRequest getRequest = OkGo.<GetContrlCmd>get("http://203.0.113.1:8088/ih/appParamToHexCmdService/getVibCmd")
                .params("vibIds",vibIds)
                .params("seconds",60)
                .params("strength",50);
        getRequest.execute(bean);
    }

    public static void creatCustomMod(String modName,int lightId,int masssageId,int audioId,String audioName,int audioType,int shakeId,JsonCallBack<BaseResultBean> bean){
        // Each component is optional and is dropped when its id is -1. The mode name is always
        // sent. Example: (name, 2, -1, -1, "x", 0, 5) sends customModeName, ledModeId=2 and
        // vibModeId=5.
        HttpParams params = new HttpParams();
        params.put("customModeName",modName);
        if (lightId!=-1)
            params.put("ledModeId",lightId);
        if (masssageId!=-1)
            params.put("massageModeId",masssageId);
        // The three music fields travel as a group keyed on audioId, so audioName and audioType
        // are ignored when audioId is -1.
        if (audioId!=-1) {
            params.put("musicId", audioId);
            params.put("musicSourceType", audioType);
            params.put("musicName", audioName);
        }
        if (shakeId!=-1)
            params.put("vibModeId",shakeId);

        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/createCustomMode")
                .params(params);
        getRequest.execute(bean);
    }

    public static void getPersetModList(JsonCallBack<ModListBean> bean){
        // Sends no parameters and fetches the preset custom modes.
        GetRequest getRequest = OkGo.<ModListBean>get("http://203.0.113.1:8088/ih/appCustomModeService/findAllPagePreset");
        getRequest.execute(bean);
    }

    public static void getPersetModListSleep(JsonCallBack<ModListBean> bean){
        // Sends no parameters and fetches the sleep-help modes, parsed as the same ModListBean.
        GetRequest getRequest = OkGo.<ModListBean>get("http://203.0.113.1:8088/ih/appCustomModeService/findAllPageHelpSleep");
        getRequest.execute(bean);
    }

    public static void getCustomModList(JsonCallBack<ModListBean> bean){
        // Page 1 with size 1000 of the user's custom modes.
        GetRequest getRequest = OkGo.<ModListBean>get("http://203.0.113.1:8088/ih/appCustomModeService/findAllPageCustom")
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void deleteCustomMode(int id,JsonCallBack<BaseResultBean> bean){
        // Deletes a custom mode by id.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appCustomModeService/delete")
                .params("id",id);
        getRequest.execute(bean);
    }

    public static void getTaskChoiceModList(int type,JsonCallBack<ModListBean> bean){
        // The type is forwarded as customModeType to pick which modes a task can use.
        GetRequest getRequest = OkGo.<ModListBean>get("http://203.0.113.1:8088/ih/appCustomModeService/findAllPageTask")
                .params("customModeType",type);
        getRequest.execute(bean);
    }

    public static void getStopTaskList(JsonCallBack<ModtaskBean> bean){
        // getStopTaskList and getRunTaskList differ only in the endpoint, and both return a
        // ModtaskBean.
        GetRequest getRequest = OkGo.<ModtaskBean>get("http://203.0.113.1:8088/ih/appRunStopTaskService/findStopModeTask");
        getRequest.execute(bean);
    }

    public static void getRunTaskList(JsonCallBack<ModtaskBean> bean){
        // Fetches the run tasks, parsed the same way as the stop tasks.
        GetRequest getRequest = OkGo.<ModtaskBean>get("http://203.0.113.1:8088/ih/appRunStopTaskService/findRunModeTask");
        getRequest.execute(bean);

    }

    public static void deleteModTask(int id,JsonCallBack<BaseResultBean> bean){
        // Deletes a scheduled task by id.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appRunStopTaskService/deleteTask")
                .params("id",id);
        getRequest.execute(bean);
    }

    public static void addModTask(int modeId,String modeName,String runTime,int taskType,int redo,JsonCallBack<BaseResultBean> bean){
        // Creates a task bound to a mode. runTime is passed as the caller's string, and taskType
        // and redo as ints, all unchanged.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appRunStopTaskService/createTask")
                .params("customModeId",modeId)
                .params("customModeName",modeName)
                .params("runTime",runTime)
                .params("taskType",taskType)
                .params("redo",redo);
        getRequest.execute(bean);
    }

    public static void getCustomMusicList(int userId,JsonCallBack<CustomMusicListBean> bean){
        // Unlike most list calls here, the user id is passed explicitly instead of relying only on
        // the header.
        GetRequest getRequest = OkGo.<CustomMusicListBean>get("http://203.0.113.1:8088/ih/appMusicModeService/findAllPageCustom")
                .params("userId",userId)
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void deleteCustomMusic(int id,JsonCallBack<BaseResultBean> bean){
        // Deletes a custom music entry by id.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appMusicModeService/delete")
                .params("id",id);
        getRequest.execute(bean);
    }

    public static void controlCustomMusic(int deviceId,String musicId,String musicName,String thirdPartId,int musicType,int storeType,JsonCallBack<BaseResultBean> bean){
        // Parameter mapping to note: musicId goes out as musicFileName, musicType as saveAndSet,
        // and thirdPartId as thirdPartyId.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setMusicMode")
                .params("equipmentId",deviceId)
                .params("musicFileName",musicId)
                .params("musicName",musicName)
                .params("saveAndSet",musicType)
                .params("storeType",storeType)
                .params("thirdPartyId",thirdPartId);
        getRequest.execute(bean);
    }

    public static void StopCustomMusic(JsonCallBack<BaseResultBean> bean){
        // Sends musicSourceType -1 and an empty musicId to the same setMusicMode endpoint, with no
        // device id.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setMusicMode")
                .params("musicSourceType",-1)
                .params("musicId","");
        getRequest.execute(bean);
    }

    public static void getDefultMusicList(JsonCallBack<CustomMusicListBean> bean){
        // Page 1 with size 1000 of the default music list.
        GetRequest getRequest = OkGo.<CustomMusicListBean>get("http://203.0.113.1:8088/ih/appMusicModeService/findAllPageDefault")
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void getDefultMusicCategoryList(int page,int size,JsonCallBack<DefultMusicCategoryBean> bean){
        // The caller picks both page and size for the categories, unlike the fixed-size lists.
        GetRequest getRequest = OkGo.<DefultMusicCategoryBean>get("http://203.0.113.1:8088/ih/appMusicCategoryService/findAllPage")
                .params("page",page)
                .params("size",size);
        getRequest.execute(bean);
    }

    public static void getMusicListById(int id,JsonCallBack<EnjoyMusicBean> bean){
        // Page 1 with size 1000 of the music in one category.
        GetRequest getRequest = OkGo.<EnjoyMusicBean>get("http://203.0.113.1:8088/ih/appMusicService/getMusicByCategoryIdPage")
                .params("categoryId",id)
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void getMusicInfoById(int id,JsonCallBack<EnjoyMusicInfo> bean){
        // Looks up a single track by id, parsed as an EnjoyMusicInfo.
        GetRequest getRequest = OkGo.<EnjoyMusicInfo>get("http://203.0.113.1:8088/ih/appMusicService/findOne")
                .params("id",id);
        getRequest.execute(bean);
    }

    public static void getMusicCollectList(int page,JsonCallBack<EnjoyMusicBean> bean){
        // The page is variable, but size is fixed at 10000, ten times the 1000 used by the other
        // fixed-size lists.
        GetRequest getRequest = OkGo.<EnjoyMusicBean>get("http://203.0.113.1:8088/ih/appMusicCollectService/findAllPage")
                .params("page",page)
                .params("size",10000);
        getRequest.execute(bean);
    }

    public static void deleteMusicCollect(String id,JsonCallBack<BaseResultBean> bean){
        // Takes the collect entry id as a String, while addMusicCollect takes an int music id.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appMusicCollectService/delete")
                .params("id",id);
        getRequest.execute(bean);
    }

    public static void addMusicCollect(int musicId,int musicType,JsonCallBack<BaseResultBean> bean){
        // Adds a favourite with a JSON body holding the music id and source type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("musicId",musicId);
            jsonObject.put("musicSourceType",musicType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appMusicCollectService/add")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void getDefultMassageList(JsonCallBack<MassageListBean> bean){
        // Page 1 with size 1000 of the default massage list.
        GetRequest getRequest = OkGo.<MassageListBean>get("http://203.0.113.1:8088/ih/appMassageModeV2Service/findAllPageDefault")
                .params("page",1)
                .params("size",1000);
        getRequest.execute(bean);
    }

    public static void debugControlMassage(String first,String second,String thrid,String updown,JsonCallBack<BaseResultBean> bean){
        // Forwards four raw strings as airBag1 to airBag3 and onOrOff, with no validation.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appEquipmentService/setRawMassageMode")
                .params("airBag1",first)
                .params("airBag2",second)
                .params("airBag3",thrid)
                .params("onOrOff",updown);
        getRequest.execute(bean);
    }

    public static void uploadImgeFile(File file, JsonCallBack<UploadImagesResult> bean){
        // The file part is added only when file is non-null. A File value makes OkGo send the POST
        // as multipart, and with null the request goes out with no file.
        HttpParams params = new HttpParams();
        if (file!=null) {
            params.put("file", file);
        }
        PostRequest postRequest = OkGo.<UploadImagesResult>post("http://203.0.113.1:8088/ih/fileUploadService/imageUpload")
                .params(params);
        postRequest.execute(bean);
    }

    public static void getDayReportSleepData(String date,JsonCallBack<DayReportSleepData> bean){
        // The daily, weekly and monthly report calls below each send only the caller's date
        // string, unchanged. The date format is whatever the server accepts, and nothing here
        // checks it.
        GetRequest getRequest = OkGo.<DayReportSleepData>get("http://203.0.113.1:8088/ih/appSleepDailyReportsService/getByDate")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getDayReportSleepChartData(String date,JsonCallBack<DayReportSleepChartData> bean){
        // Chart data for the day, parsed as a DayReportSleepChartData.
        GetRequest getRequest = OkGo.<DayReportSleepChartData>get("http://203.0.113.1:8088/ih/appSleepDailyReportsService/getSleepDataByDate")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getDayReportSleepStatistics(String date,JsonCallBack<DayReportSleepStatisticsBean> bean){
        // Sleep status statistics for the day, parsed as a DayReportSleepStatisticsBean.
        GetRequest getRequest = OkGo.<DayReportSleepStatisticsBean>get("http://203.0.113.1:8088/ih/appSleepDailyReportsService/getSleepStatusOfTime")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getWeekReportSleepData(String date,JsonCallBack<WeekReportSleepDataBean> bean){
        // Weekly summary for the week containing the given date.
        GetRequest getRequest = OkGo.<WeekReportSleepDataBean>get("http://203.0.113.1:8088/ih/appSleepWeeklyReportsService/getByDate")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getWeekReportSleepChartData(String date,JsonCallBack<WeekReportSleepChartDataBean> bean){
        // Weekly chart data, parsed as a WeekReportSleepChartDataBean.
        GetRequest getRequest = OkGo.<WeekReportSleepChartDataBean>get("http://203.0.113.1:8088/ih/appSleepWeeklyReportsService/getSleepDataByDate")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getWeekReportComparedToLastWeek(String date,JsonCallBack<WeekReportComparedLastWeek> bean){
        // Weekly comparison, parsed as a WeekReportComparedLastWeek.
        GetRequest getRequest = OkGo.<WeekReportComparedLastWeek>get("http://203.0.113.1:8088/ih/appSleepWeeklyReportsService/comparedToLastWeek")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getMonthReportSleepData(String date,JsonCallBack<MonthReportSleepDataBean> bean){
        // Monthly summary for the month containing the given date.
        GetRequest getRequest = OkGo.<MonthReportSleepDataBean>get("http://203.0.113.1:8088/ih/appSleepMonthlyReportsService/getByDate")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getMonthReportSleepChartData(String date,JsonCallBack<MonthReportSleepChartDataBean> bean){
        // Monthly chart data, parsed as a MonthReportSleepChartDataBean.
        GetRequest getRequest = OkGo.<MonthReportSleepChartDataBean>get("http://203.0.113.1:8088/ih/appSleepMonthlyReportsService/getSleepDataByDate")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getMonthReportComparedToLastMonth(String date,JsonCallBack<WeekReportComparedLastWeek> bean){
        // The monthly comparison reply is parsed into the same WeekReportComparedLastWeek type as
        // the weekly comparison.
        GetRequest getRequest = OkGo.<WeekReportComparedLastWeek>get("http://203.0.113.1:8088/ih/appSleepMonthlyReportsService/comparedToLastMonth")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void getMonthReportAnalysisData(String date,JsonCallBack<MonthReportAnalysisDataBean> bean){
        // Monthly analysis, parsed as a MonthReportAnalysisDataBean.
        GetRequest getRequest = OkGo.<MonthReportAnalysisDataBean>get("http://203.0.113.1:8088/ih/appSleepMonthlyReportsService/analysisSleepData")
                .params("date",date);
        getRequest.execute(bean);
    }

    public static void feedBack(String imei,int feedBackType,String content,JsonCallBack<BaseResultBean> bean){
        // Posts the feedback as JSON. The content goes under description, and feedBackType is sent
        // as a number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei",imei);
            jsonObject.put("feedbackType",feedBackType);
            jsonObject.put("description",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appFeedbackService/add")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void getCategoryList(int page,int size,JsonCallBack<CategoryListBean> bean){
        // Both page and size are chosen by the caller.
        GetRequest getRequest = OkGo.<CategoryListBean>get("http://203.0.113.1:8088/ih/appNewsFeedsCategoryService/findAllPage")
                .params("page",page)
                .params("size",size);
        getRequest.execute(bean);
    }

    public static void addNewDynmicService(String categoryId,String content,String imageId,String modeId,JsonCallBack<BaseResultBean> bean){
        // All four ids are put as JSON strings. A null argument removes its key from the body
        // instead of sending null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryId",categoryId);
            jsonObject.put("content",content);
            jsonObject.put("imageId",imageId);
            jsonObject.put("customModeId",modeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<BaseResultBean>post("http://203.0.113.1:8088/ih/appNewsFeedsService/add")
                .upJson(jsonObject);
        postRequest.execute(bean);
    }

    public static void getHomeCommunityList(int page,JsonCallBack<CommunityListBean> bean){
        // Adds the current user id from UserUtils, read when the request is built, next to the
        // page.
        GetRequest getRequest = OkGo.<CommunityListBean>get("http://203.0.113.1:8088/ih/appNewsFeedsService/findAllPage")
                .params("page",page)
                .params("userId", UserUtils.getUserId());
        getRequest.execute(bean);
    }

    public static void getCommunitDynamicData(int page,int category,JsonCallBack<CommunityListBean> bean){
        // Filters by category and also sends the current user id.
        GetRequest getRequest = OkGo.<CommunityListBean>get("http://203.0.113.1:8088/ih/appNewsFeedsService/findByCategoryIdPage")
                .params("page",page)
                .params("categoryId",category)
                .params("userId", UserUtils.getUserId());
        getRequest.execute(bean);
    }

    public static void getCommunitFollowList(int page,JsonCallBack<CommunityListBean> bean){
        // Sends only the page, so the user is identified only by the header.
        GetRequest getRequest = OkGo.<CommunityListBean>get("http://203.0.113.1:8088/ih/appNewsFeedsService/findFollowPage")
                .params("page",page);
        getRequest.execute(bean);
    }

    public static void getCommunitByUser(int page,String id,JsonCallBack<CommunityListBean> bean){
        // Uses the caller's id, so it can list any user's posts, not just the signed-in user's.
        GetRequest getRequest = OkGo.<CommunityListBean>get("http://203.0.113.1:8088/ih/appNewsFeedsService/findMyPage")
                .params("page",page)
                .params("userId",id);
        getRequest.execute(bean);
    }

    public static void getCommunitHotDynamicData(int page,JsonCallBack<CommunityListBean> bean){
        // Sorts by popularity and sends the page with the current user id.
        GetRequest getRequest = OkGo.<CommunityListBean>get("http://203.0.113.1:8088/ih/appNewsFeedsService/findHottestPage")
                .params("page",page)
                .params("userId", UserUtils.getUserId());
        getRequest.execute(bean);
    }

    public static void getMineAttentionList(int page,String mineId,JsonCallBack<MineFansListBean> bean){
        // getMineAttentionList and getMineFansnList take the user id as an argument and send it as
        // id.
        GetRequest getRequest = OkGo.<MineFansListBean>get("http://203.0.113.1:8088/ih/appFansService/getMyAttention")
                .params("page",page)
                .params("id",mineId);
        getRequest.execute(bean);
    }

    public static void getMineFansnList(int page,String mineId,JsonCallBack<MineFansListBean> bean){
        // Fetches the fans of the given user, page by page.
        GetRequest getRequest = OkGo.<MineFansListBean>get("http://203.0.113.1:8088/ih/appFansService/getMyFans")
                .params("page",page)
                .params("id",mineId);
        getRequest.execute(bean);
    }

    public static void controlUserFollow(String userId,JsonCallBack<BaseResultBean> bean){
        // Calls only the add endpoint with the target user as beFollowUserId. The result decides
        // what state follows, and nothing here reads it.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appFansService/add")
                .params("beFollowUserId",userId);
        getRequest.execute(bean);
    }

    public static void getPersonalHomePageUserInfo(String id,JsonCallBack<UserInfoBean> bean){
        // Loads another user's home page profile by id, parsed as a UserInfoBean like getUserInfo.
        GetRequest getRequest = OkGo.<UserInfoBean>get("http://203.0.113.1:8088/ih/appSysUserService/getHomepage")
                .params("id",id);
        getRequest.execute(bean);
    }

    public static void getMyShareModList(int page,JsonCallBack<MineCollectListBean> bean){
        // getMyShareModList and getMyCollectModList send only the page and both parse into a
        // MineCollectListBean.
        GetRequest getRequest = OkGo.<MineCollectListBean>get("http://203.0.113.1:8088/ih/appCustomModeCollectService/getMyShare")
                .params("page",page);
        getRequest.execute(bean);
    }

    public static void getMyCollectModList(int page,JsonCallBack<MineCollectListBean> bean){
        // Fetches the collected modes, page by page.
        GetRequest getRequest = OkGo.<MineCollectListBean>get("http://203.0.113.1:8088/ih/appCustomModeCollectService/getMyCollect")
                .params("page",page);
        getRequest.execute(bean);
    }

    public static void deleteMycollectShareMod(int id, JsonCallBack<BaseResultBean> bean) {
        // Deletes one collect or share entry by id.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appCustomModeCollectService/delete")
                .params("id", id);
        getRequest.execute(bean);
    }

    public static void controlConllectShareMod(int modId,JsonCallBack<BaseResultBean> bean){
        // Calls the add endpoint with the mode id as customModeId.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appCustomModeCollectService/add")
                .params("customModeId", modId);
        getRequest.execute(bean);
    }

    public static void controlCommunityGoods(int postId,JsonCallBack<BaseResultBean> bean){
        // Calls the praise add endpoint with the post id as newsFeedsId. No request body is sent.
        GetRequest getRequest = OkGo.<BaseResultBean>get("http://203.0.113.1:8088/ih/appPraiseService/add")
                .params("newsFeedsId",postId);
        getRequest.execute(bean);
    }


    //-----------------------------------End------------------------------------





}
