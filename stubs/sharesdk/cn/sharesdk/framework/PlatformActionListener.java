// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformActionListener): the login path's callbacks.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Outcome of a platform action (authorize, showUser); called on the main thread. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
