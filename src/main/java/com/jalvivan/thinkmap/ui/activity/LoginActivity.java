/*
 * Signs the user in through WeChat or QQ via ShareSDK, or hands off to LoginPhoneActivity, and
 * every route is gated on the agreement toggle. A platform login runs in three steps. First,
 * onComplete stores the platform identity in the "Shared" preferences and calls presenter.login.
 * Next, the LoginResponse callback stores the token and requests account information. Finally, the
 * AccountInformationResponse callback marks the user logged in and finishes with result code 10,
 * the same code the phone route passes back. Protocol links open WebProtocolActivity with a title
 * and a bundled asset URL.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.bean.UserInfos;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.ui.activity.contract.LoginContract;
import com.jalvivan.thinkmap.ui.activity.presenter.LoginPresenter;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 登录页：微信、QQ、手机号登录，用户协议与隐私政策
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, PlatformActionListener {

    /**
     * The agreement icon: white when not agreed, yellow when agreed, always kept in step with
     * isAgree.
     */
    @BindView(R.id.img_select)
    ImageView img_select;

    /**
     * 是否同意用户协议和隐私政策
     */
    private boolean isAgree;

    /**
     * The preferences file named "Shared". It is created in initViewAndData, so it must exist
     * before any platform or server callback writes to it.
     */
    private MySharedPreferences mySharedPreferences;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        // Matches isAgree's default of false, so the icon and the flag start out agreeing.
        img_select.setImageResource(R.mipmap.ic_select_on_white);
    }

    @OnClick({R.id.wx_login, R.id.qq_login, R.id.ll_ty, R.id.tv_user_protocol, R.id.tv_yszy, R.id.ll_phone_login, R.id.tv_privacy_protect_guide})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.ll_ty:
                // Tapping the agreement row flips the flag, and the icon follows it.
                isAgree = !isAgree;
                img_select.setImageResource(isAgree ? R.mipmap.ic_select_on_yellow : R.mipmap.ic_select_on_white);
                break;
            case R.id.wx_login:
                // Each login route checks agreement first; without it only a toast appears and no
                // login starts.
                if (checkAgree()) {
                    platformLogin(Wechat.NAME);
                }
                break;
            case R.id.qq_login:
                if (checkAgree()) {
                    platformLogin(QQ.NAME);
                }
                break;
            case R.id.ll_phone_login:
                if (checkAgree()) {
                    // Request code 0. onActivityResult ignores the request code and looks only at
                    // result code 10.
                    startActivityForResult(new Intent(this, LoginPhoneActivity.class), 0);
                }
                break;
            case R.id.tv_user_protocol:
                openProtocol("用户协议", "file:///android_asset/UserProtocol.html");
                break;
            case R.id.tv_yszy:
            // Both the inline privacy link and the guide link open the same bundled privacy page.
            case R.id.tv_privacy_protect_guide:
                openProtocol("隐私政策", "file:///android_asset/PrivacyPolicy.html");
                break;
        }
    }

    /**
     * Returns the flag and, as a side effect, shows the reminder toast when the flag is false.
     */
    private boolean checkAgree() {
        if (!isAgree) {
            ToastUtils.shortShowStr(this, "请先阅读并同意用户协议和隐私政策");
        }
        return isAgree;
    }

    private void openProtocol(String title, String url) {
        Intent intent = new Intent(this, WebProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void platformLogin(String name) {
        // The listener is set before showUser, so the platform's result reaches onComplete,
        // onError or onCancel on this activity.
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // The platform identity is saved before the server login. On failure only loginType is
        // reset, so userId, userName and userIcon remain stored.
        String name = platform.getName();
        String userId = platform.getDb().getUserId();
        mySharedPreferences.putValue("loginType", name);
        mySharedPreferences.putValue("userId", userId);
        mySharedPreferences.putValue("userName", platform.getDb().getUserName());
        mySharedPreferences.putValue("userIcon", platform.getDb().getUserIcon());
        User user = new User();
        UserInfos infos = new UserInfos();
        // Type 3 is sent for WeChat and 4 for any other platform. QQ is the only other platform
        // this screen starts, so QQ logins send 4, and the platform user id goes in as the union
        // info.
        infos.setType(Wechat.NAME.equals(name) ? 3 : 4);
        infos.setUnionInfo(userId);
        infos.setAppId("YOUR_WECHAT_APP_ID");
        user.setParam(infos);
        mPresenter.login(user);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtils.shortShowStr(this, "授权登录失败：" + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.shortShowStr(this, "已取消授权");
    }

    @Override
    public void httpCallback(LoginResponse response) {
        // Only a successful reply with a non-null token goes on to the account step, and the token
        // is saved before that request is made.
        if (response.isSuccess() && response.getResult() != null) {
            mySharedPreferences.putValue("token", response.getResult());
            mPresenter.getAccountInformation();
        } else {
            // Clearing loginType undoes the platform marker written in onComplete.
            mySharedPreferences.putValue("loginType", "");
            ToastUtils.shortShowStr(this, "登录失败");
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        // If account info fails, no toast is shown and the screen stays open. The token is already
        // stored, but isLogin is not set.
        if (response.isSuccess() && response.getResult() != null) {
            mySharedPreferences.putValue("isLogin", true);
            mySharedPreferences.putValue("MemberUser", response.getResult().getId());
            mySharedPreferences.putValue("level", response.getResult().getLevel());
            mySharedPreferences.putValue("dueTime", response.getResult().getDueTime());
            // Result code 10 is the signed-in signal, the same one the phone-login path passes up
            // below.
            setResult(10);
            finish();
        }
    }

    @Override
    public void httpError(String msg) {
        ToastUtils.shortShowStr(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes LoginPhoneActivity's code 10 up to whoever opened this screen. Any other result,
        // including pressing back, leaves the login screen open.
        if (resultCode == 10) {
            setResult(10);
            finish();
        }
    }
}
