/*
 * Exercises the settings screen reached from the Mine and diary screens. It covers the version
 * check, logout for a phone user and for a guest, the diary password, the whole-diary lock, and
 * the help, about and privacy rows. Each test taps views with click and lets asynchronous work
 * finish with settle, waitFor or waitForToast. It then checks both the UI and the server fixture's
 * state: its tokens, users, feedbacks and app versions. phoneLogin and updateDialogOver come from
 * MineActivityTest. The seed user u1001 is the record whose secret and locked fields change when
 * the logged-in user sets a password or the lock.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.ui.HomeActivity;
import com.jalvivan.thinkmap.ui.MainSettingActivity;
import com.jalvivan.thinkmap.ui.MineActivity;
import com.jalvivan.thinkmap.ui.activity.AboutUsActivity;
import com.jalvivan.thinkmap.ui.activity.HelpFeedbackActivity;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.NotLoginActivity;
import com.jalvivan.thinkmap.ui.activity.WebProtocolActivity;
import com.jalvivan.thinkmap.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.jalvivan.thinkmap.ui.MineActivityTest.phoneLogin;
import static com.jalvivan.thinkmap.ui.MineActivityTest.updateDialogOver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainSettingActivity with SettingFragment (and NotLoginActivity after a logout), help and feedback
 * and about us, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends AppTestSupport {

    private static MySharedPreferences prefs() {
        // Built anew on each call with the name "Shared", the preferences file whose login fields
        // the logout tests check.
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    private static String text(Activity activity, int id) {
        // getText may return a styled CharSequence, so toString gives the plain value that the
        // assertions compare.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JSONObject seedUser() {
        // Searches the server's user list on every call, so each assertion sees the current record
        // after a request has changed it.
        for (JSONObject u : server.users) {
            if ("u1001".equals(u.getString("id"))) {
                return u;
            }
        }
        // Failing here means the server fixture no longer holds u1001, not that the screen
        // misbehaved.
        throw new AssertionError("no seed user");
    }

    /** Answers the password dialog that is open. */
    private static void enterPassword(String title, String password) {
        // Only the newest dialog is checked, so a prompt opened by a previous answer, as with the
        // old and new password, is answered in turn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Asserting the title ties each answer to the expected step, so the test fails if the
        // screen opened a different password prompt.
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_input_password)).getText().toString());
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        // iv_sure submits the entry; any toast or follow-up dialog comes asynchronously, so
        // callers wait for it.
        click(dialog.findViewById(R.id.iv_sure));
    }

    @Test
    public void versionRowShowsTheVersionAndChecksForAnUpdate() {
        MainSettingActivity settings = launch(MainSettingActivity.class);
        assertEquals("设置", text(settings, R.id.title_middle_text));
        assertEquals("V1.0.0", text(settings, R.id.tv_vesion));
        // Lets the screen's start-up work finish before the tap, so the version check's result is
        // not mixed with it.
        settle();
        click(settings, R.id.rl_bbgx);
        // The update dialog appears only after the server answers; it is dismissed so that the
        // second check can find no dialog.
        waitFor(() -> updateDialogOver(settings) != null);
        updateDialogOver(settings).dismiss();

        // Removing index 1 from the server's version list makes the same tap produce the
        // up-to-date toast instead of a dialog.
        server.app.getJSONArray("versions").remove(1);
        click(settings, R.id.rl_bbgx);
        waitForToast("当前已是最新版本");
        assertEquals(null, updateDialogOver(settings));
    }

    @Test
    public void phoneUserLogsOutFromMinesSettingsAndSeesNotLogin() {
        phoneLogin();
        String token = (String) prefs().getValue("token", "");
        // The stored token must be known to the server first, so the later check that logout
        // removed it proves something.
        assertTrue(server.tokens.containsKey(token));
        MineActivity mine = launch(MineActivity.class);
        click(mine, R.id.img_setting);
        Intent toSettings = nextStarted(mine);
        assertEquals(MainSettingActivity.class.getName(), toSettings.getComponent().getClassName());

        MainSettingActivity settings = launch(MainSettingActivity.class, toSettings);
        // The logout row removes the token on the server, clears isLogin, userName and loginType,
        // closes with 10 and opens NotLoginActivity.
        click(settings, R.id.rl_tcdl);
        waitFor(settings::isFinishing);
        assertEquals(10, shadowOf(settings).getResultCode());
        assertFalse(server.tokens.containsKey(token));
        assertFalse((Boolean) prefs().getValue("isLogin", false));
        assertEquals("", prefs().getValue("userName", ""));
        assertEquals("", prefs().getValue("loginType", ""));
        Intent toNotLogin = nextStarted(settings);
        assertEquals(NotLoginActivity.class.getName(), toNotLogin.getComponent().getClassName());

        NotLoginActivity notLogin = launch(NotLoginActivity.class, toNotLogin);
        click(notLogin, R.id.tv_login);
        // From the not-logged-in screen, tv_login leads back to the login hub.
        assertEquals(LoginActivity.class.getName(), nextStarted(notLogin).getComponent().getClassName());
    }

    @Test
    public void guestLogsOutFromTheDiarysSettingsAndAStaleSessionIsRefused() {
        HomeActivity home = launch(HomeActivity.class);
        // The diary screen obtains a token without any login step, so the test waits for one to
        // appear before reading it.
        waitFor(() -> !((String) prefs().getValue("token", "")).isEmpty());
        String token = (String) prefs().getValue("token", "");
        settle();
        // Each nextStarted call pops one intent and returns null when none is left, so this loop
        // empties the queue and the next call sees only the settings intent.
        while (nextStarted(home) != null) {
            // drop what the diary screen started before the tap
        }
        click(home, R.id.img_setting);
        Intent toSettings = nextStarted(home);
        assertEquals(MainSettingActivity.class.getName(), toSettings.getComponent().getClassName());

        MainSettingActivity settings = launch(MainSettingActivity.class, toSettings);
        click(settings, R.id.rl_tcdl);
        waitFor(settings::isFinishing);
        assertFalse(server.tokens.containsKey(token));
        assertEquals(NotLoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        // the server no longer knows the stored token: its answer is shown and the screen stays
        MainSettingActivity again = launch(MainSettingActivity.class);
        click(again, R.id.rl_tcdl);
        waitForToast("未登录");
        // Only the server's refusal toast appears; the screen neither finishes nor starts another
        // one.
        assertFalse(again.isFinishing());
        assertEquals(null, nextStarted(again));
    }

    @Test
    public void diaryPasswordRowSetsAndChangesThePasswordOnTheServer() {
        phoneLogin();
        MainSettingActivity settings = launch(MainSettingActivity.class);
        settle();
        // With no secret on the server the row asks to set one; once a secret exists, it asks for
        // the old password first.
        click(settings, R.id.rl_diary_secret);
        enterPassword("请设置日记密码", "1234");
        waitForToast("日记密码设置成功");
        assertEquals("1234", seedUser().getString("secret"));

        click(settings, R.id.rl_diary_secret);
        // A wrong old password gives an error toast and no further prompt, so the next tap starts
        // over from the old-password step.
        enterPassword("请输入原密码", "0000");
        waitForToast("密码错误");
        click(settings, R.id.rl_diary_secret);
        enterPassword("请输入原密码", "1234");
        // The right old password opens a second dialog; waiting until the newest dialog shows
        // avoids answering the old-password dialog again.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        enterPassword("请输入新密码", "5678");
        waitForToast("日记密码设置成功");
        assertEquals("5678", seedUser().getString("secret"));
    }

    @Test
    public void wholeLockNeedsAPasswordAndTheRightOne() {
        phoneLogin();
        MainSettingActivity settings = launch(MainSettingActivity.class);
        RadioButton lock = settings.findViewById(R.id.rb_secret);
        settle();
        // Without a diary password the lock is refused at once with a toast, and the button stays
        // unchecked.
        click(lock);
        assertEquals("请先设置日记密码", lastToast());
        assertFalse(lock.isChecked());

        click(settings, R.id.rl_diary_secret);
        enterPassword("请设置日记密码", "1234");
        waitForToast("日记密码设置成功");
        click(lock);
        // Turning the lock on asks for the diary password; a wrong one leaves the button unchecked
        // and the server's locked flag at 0.
        enterPassword("输入密码开启日记锁", "9999");
        waitForToast("密码错误");
        assertFalse(lock.isChecked());
        assertEquals(0, seedUser().getIntValue("locked"));

        click(lock);
        enterPassword("输入密码开启日记锁", "1234");
        waitForToast("日记锁已开启");
        assertTrue(lock.isChecked());
        assertEquals(1, seedUser().getIntValue("locked"));

        // a new settings screen reads the lock from the server
        MainSettingActivity again = launch(MainSettingActivity.class);
        // A fresh settings screen loads the lock state asynchronously, so the checked state is
        // awaited rather than read at once.
        waitFor(() -> ((RadioButton) again.findViewById(R.id.rb_secret)).isChecked());
    }

    @Test
    public void helpAndFeedbackSendsTheTextAndAboutUsAndPrivacyOpen() {
        MainSettingActivity settings = launch(MainSettingActivity.class);
        click(settings, R.id.rl_gywm);
        Intent toAbout = nextStarted(settings);
        assertEquals(AboutUsActivity.class.getName(), toAbout.getComponent().getClassName());
        // AboutUsActivity is launched from the captured intent only to check its title.
        assertEquals("关于我们", text(launch(AboutUsActivity.class, toAbout), R.id.title_middle_text));
        click(settings, R.id.rl_yszc);
        Intent toPrivacy = nextStarted(settings);
        assertEquals(WebProtocolActivity.class.getName(), toPrivacy.getComponent().getClassName());
        // Privacy opens WebProtocolActivity with an asset URL in the "url" extra, as the user
        // agreement does from the login hub.
        assertEquals("file:///android_asset/PrivacyPolicy.html", toPrivacy.getStringExtra("url"));

        click(settings, R.id.rl_bzfk);
        Intent toFeedback = nextStarted(settings);
        assertEquals(HelpFeedbackActivity.class.getName(), toFeedback.getComponent().getClassName());
        HelpFeedbackActivity feedback = launch(HelpFeedbackActivity.class, toFeedback);
        assertEquals("帮助反馈", text(feedback, R.id.title_middle_text));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("   ");
        // Text of only spaces counts as empty and gives a toast; settle then confirms that no
        // feedback request reached the server.
        click(feedback, R.id.tv_submit);
        assertEquals("请输入反馈内容", lastToast());
        settle();
        assertTrue(server.feedbacks.isEmpty());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        click(feedback, R.id.tv_submit);
        // A real submission closes the screen once the server answers, and the server stores
        // exactly one feedback with the text as typed.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功，感谢您的建议！", lastToast());
        assertEquals(1, server.feedbacks.size());
        assertEquals("希望增加夜间模式", server.feedbacks.get(0).getString("content"));
    }
}
