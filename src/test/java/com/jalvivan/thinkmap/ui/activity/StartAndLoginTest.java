/*
 * Drives the splash, phone-login, register and login-hub screens under Robolectric and checks
 * three things for each: what they write into the "Shared" preferences, which screen they start
 * next and the result code they close with. Each test launches real activities through the
 * AppTestSupport helpers and acts on views by id. It then waits for the server's answers with
 * waitFor or waitForToast before asserting. The server fixture's app config and user list decide
 * the outcomes, so editing server.app changes what the splash stores and opens. Result code 10
 * signals a successful login, and the login screens close on receiving it.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.ui.HomeActivity;
import com.jalvivan.thinkmap.ui.MainActivity;
import com.jalvivan.thinkmap.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start and the login screens,
 * through the real activities and presenters against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTestSupport {

    private MySharedPreferences prefs() {
        // Built anew on each call with the name "Shared", the preferences file that every
        // assertion here reads.
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    @Test
    public void startStoresAppConfigAndOpensCoursesWhenPayIsOn() {
        SplashActivity splash = launch(SplashActivity.class);
        // The splash finishes only after handling its config request, so waiting for isFinishing
        // makes the stored values and the started intent safe to assert.
        waitFor(splash::isFinishing);
        assertEquals("1", prefs().getValue("isOpenMember", ""));
        assertEquals("ALI-2088000000000001", prefs().getValue("ali", ""));
        assertEquals("WX-1600000001", prefs().getValue("wx", ""));
        // nextStarted pops the next intent the activity started; with the server's app config left
        // unchanged, the splash opens MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void startOpensDiaryWhenPayIsOff() {
        // Editing the server config before launch makes the splash read ifPay "0", store
        // isOpenMember "0" and open HomeActivity instead.
        server.app.getJSONObject("appConfig").put("ifPay", "0");
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(splash::isFinishing);
        assertEquals("0", prefs().getValue("isOpenMember", ""));
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /**
     * Fills both fields and taps login without waiting; callers wait for the toast or finish they
     * expect and use the returned activity to check whether it closed.
     */
    private LoginPhoneActivity phoneLogin(String phone, String password) {
        LoginPhoneActivity activity = launch(LoginPhoneActivity.class);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        click(activity, R.id.tv_login);
        return activity;
    }

    @Test
    public void phoneLoginChecksItsFieldsAndThePassword() {
        // An empty phone or an empty password is refused with a toast before any request, so
        // lastToast can be read at once.
        phoneLogin("", "123456");
        assertEquals("请输入手机号", lastToast());
        phoneLogin("13800000000", "");
        assertEquals("请输入密码", lastToast());
        LoginPhoneActivity wrong = phoneLogin("13800000000", "wrong");
        // A wrong password reaches the server, so its toast arrives later and must be awaited; the
        // screen stays open and no token is stored.
        waitForToast("登录失败");
        assertFalse(wrong.isFinishing());
        assertEquals("", prefs().getValue("token", ""));
    }

    @Test
    public void registerThenLogInByPhone() {
        LoginPhoneActivity login = launch(LoginPhoneActivity.class);
        click(login, R.id.tv_jump_register);
        Intent toRegister = nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        RegisterActivity register = launch(RegisterActivity.class, toRegister);
        ((EditText) register.findViewById(R.id.edit_phone)).setText("13900000001");
        ((EditText) register.findViewById(R.id.edit_password)).setText("abc123");
        click(register, R.id.tv_register);
        waitFor(register::isFinishing);
        // The register screen closes with 10 after a successful sign-up and also marks the user as
        // logged in.
        assertEquals(10, shadowOf(register).getResultCode());
        assertTrue((Boolean) prefs().getValue("isLogin", false));

        // LoginPhoneActivity passes the register screen's 10 on and closes too
        shadowOf(login).receiveResult(toRegister, 10, null);
        assertTrue(login.isFinishing());
        assertEquals(10, shadowOf(login).getResultCode());

        // Clearing the preferences drops the register step's login, so the phone login that
        // follows must fetch and store its own token.
        prefs().clear();
        LoginPhoneActivity again = phoneLogin("13900000001", "abc123");
        waitFor(again::isFinishing);
        assertEquals(10, shadowOf(again).getResultCode());
        assertFalse(((String) prefs().getValue("token", "")).isEmpty());
        // The null default still reads back as "", which shows the login writes empty level and
        // dueTime rather than leaving them unset.
        assertEquals("", prefs().getValue("level", null));
        assertEquals("", prefs().getValue("dueTime", null));
        assertEquals("0", prefs().getValue("loginType", ""));
    }

    @Test
    public void loginHubNeedsTheTermsThenOffersEachWay() {
        LoginActivity hub = launch(LoginActivity.class);
        ImageView select = hub.findViewById(R.id.img_select);
        click(hub, R.id.ll_phone_login);
        // Until the terms icon is toggled, the hub only shows a toast and starts nothing, so
        // nextStarted returns null.
        assertEquals("请先阅读并同意用户协议和隐私政策", lastToast());
        assertEquals(null, nextStarted(hub));

        click(hub, R.id.ll_ty);
        // Tapping ll_ty accepts the terms, which is visible as img_select switching to the yellow
        // "on" icon.
        assertEquals(R.mipmap.ic_select_on_yellow, shadowOf(select.getDrawable()).getCreatedFromResId());

        click(hub, R.id.wx_login);
        // Here the wx authorisation ends in a failure toast with this prefix, and the hub stays
        // open.
        waitFor(() -> lastToast().startsWith("授权登录失败"));
        assertFalse(hub.isFinishing());

        click(hub, R.id.tv_user_protocol);
        Intent protocol = nextStarted(hub);
        assertEquals(WebProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("file:///android_asset/UserProtocol.html", protocol.getStringExtra("url"));

        click(hub, R.id.ll_phone_login);
        Intent phone = nextStarted(hub);
        assertEquals(LoginPhoneActivity.class.getName(), phone.getComponent().getClassName());
        // Passing result 10 back from the phone screen makes the hub close too, the same chain
        // LoginPhoneActivity follows after registering.
        shadowOf(hub).receiveResult(phone, 10, null);
        assertTrue(hub.isFinishing());
    }
}
