/*
 * EditText preset for numeric PIN entry: a digits-only keyboard, masked characters and at most
 * four characters.
 */
package com.jalvivan.thinkmap.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 日记密码输入框：4位数字密码，输入内容隐藏显示
 */
public class PasswordView extends EditText {

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter also truncates pasted text, so pasting "123456" keeps only "1234".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }
}
