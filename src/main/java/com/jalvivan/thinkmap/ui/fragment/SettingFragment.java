/*
 * Settings screen logic. On start it loads whether a diary password exists and the current diary
 * lock state. One reusable password dialog then drives every password flow, and an action code
 * decides what the entered text is used for. A first password is sent alone. A change first
 * verifies the old password, keeps it, asks for the new one and sends both. A lock toggle sends
 * the wanted state with the password and updates the switch only once the server agrees. Logout
 * clears stored login keys, notifies other subscribers over EventBus and finishes the activity.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpFragment;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.CloseLoginMessage;
import com.jalvivan.thinkmap.bean.GetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.MarketPkgsBean;
import com.jalvivan.thinkmap.bean.SetDiarySecretBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.VerifyBean;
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
import com.jalvivan.thinkmap.view.PasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;

import update.UpdateAppUtils;

/**
 * 设置（MainSettingActivity 中显示）：日记密码与日记锁、帮助反馈、好评、分享、隐私政策、关于我们、
 * 版本更新、退出登录与注销。控件由 SettingFragment_ViewBinding 绑定。
 */
public class SettingFragment extends BaseMvpFragment<SettingPresenter> implements SettingContract.View {

    /**
     * No lookup for these views happens in this class. They must be non-null before
     * initViewAndData runs, which dereferences tv_vesion and rl_Diary_Secret.
     */
    RelativeLayout rl_Diary_Secret;
    RadioButton rb_secret;
    TextView tv_vesion;
    LinearLayout ll_view;
    RelativeLayout rl_tcdl;
    RelativeLayout rl_zx;

    /**
     * 密码输入框确认后要做的事
     */
    private static final int ACTION_SET_PASSWORD = 0, ACTION_CHECK_OLD_PASSWORD = 1,
            ACTION_NEW_PASSWORD = 2, ACTION_LOCK = 3;

    /**
     * Created in initViewAndData on the file "Shared". Later code reads loginType, stores apkUrl
     * and clears login keys through it, so all of that relies on initViewAndData having run.
     */
    MySharedPreferences mySharedPreferences;
    /**
     * 是否已设置日记密码
     */
    private boolean hasPassword;
    /**
     * 日记锁：1 开启，0 关闭（以服务器为准）
     */
    private int mLocked;
    /**
     * Lock state asked for by the last toggle, the opposite of mLocked at click time. It becomes
     * mLocked only when the server accepts setWholeLockStatus.
     */
    private int mWantLocked;
    /**
     * Captured when ACTION_CHECK_OLD_PASSWORD is submitted, then sent as secret next to the new
     * password under ACTION_NEW_PASSWORD. It is never cleared, so it keeps the last entered value.
     */
    private String mOldPassword;
    /**
     * true 退出登录，false 注销
     */
    private boolean isLogout = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        tv_vesion.setText("V" + CommUtils.getVersionName(getActivity()));
        rl_Diary_Secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasPassword comes from the getDiaryPassword reply. Until that reply arrives it
                // is false, so an early tap starts the set-password flow.
                if (hasPassword) {
                    showPasswordDialog("请输入原密码", ACTION_CHECK_OLD_PASSWORD);
                } else {
                    showPasswordDialog("请设置日记密码", ACTION_SET_PASSWORD);
                }
            }
        });
        // Both requests are sent together with no ordering, and their replies fill hasPassword and
        // mLocked independently.
        mPresenter.getDiaryPassword();
        mPresenter.getWholeLockStatus();
    }

    /**
     * 日记锁开关：改变前先输入密码，服务器确认后才改变显示
     */
    public void onViewClicked() {
        // The click may already have flipped the RadioButton, so it is forced back to the known
        // state before anything else. Even when no password exists, the switch stays as it was.
        rb_secret.setChecked(mLocked == 1);
        if (!hasPassword) {
            ToastUtils.shortShowStr(getActivity(), "请先设置日记密码");
            return;
        }
        // Example: mLocked 1 gives mWantLocked 0 and the prompt to turn the lock off; mLocked 0
        // gives 1 and the prompt to turn it on.
        mWantLocked = mLocked == 1 ? 0 : 1;
        showPasswordDialog(mWantLocked == 1 ? "输入密码开启日记锁" : "输入密码关闭日记锁", ACTION_LOCK);
    }

    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.rl_tcdl:
                // Both rows send the same logOut request. isLogout only chooses the success toast
                // text in loginOut.
                isLogout = true;
                mPresenter.logOut();
                break;
            case R.id.rl_zx:
                isLogout = false;
                mPresenter.logOut();
                break;
            case R.id.rl_give_me_a_good_comment:
                ArrayList<MarketPkgsBean> markets = CommUtils.getInstalledMarketPkgs(getActivity());
                // Only the first installed market package found is used. With none installed, the
                // tap does nothing.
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
                getGetAppVersion();
                break;
            default:
                break;
        }
    }

    /**
     * Each call inflates a new dialog. action is captured by the confirm listener and passed on
     * unchanged, so one layout serves all four action codes.
     */
    private void showPasswordDialog(String title, final int action) {
        View inflate = View.inflate(getActivity(), R.layout.dialog_input_password, null);
        final PasswordView et_password = inflate.findViewById(R.id.password);
        TextView tv_input_password = inflate.findViewById(R.id.tv_input_password);
        tv_input_password.setText(title);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(inflate).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.iv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before dismiss and sent without any length or empty check, so
                // an empty entry still reaches the server.
                String password = et_password.getText().toString();
                dialog.dismiss();
                onPasswordInput(action, password);
            }
        });
        dialog.show();
    }

    /**
     * Dispatches on action. ACTION_CHECK_OLD_PASSWORD verifies the text and remembers it, and
     * ACTION_LOCK sends mWantLocked with it. ACTION_NEW_PASSWORD sends mOldPassword as secret and
     * the text as newSecret. ACTION_SET_PASSWORD, like any other value, falls to the last branch
     * and sends only secret.
     */
    private void onPasswordInput(int action, String password) {
        if (action == ACTION_CHECK_OLD_PASSWORD) {
            mOldPassword = password;
            VerifyBean verifyBean = new VerifyBean();
            VerifyBean.ParamBean paramBean = new VerifyBean.ParamBean();
            paramBean.setSecret(password);
            verifyBean.setParam(paramBean);
            mPresenter.verifySecret(verifyBean);
        } else if (action == ACTION_LOCK) {
            SetWholeLockStatusBean bean = new SetWholeLockStatusBean();
            SetWholeLockStatusBean.ParamBean paramBean = new SetWholeLockStatusBean.ParamBean();
            paramBean.setLocked(mWantLocked);
            paramBean.setSecret(password);
            bean.setParam(paramBean);
            mPresenter.setWholeLockStatus(bean);
        } else {
            // Unlike the verify and lock requests, this bean holds its fields directly rather than
            // inside a ParamBean.
            SetDiarySecretBean bean = new SetDiarySecretBean();
            if (action == ACTION_NEW_PASSWORD) {
                bean.setSecret(mOldPassword);
                bean.setNewSecret(password);
            } else {
                bean.setSecret(password);
            }
            mPresenter.setDiarySecret(bean);
        }
    }

    /**
     * 版本更新检查
     */
    void getGetAppVersion() {
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(getActivity())));
        mPresenter.settingVersion(versionUpdataBean);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
        VersionUpdataResponse.UpdateVInfo updateV = result == null ? null : result.getUpdateV();
        // A failed response, a missing result or updateV, or an empty url all count as already up
        // to date. An update is offered only when a download url is present.
        if (!response.isSuccess() || updateV == null || TextUtils.isEmpty(updateV.getUrl())) {
            ToastUtils.shortShowStr(getActivity(), "当前已是最新版本");
            return;
        }
        // The url is saved under apkUrl before the update dialog starts.
        mySharedPreferences.putValue("apkUrl", updateV.getUrl());
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.update_version);
        UpdateConfig updateConfig = new UpdateConfig();
        // Forced update is on only when vType equals the string "1"; any other value, including
        // null, makes the update optional.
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
        // This overload receives the logOut reply. On failure it shows the server message and
        // leaves login data and the activity untouched.
        if (!response.isSuccess()) {
            ToastUtils.shortShowStr(getActivity(), response.getMsg());
            return;
        }
        CloseLoginMessage closeLoginMessage = new CloseLoginMessage();
        closeLoginMessage.setTs(false);
        EventBus.getDefault().post(closeLoginMessage);
        // loginType is read here, before loginOut calls clearSP, which removes it. Reading it
        // afterwards would always yield the empty default and take the non-QQ, non-Wechat branch.
        loginOut((String) mySharedPreferences.getValue("loginType", ""));
        MobclickAgent.onProfileSignOff();
    }

    private void loginOut(String loginType) {
        // Only QQ and Wechat logins remove the ShareSDK account and show a toast. Any other type,
        // including the empty default, opens NotLoginActivity with no toast.
        if (QQ.NAME.equals(loginType) || Wechat.NAME.equals(loginType)) {
            Platform platform = ShareSDK.getPlatform(loginType);
            platform.removeAccount(true);
            ToastUtils.shortShowStr(getActivity(), isLogout ? "退出登录成功" : "注销成功");
        } else {
            startActivity(new Intent(getActivity(), NotLoginActivity.class));
        }
        clearSP();
        // Result code 10 is set before finish, so a caller that started this activity for a result
        // receives it.
        _mActivity.setResult(10);
        _mActivity.finish();
    }

    /**
     * Removes the nine login and membership keys one by one. apkUrl and any other keys in the
     * "Shared" file are kept.
     */
    private void clearSP() {
        mySharedPreferences.remove("userIcon");
        mySharedPreferences.remove("userName");
        mySharedPreferences.remove("loginType");
        mySharedPreferences.remove("isLogin");
        mySharedPreferences.remove("userId");
        mySharedPreferences.remove("MemberUser");
        mySharedPreferences.remove("level");
        mySharedPreferences.remove("dueTime");
        mySharedPreferences.remove("isYg");
    }

    @Override
    public void httpError(String msg) {
        // Every generic failure shows the same string resource, and msg is discarded.
        ToastUtils.shortShowStr(getActivity(), getString(R.string.erro));
    }

    @Override
    public void httpCallbackGetDiaryPassword(GetDiarySecretResponse response) {
        // result 为 null 说明还没有设置密码
        hasPassword = response.isSuccess() && response.getResult() != null;
    }

    /**
     * A failed lookup leaves hasPassword unchanged, which is false on first load.
     */
    @Override
    public void httpErrorGetDiaryPassword(String msg) {
    }

    @Override
    public void httpCallbackGetDiarySecretStatus(GetWholeLockStatusBean response) {
        // The result is converted to a fastjson JSONObject and read by key. A missing result
        // counts as unlocked, and a missing locked key also reads 0 through getIntValue.
        JSONObject result = (JSONObject) JSON.toJSON(response.getResult());
        mLocked = result == null ? 0 : result.getIntValue("locked");
        rb_secret.setChecked(mLocked == 1);
    }

    @Override
    public void httpErrorGetDiarySecretStatus(String msg) {
    }

    @Override
    public void httpCallbacksetDiarySecret(BaseResponse response) {
        // This covers both the first password and a change. Success sets hasPassword, so the next
        // tap on the diary row asks for the old password.
        if (response.isSuccess()) {
            hasPassword = true;
            ToastUtils.shortShowStr(getActivity(), "日记密码设置成功");
        } else {
            ToastUtils.shortShowStr(getActivity(), response.getMsg());
        }
    }

    @Override
    public void httpErrorsetDiarySecret(String msg) {
        ToastUtils.shortShowStr(getActivity(), getString(R.string.erro));
    }

    @Override
    public void httpCallbackverifySecret(VerifyResponse response) {
        if (response.isSuccess()) {
            // A successful check opens the second dialog. The mOldPassword stored earlier is what
            // setDiarySecret will send as secret.
            showPasswordDialog("请输入新密码", ACTION_NEW_PASSWORD);
        } else {
            ToastUtils.shortShowStr(getActivity(), response.getMsg());
        }
    }

    @Override
    public void httpErrorverifySecret(String msg) {
        ToastUtils.shortShowStr(getActivity(), getString(R.string.erro));
    }

    @Override
    public void httpCallbackSetWholeLockStatus(SetWholeLockStatusResponse response) {
        if (response.isSuccess()) {
            mLocked = mWantLocked;
            ToastUtils.shortShowStr(getActivity(), mLocked == 1 ? "日记锁已开启" : "日记锁已关闭");
        } else {
            ToastUtils.shortShowStr(getActivity(), response.getMsg());
        }
        // The switch is redrawn from mLocked in both branches, so a rejected password leaves it
        // showing the unchanged state.
        rb_secret.setChecked(mLocked == 1);
    }

    @Override
    public void httpErrorSetWholeLockStatus(String msg) {
        // A transport failure shows the generic error but does not touch rb_secret, which
        // onViewClicked already reset before the dialog opened.
        ToastUtils.shortShowStr(getActivity(), getString(R.string.erro));
    }

    /**
     * Account information is not used by this screen, so the reply is ignored.
     */
    @Override
    public void httpCallback(AccountInformationResponse response) {
    }
}
