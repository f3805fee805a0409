/*
 * Keeps only the resultStatus entry from a payment result map; a null map or a missing key leaves
 * it null.
 */
package com.jalvivan.thinkmap.utils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果的包装：取出 resultStatus（9000 成功，6001 取消等）
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
