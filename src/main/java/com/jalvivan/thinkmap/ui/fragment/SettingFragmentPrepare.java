/*
 * Settings screen variant that reuses SettingFragment and changes three things: its layout, its
 * injection target and the version-update row. A tap on rl_bbgx goes through the
 * PermissionsDispatcher-generated helper. That helper asks for external storage write access and
 * runs initPermisson, then getGetAppVersion, only once access is granted, or runs
 * onPermissionDenied if it is refused. Every other click falls through to the parent handler.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 设置的另一版本（没有日记锁）：其余各项同 SettingFragment，版本更新前先申请存储权限
 * （SettingFragmentPreparePermissionsDispatcher）。控件由 SettingFragmentPrepare_ViewBinding 绑定。
 */
@RuntimePermissions
public class SettingFragmentPrepare extends SettingFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting_prepare;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        // getVersionName returns an empty string when the package is not found, so the label then
        // reads just "V".
        tv_vesion.setText("V" + CommUtils.getVersionName(getActivity()));
    }

    @Override
    public void btn_Login_Click(View view) {
        if (view.getId() == R.id.rl_bbgx) {
            SettingFragmentPreparePermissionsDispatcher.initPermissonWithPermissionCheck(this);
        } else {
            super.btn_Login_Click(view);
        }
    }

    //需要存储权限时调用：检查版本更新
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void initPermisson() {
        getGetAppVersion();
    }

    //权限被拒绝时调用
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtils.shortShowStr(getActivity(), "权限未授予，部分功能无法使用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets the generated helper call initPermisson or
        // onPermissionDenied after the system dialog; without it neither runs.
        SettingFragmentPreparePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
