/*
 * A screen with a mobile-number field that reuses LoginPresenter and the LoginContract.View
 * callbacks instead of having a presenter of its own. Its dependencies come from the activity
 * component, and its layout is activity_add_friends. The back icon closes the screen. Errors
 * reported by the presenter appear as short toasts, and the two httpCallback overloads exist only
 * because the login contract requires them.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.ui.activity.contract.LoginContract;
import com.jalvivan.thinkmap.ui.activity.presenter.LoginPresenter;
import com.jalvivan.thinkmap.utils.ToastUtils;

/**
 * 添加好友：输入好友手机号
 */
public class AddFriendsActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    TextView bt_Sure;
    EditText tv_Mobile_Num;
    AppCompatImageView iv_Back;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_friends;
    }

    @Override
    protected void initInject() {
        // Hands this activity to the activity-scoped component so its dependencies, including the
        // LoginPresenter, are filled in.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
    }

    /**
     * Dispatches on the clicked view's id. The back icon ends the activity with finish().
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                break;
        }
    }

    @Override
    public void httpCallback(LoginResponse response) {
    }

    @Override
    public void httpError(String msg) {
        // The presenter's message is shown as it is, in a short toast.
        ToastUtils.shortShowStr(this, msg);
    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
    }
}
