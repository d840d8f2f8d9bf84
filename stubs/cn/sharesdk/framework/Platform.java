package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for ShareSDK's Platform: a sign-in platform with no client or server behind it.
 * authorize() always succeeds, on a background thread: the platform's user id is "openid-" and
 * the platform name, or the id that a run set with setUserIdFor; it is kept in getDb() and the
 * listener's onComplete is called (with an empty result map: the app reads the id from getDb()).
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private static final Map<String, String> USER_IDS = new ConcurrentHashMap<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    /**
     * Sets the user id that authorizing with the named platform gives from now on.
     */
    public static void setUserIdFor(String platformName, String userId) {
        USER_IDS.put(platformName, userId);
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Forgets the account kept from an earlier authorizing.
     */
    public void removeAccount(boolean removeCookie) {
        db.setUserId(null);
    }

    public void authorize() {
        Thread thread = new Thread(() -> {
            String userId = USER_IDS.containsKey(name) ? USER_IDS.get(name) : "openid-" + name;
            db.setUserId(userId);
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        }, "ShareSDK-" + name);
        thread.setDaemon(true);
        thread.start();
    }
}
