/*
 * Hosts two tab fragments in one container, switched by two bottom-bar layouts. On start it sends
 * stored credentials to the presenter to log in and asks the presenter for the app's version
 * config. Results arrive through the contract's callbacks. A login token triggers an account-info
 * request, whose reply writes membership fields to the "Shared" preferences and rebuilds both
 * fragments. The version reply stores payment flags and account ids and may open an update dialog.
 * Every callback and loginType read or write the single preferences object that initLogin creates.
 */
package com.jalvivan.thinkmap.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.bean.AppConfigBean;
import com.jalvivan.thinkmap.bean.UserInfos;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.GetDiaryListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.contract.HomeActivityContract;
import com.jalvivan.thinkmap.ui.activity.presenter.HomeActivityPresenter;
import com.jalvivan.thinkmap.ui.fragment.HomeFragment;
import com.jalvivan.thinkmap.ui.fragment.TeachFragment;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.Constants;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.utils.Util;

import java.util.List;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class MainActivity extends BaseMvpActivity<HomeActivityPresenter> implements HomeActivityContract.View, View.OnClickListener {

    /**
     * Bottom-bar tabs: strategy shows mHomeFragment, teach shows mTeachFragment; selectedBottom
     * keeps exactly one of them marked selected.
     */
    private LinearLayout    ll_main_strategy, ll_main_teach;
    private HomeFragment    mHomeFragment;
    private TeachFragment   mTeachFragment;
    /**
     * Created lazily in initLogin and used by the login and response handlers below, so it must
     * exist before they run.
     */
    private MySharedPreferences mySharedPreferences;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        ll_main_strategy = findViewById(R.id.ll_main_strategy);
        ll_main_teach = findViewById(R.id.ll_main_teach);

        ll_main_strategy.setOnClickListener(this);
        ll_main_teach.setOnClickListener(this);

        // Must run before loginType at the last step, because loginType reads mySharedPreferences,
        // which initLogin creates.
        initLogin();

        mTeachFragment = new TeachFragment();
        mHomeFragment = new HomeFragment();
        loadMultipleRootFragment(R.id.fl_main_content, 2, mHomeFragment, mTeachFragment);
        // Marks the home tab selected and shows mHomeFragment whatever start index the load above
        // used.
        onSelectedHome();

        // When offline this only shows a toast and skips the version request; the login on the
        // next line is still sent.
        getGetAppVersion();
        mPresenter.login(loginType());
    }

    private void getGetAppVersion() {
        if (!CommUtils.isNetworkAvailable(this)) {
            ToastUtils.shortShowStr(this, Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        // The request carries the app id and the installed version name read from the package.
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(this)));
        mPresenter.settingVersion(versionUpdataBean);
    }

    /**
     * Runs its body once, while the preferences object is still null; on a first run it stores a
     * device unique id under "uuid", which loginType later uses as the guest identity.
     */
    protected void initLogin() {
        if (mySharedPreferences == null) {
            mySharedPreferences = new MySharedPreferences(this, "Shared");
            String uuid = (String) mySharedPreferences.getValue("uuid", "");
            if (TextUtils.isEmpty(uuid)) {
                mySharedPreferences.putValue("uuid", CommUtils.getUniqueID(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The home tab always switches; the teach tab needs a login, otherwise LoginActivity opens
        // and the current tab stays.
        if (v == ll_main_strategy) {
            onSelectedHome();
        } else if (v == ll_main_teach) {
            if (CommUtils.isLogin(this)) {
                // When Util.page2To is false and the teach fragment's mIsToPurchase flag is set,
                // the tap starts that fragment's purchase flow instead of switching tabs.
                if (Util.page2To(this)) {
                    onSelectedTeach();
                } else {
                    if (mTeachFragment.mIsToPurchase) {
                        mTeachFragment.goToPurchase();
                    } else {
                        onSelectedTeach();
                    }
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    public void onSelectedTeach() {
        // Recreated if missing so the tab can still be shown.
        if (mTeachFragment == null) {
            mTeachFragment = new TeachFragment();
        }
        selectedBottom(ll_main_teach);
        showHideFragment(mTeachFragment);
    }

    private void onSelectedHome() {
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        selectedBottom(ll_main_strategy);
        showHideFragment(mHomeFragment);
    }

    /**
     * Only the two known tabs change state; any other view leaves both selection flags as they
     * were.
     */
    private void selectedBottom(LinearLayout tab) {
        if (tab == ll_main_strategy) {
            ll_main_strategy.setSelected(true);
            ll_main_teach.setSelected(false);
        } else if (tab == ll_main_teach) {
            ll_main_teach.setSelected(true);
            ll_main_strategy.setSelected(false);
        }
    }

    /**
     * 获取登陆的类型，如果没登陆默认游客登陆
     */
    private User loginType() {
        // Builds the login request from stored preferences. If logged in with no userId, it falls
        // back to guest type 2 using the stored uuid, or a fresh one, and clears preferences. A
        // stored type "0" sends account and password as type 0, Wechat sends type 3 and QQ type 4,
        // each with the userId as union info. Any other stored type leaves the type unset. If not
        // logged in, it sends guest type 2 with the stored uuid.
        User bean = new User();
        UserInfos infos = new UserInfos();
        if (CommUtils.isLogin(this)) {
            String type = (String) mySharedPreferences.getValue("loginType", "");
            String userId = (String) mySharedPreferences.getValue("userId", "");
            if (TextUtils.isEmpty(userId)) {
                String uuid = (String) mySharedPreferences.getValue("uuid", "");
                if (TextUtils.isEmpty(uuid)) {
                    uuid = CommUtils.getUniqueID(this);
                }
                infos.setType(2);
                infos.setUnionInfo(uuid);
                // Clearing removes every key, "uuid" included, and the uuid used above is not
                // written back.
                mySharedPreferences.clear();
            } else if ("0".equals(type)) {
                String password = (String) mySharedPreferences.getValue("password", "");
                String account = (String) mySharedPreferences.getValue("thinkmap", "");
                infos.setType(0);
                infos.setPassword(password);
                infos.setAccount(account);
            } else if (Wechat.NAME.equals(type)) {
                infos.setType(3);
                infos.setUnionInfo(userId);
            } else if (QQ.NAME.equals(type)) {
                infos.setType(4);
                infos.setUnionInfo(userId);
            }
        } else {
            String uuid = (String) mySharedPreferences.getValue("uuid", "");
            infos.setType(2);
            infos.setUnionInfo(uuid);
        }
        // Every login request carries the same app id, whichever branch built it.
        infos.setAppId("YOUR_WECHAT_APP_ID");
        bean.setParam(infos);
        return bean;
    }

    @Override
    public void httpError(String error) {

    }

    /**
     * A token is saved only when the reply succeeds and is non-empty, and only then is account
     * info requested, so a failed login stops the chain here.
     */
    @Override
    public void httpCallback(LoginResponse response) {
        if (response.isSuccess()) {
            String token = response.getResult();
            if (!TextUtils.isEmpty(token)) {
                mySharedPreferences.putValue("token", token);
                mPresenter.getAccountInformation();
            }
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        // Membership id, level and due time are stored only when the result is non-null, but a
        // successful reply rebuilds the fragments either way.
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo information = response.getResult();
            if (information != null) {
                mySharedPreferences.putValue("MemberUser", information.getId());
                mySharedPreferences.putValue("level", information.getLevel());
                mySharedPreferences.putValue("dueTime", information.getDueTime());
            }
            // The new pair of tabs replaces the pair that initViewAndData loaded.
            getSupportFragmentManager().beginTransaction().remove(mHomeFragment).remove(mTeachFragment).commitNowAllowingStateLoss();
            mTeachFragment = new TeachFragment();
            mHomeFragment = new HomeFragment();
            Intent intent = getIntent();
            // The "jump" extra defaults to 1. For example, a launch without it gives jump 1, which
            // loads with index 0 and selects home. A value of 3 loads with index 2 and makes no
            // tab-selection call.
            int jump = intent.getIntExtra("jump", 1);
            if (jump == 3) {
                loadMultipleRootFragment(R.id.fl_main_content, 2, mHomeFragment, mTeachFragment);
            } else {
                loadMultipleRootFragment(R.id.fl_main_content, 0, mHomeFragment, mTeachFragment);
                onSelectedHome();
            }
        }
    }

    @Override
    public void httpErrorSettingVersion(String error) {

    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // Everything below needs a non-empty appConfig; without it, payment ids and the update
        // check are skipped even when updateV is present.
        if (response.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo versionUpdataInfo = response.getResult();
            if (versionUpdataInfo != null) {
                String appConfig = versionUpdataInfo.getAppConfig();
                String url = versionUpdataInfo.getUrl();
                if (!TextUtils.isEmpty(appConfig)) {
                    // Parsed with fastjson; the config's ifPay value is stored as "isOpenMember".
                    AppConfigBean configBean = JSON.parseObject(appConfig, AppConfigBean.class);
                    String ifPay = configBean.getIfPay();
                    mySharedPreferences.putValue("isOpenMember", ifPay);
                    if (!TextUtils.isEmpty(url) && "1".equals(ifPay)) {
                    }
                    List<VersionUpdataResponse.RecAccountList> recAccountLists = versionUpdataInfo.getRecAccountList();
                    if (recAccountLists != null && recAccountLists.size() > 0) {
                        String payerType;
                        String id;
                        // The match is case-insensitive, so "wx" and "WX" both go to the "wx" key.
                        // A later entry of the same payer type overwrites an earlier id.
                        for (int i = 0; i < recAccountLists.size(); i++) {
                            payerType = recAccountLists.get(i).getPayerType();
                            id = recAccountLists.get(i).getId();
                            if ("ALI".equalsIgnoreCase(payerType)) {
                                mySharedPreferences.putValue("ali", id);
                            } else if ("WX".equalsIgnoreCase(payerType)) {
                                mySharedPreferences.putValue("wx", id);
                            }
                        }
                    }
                    VersionUpdataResponse.UpdateVInfo updateVInfo = versionUpdataInfo.getUpdateV();
                    // The update dialog is offered only when updateV has a non-empty url, which is
                    // also kept under "apkUrl".
                    if (updateVInfo != null && !TextUtils.isEmpty(updateVInfo.getUrl())) {
                        mySharedPreferences.putValue("apkUrl", updateVInfo.getUrl());
                        String mUpdate = versionUpdataInfo.getvRemark();
                        String isForce = versionUpdataInfo.getvType();
                        UiConfig uiConfig = new UiConfig();
                        //使用自定义UI配置
                        uiConfig.setUiType("CUSTOM");
                        uiConfig.setCustomLayoutId(R.layout.update_version);

                        UpdateConfig updateConfig = new UpdateConfig();
                        // Only vType "1" forces the update; any other value, null included, makes
                        // it optional.
                        if ("1".equals(isForce)) {
                            updateConfig.setForce(true);
                        } else {
                            updateConfig.setForce(false);
                        }

                        // Hands the APK url, the custom update_version layout and the force flag
                        // to the UpdateAppUtils singleton, which starts the update.
                        UpdateAppUtils.getInstance()
                                .apkUrl(updateVInfo.getUrl())
                                .uiConfig(uiConfig)
                                .updateConfig(updateConfig)
                                .update();
                    }
                }
            }
        }
    }

    @Override
    public void httpCallbackGetDiaryList(GetDiaryListResponse response) {

    }

    @Override
    public void httpErrorGetDiaryList(String error) {

    }

    @Override
    public void httpCallbackverifySecret(VerifyResponse response) {

    }

    @Override
    public void httpErrorverifySecret(String error) {

    }
}
