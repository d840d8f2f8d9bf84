package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stand-in for ShareSDK's entry class: hands out the sign-in platforms by name (QQ.NAME,
 * Wechat.NAME).
 */
public final class ShareSDK {

    private ShareSDK() {
    }

    /**
     * A new platform object for the name, or null for an unknown name.
     */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }

    /**
     * Taken and ignored: there is no authorization page to tag.
     */
    public static void setEnableAuthTag(boolean enable) {
    }
}
