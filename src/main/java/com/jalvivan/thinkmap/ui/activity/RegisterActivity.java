/*
 * Registers a phone account and then signs it in by chaining three presenter requests: register,
 * then login, then account details. Each httpCallback overload starts the next request only when
 * the previous reply succeeded. The last one writes the session into the "Shared" preferences. The
 * phone and password are read back from the two fields at every step, so they must still hold what
 * was registered when the replies arrive.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.RegisterBean;
import com.jalvivan.thinkmap.bean.UserInfos;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.ui.activity.contract.RegisterContract;
import com.jalvivan.thinkmap.ui.activity.presenter.RegisterPresenter;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.TitleBarUtils;
import com.jalvivan.thinkmap.utils.ToastUtils;

/**
 * 手机号注册，注册成功后登录，返回 10
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {

    private EditText mEditPhone;
    private EditText mEditPassword;
    private MySharedPreferences mySharedPreferences;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // The same preference file name, "Shared", is opened by SplashActivity, so the keys
        // written below are visible to that screen too.
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        mEditPhone = findViewById(R.id.edit_phone);
        mEditPassword = findViewById(R.id.edit_password);
        findViewById(R.id.tv_register).setOnClickListener(this);

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("注册");
        titleBarUtils.setLeftImageRes(R.mipmap.ic_back_direct);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked, so a field holding just a space passes and is sent as typed;
        // no format rule is applied on this side.
        String phone = mEditPhone.getText().toString();
        String password = mEditPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.shortShowStr(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.shortShowStr(this, "请输入密码");
            return;
        }
        RegisterBean registerBean = new RegisterBean();
        registerBean.setAccount(phone);
        registerBean.setPassword(password);
        mPresenter.register(registerBean);
    }

    /**
     * 注册回调：成功后用同一账号密码登录
     */
    @Override
    public void httpCallback(BaseResponse response) {
        // Type 0 here matches the loginType "0" stored once the account details arrive.
        if (response.isSuccess()) {
            User user = new User();
            UserInfos infos = new UserInfos();
            infos.setType(0);
            infos.setAccount(mEditPhone.getText().toString());
            infos.setPassword(mEditPassword.getText().toString());
            infos.setAppId("YOUR_WEIXIN_APP_ID");
            user.setParam(infos);
            mPresenter.login(user);
        } else {
            // A null or empty server message falls back to the generic failure text.
            ToastUtils.shortShowStr(this, TextUtils.isEmpty(response.getMsg()) ? "注册失败" : response.getMsg());
        }
    }

    @Override
    public void httpCallback(LoginResponse loginResponse) {
        // A success flag with an empty token still counts as a failed login. The token is saved
        // before the account request is made.
        if (loginResponse.isSuccess() && !TextUtils.isEmpty(loginResponse.getResult())) {
            mySharedPreferences.putValue("token", loginResponse.getResult());
            mPresenter.getAccountInformation();
        } else {
            ToastUtils.shortShowStr(this, "登录失败");
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        AccountInformationResponse.AccountInformationInfo information = response.getResult();
        // On a failed reply nothing is shown and the screen stays open with the fields filled.
        if (response.isSuccess() && information != null) {
            String phone = mEditPhone.getText().toString();
            mySharedPreferences.putValue("userName", phone);
            mySharedPreferences.putValue("loginType", "0");
            // The phone number is stored under several keys (userName, userId and thinkmap), so
            // every reader of those keys gets the same value.
            mySharedPreferences.putValue("isLogin", true);
            mySharedPreferences.putValue("userId", phone);
            mySharedPreferences.putValue("MemberUser", information.getId());
            mySharedPreferences.putValue("level", information.getLevel());
            mySharedPreferences.putValue("dueTime", information.getDueTime());
            mySharedPreferences.putValue("thinkmap", phone);
            mySharedPreferences.putValue("password", mEditPassword.getText().toString());
            // Result code 10 is set only on this path, so leaving through the title-bar back
            // button or stopping at any failure returns without it.
            setResult(10);
            finish();
        }
    }

    @Override
    public void httpError(String msg) {
        // Errors from all three requests surface the same way, as a short toast of the message, so
        // the user cannot tell which step failed.
        ToastUtils.shortShowStr(this, msg);
    }
}
