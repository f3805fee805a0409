// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk.TTNativeExpressAd): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A loaded express ad. This build never loads one, so nothing implements it. */
public interface TTNativeExpressAd {

    View getExpressAdView();

    void render();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
