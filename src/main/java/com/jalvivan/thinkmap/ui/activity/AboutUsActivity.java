/*
 * Shows a static about-us screen: after the layout is set, a TitleBarUtils built on this activity
 * sets the middle title and a back icon.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseActivity;
import com.jalvivan.thinkmap.utils.TitleBarUtils;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);

        titleBarUtils.setMiddleTitleText("关于我们");
        titleBarUtils.setLeftImageRes(R.mipmap.ic_black_black);
        // Tapping the left icon closes this activity through finish().
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });

    }
}
