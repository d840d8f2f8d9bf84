package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Upload;

/**
 * The stand-in backend's calls, by method and path (the part after /ih). What the app writes
 * (accounts, devices and their running state, custom modes, lights and vibrations, tasks, music
 * collections, posts, likes, follows, collected and shared modes, fault reports, uploaded images)
 * is kept in memory and read back from there. What the app only reads (preset modes and lights,
 * the massage list, vibration presets, music categories and tracks, sleep reports, post
 * categories, firmware version) comes from the data file, read again on every such call, so that a
 * run can replace it: system property stubserver.data, default stubs/stubserver/data.json of the
 * project. The sample users of the data file (those that the app's sample comments name) and their
 * posts are read once, at start, into the accounts and posts.
 */
final class Backend {

    /** An account: the login data and the profile that myProfile answers. */
    static final class User {
        int id;
        String phone;
        String password;
        final JsonObject profile = new JsonObject();
    }

    private interface Handler {
        JsonElement handle(Call c);
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    /** Image answers carry a path relative to this host (HttpConstant.HOST); post pictures the full URL. */
    private static final String IMAGE_HOST = "http://203.0.113.10:8088/ih";

    private final Map<String, Route> routes = new HashMap<>();
    private int nextId = 1000;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    /** Device ids bound to each user, in the order of binding. */
    private final Map<Integer, List<Integer>> bindings = new HashMap<>();
    /** The default (operated) device of each user. */
    private final Map<Integer, Integer> defaultDevice = new HashMap<>();
    private final Map<Integer, JsonObject> images = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, JsonObject> customModes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> customLights = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> customVibs = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> customMusic = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> musicCollects = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    /** Users who like each post. */
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    /** Users whom each user follows. */
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** Collected ("collect") and shared ("share") custom modes: {id, userId, customModeId, kind}. */
    private final Map<Integer, JsonObject> modeRecords = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> uploadRequests = new ArrayList<>();
    /** The delay that the last delay test measured, per IMEI. */
    private final Map<String, Integer> delays = new HashMap<>();

    Backend() {
        seed();
        // accounts
        on("POST", "/appLoginService/register", false, this::register);
        on("POST", "/appLoginService/login", false, this::login);
        on("POST", "/appLoginService/logout", true, this::logout);
        on("GET", "/appLoginService/myProfile", true, c -> profile(c.user, c.user));
        on("POST", "/appLoginService/update", true, this::updateProfile);
        on("POST", "/appLoginService/updatePhone", true, this::updatePhone);
        on("POST", "/appLoginService/updatePassword", false, this::updatePassword);
        on("GET", "/appLoginService/bindThirdOpenid", true, c -> bindOpenid(c, true));
        on("GET", "/appLoginService/unbindThirdOpenid", true, c -> bindOpenid(c, false));
        on("GET", "/appLoginService/queryThirdOpenid", true, this::queryOpenid);
        on("GET", "/appSysUserService/getHomepage", false, this::homepage);
        on("POST", "/fileUploadService/imageUpload", true, this::uploadImage);
        // devices
        on("GET", "/appUserEquipmentBindService/bind", true, this::bindDevice);
        on("GET", "/appUserEquipmentBindService/unBind", true, this::unbindDevice);
        on("GET", "/appEquipmentService/findAllPageByUserId", true, c -> page(c, myDevices(c.user)));
        on("GET", "/appEquipmentService/findOne", true, c -> deviceOut(boundDevice(c.user, c.getInt("id", -1)), c.user));
        on("POST", "/appEquipmentService/update", true, this::updateDevice);
        on("GET", "/appEquipmentService/mySetting", true, this::mySetting);
        on("POST", "/appEquipmentService/updateMySetting", true, this::updateMySetting);
        on("GET", "/appEquipmentService/reSetEquipment", true, this::resetDevice);
        on("GET", "/appEquipmentService/getLatestVersion", false, c -> data().get("firmware").getAsJsonObject().get("latestVersion"));
        on("GET", "/appEquipmentService/setUpdate", true, this::startUpdate);
        on("GET", "/appEquipmentService/testDelayTime", true, this::testDelay);
        on("GET", "/appEquipmentService/getDelayTime", true, this::readDelay);
        on("GET", "/appEquipmentService/setReqOfUploadFile", true, this::requestUpload);
        // running state of the default device
        on("GET", "/appEquipmentService/setLedRgbMode", true, this::setLight);
        on("GET", "/appEquipmentService/setLedRgbModeOff", true, c -> off(c, "led"));
        on("GET", "/appEquipmentService/setMassageV2", true, this::setMassage);
        on("GET", "/appEquipmentService/setMassageV2Off", true, c -> off(c, "massage"));
        on("POST", "/appEquipmentService/setVibMode", true, this::setVib);
        on("GET", "/appEquipmentService/setVibModeOff", true, c -> off(c, "vib"));
        on("GET", "/appEquipmentService/setRawMusicMode", true, this::setSoundWave);
        on("GET", "/appEquipmentService/setMusicMode", true, this::setMusic);
        on("GET", "/appEquipmentService/setDevStop", true, c -> off(c, "all"));
        on("GET", "/appEquipmentService/setRawMassageMode", true, this::setRawMassage);
        on("GET", "/appEquipmentService/setDevctlMode", true, this::setDevctlMode);
        on("GET", "/appEquipmentService/createCustomMode", true, this::createMode);
        on("GET", "/appCustomModeService/run", true, this::runMode);
        // lists of modes, lights, massages, vibrations
        on("GET", "/appCustomModeService/findAllPagePreset", false, c -> list("presetModes"));
        on("GET", "/appCustomModeService/findAllPageHelpSleep", false, c -> list("helpSleepModes"));
        on("GET", "/appCustomModeService/findAllPageCustom", true, c -> page(c, owned(customModes, c.user)));
        on("GET", "/appCustomModeService/findAllPageTask", true, this::taskModes);
        on("GET", "/appCustomModeService/delete", true, c -> deleteOwned(customModes, c, "模式不存在"));
        on("GET", "/appLedRgbModeService/findAllPageDefault", false, c -> page(c, items(list("defaultLights"))));
        on("GET", "/appLedRgbModeService/findAllPageCustom", true, c -> page(c, owned(customLights, c.user)));
        on("GET", "/appLedRgbModeService/delete", true, c -> deleteOwned(customLights, c, "灯光不存在"));
        on("GET", "/appMassageModeV2Service/findAllPageDefault", false, c -> page(c, items(list("massageModes"))));
        on("GET", "/appVibModeService/findAllPageDefault", false, c -> page(c, items(list("defaultVibModes"))));
        on("GET", "/appVibModeService/findAllPageCustom", true, c -> page(c, owned(customVibs, c.user)));
        on("GET", "/appVibModeService/delete", true, c -> deleteOwned(customVibs, c, "震动不存在"));
        on("GET", "/appParamToHexCmdService/getLedRgbCmd", true, this::ledCmd);
        on("GET", "/appParamToHexCmdService/getMassageCmd", true, this::massageCmd);
        on("GET", "/appParamToHexCmdService/getVibCmd", true, this::vibCmd);
        // tasks
        on("GET", "/appRunStopTaskService/createTask", true, this::createTask);
        on("GET", "/appRunStopTaskService/deleteTask", true, c -> deleteOwned(tasks, c, "任务不存在"));
        on("GET", "/appRunStopTaskService/findRunModeTask", true, c -> tasksOf(c.user, 1));
        on("GET", "/appRunStopTaskService/findStopModeTask", true, c -> tasksOf(c.user, 0));
        // music
        on("GET", "/appMusicModeService/findAllPageDefault", false, c -> page(c, items(list("musicModes"))));
        on("GET", "/appMusicModeService/findAllPageCustom", true, c -> page(c, owned(customMusic, c.user)));
        on("GET", "/appMusicModeService/delete", true, c -> deleteOwned(customMusic, c, "音乐不存在"));
        on("GET", "/appMusicCategoryService/findAllPage", false, c -> page(c, items(list("musicCategories"))));
        on("GET", "/appMusicService/getMusicByCategoryIdPage", false, this::musicOfCategory);
        on("GET", "/appMusicService/findOne", false, c -> musicOut(music(c.getInt("id", -1)), c.user));
        on("GET", "/appMusicCollectService/findAllPage", true, this::collectedMusic);
        on("POST", "/appMusicCollectService/add", true, this::collectMusic);
        on("GET", "/appMusicCollectService/delete", true, c -> deleteOwned(musicCollects, c, "收藏不存在"));
        // sleep reports
        on("GET", "/appSleepDailyReportsService/getByDate", true, c -> report(c, "day", "report"));
        on("GET", "/appSleepDailyReportsService/getSleepDataByDate", true, c -> report(c, "day", "chart"));
        on("GET", "/appSleepDailyReportsService/getSleepStatusOfTime", true, c -> report(c, "day", "statistics"));
        on("GET", "/appSleepWeeklyReportsService/getByDate", true, c -> report(c, "week", "report"));
        on("GET", "/appSleepWeeklyReportsService/getSleepDataByDate", true, c -> report(c, "week", "chart"));
        on("GET", "/appSleepWeeklyReportsService/comparedToLastWeek", true, c -> report(c, "week", "compared"));
        on("GET", "/appSleepMonthlyReportsService/getByDate", true, c -> report(c, "month", "report"));
        on("GET", "/appSleepMonthlyReportsService/getSleepDataByDate", true, c -> report(c, "month", "chart"));
        on("GET", "/appSleepMonthlyReportsService/comparedToLastMonth", true, c -> report(c, "month", "compared"));
        on("GET", "/appSleepMonthlyReportsService/analysisSleepData", true, c -> report(c, "month", "analysis"));
        // fault reports
        on("POST", "/appFeedbackService/add", true, this::feedback);
        // community
        on("GET", "/appNewsFeedsCategoryService/findAllPage", false, c -> page(c, items(list("postCategories"))));
        on("POST", "/appNewsFeedsService/add", true, this::addPost);
        on("GET", "/appNewsFeedsService/findAllPage", false, c -> feed(c, p -> true, false));
        on("GET", "/appNewsFeedsService/findByCategoryIdPage", false,
                c -> feed(c, p -> c.get("categoryId") != null && c.get("categoryId").equals(str(p, "categoryId")), false));
        on("GET", "/appNewsFeedsService/findHottestPage", false, c -> feed(c, p -> true, true));
        on("GET", "/appNewsFeedsService/findMyPage", false,
                c -> feed(c, p -> c.get("userId") != null && c.get("userId").equals(str(p, "userId")), false));
        on("GET", "/appNewsFeedsService/findFollowPage", true,
                c -> feed(c, p -> followsOf(c.user.id).contains(num(p, "userId")), false));
        on("GET", "/appPraiseService/add", true, this::like);
        on("GET", "/appFansService/add", true, this::follow);
        on("GET", "/appFansService/getMyAttention", true, c -> fansList(c, true));
        on("GET", "/appFansService/getMyFans", true, c -> fansList(c, false));
        on("GET", "/appCustomModeCollectService/add", true, this::collectMode);
        on("GET", "/appCustomModeCollectService/getMyCollect", true, c -> modeRecordsOf(c, "collect"));
        on("GET", "/appCustomModeCollectService/getMyShare", true, c -> modeRecordsOf(c, "share"));
        on("GET", "/appCustomModeCollectService/delete", true, this::deleteModeRecords);
    }

    private void on(String method, String path, boolean login, Handler handler) {
        routes.put(method + " " + path, new Route(login, handler));
    }

    /** A path after /ih that names a service call rather than a file. */
    static boolean isApi(String path) {
        return path.matches("/[A-Za-z0-9]+Service/.*");
    }

    synchronized JsonObject answer(Call c) {
        JsonObject out = new JsonObject();
        Route route = routes.get(c.method + " " + c.path);
        c.user = c.token == null ? null : tokens.get(c.token);
        try {
            if (route == null) {
                throw new Fail(404, "接口不存在");
            }
            if (route.login && (c.token == null || c.token.isEmpty())) {
                throw new Fail(500, "请先登录");
            }
            if (route.login && c.user == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            JsonElement data = route.handler.handle(c);
            out.addProperty("code", 200);
            out.addProperty("msg", "操作成功");
            out.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
            out.add("data", JsonNull.INSTANCE);
        }
        return out;
    }

    /** The bytes of an uploaded image kept under this path, or null. */
    synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ------------------------------------------------------------------ accounts

    private JsonElement register(Call c) {
        String phone = c.get("phone");
        if (!c.has("phone") || !c.has("password")) {
            throw new Fail("手机号和密码不能为空");
        }
        if (userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        account(nextId++, phone, c.get("password"), new JsonObject());
        return null;
    }

    /** A new account whose profile takes the given fields (absent ones empty), with no images. */
    private void account(int id, String phone, String password, JsonObject fields) {
        User u = new User();
        u.id = id;
        u.phone = phone;
        u.password = password;
        for (String key : new String[]{"nickName", "sex", "age", "height", "weight", "qqopenid", "weixinopenid"}) {
            u.profile.addProperty(key, str(fields, key));
        }
        u.profile.addProperty("preferenceAribagFlag", num(fields, "preferenceAribagFlag"));
        u.profile.add("photoImage", JsonNull.INSTANCE);
        u.profile.add("homePageBackgroundImage", JsonNull.INSTANCE);
        users.put(u.id, u);
    }

    /** The sample users of the data file, with their ids, and their posts (text only, no mode). */
    private void seed() {
        for (JsonElement e : list("users")) {
            JsonObject o = e.getAsJsonObject();
            account(num(o, "id"), str(o, "phone"), str(o, "password"), o);
        }
        for (JsonElement e : list("posts")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("id", nextId++);
            p.add("imageIds", new JsonArray());
            p.addProperty("customModeId", 0);
            posts.put(num(p, "id"), p);
        }
    }

    private JsonElement login(Call c) {
        String type = c.has("loginType") ? c.get("loginType") : "usernamepassword";
        User u;
        if ("usernamepassword".equals(type)) {
            u = userByPhone(c.get("phone"));
            if (u == null) {
                throw new Fail("账户不存在。");
            }
            if (!u.password.equals(c.get("password"))) {
                throw new Fail("密码错误");
            }
        } else {
            // Third-party login: "phone" carries the openid, loginType names qqopenid or weixinopenid.
            u = null;
            for (User each : users.values()) {
                if (c.has("phone") && c.get("phone").equals(str(each.profile, type))) {
                    u = each;
                }
            }
            if (u == null) {
                throw new Fail("账户不存在。");
            }
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("token", token);
        o.addProperty("phone", u.phone);
        return o;
    }

    private JsonElement logout(Call c) {
        tokens.remove(c.token);
        return null;
    }

    private JsonElement updateProfile(Call c) {
        JsonObject p = c.user.profile;
        for (String key : new String[]{"nickName", "sex", "age", "height", "weight"}) {
            if (c.get(key) != null) {
                p.addProperty(key, c.get(key));
            }
        }
        if (c.has("preferenceAribagFlag")) {
            p.addProperty("preferenceAribagFlag", c.getInt("preferenceAribagFlag", 0));
        }
        if (c.has("photo")) {
            p.add("photoImage", image(c.getInt("photo", -1)));
        }
        if (c.has("homePageBackground")) {
            p.add("homePageBackgroundImage", image(c.getInt("homePageBackground", -1)));
        }
        return null;
    }

    private JsonElement updatePhone(Call c) {
        if (!c.has("newPhone")) {
            throw new Fail("请输入新手机号");
        }
        if (!c.user.phone.equals(c.get("phone"))) {
            throw new Fail("原手机号不正确");
        }
        User other = userByPhone(c.get("newPhone"));
        if (other != null && other != c.user) {
            throw new Fail("该手机号已被绑定");
        }
        c.user.phone = c.get("newPhone");
        return null;
    }

    private JsonElement updatePassword(Call c) {
        User u = userByPhone(c.get("phone"));
        if (u == null) {
            throw new Fail("账户不存在。");
        }
        if (!c.has("password")) {
            throw new Fail("密码不能为空");
        }
        u.password = c.get("password");
        return null;
    }

    private JsonElement bindOpenid(Call c, boolean bind) {
        String type = c.get("type");
        if (!"qqopenid".equals(type) && !"weixinopenid".equals(type)) {
            throw new Fail("账号类型错误");
        }
        if (bind) {
            if (!c.has("openid")) {
                throw new Fail("授权信息为空");
            }
            for (User each : users.values()) {
                if (each != c.user && c.get("openid").equals(str(each.profile, type))) {
                    throw new Fail("该账号已绑定其他用户");
                }
            }
            c.user.profile.addProperty(type, c.get("openid"));
        } else {
            c.user.profile.addProperty(type, "");
        }
        return null;
    }

    private JsonElement queryOpenid(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("qqOpenid", str(c.user.profile, "qqopenid"));
        o.addProperty("wxOpenid", str(c.user.profile, "weixinopenid"));
        return o;
    }

    private JsonElement homepage(Call c) {
        User u = users.get(c.getInt("id", -1));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return profile(u, c.user);
    }

    /** The profile with the counts; the phone only for the user's own profile. */
    private JsonObject profile(User u, User viewer) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("id", u.id);
        if (u == viewer) {
            o.addProperty("phone", u.phone);
        }
        int praised = 0;
        for (JsonObject post : posts.values()) {
            if (num(post, "userId") == u.id) {
                praised += likes.getOrDefault(num(post, "id"), Set.of()).size();
            }
        }
        o.addProperty("praiseNum", praised);
        o.addProperty("attentionNum", followsOf(u.id).size());
        o.addProperty("fansNum", fansOf(u.id).size());
        o.addProperty("isAttention", viewer != null && followsOf(viewer.id).contains(u.id) ? 1 : 0);
        return o;
    }

    private JsonElement uploadImage(Call c) {
        Upload upload = c.files.get("file");
        if (upload == null || upload.bytes.length == 0) {
            throw new Fail("请选择图片");
        }
        int id = nextId++;
        String name = upload.fileName == null ? "" : upload.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String path = "/ih/imageFileData/upload/" + id + ext;
        files.put(path, upload.bytes);
        JsonObject img = new JsonObject();
        img.addProperty("id", id);
        img.addProperty("imageUrl", path.substring(3));
        images.put(id, img);
        return img.deepCopy();
    }

    private JsonObject image(int id) {
        JsonObject img = images.get(id);
        if (img == null) {
            throw new Fail("图片不存在");
        }
        return img.deepCopy();
    }

    // ------------------------------------------------------------------ devices

    private JsonElement bindDevice(Call c) {
        String imei = c.get("imei");
        if (!c.has("imei")) {
            throw new Fail("设备编号不能为空");
        }
        List<Integer> mine = bindings.computeIfAbsent(c.user.id, k -> new ArrayList<>());
        JsonObject d = null;
        for (JsonObject each : devices.values()) {
            if (imei.equals(str(each, "imei"))) {
                d = each;
            }
        }
        if (d != null && mine.contains(num(d, "id"))) {
            throw new Fail("该设备已绑定");
        }
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", nextId++);
            d.addProperty("imei", imei);
            d.addProperty("bluetoothAddress", imei);
            d.addProperty("typeDesc", "1");
            d.addProperty("singleOrDouble", 0);
            d.addProperty("connectStatus", 1);
            d.addProperty("status", 1);
            d.addProperty("versionNo", data().get("firmware").getAsJsonObject().get("factoryVersion").getAsString());
            d.addProperty("createTime", System.currentTimeMillis());
            factorySettings(d);
            stopAll(d);
            devices.put(num(d, "id"), d);
        }
        d.addProperty("remark", c.get("eName") == null ? "" : c.get("eName"));
        d.addProperty("aribagFlag", c.getInt("aribagFlag", 0));
        if (c.has("typeDesc")) {
            d.addProperty("typeDesc", c.get("typeDesc"));
        }
        if (c.has("singleOrDouble")) {
            d.addProperty("singleOrDouble", c.getInt("singleOrDouble", 0));
        }
        mine.add(num(d, "id"));
        defaultDevice.putIfAbsent(c.user.id, num(d, "id"));
        return null;
    }

    private JsonElement unbindDevice(Call c) {
        JsonObject d = boundDevice(c.user, c.getInt("equipmentId", -1));
        List<Integer> mine = bindings.get(c.user.id);
        mine.remove(Integer.valueOf(num(d, "id")));
        if (Integer.valueOf(num(d, "id")).equals(defaultDevice.get(c.user.id))) {
            defaultDevice.remove(c.user.id);
            if (!mine.isEmpty()) {
                defaultDevice.put(c.user.id, mine.get(0));
            }
        }
        return null;
    }

    private List<JsonElement> myDevices(User u) {
        List<JsonElement> out = new ArrayList<>();
        for (int id : bindings.getOrDefault(u.id, List.of())) {
            out.add(deviceOut(devices.get(id), u));
        }
        return out;
    }

    private JsonObject boundDevice(User u, int id) {
        if (!bindings.getOrDefault(u.id, List.of()).contains(id)) {
            throw new Fail("设备不存在");
        }
        return devices.get(id);
    }

    private JsonObject deviceByImei(User u, String imei) {
        for (int id : bindings.getOrDefault(u.id, List.of())) {
            if (devices.get(id).get("imei").getAsString().equals(imei)) {
                return devices.get(id);
            }
        }
        throw new Fail("设备不存在");
    }

    private JsonObject defaultOf(User u) {
        Integer id = defaultDevice.get(u.id);
        if (id == null) {
            throw new Fail("请先绑定设备");
        }
        return devices.get(id);
    }

    /** The device as one user sees it: defaultEquipment says whether it is that user's default. */
    private JsonObject deviceOut(JsonObject d, User u) {
        JsonObject o = d.deepCopy();
        o.addProperty("defaultEquipment", Integer.valueOf(num(d, "id")).equals(defaultDevice.get(u.id)) ? 1 : 0);
        return o;
    }

    private JsonElement updateDevice(Call c) {
        JsonObject d = boundDevice(c.user, c.getInt("id", -1));
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            if (e.getKey().equals("id") || e.getValue() == null) {
                continue;
            }
            if (e.getKey().equals("defaultEquipment")) {
                if (c.getInt("defaultEquipment", 0) == 1) {
                    defaultDevice.put(c.user.id, num(d, "id"));
                }
            } else {
                put(d, e.getKey(), e.getValue());
            }
        }
        return null;
    }

    private JsonElement mySetting(Call c) {
        Integer id = defaultDevice.get(c.user.id);
        return id == null ? null : deviceOut(devices.get(id), c.user);
    }

    private JsonElement updateMySetting(Call c) {
        JsonObject d = defaultOf(c.user);
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            if (e.getValue() != null) {
                put(d, e.getKey(), e.getValue());
            }
        }
        return null;
    }

    private JsonElement resetDevice(Call c) {
        JsonObject d = boundDevice(c.user, c.getInt("equipmentId", -1));
        factorySettings(d);
        stopAll(d);
        return null;
    }

    private static void factorySettings(JsonObject d) {
        for (String key : new String[]{"nightLight", "intelligentAlarm", "modeRedo", "lightStartTime", "lightEndTime", "sleepData", "sleepTalk", "workStatus"}) {
            d.addProperty(key, 0);
        }
    }

    private JsonElement startUpdate(Call c) {
        JsonObject d = deviceByImei(c.user, c.get("imei"));
        d.addProperty("versionNo", data().get("firmware").getAsJsonObject().get("latestVersion").getAsString());
        return null;
    }

    private JsonElement testDelay(Call c) {
        deviceByImei(c.user, c.get("imei"));
        delays.put(c.get("imei"), data().get("firmware").getAsJsonObject().get("delayMs").getAsInt());
        return null;
    }

    private JsonElement readDelay(Call c) {
        deviceByImei(c.user, c.get("imei"));
        Integer delay = delays.get(c.get("imei"));
        if (delay == null) {
            throw new Fail("暂无延迟数据，请先发送测试指令");
        }
        return new JsonPrimitive(delay);
    }

    private JsonElement requestUpload(Call c) {
        deviceByImei(c.user, c.get("imei"));
        JsonObject r = new JsonObject();
        r.addProperty("imei", c.get("imei"));
        r.addProperty("paramKey", c.get("paramKey"));
        r.addProperty("time", System.currentTimeMillis());
        uploadRequests.add(r);
        return null;
    }

    // ------------------------------------------------------------------ running state

    /** Applies a light: saveAndSet 1 saves it as the user's custom light (new, or the given own one) and runs it. */
    private JsonElement setLight(Call c) {
        JsonObject d = defaultOf(c.user);
        JsonObject light = new JsonObject();
        for (String key : new String[]{"modeName", "colorRgbValue1", "colorRgbValue2", "colorRgbValue3", "colorRgbValue4", "colorRgbValue5"}) {
            light.addProperty(key, c.get(key) == null ? "" : c.get(key));
        }
        for (String key : new String[]{"changeType", "seconds", "strength"}) {
            light.addProperty(key, c.getInt(key, 0));
        }
        int id = c.getInt("id", -1);
        JsonObject known = id == -1 ? null : light(id);
        if (id != -1 && known == null) {
            throw new Fail("灯光不存在");
        }
        if (c.getInt("saveAndSet", 0) == 1) {
            if (!c.has("modeName")) {
                throw new Fail("请输入灯光名称");
            }
            JsonObject own = customLights.get(id);
            if (own == null || num(own, "userId") != c.user.id) {
                own = new JsonObject();
                own.addProperty("id", nextId++);
                own.addProperty("userId", c.user.id);
                own.addProperty("modeType", 1);
                own.addProperty("createTime", System.currentTimeMillis());
                customLights.put(num(own, "id"), own);
            }
            for (Map.Entry<String, JsonElement> e : light.entrySet()) {
                own.add(e.getKey(), e.getValue());
            }
            known = own;
        } else if (known == null) {
            light.addProperty("id", -1);
            known = light;
        }
        d.addProperty("ledStatus", 1);
        d.addProperty("ledModeId", Math.max(0, num(known, "id")));
        d.add("ledRgbMode", known.deepCopy());
        return null;
    }

    private JsonElement setMassage(Call c) {
        JsonObject d = defaultOf(c.user);
        JsonObject massage;
        if (c.has("id")) {
            massage = byId(list("massageModes"), c.getInt("id", -1));
            if (massage == null) {
                throw new Fail("按摩模式不存在");
            }
        } else {
            massage = new JsonObject();
            massage.addProperty("id", -1);
            massage.addProperty("modeName", "");
        }
        if (c.get("dataHex") != null) {
            massage.addProperty("dataHex", c.get("dataHex"));
        }
        d.addProperty("massageStatus", 1);
        d.addProperty("massageModeId", Math.max(0, num(massage, "id")));
        d.add("massageMode", massage);
        return null;
    }

    /** Applies a vibration: saveAndSet 1 saves it as the user's custom vibration (new, or the given own one) and runs it. */
    private JsonElement setVib(Call c) {
        JsonObject d = defaultOf(c.user);
        JsonObject vib = new JsonObject();
        vib.addProperty("vibModeName", c.get("vibModeName") == null ? "" : c.get("vibModeName"));
        vib.addProperty("strength", c.getInt("strength", 50));
        try {
            vib.add("vibIdsSecondsList", JsonParser.parseString(c.has("vibIdsSecondsParamListJson") ? c.get("vibIdsSecondsParamListJson") : "[]"));
        } catch (RuntimeException e) {
            throw new Fail("震动参数错误");
        }
        int id = c.getInt("id", -1);
        JsonObject known = id == -1 ? null : vib(id);
        if (id != -1 && known == null) {
            throw new Fail("震动不存在");
        }
        if (c.getInt("saveAndSet", 0) == 1) {
            if (!c.has("vibModeName")) {
                throw new Fail("请输入震动名称");
            }
            JsonObject own = customVibs.get(id);
            if (own == null || num(own, "userId") != c.user.id) {
                own = new JsonObject();
                own.addProperty("id", nextId++);
                own.addProperty("userId", c.user.id);
                own.addProperty("createTime", System.currentTimeMillis());
                customVibs.put(num(own, "id"), own);
            }
            for (Map.Entry<String, JsonElement> e : vib.entrySet()) {
                own.add(e.getKey(), e.getValue());
            }
            known = own;
        } else if (known == null) {
            vib.addProperty("id", -1);
            known = vib;
        }
        d.addProperty("vibStatus", 1);
        d.addProperty("vibModeId", Math.max(0, num(known, "id")));
        d.add("vibMode", known.deepCopy());
        return null;
    }

    /** Sound-wave (music rhythm) mode: a mask of 0 turns it off, any other mask on. */
    private JsonElement setSoundWave(Call c) {
        defaultOf(c.user).addProperty("sonicModel", c.getInt("mask", 0) == 0 ? 0 : 1);
        return null;
    }

    /** Device music: musicSourceType -1 stops it; saveAndSet 1 also keeps it as a custom music mode. */
    private JsonElement setMusic(Call c) {
        JsonObject d = defaultOf(c.user);
        if (c.getInt("musicSourceType", 0) == -1) {
            d.addProperty("musicStatus", 0);
            d.addProperty("musicName", "");
            return null;
        }
        d.addProperty("musicStatus", 1);
        d.addProperty("musicName", c.get("musicName") == null ? "" : c.get("musicName"));
        if (c.getInt("saveAndSet", 0) == 1) {
            JsonObject m = new JsonObject();
            m.addProperty("id", nextId++);
            m.addProperty("userId", c.user.id);
            m.addProperty("musicName", str(d, "musicName"));
            m.addProperty("totalUrl", c.get("musicFileName") == null ? "" : c.get("musicFileName"));
            m.addProperty("thirdPartyId", c.get("thirdPartyId") == null ? "" : c.get("thirdPartyId"));
            m.addProperty("storeType", c.getInt("storeType", 0));
            customMusic.put(num(m, "id"), m);
        }
        return null;
    }

    private JsonElement setRawMassage(Call c) {
        JsonObject d = defaultOf(c.user);
        JsonObject raw = new JsonObject();
        for (String key : new String[]{"airBag1", "airBag2", "airBag3", "onOrOff"}) {
            raw.addProperty(key, c.get(key) == null ? "" : c.get(key));
        }
        d.add("rawMassage", raw);
        return null;
    }

    private JsonElement setDevctlMode(Call c) {
        JsonObject d = defaultOf(c.user);
        d.addProperty("modeMask", c.getInt("modeMask", 0));
        d.addProperty("repeatMode", c.getInt("repeatMode", 0));
        return null;
    }

    /** Stops one part of the running state ("led", "massage", "vib") or, for one-key stop, all of it. */
    private JsonElement off(Call c, String part) {
        JsonObject d = defaultOf(c.user);
        if (part.equals("all")) {
            stopAll(d);
        } else {
            stopPart(d, part);
        }
        return null;
    }

    private static void stopAll(JsonObject d) {
        stopPart(d, "led");
        stopPart(d, "massage");
        stopPart(d, "vib");
        d.addProperty("musicStatus", 0);
        d.addProperty("musicName", "");
        d.addProperty("sonicModel", 0);
    }

    private static void stopPart(JsonObject d, String part) {
        d.addProperty(part + "Status", 0);
        d.addProperty(part + "ModeId", 0);
        d.add(part.equals("led") ? "ledRgbMode" : part + "Mode", JsonNull.INSTANCE);
    }

    /** Runs a preset or custom mode: its light, massage, vibration and music replace what runs. */
    private JsonElement runMode(Call c) {
        JsonObject d = defaultOf(c.user);
        JsonObject mode = mode(c.getInt("id", -1));
        if (mode == null) {
            throw new Fail("模式不存在");
        }
        stopAll(d);
        JsonObject light = light(num(mode, "ledModeId"));
        if (light != null) {
            d.addProperty("ledStatus", 1);
            d.addProperty("ledModeId", num(light, "id"));
            d.add("ledRgbMode", light.deepCopy());
        }
        JsonObject massage = byId(list("massageModes"), num(mode, "massageModeId"));
        if (massage != null) {
            d.addProperty("massageStatus", 1);
            d.addProperty("massageModeId", num(massage, "id"));
            d.add("massageMode", massage);
        }
        JsonObject vib = vib(num(mode, "vibModeId"));
        if (vib != null) {
            d.addProperty("vibStatus", 1);
            d.addProperty("vibModeId", num(vib, "id"));
            d.add("vibMode", vib.deepCopy());
        }
        if (!str(mode, "musicId").isEmpty()) {
            d.addProperty("musicStatus", 1);
            d.addProperty("musicName", str(mode, "musicName"));
        }
        return null;
    }

    private JsonElement createMode(Call c) {
        if (!c.has("customModeName")) {
            throw new Fail("请输入模式名称");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("userId", c.user.id);
        m.addProperty("customModeName", c.get("customModeName"));
        m.addProperty("ledModeId", c.getInt("ledModeId", 0));
        m.addProperty("massageModeId", c.getInt("massageModeId", 0));
        m.addProperty("vibModeId", c.getInt("vibModeId", 0));
        m.addProperty("musicId", c.has("musicId") ? c.get("musicId") : "");
        m.addProperty("musicSourceType", c.getInt("musicSourceType", 0));
        m.addProperty("musicName", c.has("musicName") ? c.get("musicName") : "");
        if (c.has("musicId") && num(m, "musicSourceType") == 1) {
            // own music: the track of the catalogue, or its name alone when the catalogue lacks it
            JsonObject music = music(c.getInt("musicId", 0));
            if (music == null) {
                music = new JsonObject();
                music.addProperty("name", str(m, "musicName"));
                music.addProperty("musicUrl", "");
            }
            m.add("music", music);
        } else {
            m.add("music", JsonNull.INSTANCE);
        }
        m.add("image", JsonNull.INSTANCE);
        m.addProperty("createTime", System.currentTimeMillis());
        customModes.put(num(m, "id"), m);
        return null;
    }

    /** Modes offered for a timed task: type 2 the presets, type 1 the user's own. */
    private JsonElement taskModes(Call c) {
        if (c.getInt("customModeType", 2) == 1) {
            return page(c, owned(customModes, c.user));
        }
        JsonArray out = list("presetModes");
        out.addAll(list("helpSleepModes"));
        return out;
    }

    private JsonElement ledCmd(Call c) {
        StringBuilder hex = new StringBuilder("A1");
        hex.append(byteHex(c.getInt("changeType", 0))).append(byteHex(c.getInt("seconds", 0) / 100)).append(byteHex(c.getInt("strength", 0)));
        for (int i = 1; i <= 5; i++) {
            String rgb = c.get("colorRgbValue" + i);
            for (String part : (rgb == null || rgb.isEmpty() ? "0,0,0" : rgb).split(",")) {
                hex.append(byteHex(Integer.parseInt(part.trim())));
            }
        }
        return new JsonPrimitive(hex.toString());
    }

    private JsonElement massageCmd(Call c) {
        JsonObject massage = byId(list("massageModes"), c.getInt("massageMode", -1));
        if (massage == null) {
            throw new Fail("按摩模式不存在");
        }
        return massage.get("dataHex");
    }

    private JsonElement vibCmd(Call c) {
        StringBuilder hex = new StringBuilder("A3");
        hex.append(byteHex(c.getInt("seconds", 0))).append(byteHex(c.getInt("strength", 0)));
        for (String id : (c.has("vibIds") ? c.get("vibIds") : "").split(",")) {
            if (!id.trim().isEmpty()) {
                hex.append(byteHex(Integer.parseInt(id.trim())));
            }
        }
        return new JsonPrimitive(hex.toString());
    }

    private static String byteHex(int v) {
        return String.format("%02X", v & 0xFF);
    }

    // ------------------------------------------------------------------ tasks

    private JsonElement createTask(Call c) {
        long runTime;
        try {
            runTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(c.get("runTime")).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Fail("时间格式错误");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId++);
        t.addProperty("userId", c.user.id);
        t.addProperty("customModeId", c.getInt("customModeId", 0));
        t.addProperty("customModeName", c.get("customModeName") == null ? "" : c.get("customModeName"));
        t.addProperty("runTime", runTime);
        t.addProperty("taskType", c.getInt("taskType", 0));
        t.addProperty("redo", c.getInt("redo", 0));
        tasks.put(num(t, "id"), t);
        return null;
    }

    private JsonElement tasksOf(User u, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement t : owned(tasks, u)) {
            if (num(t.getAsJsonObject(), "taskType") == type) {
                out.add(t);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ music

    private JsonElement musicOfCategory(Call c) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement m : list("music")) {
            if (num(m.getAsJsonObject(), "musicCategoryId") == c.getInt("categoryId", -1)) {
                out.add(musicOut(m.getAsJsonObject(), c.user));
            }
        }
        return page(c, out);
    }

    private JsonElement collectedMusic(Call c) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement r : owned(musicCollects, c.user)) {
            JsonObject m = music(num(r.getAsJsonObject(), "musicId"));
            if (m != null) {
                out.add(musicOut(m, c.user));
            }
        }
        return page(c, out);
    }

    private JsonElement collectMusic(Call c) {
        int musicId = c.getInt("musicId", -1);
        if (music(musicId) == null) {
            throw new Fail("音乐不存在");
        }
        if (collectRecord(c.user, musicId) == null) {
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId++);
            r.addProperty("userId", c.user.id);
            r.addProperty("musicId", musicId);
            r.addProperty("musicSourceType", c.getInt("musicSourceType", 0));
            musicCollects.put(num(r, "id"), r);
        }
        return null;
    }

    private JsonObject collectRecord(User u, int musicId) {
        for (JsonObject r : musicCollects.values()) {
            if (u != null && num(r, "userId") == u.id && num(r, "musicId") == musicId) {
                return r;
            }
        }
        return null;
    }

    /** A track with the user's like: isCollect 1 and the collect record's id, or 0 and "". */
    private JsonObject musicOut(JsonObject m, User u) {
        if (m == null) {
            throw new Fail("音乐不存在");
        }
        JsonObject o = m.deepCopy();
        JsonObject r = collectRecord(u, num(m, "id"));
        o.addProperty("isCollect", r == null ? 0 : 1);
        o.addProperty("musicCollectId", r == null ? "" : String.valueOf(num(r, "id")));
        return o;
    }

    // ------------------------------------------------------------------ reports, fault reports

    /** One part of the sleep report of a date from the data file; a date without a report gives null (an empty chart). */
    private JsonElement report(Call c, String period, String part) {
        JsonElement reports = data().get("sleepReports");
        JsonElement forPeriod = reports == null ? null : reports.getAsJsonObject().get(period);
        JsonElement forDate = forPeriod == null || c.get("date") == null ? null : forPeriod.getAsJsonObject().get(c.get("date"));
        JsonElement value = forDate == null ? null : forDate.getAsJsonObject().get(part);
        if (value == null || value.isJsonNull()) {
            return part.equals("chart") ? new JsonArray() : null;
        }
        return value;
    }

    private JsonElement feedback(Call c) {
        if (!c.has("description")) {
            throw new Fail("请填写故障现象");
        }
        deviceByImei(c.user, c.get("imei"));
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId++);
        f.addProperty("userId", c.user.id);
        f.addProperty("imei", c.get("imei"));
        f.addProperty("feedbackType", c.getInt("feedbackType", 0));
        f.addProperty("description", c.get("description"));
        f.addProperty("createTime", System.currentTimeMillis());
        feedbacks.add(f);
        return null;
    }

    // ------------------------------------------------------------------ community

    private JsonElement addPost(Call c) {
        if (!c.has("content") && !c.has("imageId")) {
            throw new Fail("请输入您要发布的动态内容或图片");
        }
        JsonArray imageIds = new JsonArray();
        for (String id : (c.has("imageId") ? c.get("imageId") : "").split(",")) {
            if (!id.trim().isEmpty()) {
                image(Integer.parseInt(id.trim()));
                imageIds.add(Integer.parseInt(id.trim()));
            }
        }
        int modeId = c.getInt("customModeId", 0);
        if (modeId != 0 && mode(modeId) == null) {
            throw new Fail("模式不存在");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("userId", c.user.id);
        p.addProperty("categoryId", c.getInt("categoryId", 0));
        p.addProperty("content", c.get("content") == null ? "" : c.get("content"));
        p.add("imageIds", imageIds);
        p.addProperty("customModeId", modeId);
        p.addProperty("createTime", System.currentTimeMillis());
        posts.put(num(p, "id"), p);
        if (modeId != 0) {
            modeRecord(c.user, modeId, "share");
        }
        return null;
    }

    /** Posts that pass the filter, newest first (or most liked first), as the caller sees them. */
    private JsonElement feed(Call c, Function<JsonObject, Boolean> filter, boolean hottest) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if (filter.apply(p)) {
                chosen.add(0, p);
            }
        }
        if (hottest) {
            chosen.sort((a, b) -> likes.getOrDefault(num(b, "id"), Set.of()).size() - likes.getOrDefault(num(a, "id"), Set.of()).size());
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : chosen) {
            out.add(postOut(p, c.user));
        }
        return page(c, out);
    }

    private JsonObject postOut(JsonObject p, User viewer) {
        User author = users.get(num(p, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(p, "id"));
        o.addProperty("userId", String.valueOf(author.id));
        o.addProperty("nickName", str(author.profile, "nickName"));
        // a post always carries a head image (the lists load it unchecked): the author's, or a default one
        JsonElement head = author.profile.get("photoImage");
        if (head.isJsonNull()) {
            head = new JsonObject();
            head.getAsJsonObject().addProperty("imageUrl", "/imageFileData/default_head.png");
        }
        o.add("image", head.deepCopy());
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(p.get("createTime").getAsLong()));
        o.addProperty("content", str(p, "content"));
        o.addProperty("categoryId", num(p, "categoryId"));
        JsonObject category = byId(list("postCategories"), num(p, "categoryId"));
        o.addProperty("categoryName", category == null ? "" : str(category, "categoryName"));
        JsonArray urls = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("imageIds")) {
            urls.add(IMAGE_HOST + images.get(id.getAsInt()).get("imageUrl").getAsString());
        }
        o.add("imageList", urls);
        int modeId = num(p, "customModeId");
        JsonObject mode = modeId == 0 ? null : mode(modeId);
        o.addProperty("customModeId", modeId);
        o.addProperty("customModeName", mode == null ? "" : str(mode, "customModeName"));
        Set<Integer> likers = likes.getOrDefault(num(p, "id"), Set.of());
        o.addProperty("praiseNum", likers.size());
        o.addProperty("isPraise", viewer != null && likers.contains(viewer.id) ? 1 : 0);
        o.addProperty("isCollect", viewer != null && modeId != 0 && findModeRecord(viewer, modeId, "collect") != null ? 1 : 0);
        o.addProperty("isFans", viewer != null && followsOf(viewer.id).contains(author.id) ? 1 : 0);
        o.addProperty("shareNum", 0);
        o.addProperty("commentNum", 0);
        return o;
    }

    /** Likes the post, or takes the like back. */
    private JsonElement like(Call c) {
        int postId = c.getInt("newsFeedsId", -1);
        if (!posts.containsKey(postId)) {
            throw new Fail("动态不存在");
        }
        Set<Integer> likers = likes.computeIfAbsent(postId, k -> new LinkedHashSet<>());
        if (!likers.remove(c.user.id)) {
            likers.add(c.user.id);
        }
        return null;
    }

    /** Follows the user, or stops following. */
    private JsonElement follow(Call c) {
        int other = c.getInt("beFollowUserId", -1);
        if (!users.containsKey(other)) {
            throw new Fail("用户不存在");
        }
        if (other == c.user.id) {
            throw new Fail("不能关注自己");
        }
        Set<Integer> mine = follows.computeIfAbsent(c.user.id, k -> new LinkedHashSet<>());
        if (!mine.remove(other)) {
            mine.add(other);
        }
        return null;
    }

    /** Whom the user follows (attention) or who follows the user (fans); isFans says whether the caller follows that person. */
    private JsonElement fansList(Call c, boolean attention) {
        int owner = c.has("id") ? c.getInt("id", -1) : c.user.id;
        List<JsonElement> out = new ArrayList<>();
        for (int other : attention ? followsOf(owner) : fansOf(owner)) {
            User u = users.get(other);
            JsonObject o = new JsonObject();
            o.addProperty("followUserId", String.valueOf(attention ? owner : other));
            o.addProperty("beFollowUserId", String.valueOf(attention ? other : owner));
            o.addProperty("nickName", str(u.profile, "nickName"));
            o.add("photoImage", u.profile.get("photoImage").deepCopy());
            o.addProperty("fansNum", fansOf(other).size());
            o.addProperty("isFans", followsOf(c.user.id).contains(other) ? 1 : 0);
            out.add(o);
        }
        return page(c, out);
    }

    private Set<Integer> followsOf(int userId) {
        return follows.getOrDefault(userId, Set.of());
    }

    private List<Integer> fansOf(int userId) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(userId)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** Collects a shared mode, or takes the collection back. */
    private JsonElement collectMode(Call c) {
        int modeId = c.getInt("customModeId", -1);
        if (mode(modeId) == null) {
            throw new Fail("模式不存在");
        }
        JsonObject r = findModeRecord(c.user, modeId, "collect");
        if (r != null) {
            modeRecords.remove(num(r, "id"));
        } else {
            modeRecord(c.user, modeId, "collect");
        }
        return null;
    }

    private void modeRecord(User u, int modeId, String kind) {
        if (findModeRecord(u, modeId, kind) == null) {
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId++);
            r.addProperty("userId", u.id);
            r.addProperty("customModeId", modeId);
            r.addProperty("kind", kind);
            modeRecords.put(num(r, "id"), r);
        }
    }

    private JsonObject findModeRecord(User u, int modeId, String kind) {
        for (JsonObject r : modeRecords.values()) {
            if (num(r, "userId") == u.id && num(r, "customModeId") == modeId && kind.equals(str(r, "kind"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * Collected or shared modes: id is the record, id1 the mode (the app deletes by it: "根据自定义模式ID删除其收藏或分享记录"),
     * customMode the mode itself.
     */
    private JsonElement modeRecordsOf(Call c, String kind) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject r : modeRecords.values()) {
            JsonObject mode = mode(num(r, "customModeId"));
            if (num(r, "userId") == c.user.id && kind.equals(str(r, "kind")) && mode != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(r, "id"));
                o.addProperty("id1", num(mode, "id"));
                o.addProperty("customModeName", str(mode, "customModeName"));
                o.add("customMode", mode.deepCopy());
                out.add(o);
            }
        }
        return page(c, out);
    }

    /** Deletes the caller's collect and share records of the mode whose id is given. */
    private JsonElement deleteModeRecords(Call c) {
        int modeId = c.getInt("id", -1);
        boolean any = modeRecords.values().removeIf(r -> num(r, "userId") == c.user.id && num(r, "customModeId") == modeId);
        if (!any) {
            throw new Fail("记录不存在");
        }
        return null;
    }

    // ------------------------------------------------------------------ lookups and helpers

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject light(int id) {
        JsonObject own = customLights.get(id);
        return own != null ? own : byId(list("defaultLights"), id);
    }

    private JsonObject vib(int id) {
        JsonObject own = customVibs.get(id);
        return own != null ? own : byId(list("defaultVibModes"), id);
    }

    private JsonObject mode(int id) {
        JsonObject own = customModes.get(id);
        if (own != null) {
            return own;
        }
        JsonObject preset = byId(list("presetModes"), id);
        return preset != null ? preset : byId(list("helpSleepModes"), id);
    }

    private JsonObject music(int id) {
        return byId(list("music"), id);
    }

    private static JsonObject byId(JsonArray items, int id) {
        for (JsonElement e : items) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonElement> owned(Map<Integer, JsonObject> records, User u) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject r : records.values()) {
            if (num(r, "userId") == u.id) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    private static JsonElement deleteOwned(Map<Integer, JsonObject> records, Call c, String missing) {
        JsonObject r = records.get(c.getInt("id", -1));
        if (r == null || num(r, "userId") != c.user.id) {
            throw new Fail(missing);
        }
        records.remove(num(r, "id"));
        return null;
    }

    private static List<JsonElement> items(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    /** One page of a list: page counts from 1, size defaults to 10. */
    private static JsonArray page(Call c, List<JsonElement> all) {
        int page = Math.max(1, c.getInt("page", 1));
        int size = Math.max(1, c.getInt("size", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Stores a parameter value: numbers as numbers, other text as text. */
    private static void put(JsonObject o, String key, String value) {
        if (value.matches("-?\\d{1,9}")) {
            o.addProperty(key, Integer.parseInt(value));
        } else {
            o.addProperty(key, value);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A copy of a list of the data file. */
    private JsonArray list(String key) {
        JsonElement e = data().get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray().deepCopy();
    }

    /** The data file, read on every call so that a run can replace it. */
    private static JsonObject data() {
        String path = System.getProperty("stubserver.data");
        File file = path != null ? new File(path) : defaultDataFile();
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub server data file not readable: " + file, e);
        }
    }

    /** stubs/stubserver/data.json of the project, found from the working directory upwards. */
    private static File defaultDataFile() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/stubserver/data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/stubserver/data.json not found above " + System.getProperty("user.dir"));
    }
}
