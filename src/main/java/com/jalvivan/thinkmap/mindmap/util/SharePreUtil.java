/*
 * Process-wide holder for the "mindmap" private preferences. The single instance exists from class
 * load, but its preferences field stays null until init is called with a Context.
 */
package com.jalvivan.thinkmap.mindmap.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 思维导图的偏好设置，应用启动时用应用的Context初始化
 */
public class SharePreUtil {

    private static final SharePreUtil INSTANCE = new SharePreUtil();

    private SharedPreferences mPreferences;

    public static SharePreUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("mindmap", Context.MODE_PRIVATE);
    }
}
