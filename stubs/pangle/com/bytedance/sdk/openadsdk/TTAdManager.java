// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk.TTAdManager): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes ad loaders. */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
