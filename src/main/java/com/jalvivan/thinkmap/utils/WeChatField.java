/*
 * Signing depends on the caller passing a SortedMap, whose iteration order fixes the order of the
 * joined pairs; md5 yields lowercase hex that getSign uppercases.
 */
package com.jalvivan.thinkmap.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * 微信支付签名：参数按键名排序拼成 k1=v1&k2=v2...&key=商户密钥，取 MD5 转大写
 */
public class WeChatField {

    /**
     * 商户 API 密钥（占位，正式密钥不放在客户端）
     */
    private static final String API_KEY = "YOUR_WX_API_KEY";

    public static String getSign(SortedMap<String, String> parameters) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String value = entry.getValue();
            // 空值与 sign 本身不参与签名
            if (value != null && !value.isEmpty() && !"sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(value).append('&');
            }
        }
        sb.append("key=").append(API_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 gives exactly two hex digits per byte, 32 characters for the
                // 16-byte digest.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without an MD5 provider this returns an empty string, and getSign then returns an
            // empty sign.
            return "";
        }
    }
}
