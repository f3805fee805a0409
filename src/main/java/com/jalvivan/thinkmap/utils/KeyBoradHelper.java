/*
 * Only stores the context given to its constructor; it has no other behavior.
 */
package com.jalvivan.thinkmap.utils;

import android.content.Context;

/**
 * 软键盘辅助类（HomeFragment 只创建它，不调用其他方法）
 */
public class KeyBoradHelper {

    private Context mContext;

    public KeyBoradHelper(Context context) {
        this.mContext = context;
    }
}
