/*
 * Activity base that adds show_Toast, which shows the given text as a short toast.
 */
package com.jalvivan.thinkmap.base;

import android.widget.Toast;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity基类
 */
public class BaseActivity extends SupportActivity {

    public void show_Toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
