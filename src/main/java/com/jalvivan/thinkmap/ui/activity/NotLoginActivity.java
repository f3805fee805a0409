/*
 * Shows the logged-out screen from a plain layout and hands off to login, with no presenter or
 * network work of its own.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseActivity;

/**
 * 退出登录（手机号或游客账号）后显示：一段说明和“登录”按钮，点按钮打开 LoginActivity
 */
public class NotLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_login);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotLoginActivity.this, LoginActivity.class));
                // Closing this screen here means pressing back on the login screen does not return
                // to the logged-out page.
                finish();
            }
        });
    }
}
