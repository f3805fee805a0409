/*
 * Covers the default start, SplashActivity then MainActivity, and MainActivity's two tabs:
 * HomeFragment's course list and TeachFragment's history list, plus the update dialog. All of it
 * runs against the stub server's seeded app config, goods, orders and histories. The account
 * answer replaces the tab fragments that onCreate added, so the helpers always look up the newest
 * fragment of a type. start() waits until exactly one of each tab remains and four course rows are
 * drawn. courses() reads only laid-out rows, which is why the screen qualifier makes room for
 * four. Tests that need a logged-in or member account change server state first, log in through
 * LoginPhoneActivity, then call start() again.
 */
package com.jalvivan.thinkmap.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.ui.activity.CoursePurchaseActivity;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.LoginPhoneActivity;
import com.jalvivan.thinkmap.ui.activity.SplashActivity;
import com.jalvivan.thinkmap.ui.fragment.HomeFragment;
import com.jalvivan.thinkmap.ui.fragment.TeachFragment;
import com.jalvivan.thinkmap.utils.Constants;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The courses home: the app's start into MainActivity,
 * its Home (HomeFragment) and Teach (TeachFragment) tabs and the update check, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// a common phone's screen, tall enough that the Home tab lays out its four course rows
@Config(qualifiers = "w393dp-h873dp")
public class MainActivityTest extends AppTestSupport {

    /**
     * The two batches of four courses the seeded server serves, in order: start shows PAGE_1, and
     * the next-batch button shows PAGE_2.
     */
    private static final List<String> PAGE_1 = Arrays.asList("思维导图入门", "高效笔记法", "时间管理", "记忆力训练");
    private static final List<String> PAGE_2 = Arrays.asList("正念与修心", "演讲与表达", "项目规划", "阅读方法");

    private MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /** As the app starts: SplashActivity, then the MainActivity it opens, until the account is in and Home shows courses. */
    private MainActivity start() {
        // The splash must finish and queue MainActivity; launchMain then waits until the first
        // fragment from onCreate has been removed.
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(splash::isFinishing);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the account callback replaces the pair of tabs that onCreate loaded with a new pair
        MainActivity main = launchMain(next).get();
        // Four drawn rows in the newest HomeFragment show the replacement tab has loaded, and the
        // counts show the old pair was removed rather than left beside the new one.
        waitFor(() -> courses(main).size() == 4);
        assertEquals(1, count(main, HomeFragment.class));
        assertEquals(1, count(main, TeachFragment.class));
        return main;
    }

    /** Logs the seed phone account in through LoginPhoneActivity, as the app does. */
    private void logInSeedAccount() {
        LoginPhoneActivity login = launch(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
    }

    /** Gives the seed account a paid permanent membership (only tests may mark an order paid). */
    private void makeSeedAccountPermanentMember() {
        // Adds an order with status "2" and a pay time for u1001's g-memb goods straight to
        // server.orders; after the next login the app stores level "9", as foreverPriceAndVipBadge
        // checks.
        JSONObject order = new JSONObject();
        order.put("orderId", "o-test-1");
        order.put("userId", "u1001");
        JSONObject item = new JSONObject();
        item.put("id", "g-memb");
        order.put("goodsList", new JSONArray(Arrays.<Object>asList(item)));
        order.put("amount", 19900);
        order.put("orderStatus", "2");
        order.put("payTime", "2024-01-01 10:00:00");
        server.orders.add(order);
    }

    private static <F extends Fragment> F newest(MainActivity main, Class<F> type) {
        // Keeps the last match in the fragment manager's list, so it returns the most recently
        // added fragment of that type, or null if there is none.
        F found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        return found;
    }

    private static int count(MainActivity main, Class<?> type) {
        // Counts every fragment of the type, which is how the tests show the replaced tabs are
        // gone.
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            n += type.isInstance(f) ? 1 : 0;
        }
        return n;
    }

    private static List<String> courses(MainActivity main) {
        HomeFragment home = newest(main, HomeFragment.class);
        // Returns an empty list while the tab or its view is missing, so waitFor can poll before
        // the tab is built; only laid-out children are read.
        if (home == null || home.getView() == null) {
            return new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        RecyclerView rv = home.getView().findViewById(R.id.rv_tree_course);
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return names;
    }

    private static View homeView(MainActivity main, int id) {
        // Expects a HomeFragment with a view to exist and fails otherwise, so call it only after
        // start() or launchMain.
        return newest(main, HomeFragment.class).getView().findViewById(id);
    }

    /** Drags the refresh layout by 150 dp, down (pull to refresh) or up (load more). */
    private static void pull(SmartRefreshLayout layout, boolean down) {
        // Distances are in dp times density: at density 2 the moves go 40 px, then 300 px, and the
        // UP comes at the same 300 px. Each event is recycled after it is dispatched.
        float density = layout.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f, y0 = layout.getHeight() / 2f, sign = down ? 1 : -1;
        float[] ys = {y0, y0 + sign * 20 * density, y0 + sign * 150 * density, y0 + sign * 150 * density};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    // ---------------------------------------------------------------- start: guest login, the first courses, a failing server

    @Test
    public void newUserGetsDeviceIdGuestLoginAccountAndFirstFourCourses() {
        // With empty preferences the app must create a uuid and log in as a type "2" guest with
        // it. The token maps to that guest, MemberUser holds its id, level is the empty string and
        // isLogin stays false.
        MainActivity main = start();
        String uuid = (String) prefs().getValue("uuid", "");
        assertFalse(uuid.isEmpty());
        JSONObject guest = null;
        for (JSONObject u : server.users) {
            if ("2".equals(u.getString("type")) && uuid.equals(u.getString("unionInfo"))) {
                guest = u;
            }
        }
        assertNotNull("guest login by the device id", guest);
        assertEquals(guest.getString("id"), server.tokens.get((String) prefs().getValue("token", "")));
        assertEquals(guest.getString("id"), prefs().getValue("MemberUser", ""));
        assertEquals("", prefs().getValue("level", null));
        assertFalse((Boolean) prefs().getValue("isLogin", false));

        // Home is shown and Teach is hidden, the Home tab is selected, and the first row shows its
        // seeded learner count.
        assertEquals(PAGE_1, courses(main));
        assertFalse(newest(main, HomeFragment.class).isHidden());
        assertTrue(newest(main, TeachFragment.class).isHidden());
        assertTrue(main.findViewById(R.id.ll_main_strategy).isSelected());
        RecyclerView rv = (RecyclerView) homeView(main, R.id.rv_tree_course);
        assertEquals("3680人在学习", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_collect_num)).getText().toString());
    }

    @Test
    public void failingServerShowsTheErrorAndLeavesTheGuestLoggedOut() {
        // BASE_URL is switched only after the splash, so only MainActivity's requests fail. The
        // expected result is the error toast, no stored token, a single empty HomeFragment, no
        // price and no dialog at all.
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(splash::isFinishing);
        Intent next = nextStarted(splash);
        // from here on every endpoint answers 404
        Constants.BASE_URL = server.baseUrl() + "down/";
        MainActivity main = launch(MainActivity.class, next);
        waitForToast("网络错误，请稍后重试");
        settle();
        assertEquals("", prefs().getValue("token", ""));
        assertEquals(1, count(main, HomeFragment.class));
        assertEquals(new ArrayList<String>(), courses(main));
        assertEquals("", ((TextView) homeView(main, R.id.tv_price_forever)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- next batch, show all, refresh and load more

    @Test
    public void nextBatchThenShowAllWithRefreshAndLoadMore() {
        // Pull-to-refresh starts disabled; the next-batch button swaps in PAGE_2, and a pull
        // changes nothing while refresh is off.
        MainActivity main = start();
        SmartRefreshLayout refresh = (SmartRefreshLayout) homeView(main, R.id.smartRefresh);
        assertFalse(refresh.isEnabled());

        click(homeView(main, R.id.iv_refresh));
        waitFor(() -> PAGE_2.equals(courses(main)));

        // pulling does nothing until "show all"
        pull(refresh, true);
        settle();
        assertEquals(PAGE_2, courses(main));

        // "Show all" enables refreshing and hides the paging bar; a pull down then reloads PAGE_1.
        click(homeView(main, R.id.iv_show_all));
        assertTrue(refresh.isEnabled());
        assertEquals(View.GONE, homeView(main, R.id.fl_page).getVisibility());

        pull(refresh, true);
        waitFor(() -> PAGE_1.equals(courses(main)));

        RecyclerView rv = (RecyclerView) homeView(main, R.id.rv_tree_course);
        // The list is scrolled to its fourth row so that a pull up loads more, giving 8 items.
        // Only laid-out rows are read, so just the tail is compared after scrolling to the last
        // item.
        rv.scrollToPosition(3);
        settle();
        pull(refresh, false);
        waitFor(() -> ((RecyclerView) homeView(main, R.id.rv_tree_course)).getAdapter().getItemCount() == 8);
        rv.scrollToPosition(7);
        settle();
        List<String> shown = courses(main);
        assertEquals(PAGE_2.subList(2, 4), shown.subList(shown.size() - 2, shown.size()));
    }

    // ---------------------------------------------------------------- tapping a course

    @Test
    public void tappingACourseOpensItsChaptersOrTheLogin() {
        // A guest's tap on a course starts LoginActivity. The guest screen is finished before the
        // next start().
        MainActivity guest = start();
        RecyclerView rv = (RecyclerView) homeView(guest, R.id.rv_tree_course);
        click(rv.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
        guest.finish();

        logInSeedAccount();
        String phoneToken = (String) prefs().getValue("token", "");
        // The stored phone account logs in again and gets a new token for u1001.
        MainActivity main = start();
        // the stored account logs in again (type 0) and gets a new token for the same user
        String token = (String) prefs().getValue("token", "");
        assertFalse(token.equals(phoneToken));
        assertEquals("u1001", server.tokens.get(token));

        rv = (RecyclerView) homeView(main, R.id.rv_tree_course);
        click(rv.getChildAt(2));
        // Both conditions are needed because the latest dialog could be another one, such as the
        // update dialog; only the chapters dialog has tv_course_name.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_course_name) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("时间管理", ((TextView) dialog.findViewById(R.id.tv_course_name)).getText().toString());
        settle();
        RecyclerView chapters = dialog.findViewById(R.id.rv_tree_course);
        // The third course opens its chapter list in a dialog rather than starting an activity,
        // and the close button hides it.
        assertEquals(Arrays.asList("四象限法则", "番茄工作法", "周计划导图"), texts(chapters));
        assertNull(nextStarted(main));
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
    }

    // ---------------------------------------------------------------- forever price and VIP badge

    @Test
    public void foreverPriceAndVipBadge() {
        MainActivity guest = start();
        // The price appears only after the goods list has come back; a guest with ifPay "1" and no
        // level sees the VIP badge.
        waitFor(() -> "¥199".equals(((TextView) homeView(guest, R.id.tv_price_forever)).getText().toString()));
        // ifPay "1" and no level: the badge shows
        assertEquals(View.VISIBLE, homeView(guest, R.id.img_vip_logo).getVisibility());
        guest.finish();

        // After the paid membership order and a login, level is "9" and the badge is GONE.
        makeSeedAccountPermanentMember();
        logInSeedAccount();
        assertEquals("9", prefs().getValue("level", ""));
        MainActivity member = start();
        assertEquals(View.GONE, homeView(member, R.id.img_vip_logo).getVisibility());
    }

    // ---------------------------------------------------------------- Teach tab, and closing MainActivity

    @Test
    public void teachTabNeedsLoginThenPurchaseOrMembership() {
        // A guest's tap on Teach starts LoginActivity and leaves the tab hidden.
        MainActivity guest = start();
        click(guest, R.id.ll_main_teach);
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
        assertTrue(newest(guest, TeachFragment.class).isHidden());
        guest.finish();

        logInSeedAccount();
        MainActivity buyer = start();
        // the goods list has come back (and been posted to the Teach tab) once the price shows
        waitFor(() -> "¥199".equals(((TextView) homeView(buyer, R.id.tv_price_forever)).getText().toString()));
        // A logged-in account without membership is sent to CoursePurchaseActivity, with the 8
        // COURSE goods in the "list" extra; waiting for the price first makes sure those goods
        // have arrived.
        click(buyer, R.id.ll_main_teach);
        Intent purchase = nextStarted(buyer);
        assertEquals(CoursePurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<GoodsListResponse.GoodsListResponseInfo> list =
                (ArrayList<GoodsListResponse.GoodsListResponseInfo>) purchase.getSerializableExtra("list");
        assertNotNull("the course goods reach the purchase screen", list);
        assertEquals(8, list.size());
        assertEquals("COURSE", list.get(0).getCategory());
        assertTrue(newest(buyer, TeachFragment.class).isHidden());
        buyer.finish();

        makeSeedAccountPermanentMember();
        // Two history rows for u1001; the member's Teach tab must list their names in the order
        // they were added, with the login prompt gone.
        for (String[] h : new String[][]{{"c2-1", "康奈尔笔记"}, {"c1-1", "什么是思维导图"}}) {
            JSONObject row = new JSONObject();
            row.put("id", "h-" + h[0]);
            row.put("userId", "u1001");
            row.put("courseId", h[0]);
            row.put("name", h[1]);
            row.put("level", 2);
            server.histories.add(row);
        }
        logInSeedAccount();
        MainActivity member = start();
        click(member, R.id.ll_main_teach);
        TeachFragment teach = newest(member, TeachFragment.class);
        assertFalse(teach.isHidden());
        assertTrue(newest(member, HomeFragment.class).isHidden());
        assertTrue(member.findViewById(R.id.ll_main_teach).isSelected());
        assertEquals(View.GONE, teach.getView().findViewById(R.id.fl_login_now).getVisibility());
        RecyclerView rv = teach.getView().findViewById(R.id.rv_tree_course);
        waitFor(() -> texts(rv).equals(Arrays.asList("康奈尔笔记", "什么是思维导图")));

        // a pull whose request fails says so
        Constants.BASE_URL = server.baseUrl() + "down/";
        // Clears earlier toasts so an older copy of the same error text cannot satisfy
        // waitForToast.
        ShadowToast.reset();
        pull(teach.getView().findViewById(R.id.smartRefresh), true);
        waitForToast("网络错误，请稍后重试");
    }

    @Test
    public void closingMainTakesItsTabsOffTheEventBus() {
        // Started without the splash. The fragments are copied before destroy, because the
        // manager's list changes, and none of them may still be registered on the default EventBus
        // afterwards.
        ActivityController<MainActivity> controller = launchMain();
        MainActivity main = controller.get();
        waitFor(() -> courses(main).size() == 4);
        List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        controller.pause().stop().destroy();
        for (Fragment tab : tabs) {
            assertFalse(tab.toString(), EventBus.getDefault().isRegistered(tab));
        }
    }

    // ---------------------------------------------------------------- update check

    private Dialog updateDialog() {
        // Returns the latest dialog only if it is the update dialog, which is recognised by
        // btn_update_sure, and null otherwise.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.btn_update_sure) != null ? dialog : null;
    }

    /**
     * The seeded version 1.2.0 with vType "0" gives a cancelable dialog with its cancel button
     * shown, and apkUrl is the base URL joined with the relative file path.
     */
    @Test
    public void updateDialogWhenTheServerNamesANewerApkForcedByVType() {
        // seed: newest 1.2.0, vType "0", the app is 1.0.0
        MainActivity main = start();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update_cancel).getVisibility());
        assertEquals(server.baseUrl() + "files/thinkmap-1.2.0.apk", prefs().getValue("apkUrl", ""));
        click(dialog.findViewById(R.id.btn_update_cancel));
        assertFalse(dialog.isShowing());
        main.finish();

        JSONObject forced = new JSONObject();
        forced.put("versionName", "2.0.0");
        forced.put("vRemark", "必须更新");
        forced.put("vType", "1");
        forced.put("url", "files/thinkmap-2.0.0.apk");
        server.app.getJSONArray("versions").add(forced);
        MainActivity again = start();
        // The newer 2.0.0 with vType "1" must open a new dialog that is not cancelable and has no
        // cancel button. Its confirm button keeps the dialog open and starts an ACTION_VIEW Intent
        // for the full APK URL.
        waitFor(() -> updateDialog() != null && updateDialog() != dialog);
        Dialog force = updateDialog();
        assertFalse(shadowOf(force).isCancelable());
        assertEquals(View.GONE, force.findViewById(R.id.btn_update_cancel).getVisibility());
        click(force.findViewById(R.id.btn_update_sure));
        assertTrue(force.isShowing());
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "files/thinkmap-2.0.0.apk", view.getDataString());
        again.finish();

        // no newer version: no dialog
        server.app.put("versions", new JSONArray());
        start();
        settle();
        assertSame(force, ShadowDialog.getLatestDialog());
    }
}
