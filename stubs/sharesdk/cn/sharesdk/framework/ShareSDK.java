// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): only getPlatform.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Hands out the known platforms by name, one instance each. */
public final class ShareSDK {

    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    private ShareSDK() {
    }

    /** The platform with the given NAME, or null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else {
                return null;
            }
            sPlatforms.put(name, platform);
        }
        return platform;
    }
}
