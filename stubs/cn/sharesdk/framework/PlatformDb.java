package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformDb: the account data that a platform keeps after authorizing.
 */
public class PlatformDb {
    private String userId;

    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }
}
