/*
 * Drives HomeActivity's diary list and UpdateDiaryActivity through the real screens. Each test
 * first seeds the stub server's users and diaries lists, so the app's first requests find them.
 * Helpers read either the DiaryAdapter's data, which is everything loaded, or the drawn row views,
 * which is what is on screen. pull sends synthetic touches to the SmartRefreshLayout to trigger a
 * refresh or a load-more. Requests finish on io threads, so every check after a network step goes
 * through waitFor, waitForRows or waitForToast. The account is either a seeded guest matched by
 * the device id or the seed phone account logged in by phoneLogin, which leaves its token in the
 * "Shared" preferences.
 */
package com.jalvivan.thinkmap.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.GetDiaryListResponse;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.LoginPhoneActivity;
import com.jalvivan.thinkmap.ui.activity.SplashActivity;
import com.jalvivan.thinkmap.ui.activity.UpdateDiaryActivity;
import com.jalvivan.thinkmap.ui.activity.WebProtocolActivity;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;
import com.jalvivan.thinkmap.utils.CommUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The diary in HomeActivity and UpdateDiaryActivity: the list, its day filter, opening (locked) entries,
 * editing them and the two buttons, through the real screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestSupport {

    /**
     * The app keeps its token and login flags in the "Shared" preferences; a new wrapper is made
     * on each call so it reads the current values.
     */
    private MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /** A diary entry as the server stores it. */
    private JSONObject diary(String userId, String id, int date, String content, int isSecret, String createTime) {
        // An ordered fastjson object. It is added to server.diaries and also returned, so a test
        // can later read what the server stored, as the edit test does with content and isSecret.
        // date is a yyyyMMdd number, e.g. 20240305.
        JSONObject d = new JSONObject(true);
        d.put("id", id);
        d.put("userId", userId);
        d.put("content", content);
        d.put("date", date);
        d.put("isSecret", isSecret);
        d.put("feeling", 1);
        d.put("weather", 2);
        d.put("createTime", createTime);
        d.put("updateTime", createTime);
        server.diaries.add(d);
        return d;
    }

    /** The guest account of this device, known to the server before the app logs in with it. */
    private String guest() {
        // unionInfo is the app's own device id from CommUtils.getUniqueID, so a type "2" login
        // from this device finds this user. The fixed id "u900" lets assertions compare the owner
        // of a token.
        JSONObject u = new JSONObject(true);
        u.put("id", "u900");
        u.put("type", "2");
        u.put("unionInfo", CommUtils.getUniqueID(RuntimeEnvironment.getApplication()));
        u.put("createTime", "2024-01-01 09:00:00");
        u.put("locked", 0);
        u.put("stars", new JSONArray());
        server.users.add(u);
        return "u900";
    }

    private void phoneLogin() {
        // Types the seed phone number and password, taps login, then waits until
        // LoginPhoneActivity finishes, so the login answer has been handled before the caller
        // launches the next screen.
        LoginPhoneActivity login = launch(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
    }

    private static List<GetDiaryListResponse.ListBean> rows(HomeActivity home) {
        // The adapter's data list, which includes rows that are not laid out, unlike row(), which
        // needs a drawn view.
        RecyclerView rv = home.findViewById(R.id.rv_tree_course);
        return ((com.jalvivan.thinkmap.adapter.DiaryAdapter) rv.getAdapter()).getData();
    }

    private static List<String> contents(HomeActivity home) {
        List<String> out = new ArrayList<>();
        for (GetDiaryListResponse.ListBean row : rows(home)) {
            out.add(row.getContent());
        }
        return out;
    }

    /** The row at position as drawn on screen (scrolled into view). */
    private static View row(HomeActivity home, int position) {
        RecyclerView rv = home.findViewById(R.id.rv_tree_course);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // without the scroll and settle, reading itemView would throw.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag over the refresh layout: down at the list's top (refresh) or up at its end (load-more). */
    private static void pull(HomeActivity home, boolean down) {
        SmartRefreshLayout layout = home.findViewById(R.id.smartRefresh);
        RecyclerView rv = home.findViewById(R.id.rv_tree_course);
        // The list is first moved to the matching end, the top for a refresh and the last item for
        // a load-more, so the drag reaches the refresh layout instead of scrolling the list.
        rv.scrollToPosition(down ? 0 : rv.getAdapter().getItemCount() - 1);
        settle();
        // The drag covers 300 px from mid-height, added for a pull down and subtracted for a pull
        // up. For a layout 1000 px high, a pull down goes from 500 to 600 to 800, with moves 10 ms
        // apart and the UP at t+40 on the end point.
        float x = layout.getWidth() / 2f, from = layout.getHeight() / 2f, to = from + (down ? 300 : -300);
        long t = SystemClock.uptimeMillis();
        float[] ys = {from, from + (to - from) / 3, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < 3; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, to, 0));
    }

    private static void waitForRows(HomeActivity home, int count) {
        // Exact equality, so loading too many rows fails as well; waitFor gives up after 15 s.
        waitFor(() -> rows(home).size() == count);
    }

    // ---------------------------------------------------------------- start: privacy, guest login and diary pages

    @Test
    public void startWithPayOffShowsPrivacyLogsInAsGuestAndPagesTheDiary() {
        // 25 guest entries dated 20240301 to 20240325, plus one belonging to another user that
        // must never appear. ifPay "0" makes the splash screen open HomeActivity rather than
        // MainActivity.
        String guest = guest();
        for (int i = 1; i <= 25; i++) {
            // The day is zero-padded, e.g. i=5 gives "2024-03-05 21:00:00".
            diary(guest, "g" + i, 20240300 + i, "第" + i + "篇", 0, "2024-03-" + (i < 10 ? "0" + i : i) + " 21:00:00");
        }
        diary("u1001", "other", 20240330, "别人的日记", 0, "2024-03-30 21:00:00");
        server.app.getJSONObject("appConfig").put("ifPay", "0");
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(splash::isFinishing);
        Intent toHome = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());

        HomeActivity home = launch(HomeActivity.class, toHome);
        // The first launch shows the privacy dialog. Its link starts WebProtocolActivity with the
        // bundled policy page, and agreeing closes the dialog and stores isAgree in the "protocol"
        // preferences.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("用户协议和隐私政策"));
        click(privacy.findViewById(R.id.tv_protocol_privacy));
        Intent policy = nextStarted(home);
        assertEquals(WebProtocolActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("file:///android_asset/PrivacyPolicy.html", policy.getStringExtra("url"));
        click(privacy.findViewById(R.id.tv_protocol_agree));
        assertFalse(privacy.isShowing());
        assertTrue((Boolean) new MySharedPreferences(home, "protocol").getValue("isAgree", false));

        // the guest login ran and the first page of the guest's entries shows, newest first
        waitForRows(home, 10);
        // server.tokens maps each issued token to a user id, so this links the stored token to the
        // guest account.
        assertEquals(guest, server.tokens.get(prefs().getValue("token", "")));
        assertEquals("第25篇", contents(home).get(0));
        // The drawn row for date 20240325 shows the day "25" first and "2024-03" third, with the
        // content elsewhere in the row.
        List<String> first = texts(row(home, 0));
        assertEquals("25", first.get(0));
        assertEquals("2024-03", first.get(2));
        assertTrue(first.contains("第25篇"));

        // Pages hold 10 entries, newest first, so 25 entries load as 10, then 20, then 25. Row 19
        // of 20 is 第6篇, because the list runs from 25 down to 6.
        pull(home, false);
        waitForRows(home, 20);
        assertEquals("第6篇", contents(home).get(19));
        pull(home, false);
        waitForRows(home, 25);
        assertEquals("第1篇", contents(home).get(24));
        assertFalse(contents(home).contains("别人的日记"));

        // A pull down replaces the list with the first page instead of adding to it.
        pull(home, true);
        waitForRows(home, 10);
        assertEquals("第25篇", contents(home).get(0));

        // a load-more that fails says so and keeps the list
        Constants.BASE_URL = server.baseUrl() + "down/";
        pull(home, false);
        waitForToast("网络错误，请稍后重试");
        assertEquals(10, rows(home).size());
    }

    // ---------------------------------------------------------------- day filter

    @Test
    public void pickingADayListsThatDaysEntries() {
        // Two entries on 20240305, one of them locked with isSecret 1, one on the next day and one
        // a year earlier, so the filter has to match the exact day.
        String guest = guest();
        diary(guest, "a", 20240305, "三月五日上午", 0, "2024-03-05 09:00:00");
        diary(guest, "b", 20240305, "三月五日晚上", 1, "2024-03-05 21:00:00");
        diary(guest, "c", 20240306, "三月六日", 0, "2024-03-06 09:00:00");
        diary(guest, "d", 20230305, "去年今日", 0, "2023-03-05 09:00:00");
        // Eight February entries bring the total to 12, so the unfiltered list needs a load-more:
        // 10 rows, then 12. The createTime pattern "2024-02-0" + i only works for one digit, which
        // i ≤ 8 keeps.
        for (int i = 1; i <= 8; i++) {
            diary(guest, "f" + i, 20240200 + i, "二月" + i + "日", 0, "2024-02-0" + i + " 09:00:00");
        }
        HomeActivity home = launch(HomeActivity.class);
        waitForRows(home, 10);
        pull(home, false);
        waitForRows(home, 12);

        // DatePicker months start at zero, so updateDate(2024, 2, 5) is 5 March 2024, which
        // matches date 20240305 and the label 2024年3月.
        click(home, R.id.tv_time_picket);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dp)).updateDate(2024, 2, 5);
        click(picker.findViewById(R.id.tv_sure));
        assertFalse(picker.isShowing());
        assertEquals("日期选择成功！", lastToast());
        assertEquals("2024年3月", ((TextView) home.findViewById(R.id.tv_time_picket)).getText().toString());
        // Only the two entries dated exactly 20240305 remain, the one with the later createTime
        // first.
        waitForRows(home, 2);
        assertEquals("三月五日晚上", contents(home).get(0));
        assertEquals("三月五日上午", contents(home).get(1));
        // the locked one shows its lock, the other not
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.iv_lock).getVisibility());
        // isSecret 1 shows the lock; the open entry keeps its lock INVISIBLE.
        assertEquals(View.INVISIBLE, row(home, 1).findViewById(R.id.iv_lock).getVisibility());

        // a cancelled pick changes neither the list nor the day asked for
        click(home, R.id.tv_time_picket);
        picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dp)).updateDate(2024, 1, 6);
        // 6 February is picked and then cancelled; a refresh afterwards still shows the 5 March
        // entries, so cancelling keeps the earlier filter. settle is used because nothing should
        // change.
        click(picker.findViewById(R.id.tv_cancel));
        pull(home, true);
        settle();
        assertEquals(2, rows(home).size());
        assertEquals("三月五日晚上", contents(home).get(0));

        // the picker opens on today: confirming it unscrolled lists today, under today's month, not the cancelled one
        Calendar today = Calendar.getInstance();
        // Entry "t" is dated today's yyyyMMdd. Confirming the picker without moving it must list
        // only that entry and label it with today's month, using Calendar.MONTH plus one.
        diary(guest, "t", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(today.getTime())), "今天", 0, "2024-01-01 09:00:00");
        click(home, R.id.tv_time_picket);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForRows(home, 1);
        assertEquals("今天", contents(home).get(0));
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月",
                ((TextView) home.findViewById(R.id.tv_time_picket)).getText().toString());
    }

    // ---------------------------------------------------------------- opening entries, locked ones by password

    private Dialog typePassword(HomeActivity home, int position, String password) {
        // On a locked row the click opens a password dialog instead of the editor; the dialog is
        // returned so the caller can check that it closed.
        click(row(home, position));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请输入密码"));
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        click(dialog.findViewById(R.id.iv_sure));
        return dialog;
    }

    @Test
    public void openingAnEntryAsksForThePasswordOnlyWhenLocked() {
        // The first seeded user gets secret "1234", which is the password the locked entry is
        // checked against below.
        server.users.get(0).put("secret", "1234");
        diary("u1001", "open", 20240306, "公开的一篇", 0, "2024-03-06 09:00:00");
        diary("u1001", "locked", 20240305, "锁着的一篇", 1, "2024-03-05 09:00:00");
        phoneLogin();
        HomeActivity home = launch(HomeActivity.class);
        waitForRows(home, 2);

        // An open entry starts UpdateDiaryActivity straight away, and the Intent carries enough
        // for the editor to show the entry's content.
        click(row(home, 0));
        Intent open = nextStarted(home);
        assertEquals(UpdateDiaryActivity.class.getName(), open.getComponent().getClassName());
        UpdateDiaryActivity editor = launch(UpdateDiaryActivity.class, open);
        assertEquals("公开的一篇", ((EditText) editor.findViewById(R.id.tv_diary_content)).getText().toString());

        // A wrong password closes the dialog, shows the error toast and starts nothing;
        // nextStarted returns null when nothing is queued.
        Dialog dialog = typePassword(home, 1, "9999");
        assertFalse(dialog.isShowing());
        waitForToast("密码错误");
        assertNull(nextStarted(home));

        // The right password shows "Success" and then queues the editor Intent for the locked
        // entry.
        typePassword(home, 1, "1234");
        waitForToast("Success");
        Intent locked = nextStarted(home);
        assertEquals(UpdateDiaryActivity.class.getName(), locked.getComponent().getClassName());
        editor = launch(UpdateDiaryActivity.class, locked);
        assertEquals("锁着的一篇", ((EditText) editor.findViewById(R.id.tv_diary_content)).getText().toString());
    }

    // ---------------------------------------------------------------- editing an entry and coming back to the list

    @Test
    public void editingAnEntrySavesItOnTheServer() {
        // The stored entry object is kept so the test can read the server-side content after each
        // save.
        JSONObject entry = diary("u1001", "e1", 20240305, "原来的内容", 0, "2024-03-05 09:00:00");
        phoneLogin();
        HomeActivity home = launch(HomeActivity.class);
        waitForRows(home, 1);
        click(row(home, 0));
        UpdateDiaryActivity editor = launch(UpdateDiaryActivity.class, nextStarted(home));
        EditText text = editor.findViewById(R.id.tv_diary_content);

        // the server refuses an empty text: the screen says so and stays
        text.setText("");
        click(editor, R.id.tv_save);
        waitForToast("修改失败，请重试！");
        assertFalse(editor.isFinishing());
        assertEquals("原来的内容", entry.getString("content"));

        // A save that succeeds finishes the editor, updates the content on the server and leaves
        // isSecret at 0.
        text.setText("改过的内容");
        click(editor, R.id.tv_save);
        waitForToast("修改完成！");
        assertTrue(editor.isFinishing());
        assertEquals("改过的内容", entry.getString("content"));
        assertEquals(0, entry.getIntValue("isSecret"));
    }

    @Test
    public void comingBackAfterLoadMoreReloadsTheListOnce() {
        // 15 entries load as 10 rows, then 15 after one load-more.
        for (int i = 1; i <= 15; i++) {
            diary("u1001", "p" + i, 20240300 + i, "第" + i + "篇", 0, "2024-03-" + (i < 10 ? "0" + i : i) + " 21:00:00");
        }
        phoneLogin();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        waitForRows(home, 10);
        pull(home, false);
        waitForRows(home, 15);

        // the newest entry was edited in the editor; the list reloads when the window gets focus back
        server.diaries.get(14).put("content", "第15篇（改）");
        // Getting window focus back makes the list reload. No row may appear twice, and the last
        // row must be 第6篇, which means the list fell back to a single first page of entries 15
        // down to 6 instead of adding pages again.
        controller.windowFocusChanged(true);
        waitFor(() -> "第15篇（改）".equals(contents(home).get(0)));
        settle();
        List<String> shown = contents(home);
        assertEquals(shown.size(), new HashSet<>(shown).size());
        assertEquals("第6篇", shown.get(shown.size() - 1));
    }

    // ---------------------------------------------------------------- write and settings buttons

    @Test
    public void writeAndSettingsOpenTheirScreensAndGuestsAreSentToLogin() {
        // As a guest, both tapping a row and the write button start LoginActivity instead of the
        // editor or the writer.
        String guest = guest();
        diary(guest, "g1", 20240305, "游客的日记", 0, "2024-03-05 09:00:00");
        HomeActivity asGuest = launch(HomeActivity.class);
        waitForRows(asGuest, 1);
        click(row(asGuest, 0));
        assertEquals(LoginActivity.class.getName(), nextStarted(asGuest).getComponent().getClassName());
        click(asGuest, R.id.iv_write_diary);
        assertEquals(LoginActivity.class.getName(), nextStarted(asGuest).getComponent().getClassName());

        // After a phone login, the write button opens WriteNoteActivity and the settings button
        // opens MainSettingActivity, which is launched to check its title.
        phoneLogin();
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.iv_write_diary);
        assertEquals(WriteNoteActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, R.id.img_setting);
        Intent settings = nextStarted(home);
        assertEquals(MainSettingActivity.class.getName(), settings.getComponent().getClassName());
        MainSettingActivity screen = launch(MainSettingActivity.class, settings);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("设置"));
    }
}
