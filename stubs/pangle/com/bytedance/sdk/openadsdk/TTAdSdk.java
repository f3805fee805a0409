// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk.TTAdSdk): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * The ads service is not part of this build: every ad request answers onError(-1, "no ad").
 */
public final class TTAdSdk {

    private static final TTAdManager sManager = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }
    };

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
