// Part of the Pangle ads SDK stand-in (com.bytedance.sdk.openadsdk): the loader that never has an ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/** Answers every request with onError(NO_AD, "no ad"), posted to the main thread. */
class NoAdNative implements TTAdNative {

    static final int NO_AD = -1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answerNoAd(listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answerNoAd(listener);
    }

    private void answerNoAd(final NativeExpressAdListener listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no ad");
            }
        });
    }
}
