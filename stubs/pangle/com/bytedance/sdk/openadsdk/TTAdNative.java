// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk.TTAdNative): only what the app calls.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Loads express (template) ads; the answer comes through the listener on the main thread. */
public interface TTAdNative {

    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
