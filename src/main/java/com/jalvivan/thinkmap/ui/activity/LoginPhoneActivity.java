/*
 * Signs a user in with a phone number and password, stores the session and account details in
 * shared preferences, and returns result code 10 to the caller. The flow has two steps. First,
 * login() checks the fields and hands a User to the presenter. Then the LoginResponse callback
 * saves the returned token and asks the presenter for account information, and the
 * AccountInformationResponse callback writes the profile values and finishes. The same result code
 * 10 is passed back when the register screen, opened with startActivityForResult, returns it.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.bean.UserInfos;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.ui.activity.contract.LoginContract;
import com.jalvivan.thinkmap.ui.activity.presenter.LoginPresenter;
import com.jalvivan.thinkmap.utils.Constants;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.TitleBarUtils;
import com.jalvivan.thinkmap.utils.ToastUtils;

public class LoginPhoneActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private EditText mEditPhone;
    private EditText mEditPassword;
    private TextView mTvLogin;
    private TextView mTvJumpRegister;
    /**
     * Preferences file named "Shared". It is created in initViewAndData, so both callbacks depend
     * on that method having run first.
     */
    private MySharedPreferences mySharedPreferences;

    @Override
    protected int getLayout() {
        return R.layout.activity_login_phone;
    }

    /**
     * @desc 注入
     */
    @Override
    protected void initInject() {
        // Performs component injection. The members injector in this document sets mPresenter from
        // a LoginPresenter provider, which login() and the token callback both use.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mySharedPreferences= new MySharedPreferences(this,"Shared");
        mEditPhone = findViewById(R.id.edit_phone);
        mEditPassword = findViewById(R.id.edit_password);
        mTvLogin = findViewById(R.id.tv_login);
        mTvJumpRegister = findViewById(R.id.tv_jump_register);

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("手机号登录");
        titleBarUtils.setMiddleClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(Constants.BASE_URL.equals("http://app.vendor.example/testJ/")){
                    mEditPassword.setText("123456");
                }
                return false;
            }
        });
        titleBarUtils.setLeftImageRes(R.mipmap.ic_back_direct);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvJumpRegister.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Matches by identity against the two stored views, so clicks from any other view fall
        // through and do nothing.
        if (mTvLogin == v) {
            login();
        } else if (mTvJumpRegister == v) {
            Intent intent = new Intent(this, RegisterActivity.class);
            // Request code 0 is never checked in onActivityResult; only the result code decides
            // what happens.
            startActivityForResult(intent, 0);
        }
    }

    private void login() {
        String phone = mEditPhone.getText().toString();
        String password = mEditPassword.getText().toString();
        // TextUtils.isEmpty treats only null or zero-length text as empty, so a phone made of
        // spaces such as "  " passes this check and is sent as typed.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.shortShowStr(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.shortShowStr(this, "请输入密码");
            return;
        }
        User user = new User();

        UserInfos userInfos = new UserInfos();
        userInfos.setType(0);
        userInfos.setAccount(phone);
        userInfos.setPassword(password);
        userInfos.setAppId("YOUR_WEIXIN_APP_ID");
        // The credentials travel as the User's param, and the answer comes back through the
        // LoginResponse overload of httpCallback.
        user.setParam(userInfos);
        mPresenter.login(user);
    }

    /**
     * 手机号登录回调
     * @param loginResponse
     */
    @Override
    public void httpCallback(LoginResponse loginResponse) {
        // A failed response and a successful one with an empty result take the same path:
        // loginType is cleared and the same failure toast appears. Only a non-empty result is
        // treated as a token.
        if(loginResponse.isSuccess()){
            String result = loginResponse.getResult();
            if(!TextUtils.isEmpty(result)){
                // The token is stored before the account request is sent, and the account request
                // is made only on this branch.
                mySharedPreferences.putValue("token", result);
                mPresenter.getAccountInformation();

            }else {
                mySharedPreferences.putValue("loginType", "");
                ToastUtils.shortShowStr(this, "登录失败");
            }
        }else {
            mySharedPreferences.putValue("loginType", "");
            ToastUtils.shortShowStr(this, "登录失败");
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        // If the request fails or the result is null, nothing is saved, no message is shown and
        // the screen stays open.
        if (accountInformationResponse.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo accountInformation = accountInformationResponse.getResult();
            if (accountInformation != null) {

                // Despite its name, id holds the level value and is stored under "level"; the
                // account's getId value goes to "MemberUser".
                String id = accountInformation.getLevel();
                String dueTime = accountInformation.getDueTime();
                // userName, userId and thinkmap all get the same phone text. It is read from the
                // field now, not when login was pressed, so an edit made while the requests were
                // running is what gets stored.
                mySharedPreferences.putValue("userName", mEditPhone.getText().toString());
                mySharedPreferences.putValue("loginType", "0");
                mySharedPreferences.putValue("isLogin", true);
                mySharedPreferences.putValue("userId", mEditPhone.getText().toString());
                mySharedPreferences.putValue("MemberUser", accountInformation.getId());
                mySharedPreferences.putValue("level", id);
                mySharedPreferences.putValue("dueTime", dueTime);
                mySharedPreferences.putValue("thinkmap", mEditPhone.getText().toString());
                mySharedPreferences.putValue("password", mEditPassword.getText().toString());
                // Result code 10 tells the caller that login completed; onActivityResult passes on
                // the same value when it comes from the register screen.
                setResult(10);
                finish();
            }
        }
    }

    @Override
    public void httpError(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code from the register screen, including a cancel, leaves this screen
        // open.
        if (resultCode == 10) {
            setResult(10);
            finish();
        }
    }
}
