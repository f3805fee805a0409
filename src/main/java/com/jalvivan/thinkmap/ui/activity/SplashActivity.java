/*
 * Picks the first real screen from the remote app config. It sends the app id and the version
 * name, then stores the payment switch and the receiving account id for each pay channel from the
 * reply into the "Shared" preferences. Both the success callback and the error callback end in
 * goNext, so the splash moves on once the request answers either way.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.bean.AppConfigBean;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.ui.HomeActivity;
import com.jalvivan.thinkmap.ui.MainActivity;
import com.jalvivan.thinkmap.ui.activity.contract.SplashContract;
import com.jalvivan.thinkmap.ui.activity.presenter.SplashPresenter;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.MySharedPreferences;

import java.util.List;

/**
 * 启动页：获取应用配置，开通付费时进入课程首页，否则进入日记
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    private MySharedPreferences mySharedPreferences;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(this)));
        mPresenter.selectSplash(versionUpdataBean);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        VersionUpdataResponse.VersionUpdataInfo versionUpdataInfo = response.getResult();
        // All three checks must pass before parsing. Otherwise nothing is written, and goNext uses
        // whatever isOpenMember an earlier launch stored, or the empty default on a first run.
        if (response.isSuccess() && versionUpdataInfo != null && !TextUtils.isEmpty(versionUpdataInfo.getAppConfig())) {
            AppConfigBean configBean = JSON.parseObject(versionUpdataInfo.getAppConfig(), AppConfigBean.class);
            mySharedPreferences.putValue("isOpenMember", configBean.getIfPay());
            List<VersionUpdataResponse.RecAccountList> recAccountLists = versionUpdataInfo.getRecAccountList();
            if (recAccountLists != null) {
                // Payer types are matched case-insensitively and other types are ignored. If two
                // entries share a type, the later entry's id is the one kept.
                for (VersionUpdataResponse.RecAccountList recAccount : recAccountLists) {
                    if ("ALI".equalsIgnoreCase(recAccount.getPayerType())) {
                        mySharedPreferences.putValue("ali", recAccount.getId());
                    } else if ("WX".equalsIgnoreCase(recAccount.getPayerType())) {
                        mySharedPreferences.putValue("wx", recAccount.getId());
                    }
                }
            }
        }
        // This call sits outside the success check, so a rejected or empty reply still leaves the
        // splash.
        goNext();
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        AccountInformationResponse.AccountInformationInfo information = response.getResult();
        // This only refreshes the membership fields and does not navigate.
        if (response.isSuccess() && information != null) {
            mySharedPreferences.putValue("MemberUser", information.getId());
            mySharedPreferences.putValue("level", information.getLevel());
            mySharedPreferences.putValue("dueTime", information.getDueTime());
        }
    }

    @Override
    public void httpError(String msg) {
        goNext();
    }

    /**
     * 开通付费（ifPay 为 "1"）进入课程首页，否则进入日记
     */
    private void goNext() {
        // For example, a stored "1" opens MainActivity, while "0", the empty default or any other
        // value opens HomeActivity.
        if ("1".equals(mySharedPreferences.getValue("isOpenMember", ""))) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Finishing keeps the splash out of the back stack.
        finish();
    }
}
