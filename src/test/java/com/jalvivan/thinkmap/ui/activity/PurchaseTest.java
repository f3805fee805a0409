/*
 * Walks the buying flows end to end. logIn runs the splash and the seed phone login; the tests
 * then open VipActivity or CoursePurchaseActivity, either directly or from HomeFragment inside
 * MainActivity. They pick a payment method in the latest dialog, then inspect the orders recorded
 * on server and the level, dueTime and isOpenMember values in the "Shared" preferences. Without
 * the shadow, Alipay ends with the "已取消支付" toast, the order stays at orderStatus "1" and no level
 * is stored. PaidPayTask replaces PayTask so Alipay answers "9000" only when a test releases it,
 * usually after setting the server's order to "2". WeChat answers go through MMessageActV2 into
 * WXPayEntryActivity.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.ui.MainActivity;
import com.jalvivan.thinkmap.ui.fragment.HomeFragment;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying: the paying screens VipActivity and CoursePurchaseActivity, and the purchase notes, through
 * their presenters against the backend stand-in. Payments end unpaid unless a test shadows PayTask.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTestSupport {

    /**
     * The asset URL that both purchase-notes entry points must load into WebProtocolActivity's
     * WebView.
     */
    private static final String NOTES = "file:///android_asset/PurchaseNotes.html";

    /** Test-only Alipay: answers "9000" once the test lets it (after marking the server's order paid). */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static because Robolectric creates the shadow instance itself; each test using the
         * shadow assigns a fresh latch first, since an already counted-down latch would let payV2
         * return at once.
         */
        static CountDownLatch paid = new CountDownLatch(1);

        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) {
            try {
                // Blocks the paying thread until the test counts down or ten seconds pass; the
                // await result is ignored, so after a timeout it still answers "9000", and with a
                // latch of zero it answers immediately.
                paid.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Map<String, String> result = new HashMap<>();
            // Only resultStatus is filled in; "9000" is the value the tests pair with the app's
            // Alipay-success path.
            result.put("resultStatus", "9000");
            return result;
        }
    }

    private MySharedPreferences prefs() {
        // Opens the same "Shared" preferences the app stores level, dueTime and isOpenMember in,
        // so the tests read what the app wrote.
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /** The app's start (pay accounts) and the seed user's phone login. */
    private void logIn() {
        SplashActivity splash = launch(SplashActivity.class);
        // The splash must finish before logging in, because, per logIn's comment, it loads the pay
        // accounts the orders later carry as recAccount.
        waitFor(splash::isFinishing);
        LoginPhoneActivity login = launch(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
    }

    /** The HomeFragment shown by a MainActivity from launchMain. */
    private HomeFragment home(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Precondition: a visible HomeFragment is present. The loop has no lower bound and ends
        // only by returning, starting from the last-added fragment so the newest visible one wins.
        for (int i = fragments.size() - 1; ; i--) {
            if (fragments.get(i) instanceof HomeFragment && !fragments.get(i).isHidden()) {
                return (HomeFragment) fragments.get(i);
            }
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Chooses Alipay in the payment dialog and confirms; returns the dialog's price text. */
    private static String payByAlipay() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The price is read as the dialog shows it, with a space after the sign, for example "¥
        // 199", unlike the screen's "¥199".
        String price = ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString();
        // The Alipay row must be chosen before confirming, because WeChat is preselected in this
        // dialog.
        click(dialog.findViewById(R.id.rl_zfb));
        click(dialog.findViewById(R.id.fl_zf));
        return price;
    }

    private static void assertUnpaidOrder(JSONObject order, int amount, String... goodsIds) {
        // "1" is the unpaid state left after a cancelled payment; the paid tests move it to "2"
        // themselves.
        assertEquals("1", order.getString("orderStatus"));
        assertEquals("ALI", order.getString("payerType"));
        assertEquals("ALI-2088000000000001", order.getString("recAccount"));
        // amount is in cents: ¥199 gives 19900, ¥22.8 gives 2280 and ¥9.9 gives 990.
        assertEquals(amount, order.getIntValue("amount"));
        assertEquals(goodsIds.length, order.getJSONArray("goodsList").size());
        for (int i = 0; i < goodsIds.length; i++) {
            // goodsList must hold exactly the given goods, in the given order, compared by id.
            assertEquals(goodsIds[i], order.getJSONArray("goodsList").getJSONObject(i).getString("id"));
        }
    }

    /** The row view at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A row's holder exists only once the list has laid it out after the scroll, so the lookup
        // is retried until it is non-null.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private VipActivity openVip() {
        logIn();
        HomeFragment home = home(launchMain().get());
        click(home.getView().findViewById(R.id.bt_puchase_forever_vip));
        // The VIP button starts an activity, which Robolectric only records; the Intent is
        // captured and launched by hand, keeping whatever extras HomeFragment put on it.
        Intent toVip = nextStarted(home.getActivity());
        assertEquals(VipActivity.class.getName(), toVip.getComponent().getClassName());
        VipActivity vip = launch(VipActivity.class, toVip);
        // The loaded price of ¥199 signals that the screen has fetched its goods, so purchase
        // clicks come after it.
        waitFor(() -> "¥199".equals(text(vip.getWindow().getDecorView(), R.id.tv_price_month_card)));
        return vip;
    }

    /** HomeFragment's VIP button; the MEMB price; WeChat missing; Alipay ends unpaid, nobody a member. */
    @Test
    public void permanentMembershipOrderEndsUnpaidAndMakesNoMember() {
        VipActivity vip = openVip();
        click(vip, R.id.bt_purchase_now);
        // WeChat is the dialog's default; without WeChat on the phone the screen says so and orders nothing
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fl_zf));
        assertEquals("请先安装微信客户端", lastToast());
        assertTrue(server.orders.isEmpty());

        click(vip, R.id.bt_purchase_now);
        assertEquals("¥ 199", payByAlipay());
        // The cancel toast comes asynchronously after the order is created, so it is awaited
        // before server.orders is read.
        waitForToast("已取消支付");
        assertEquals(1, server.orders.size());
        // One MEMB good, g-memb, at 19900 cents, paid to the Alipay receiving account.
        assertUnpaidOrder(server.orders.get(0), 19900, "g-memb");
        // After pending work settles, level must still be empty: a cancelled Alipay order grants
        // no membership.
        settle();
        assertEquals("", prefs().getValue("level", null));
        assertEquals("已取消支付", lastToast());
    }

    /** Ticking two course rows totals them and orders both; nothing ticked toasts. */
    @Test
    public void selectedCoursesAreTotalledAndOrdered() {
        logIn();
        // Launched directly rather than from HomeFragment; the course rows come from the screen's
        // own load.
        VipActivity vip = launch(VipActivity.class);
        RecyclerView rows = vip.findViewById(R.id.rv_coure_vip);
        assertEquals("思维导图入门", text(row(rows, 0), R.id.tv_name));
        assertEquals("￥9.9", text(row(rows, 0), R.id.tv_price));
        click(row(rows, 0).findViewById(R.id.rb_check));
        click(row(rows, 1).findViewById(R.id.rb_check));
        assertTrue(row(rows, 1).findViewById(R.id.rb_check).isSelected());
        // The total is the sum of the ticked rows: 9.9 for the first plus 12.9 for the second
        // gives 22.8.
        assertEquals("¥22.8", vip.tv_price.getText().toString());

        // A row's pay button orders every ticked course, here both rows in list order for 2280
        // cents in all.
        click(row(rows, 1).findViewById(R.id.tv_pay));
        assertEquals("¥ 22.8", payByAlipay());
        waitForToast("已取消支付");
        assertUnpaidOrder(server.orders.get(0), 2280, "g-c1", "g-c2");

        // Clicking both ticks again clears them, so nothing is selected when row 2's pay button is
        // pressed.
        click(row(rows, 0).findViewById(R.id.rb_check));
        click(row(rows, 1).findViewById(R.id.rb_check));
        click(row(rows, 2).findViewById(R.id.tv_pay));
        assertEquals("请选择需要购买的课程", lastToast());
        // Still only the earlier order: an empty selection sends nothing to the server.
        assertEquals(1, server.orders.size());
    }

    /** HomeFragment's chapter dialog opens the course; title, chapters, prices; Alipay ends unpaid. */
    @Test
    public void oneCourseFromTheChapterDialogEndsUnpaid() {
        logIn();
        MainActivity main = launchMain().get();
        HomeFragment home = home(main);
        RecyclerView courses = home.getView().findViewById(R.id.rv_tree_course);
        // Tapping the first course row opens a chapter dialog asynchronously, hence the wait for
        // its buy button before clicking.
        click(row(courses, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_purchase_resource) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_purchase_resource));
        Intent toBuy = nextStarted(main);
        assertEquals(CoursePurchaseActivity.class.getName(), toBuy.getComponent().getClassName());

        CoursePurchaseActivity buy = launch(CoursePurchaseActivity.class, toBuy);
        View screen = buy.getWindow().getDecorView();
        // This screen shows prices with the full-width ￥ sign, while the pay dialog uses ¥
        // followed by a space.
        waitFor(() -> "￥9.9".equals(text(screen, R.id.tv_price)));
        assertEquals("思维导图入门", text(screen, R.id.tv_name));
        assertEquals("原价 ￥19.8", text(screen, R.id.tv_origin_price));
        assertEquals("什么是思维导图", text(row(buy.findViewById(R.id.rv_course), 0), R.id.tv));
        assertEquals("中心主题与分支", text(row(buy.findViewById(R.id.rv_course), 1), R.id.tv));

        click(buy, R.id.tv_purchase_now);
        assertEquals("¥ 9.9", payByAlipay());
        waitForToast("已取消支付");
        // The single course g-c1 at 990 cents.
        assertUnpaidOrder(server.orders.get(0), 990, "g-c1");
        settle();
        assertEquals("", prefs().getValue("level", null));
    }

    /** Logs in, opens VipActivity once its prices are in, and opens its payment dialog. */
    private VipActivity openVipPayment() {
        logIn();
        VipActivity vip = launch(VipActivity.class);
        // Same price wait as openVip, but the screen is launched directly instead of through
        // HomeFragment.
        waitFor(() -> "¥199".equals(text(vip.getWindow().getDecorView(), R.id.tv_price_month_card)));
        click(vip, R.id.bt_purchase_now);
        return vip;
    }

    private VipActivity buyMembershipWithPaidAlipay() {
        VipActivity vip = openVipPayment();
        payByAlipay();
        // Returns once the order exists; with an uncounted latch, Alipay's answer is still held
        // back at this point.
        waitFor(() -> !server.orders.isEmpty());
        return vip;
    }

    /** Alipay answers paid and the server's order is paid: 支付成功, level and dueTime stored. */
    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidOrderMakesAPermanentMember() {
        // A fresh, uncounted latch keeps payV2 blocked until the order has been marked paid below.
        PaidPayTask.paid = new CountDownLatch(1);
        buyMembershipWithPaidAlipay();
        prefs().putValue("dueTime", "2020-01-01 00:00:00"); // a lapsed earlier membership, to be replaced
        // The order is marked paid under the server's lock before Alipay is released, so the app's
        // later order query sees "2".
        synchronized (server) {
            server.orders.get(0).put("orderStatus", "2");
        }
        // Only now does payV2 return "9000", which leads the app to query the order.
        PaidPayTask.paid.countDown();
        // level "9" is what this permanent membership stores. dueTime is then empty, replacing the
        // lapsed date set above, and isOpenMember is "1".
        waitFor(() -> "9".equals(prefs().getValue("level", "")));
        assertEquals("支付成功", lastToast());
        assertEquals("", prefs().getValue("dueTime", null));
        assertEquals("1", prefs().getValue("isOpenMember", ""));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已是永久会员"));
    }

    /** Rule: Alipay's own "9000" is not enough; an order the server never marks paid makes nobody a member. */
    @Test
    @Config(shadows = PaidPayTask.class)
    public void alipaySuccessWithoutAPaidOrderMakesNoMember() {
        // A latch of zero lets payV2 answer "9000" at once while the order stays at "1".
        PaidPayTask.paid = new CountDownLatch(0);
        buyMembershipWithPaidAlipay();
        waitForToast("订单查询失败，请先联系客服。");
        settle();
        // The server's status is untouched, and despite Alipay's success no level is stored.
        assertEquals("1", server.orders.get(0).getString("orderStatus"));
        assertEquals("", prefs().getValue("level", null));
        assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已是永久会员"));
    }

    /** Plays WeChat's part: sends its pay answer to the app's WXPayEntryActivity, which closes. */
    private static void weChatAnswers(int errCode) {
        // errCode uses the WeChat SDK's codes: 0 for success and -2 for a user cancel.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        // The bundle carries the response fields, the sendresp content and the message token, as
        // the WeChat client would send them to the app's entry activity.
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts an activity on the application; Robolectric records it, so the
        // next started Intent is the answer to launch.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // WXPayEntryActivity must hand the answer on and finish at once.
        assertTrue(launch(WXPayEntryActivity.class, answer).isFinishing());
    }

    /** WeChat pay: its answer reaches VipActivity; cancelled and unconfirmed answers make nobody a member. */
    @Test
    public void weChatPayAnswerReachesTheScreen() {
        // A WeChat package with a signature is installed so the app's WeChat check passes and the
        // preselected WeChat choice goes on to create an order.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        openVipPayment();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fl_zf));
        waitFor(() -> !server.orders.isEmpty());
        assertEquals("WX", server.orders.get(0).getString("payerType"));
        // No toast yet: the WeChat path waits for the client's answer instead of reporting
        // anything.
        settle();
        assertNull(lastToast());

        // A cancel answer leaves level empty.
        weChatAnswers(-2);
        assertEquals("", prefs().getValue("level", null));
        // A success code whose order is still "1" on the server ends in the order-query failure
        // toast and no level; the server's status decides, not WeChat's code.
        weChatAnswers(0);
        assertEquals("订单查询失败，请联系客服。", lastToast());
        assertEquals("", prefs().getValue("level", null));

        synchronized (server) {
            server.orders.get(0).put("orderStatus", "2");
        }
        // With the order at "2", the same answer now stores level "9" and clears dueTime.
        weChatAnswers(0);
        assertEquals("支付成功", lastToast());
        assertEquals("9", prefs().getValue("level", null));
        assertEquals("", prefs().getValue("dueTime", null));
    }

    /** 购买须知 opens the purchase notes from both screens. */
    @Test
    public void purchaseNotesOpenFromBothScreens() throws Exception {
        logIn();
        VipActivity vip = launch(VipActivity.class);
        click(vip, R.id.tv_gmxz);
        Intent fromVip = nextStarted(vip);
        CoursePurchaseActivity buy = launch(CoursePurchaseActivity.class);
        click(buy, R.id.tv_gmxz);
        Intent fromCourse = nextStarted(buy);
        // Both screens must send the same title and lead to the same asset URL.
        for (Intent notes : new Intent[]{fromVip, fromCourse}) {
            assertEquals(WebProtocolActivity.class.getName(), notes.getComponent().getClassName());
            assertEquals("购买须知", notes.getStringExtra("title"));
            WebProtocolActivity page = launch(WebProtocolActivity.class, notes);
            assertEquals(NOTES, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        // Confirms the asset exists and, read as UTF-8, carries the same title.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("PurchaseNotes.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>购买须知</title>"));
        }
    }

    /** CoursePurchaseActivity's other ways in: Teach's redirect (course list only) and the note dialog (nothing); 换一个 orders what it shows. */
    @Test
    public void courseScreenFromTeachAndFromTheNoteDialog() {
        logIn();
        MainActivity main = launchMain().get();
        HomeFragment home = home(main);
        // The Teach tab is pressed only once HomeFragment shows its loaded price.
        waitFor(() -> "¥199".equals(text(home.getView(), R.id.tv_price_forever)));
        click(main, R.id.ll_main_teach);
        Intent toBuy = nextStarted(main);
        assertEquals(CoursePurchaseActivity.class.getName(), toBuy.getComponent().getClassName());
        CoursePurchaseActivity buy = launch(CoursePurchaseActivity.class, toBuy);
        View screen = buy.getWindow().getDecorView();
        waitFor(() -> "￥9.9".equals(text(screen, R.id.tv_price)));
        assertEquals("思维导图入门", text(screen, R.id.tv_name));
        assertEquals("什么是思维导图", text(row(buy.findViewById(R.id.rv_course), 0), R.id.tv));

        // 换一个 picks at random: tap until another course shows
        for (int i = 0; i < 50 && "思维导图入门".equals(text(screen, R.id.tv_name)); i++) {
            // At most 50 taps. If every pick repeats the first course, the loop stops and the test
            // goes on with that course.
            click(buy, R.id.tv_change_one);
        }
        String shown = text(screen, R.id.tv_name);
        // Drops the leading ￥ so the text can be compared with the ordered price in cents divided
        // by 100; for example, 990 / 100f prints "9.9".
        String price = text(screen, R.id.tv_price).substring(1);
        click(buy, R.id.tv_purchase_now);
        payByAlipay();
        waitForToast("已取消支付");
        JSONObject ordered = server.orders.get(0).getJSONArray("goodsList").getJSONObject(0);
        // The ordered good must be the course shown after the changes, matched by title and by
        // price.
        assertEquals(shown, ordered.getString("title"));
        assertEquals(price, String.valueOf(ordered.getIntValue("price") / 100f));

        // Opened without Teach's Intent, the screen shows ￥9.9, and 换一个 leaves that price
        // unchanged.
        CoursePurchaseActivity bare = launch(CoursePurchaseActivity.class);
        waitFor(() -> "￥9.9".equals(text(bare.getWindow().getDecorView(), R.id.tv_price)));
        click(bare, R.id.tv_change_one);
        assertEquals("￥9.9", text(bare.getWindow().getDecorView(), R.id.tv_price));
    }
}
