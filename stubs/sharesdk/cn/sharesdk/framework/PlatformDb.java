// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the signed-in account read by the login path.
package cn.sharesdk.framework;

/**
 * The account a platform signed in with. Nobody can sign in through this build, so every value
 * is null.
 */
public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
