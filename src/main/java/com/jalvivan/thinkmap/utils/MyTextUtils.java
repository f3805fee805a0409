/*
 * Holds a context and puts plain text on the system clipboard.
 */
package com.jalvivan.thinkmap.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 文字工具：复制到剪贴板
 */
public class MyTextUtils {

    private final Context mContext;

    public MyTextUtils(Context context) {
        mContext = context;
    }

    /**
     * 复制文字到剪贴板
     */
    public void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; "text" is only the clip's label, not its content.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
