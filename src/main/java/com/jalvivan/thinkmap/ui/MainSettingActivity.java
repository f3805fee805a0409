/*
 * Shows a single SettingFragment below a title bar reading "设置", whose left image closes the
 * activity. onCreate loads the fragment as the root of fl_main_content and then runs
 * onSelectedPostion to show it. onClick repeats that show step for any clicked view.
 */
package com.jalvivan.thinkmap.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseActivity;
import com.jalvivan.thinkmap.ui.fragment.SettingFragment;
import com.jalvivan.thinkmap.utils.TitleBarUtils;

public class MainSettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLlPosition;
    private SettingFragment mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_main);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("设置");
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSettingFragment = new SettingFragment();
        // With one fragment, start index 0 makes the setting fragment the visible root.
        loadMultipleRootFragment(R.id.fl_main_content, 0, mSettingFragment);
        onSelectedPostion();
    }

    @Override
    public void onClick(View v) {
        // Any view using this listener simply re-shows the setting fragment.
        onSelectedPostion();
    }

    private void onSelectedPostion() {
        // Recreated if missing, so the show step always has a fragment to display.
        if (mSettingFragment == null) {
            mSettingFragment = new SettingFragment();
        }
        selectedBottom(mLlPosition);
        showHideFragment(mSettingFragment);
    }

    private void selectedBottom(LinearLayout ll_main_mine) {
    }
}
