/*
 * Hosts SettingFragment in the fl_main_content container of activity_setting_main, under a title
 * bar titled 设置 whose left image closes the activity. The SettingPresenter type fills the base
 * class's presenter slot and is injected through the activity component. This class calls nothing
 * on the presenter itself.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.view.View;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.ui.activity.presenter.SettingPresenter;
import com.jalvivan.thinkmap.ui.fragment.SettingFragment;
import com.jalvivan.thinkmap.utils.TitleBarUtils;

/**
 * 设置的 Activity 版本：显示与 MainSettingActivity 相同的设置页（SettingFragment）
 */
public class FalseSettingActivity extends BaseMvpActivity<SettingPresenter> {

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("设置");
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Index 0 makes the single fragment passed here the one shown at start.
        loadMultipleRootFragment(R.id.fl_main_content, 0, new SettingFragment());
    }
}
