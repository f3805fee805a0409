// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): only what the app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The payment service is not part of this build: every payment comes back unpaid, with
 * resultStatus "6001" (cancelled / not paid), an empty result and a memo saying why.
 */
public class PayTask {

    private static final String STATUS_NOT_PAID = "6001";

    public PayTask(Activity activity) {
    }

    /** Returns the keys "resultStatus", "result" and "memo". The order is not sent anywhere. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "The payment service is not available here; nothing was paid.");
        return result;
    }
}
