/*
 * Drives MineActivity under Robolectric. Tests log in through the real LoginPhoneActivity screen,
 * or write the login state straight into the "Shared" store. They add entries to the server
 * object's histories and notes lists. They open Mine either the way Home's avatar tap does or with
 * a plain Intent, then read back texts, started Intents and shown dialogs. Fragments are found by
 * type in the support fragment manager. The update dialog is found by walking each shown dialog's
 * context chain back to the activity that owns it.
 */
package com.jalvivan.thinkmap.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.ui.activity.LoginPhoneActivity;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;
import com.jalvivan.thinkmap.ui.fragment.HistoryFragment;
import com.jalvivan.thinkmap.ui.fragment.HomeFragment;
import com.jalvivan.thinkmap.ui.fragment.MyNoteFragment;
import com.jalvivan.thinkmap.utils.Constants;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * MineActivity's header, membership line, price and update check,
 * and its History / Notes tabs, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest extends AppTestSupport {

    /**
     * Builds a new wrapper over the application's "Shared" store on each call, so no instance is
     * kept between calls or tests.
     */
    private static MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /** Logs the seed account in the way the app does (LoginPhoneActivity). */
    public static void phoneLogin() {
        // Fills the phone and password fields, taps login, then waits until the login screen is
        // finishing; later steps take that as the end of the login round-trip.
        LoginPhoneActivity login = launch(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
    }

    /** Mine as the host shows it: set up, then given the window focus. */
    private static MineActivity openMine(Intent intent) {
        // setup() takes the activity through create, start, resume and visible but delivers no
        // window focus, so focus is given separately. The update-dialog and header assertions in
        // these tests run only after that.
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /**
     * The id must name a TextView in the activity's layout; otherwise the cast or getText throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the requested type, or null while none is
        // attached, which is why callers check it inside waitFor before using it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    @Test
    public void homeAvatarOpensMineWithNameMembershipPriceAndUpdateCheck() {
        phoneLogin();
        MainActivity main = launchMain().get();
        // Both the Home fragment and its view are checked, because the fragment can be attached
        // before its view exists.
        waitFor(() -> fragment(main, HomeFragment.class) != null && fragment(main, HomeFragment.class).getView() != null);
        HomeFragment home = fragment(main, HomeFragment.class);
        TextView homePrice = home.getView().findViewById(R.id.tv_price_forever);
        // The price starts with the currency sign only once Home has loaded it, so the value is
        // read after this point and compared with what Mine receives.
        waitFor(() -> homePrice.getText().toString().startsWith("¥"));
        // nextStarted hands back started Intents one at a time; draining them until null leaves
        // only the Intent from the avatar tap for the next call.
        while (nextStarted(main) != null) {
            // drop what the courses screen started before the tap
        }
        click(home.getView().findViewById(R.id.iv_user));
        // The avatar tap must carry Home's shown price text as the "price" extra, and Mine must
        // show that same text in its own price field.
        Intent toMine = nextStarted(main);
        assertEquals(MineActivity.class.getName(), toMine.getComponent().getClassName());
        assertEquals(homePrice.getText().toString(), toMine.getStringExtra("price"));

        MineActivity mine = openMine(toMine);
        assertEquals("13800000000", text(mine, R.id.tv_user_name));
        assertEquals("暂无会员，去开通", text(mine, R.id.tv_purchase));
        assertEquals(homePrice.getText().toString(), text(mine, R.id.tv_price_forever));
        // the server offers 1.2.0 to this 1.0.0: the update dialog opens over Mine
        waitFor(() -> updateDialogOver(mine) != null);
        assertTrue(texts(updateDialogOver(mine).getWindow().getDecorView()).contains("发现新版本"));
        // The update check also stores the download address under "apkUrl"; only its ending is
        // compared.
        assertTrue(((String) prefs().getValue("apkUrl", "")).endsWith("files/thinkmap-1.2.0.apk"));
    }

    /** Whether the dialog was made on the given activity. */
    private static boolean over(Dialog dialog, Context activity) {
        // Dialogs may be built on a ContextWrapper around the activity, so base contexts are
        // unwrapped until the activity itself or a non-wrapper is reached; the match is decided by
        // identity, not equality.
        Context c = dialog.getContext();
        while (c != activity && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == activity;
    }

    public static Dialog updateDialogOver(Activity owner) {
        Dialog found = null;
        // Keeps the last recorded dialog that was made on the owner, is still showing and contains
        // the update title view; returns null when none qualifies.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (over(d, owner) && d.isShowing() && d.findViewById(R.id.tv_update_title) != null) {
                found = d;
            }
        }
        return found;
    }

    private static String dueIn(long days) {
        // Gives a due time that many days from now minus one minute, formatted as "yyyy-MM-dd
        // HH:mm:ss". With days = 10: now + 864,000,000 ms − 60,000 ms, just under ten whole days,
        // and the cases below expect 10 as the remaining count. A negative count gives a past
        // time: dueIn(-2) is two days and a minute ago.
        long t = System.currentTimeMillis() + days * 86400000L - 60000L;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    @Test
    public void membershipLineFollowsStoredLevelAndDueTime() {
        // The logged-in flag and user name are written directly, so this test needs no server
        // login.
        prefs().putValue("isLogin", true);
        prefs().putValue("userName", "13800000000");
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        // Each row is the stored level, the stored due time and the expected membership line. It
        // covers level 9 with no due time, levels 4 and 2 due in the future, the same levels past
        // due, and an empty level.
        String[][] cases = {
                {"9", "", "永久会员"},
                {"4", dueIn(10), "年度会员/剩余10天"},
                {"2", dueIn(3), "月度会员/剩余3天"},
                {"4", dueIn(-2), "暂无会员，去开通"},
                {"2", dueIn(-1), "暂无会员，去开通"},
                {"", "", "暂无会员，去开通"},
        };
        for (String[] c : cases) {
            prefs().putValue("level", c[0]);
            prefs().putValue("dueTime", c[1]);
            // One activity serves every case: the check relies on the screen reading level and due
            // time again on resume. The failure message names the case's level and due time.
            controller.pause().resume();
            assertEquals(c[0] + "/" + c[1], c[2], text(mine, R.id.tv_purchase));
        }
        // not logged in: no membership whatever is stored, and the header invites a login
        prefs().remove("isLogin");
        prefs().putValue("level", "9");
        // Focus is given again because the header text is asserted as well as the membership line.
        controller.pause().resume().windowFocusChanged(true);
        assertEquals("暂无会员，去开通", text(mine, R.id.tv_purchase));
        assertEquals("未登录，登录更精彩", text(mine, R.id.tv_user_name));
    }

    @Test
    public void historyAndNotesTabsListTheUsersOwnEntriesAndAddNotes() {
        phoneLogin();
        // One history entry and one note are added for u1001, the user id the seed account carries
        // in these tests. The note goes to the front of server.notes, ahead of the courses' notes
        // already there.
        JSONObject history = new JSONObject();
        history.put("id", "h1");
        history.put("userId", "u1001");
        history.put("courseId", "c2");
        history.put("name", "高效笔记法");
        server.histories.add(history);
        JSONObject note = new JSONObject();
        note.put("id", "n1");
        note.put("userId", "u1001");
        note.put("name", "周末计划");
        note.put("content", "周六读书，周日爬山");
        note.put("updateTime", "2024-05-01 10:00:00");
        server.notes.add(0, note);

        MineActivity mine = openMine(new Intent(RuntimeEnvironment.getApplication(), MineActivity.class));
        HistoryFragment historyTab = fragment(mine, HistoryFragment.class);
        MyNoteFragment notesTab = fragment(mine, MyNoteFragment.class);
        // History is the tab shown first: its list must come to contain the added entry while
        // Notes stays hidden, and the empty-list text must be absent.
        waitFor(() -> texts(historyTab.getView()).contains("高效笔记法"));
        assertFalse(historyTab.isHidden());
        assertTrue(notesTab.isHidden());
        assertFalse(texts(historyTab.getView()).contains("暂无历史记录"));

        // Tapping the Notes tab hides History, shows Notes and marks the tab view as selected.
        click(mine, R.id.ll_note);
        assertTrue(historyTab.isHidden());
        assertFalse(notesTab.isHidden());
        assertTrue(mine.findViewById(R.id.ll_note).isSelected());
        waitFor(() -> texts(notesTab.getView()).contains("周末计划"));
        // only the user's own notes, not the courses' notes
        assertFalse(texts(notesTab.getView()).contains("思维导图入门·要点"));
        assertFalse(texts(notesTab.getView()).contains("暂无笔记"));
        // The add button starts WriteNoteActivity, and the start is read back from Mine, the
        // activity hosting the fragment.
        click(notesTab.getView().findViewById(R.id.tv_add_note));
        assertEquals(WriteNoteActivity.class.getName(), nextStarted(mine).getComponent().getClassName());

        click(mine, R.id.ll_history);
        assertFalse(historyTab.isHidden());
        assertTrue(notesTab.isHidden());
        // The History tab's add button also starts WriteNoteActivity, read back from Mine in the
        // same way.
        click(historyTab.getView().findViewById(R.id.iv_add_note));
        assertEquals(WriteNoteActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
    }

    @Test
    public void historyTabTellsWhenItsRequestsFail() {
        phoneLogin();
        MineActivity mine = openMine(new Intent(RuntimeEnvironment.getApplication(), MineActivity.class));
        HistoryFragment historyTab = fragment(mine, HistoryFragment.class);
        // Runs after the first loads against the working base URL and before it is switched, so
        // the failures below come only from the requests that follow.
        settle();
        // from here on every endpoint answers 404
        Constants.BASE_URL = server.baseUrl() + "down/";
        ShadowToast.reset();
        // Switching to Notes and back must make History request again and show the network-error
        // toast; toasts are reset first so an earlier one cannot satisfy the wait.
        click(mine, R.id.ll_note);
        click(mine, R.id.ll_history);
        waitForToast("网络错误，请稍后重试");
        ShadowToast.reset();
        ((SmartRefreshLayout) historyTab.getView().findViewById(R.id.smartRefresh)).autoRefresh();
        waitForToast("网络错误，请稍后重试");
    }
}
