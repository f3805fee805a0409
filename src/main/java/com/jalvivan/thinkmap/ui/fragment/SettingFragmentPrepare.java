package com.jalvivan.thinkmap.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpFragment;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.CloseLoginMessage;
import com.jalvivan.thinkmap.bean.GetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.MarketPkgsBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.ui.activity.AboutUsActivity;
import com.jalvivan.thinkmap.ui.activity.HelpFeedbackActivity;
import com.jalvivan.thinkmap.ui.activity.NotLoginActivity;
import com.jalvivan.thinkmap.ui.activity.WebProtocolActivity;
import com.jalvivan.thinkmap.ui.activity.contract.SettingContract;
import com.jalvivan.thinkmap.ui.activity.presenter.SettingPresenter;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import update.UpdateAppUtils;

/**
 * 设置的另一版本（没有日记锁）：版本更新前先申请存储权限（SettingFragmentPreparePermissionsDispatcher）。
 * 控件由 SettingFragmentPrepare_ViewBinding 绑定。
 */
@RuntimePermissions
public class SettingFragmentPrepare extends BaseMvpFragment<SettingPresenter> implements SettingContract.View {

    TextView tv_vesion;
    LinearLayout ll_view;
    RelativeLayout rl_tcdl;
    RelativeLayout rl_zx;

    private MySharedPreferences mySharedPreferences;
    /**
     * true 退出登录，false 注销
     */
    private boolean isLogout = false;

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
        tv_vesion.setText("V" + CommUtils.getVersionName(getActivity()));
    }

    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.rl_tcdl:
                isLogout = true;
                mPresenter.logOut();
                break;
            case R.id.rl_zx:
                isLogout = false;
                mPresenter.logOut();
                break;
            case R.id.rl_give_me_a_good_comment:
                ArrayList<MarketPkgsBean> markets = CommUtils.getInstalledMarketPkgs(getActivity());
                if (!markets.isEmpty()) {
                    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
                    market.setPackage(markets.get(0).getPackageName());
                    startActivity(market);
                }
                break;
            case R.id.rl_bzfk:
                startActivity(new Intent(getActivity(), HelpFeedbackActivity.class));
                break;
            case R.id.rl_fxhy:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                startActivity(Intent.createChooser(share, "分享给好友"));
                break;
            case R.id.rl_yszc:
                Intent privacy = new Intent(getActivity(), WebProtocolActivity.class);
                privacy.putExtra("title", "隐私政策");
                privacy.putExtra("url", "file:///android_asset/PrivacyPolicy.html");
                startActivity(privacy);
                break;
            case R.id.rl_gywm:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_bbgx:
                SettingFragmentPreparePermissionsDispatcher.initPermissonWithPermissionCheck(this);
                break;
            default:
                break;
        }
    }

    //需要存储权限时调用：检查版本更新
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void initPermisson() {
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(getActivity())));
        mPresenter.settingVersion(versionUpdataBean);
    }

    //权限被拒绝时调用
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtils.shortShowStr(getActivity(), "权限未授予，部分功能无法使用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SettingFragmentPreparePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
        VersionUpdataResponse.UpdateVInfo updateV = result == null ? null : result.getUpdateV();
        if (!response.isSuccess() || updateV == null || TextUtils.isEmpty(updateV.getUrl())) {
            ToastUtils.shortShowStr(getActivity(), "当前已是最新版本");
            return;
        }
        mySharedPreferences.putValue("apkUrl", updateV.getUrl());
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.update_version);
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setForce("1".equals(result.getvType()));
        UpdateAppUtils.getInstance()
                .apkUrl(updateV.getUrl())
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .update();
    }

    /**
     * 退出登录 / 注销
     */
    @Override
    public void httpCallback(BaseResponse response) {
        if (!response.isSuccess()) {
            ToastUtils.shortShowStr(getActivity(), response.getMsg());
            return;
        }
        CloseLoginMessage closeLoginMessage = new CloseLoginMessage();
        closeLoginMessage.setTs(false);
        EventBus.getDefault().post(closeLoginMessage);
        String loginType = (String) mySharedPreferences.getValue("loginType", "");
        if (QQ.NAME.equals(loginType) || Wechat.NAME.equals(loginType)) {
            Platform platform = ShareSDK.getPlatform(loginType);
            platform.removeAccount(true);
            ToastUtils.shortShowStr(getActivity(), isLogout ? "退出登录成功" : "注销成功");
        } else {
            startActivity(new Intent(getActivity(), NotLoginActivity.class));
        }
        mySharedPreferences.remove("userIcon");
        mySharedPreferences.remove("userName");
        mySharedPreferences.remove("loginType");
        mySharedPreferences.remove("isLogin");
        mySharedPreferences.remove("userId");
        mySharedPreferences.remove("MemberUser");
        mySharedPreferences.remove("level");
        mySharedPreferences.remove("dueTime");
        mySharedPreferences.remove("isYg");
        MobclickAgent.onProfileSignOff();
        _mActivity.setResult(10);
        _mActivity.finish();
    }

    @Override
    public void httpError(String msg) {
        ToastUtils.shortShowStr(getActivity(), getString(R.string.erro));
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
    }

    @Override
    public void httpErrorGetDiaryPassword(String msg) {
    }

    @Override
    public void httpErrorGetDiarySecretStatus(String msg) {
    }

    @Override
    public void httpCallbackGetDiarySecretStatus(GetWholeLockStatusBean response) {
    }

    @Override
    public void httpCallbackGetDiaryPassword(GetDiarySecretResponse response) {
    }

    @Override
    public void httpErrorsetDiarySecret(String msg) {
    }

    @Override
    public void httpErrorverifySecret(String msg) {
    }

    @Override
    public void httpErrorSetWholeLockStatus(String msg) {
    }

    @Override
    public void httpCallbacksetDiarySecret(BaseResponse response) {
    }

    @Override
    public void httpCallbackverifySecret(VerifyResponse response) {
    }

    @Override
    public void httpCallbackSetWholeLockStatus(SetWholeLockStatusResponse setWholeLockStatusResponse) {
    }
}
