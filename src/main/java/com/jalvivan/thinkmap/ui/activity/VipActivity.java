/*
 * Lists purchasable courses and one membership product, keeps a running total of the ticked
 * courses, and pays for the chosen goods through WeChat or Alipay. Setup reads the receiving
 * accounts from preferences and asks the presenter for member levels and goods;
 * httpCallback_GoodsList then fills mGoodList with courses and the yk* fields with the membership.
 * A purchase runs showSelectDialog → pay → addPayOrder → httpCallback(AddPayOrderResponse). That
 * callback stores orderId and hands the signed order to payV2, whose worker-thread result comes
 * back through mHandler, or to wxPay. Alipay success polls the order via queryOrder while querySum
 * lasts; WeChat completion arrives as a WxPayMessageBean event and is checked synchronously. A
 * settled order refreshes the account data, posts an EventBusMessage, shows a success dialog and
 * broadcasts refresh_data.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.VipCourseAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.bean.AddPayOrderBean;
import com.jalvivan.thinkmap.bean.EventBusMessage;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.SignOrderBean;
import com.jalvivan.thinkmap.bean.WxPayMessageBean;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.AddPayOrderResponse;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.MemberLevelResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.QueryOrderResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.activity.contract.VipContract;
import com.jalvivan.thinkmap.ui.activity.presenter.VipPresenter;
import com.jalvivan.thinkmap.utils.DimenUtil;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.PayResult;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.utils.Util;
import com.jalvivan.thinkmap.utils.WeChatField;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View {
    /**
     * Shows the membership price as "¥" followed by Util.changeF2Y(ykPrice); onViewClicked drops
     * the first character of this text to get the amount charged.
     */
    @BindView(R.id.tv_price_month_card)
    public TextView tv_yk_price;
    /**
     * Count of ticked courses: +1 on each select, −1 on each deselect, and +1 for each course
     * preselected by title in the goods reply.
     */
    private int settlementAmount = 0;
    private VipCourseAdapter mStudyAdapter;
    @BindView(R.id.rv_coure_vip)
    RecyclerView rv_coure_vip;
    @BindView(R.id.img_back)
    public ImageView img_back;
    public TextView tv_gmxz;
    private String ydId;
    private String ndId;
    private String title;
    private String level;
    /**
     * Suffix for the order subject and body when the membership is bought, that is when pay gets
     * vip == true.
     */
    private String hyType = "永久会员";
    /**
     * Running total that imputedPrice rebuilds from scratch on every call and writes into
     * tv_price.
     */
    private float price = 0;
    private MySharedPreferences mySharedPreferences;
    public FrameLayout fl_view;
    private Context mContext;
    /**
     * orderId is set from the add-order reply and reused by every later order query, both the
     * Alipay polling and the WeChat event check.
     */
    private String prodCode, orderId;
    /**
     * Receiving accounts read from the preference keys "wx" and "ali", defaulting to ""; pay picks
     * one by zfType.
     */
    private String wxPay, aliPay;
    /**
     * Payment channel: 1 for WeChat, which is the default and is set by the rl_wx row, and 2 for
     * Alipay, set by the rl_zfb row. Being a field, the last choice carries into the next payment
     * sheet.
     */
    private int zfType = 1;
    /**
     * Remaining re-query budget for an order's status; every branch that ends a query sequence
     * normally puts it back to 3.
     */
    private int querySum = 3;
    /**
     * Message.what value that marks Alipay results posted from the pay thread.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Receives the same COURSE entries that httpCallback_GoodsList appends to mGoodList.
     */
    private List<GoodsListResponse.GoodsListResponseInfo> mList = new ArrayList<>();
    /**
     * Intent flag; when true, a completed purchase sets result code 10 for the launching screen.
     */
    private boolean spxq;
    /**
     * Total label; it must start with exactly one character before the number, because readers
     * strip it with substring(1).
     */
    public TextView tv_price;
    private ArrayList<String> gmkcList = new ArrayList<>();
    private String yjId;
    /**
     * ykProductCode, ykPrice and ykId come from the MEMB entry of the goods reply, and pay sends
     * them as the single item when vip is true; before that reply they are null and 0.
     */
    private String ykProductCode;
    private int ykPrice;
    private String ykId;
    private String memberUser;
    /**
     * The Handler is built while the activity is constructed, so it binds to the main looper; that
     * is what moves the Alipay result from payV2's worker thread back to the UI thread for toasts
     * and presenter calls.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are acted on; any other what value falls to the empty
            // default branch.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int code;
                    // Maps Alipay's resultStatus string onto a local code so the second switch can
                    // group outcomes; any status not listed becomes -1 and is handled as a
                    // failure.
                    switch (resultInfo) {
                        case "9000":
                            code = 0;
                            break;
                        case "8000":
                            /**
                             * 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                             */
                            code = 2;
                            break;
                        case "4000":
                            /**
                             * 订单支付失败
                             */
                            code = 3;
                            break;
                        case "5000":
                            /**
                             * 重复请求
                             */
                            code = 4;
                            break;
                        case "6001":
                            /**
                             * 用户中途取消
                             */
                            code = 5;
                            break;
                        case "6002":
                            /**
                             * 网络连接出错
                             */
                            code = 6;
                            break;
                        case "6004":
                            /**
                             * 支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                             */
                            code = 1;
                            break;
                        default:
                            // 其他值判断为支付失败
                            code = -1;
                            break;
                    }
                    // Only code 0 moves the flow forward. Codes 1 and 2 both mean the outcome is
                    // unknown and share one processing toast, and every other code ends with a
                    // toast.
                    switch (code) {
                        case 0:
                            // Success is logged to analytics, then queryOrder starts the polling
                            // in httpCallback(QueryOrderResponse), using the orderId saved when
                            // the order was created.
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            // 支付成功后，上传服务器进行查询
                            mPresenter.queryOrder(orderId);
                            break;
                        case 1:
                        case 2:
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case 3:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "订单支付失败");
                            break;
                        case 4:
                            ToastUtils.shortShowStr(mContext, "重复请求");
                            break;
                        case 5:
                            ToastUtils.shortShowStr(mContext, "已取消支付");
                            break;
                        case 6:
                            ToastUtils.shortShowStr(mContext, "网络连接出错");
                            break;
                        default:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which is a
            // no-op on a plain Handler.
            return false;
        }
    });


    @Override
    protected int getLayout() {
        return R.layout.vip_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // mContext must be set first, because the toasts, preferences and dialogs created below
        // and in later callbacks all use it.
        mContext = this;
        // tv_price is looked up directly rather than bound; imputedPrice writes its "¥…" text and
        // the course buy callback reads it back.
        tv_price = findViewById(R.id.tv_price);
        initVipAdapter();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A ThreadPolicy built with permitAll turns off every thread-policy check on this main
        // thread, so disk or network work run directly on it, as in onEvent, is not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Preferences file "Shared"; the same instance stores the membership state after a
        // payment.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        aliPay = (String) mySharedPreferences.getValue("ali", "");
        wxPay = (String) mySharedPreferences.getValue("wx", "");

        // level and spxq come from the launching intent; a level of "9" opens the
        // already-purchased dialog at once.
        level = getIntent().getStringExtra("level");
        spxq = getIntent().getBooleanExtra("spxq", false);
        // Both presenter requests are asynchronous, so the screen first shows an empty list and
        // the layout's own price text until the goods reply arrives.
        mPresenter.getCourseMemberLevel("COURSE");
        if (mList == null) {
            mList = new ArrayList<>();
        }

        if ("9".equals(level)) {
            showDialog();
        }
        getGoodList();
    }

    /**
     * Sets up a vertical list backed by mGoodList and wires the adapter's two callbacks: one
     * toggles a course's selection, the other starts a course purchase.
     */
    private void initVipAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VipActivity.this);
        rv_coure_vip.setLayoutManager(linearLayoutManager);

        mStudyAdapter = new VipCourseAdapter();
        mStudyAdapter.setRbOnClickListener(new VipCourseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes mGoodList directly, the same list given to the adapter through
                // setNewData, so rows and entries line up.
                GoodsListResponse.GoodsListResponseInfo listBean = mGoodList.get(position);
                if (listBean.isSelect()) {
                    listBean.setSelect(false);
                    settlementAmount -= 1;
                } else {
                    listBean.setSelect(true);
                    settlementAmount += 1;
                }

                // The total is recomputed over all items rather than adjusted by the clicked one,
                // then the whole list is redrawn so the new check state shows.
                imputedPrice();
                mStudyAdapter.notifyDataSetChanged();


            }
        });

        mStudyAdapter.setOnClickListener(new VipCourseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // tv_price always holds "¥" followed by the total, so substring(1) leaves the
                // number. For example "¥0.0" gives "0.0", which fails the > 0 check and shows the
                // choose-a-course toast.
                String priceText = tv_price.getText().toString();
                priceText = priceText.substring(1);

                if (Float.parseFloat(priceText) > 0) {

                    for (int i = 0; i < mGoodList.size(); i++) {

                        GoodsListResponse.GoodsListResponseInfo listBean = mGoodList.get(i);
                        if (listBean.isSelect()) {

                        }
                    }

                    // This path passes vip = false, so pay builds the order from the selected
                    // courses.
                    showSelectDialog(priceText, false);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }

            }
        });
        ResourceResponse.ListBean listBean = new ResourceResponse.ListBean();

        // The adapter receives the field reference itself, so the entries httpCallback_GoodsList
        // appends later show once it calls setNewData again.
        mStudyAdapter.setNewData(mGoodList);
        rv_coure_vip.setAdapter(mStudyAdapter);
    }

    /**
     * Sums getPrice of every selected item as an int and passes the sum through Util.changeF2Y.
     * The returned string is parsed and added to the freshly zeroed price with Util.add, whose
     * string result is parsed back to a float. The label is "¥" plus that float, so a zero total
     * prints as "¥0.0" because %s uses Float.toString.
     */
    private void imputedPrice() {
        // Resetting first keeps the result independent of the previous total.
        price = 0;
        int commentContent = 0;

        for (int i = 0; i < mGoodList.size(); i++) {

            GoodsListResponse.GoodsListResponseInfo listBean = mGoodList.get(i);
            if (listBean.isSelect()) {
                int originalPrice = (mGoodList.get(i).getOriginalPrice());
                commentContent += (mGoodList.get(i).getPrice());
            }

        }
        price = Float.parseFloat(Util.add(price, Float.parseFloat(Util.changeF2Y(commentContent))));

        tv_price.setText(String.format("¥%s", price));
    }

    /**
     * Asks the presenter for goods; httpCallback_GoodsList sorts the returned entries by category.
     */
    private void getGoodList() {
        GoodsListBean memberBean = new GoodsListBean();
        GoodsListBean.ParamBean noviceMemberBean = new GoodsListBean.ParamBean();
        noviceMemberBean.setCategory("COURSE");
        mPresenter.goodsList(memberBean);
    }

    private List<GoodsListResponse.GoodsListResponseInfo> mGoodList = new ArrayList<>();

    /**
     * Reports whether any part of v is visible. The rect starts at the display size, but
     * View.getLocalVisibleRect overwrites it with the visible area in v's own coordinates, so only
     * the boolean reaches callers. As a side effect, v's window y position plus offsetY converted
     * from dp is stored as its tag.
     */
    public boolean getLocalVisibleRect(View v, int offsetY) {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        location[1] += DimenUtil.dp2px(offsetY);
        v.setTag(location[1]);
        if (v.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reacts only to the tv_gmxz view, opening the purchase-notes page bundled in the app's assets
     * inside WebProtocolActivity.
     */
    public void btn_Login_Click(View v) {
        if (v.getId() == R.id.tv_gmxz) {
            Intent intent = new Intent(mContext, WebProtocolActivity.class);
            intent.putExtra("title", "购买须知");
            intent.putExtra("url", "file:///android_asset/PurchaseNotes.html");
            startActivity(intent);
        }
    }

    /**
     * Builds an AddPayOrderBean from the chosen products and channel and hands it to the
     * presenter. priceText is converted with Util.changeY2F, and only the text before the first
     * dot is kept because Integer.parseInt rejects decimals: if the conversion gives "1250.0", the
     * amount sent is 1250.
     */
    private void pay(String priceText, boolean vip) {
        double priceD = Double.parseDouble(priceText);
        priceText = Util.changeY2F(priceD);
        String[] split = priceText.split("\\.");
        String s = split[0];


        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setChannel(Util.getChannel(mContext));
        List<AddPayOrderBean.GoodsListInfo> goodsList = new ArrayList<AddPayOrderBean.GoodsListInfo>();
        // With vip the order holds one membership item built from the yk* fields; otherwise every
        // selected course becomes an item, and the subject and body come from the first list
        // entry. get(0) is reached only after the sheet's price > 0 check, which for courses needs
        // a selected item, so the list is not empty.
        if (vip) {
            addPayOrderInfo.setSubject(getString(R.string.app_name) + "-" + hyType);
            addPayOrderInfo.setBody(getString(R.string.app_name) + "-" + hyType);
            goodsList.add(new AddPayOrderBean.GoodsListInfo(ykProductCode, ykPrice, ykId));
        } else {
            addPayOrderInfo.setSubject(getString(R.string.app_name) + "-" + mGoodList.get(0).getTitle());
            addPayOrderInfo.setBody(getString(R.string.app_name) + "-" + mGoodList.get(0).getSubTitle());

            for (int i = 0; i < mGoodList.size(); i++) {

                GoodsListResponse.GoodsListResponseInfo listBean = mGoodList.get(i);
                if (listBean.isSelect()) {
                    String productCode = listBean.getProductCode();
                    int price = listBean.getPrice();
                    String id = listBean.getId();
                    goodsList.add(new AddPayOrderBean.GoodsListInfo(productCode, price, id));

                    gmkcList.add(mGoodList.get(i).getRefId());
                }
            }
        }
        addPayOrderInfo.setGoodsList(goodsList);
        addPayOrderInfo.setCurrencyType("CNY");
        // WeChat needs its client installed; without it the method returns before the presenter is
        // called, so no order is created.
        if (zfType == 1) {
            if (!Util.isWeixinAvilible(mContext)) {
                ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                return;
            }
            addPayOrderInfo.setRecAccount(wxPay);
        } else {
            addPayOrderInfo.setRecAccount(aliPay);
        }
        // 支付金额,取值为当前课程价格或购买会员价格
        addPayOrderInfo.setAmount(Integer.parseInt(s));
        addPayOrderBean.setParam(addPayOrderInfo);

        // The reply comes back in httpCallback(AddPayOrderResponse), which starts the actual
        // payment.
        mPresenter.addPayOrder(addPayOrderBean);
    }

    /**
     * 调用支付宝支付功能
     */
    public void payV2(final String orderInfo) {

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is wrapped in a Message with what = SDK_PAY_FLAG and posted to mHandler, which
        // decodes it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调用微信支付
     */
    private void wxPay(String codePay, String msgPay, String id, String sign) {

        // Goes ahead only when the order reply's return code is SUCCESS and its message is OK,
        // compared case-insensitively; otherwise it shows an order-creation failure toast. The
        // request and the signature map carry the same six values, and the TreeMap hands them to
        // WeChatField.getSign in ascending key order: appid, noncestr, package, partnerid,
        // prepayid, timestamp.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WX_APP_ID");

        if ("SUCCESS".equalsIgnoreCase(codePay) && "OK".equalsIgnoreCase(msgPay)) {
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WX_APP_ID";
            payReq.partnerId = "iui";
            payReq.prepayId = id;
            payReq.nonceStr = sign;
            // The timestamp is in whole seconds, so the millisecond clock is divided by 1000 with
            // integer division; for example 5999 ms becomes "5".
            payReq.timeStamp = System.currentTimeMillis() / 1000 + "";
            payReq.packageValue = "Sign=WXPay";
            SortedMap<String, String> signPrams = new TreeMap<>();
            signPrams.put("appid", "YOUR_WX_APP_ID");
            signPrams.put("partnerid", "iui");
            signPrams.put("prepayid", id);
            signPrams.put("noncestr", sign);
            // timeStamp is read back from payReq so the signed value and the sent value are the
            // same string, even though the clock keeps moving.
            signPrams.put("timestamp", payReq.timeStamp);
            signPrams.put("package", payReq.packageValue);
            payReq.sign = WeChatField.getSign(signPrams);
            msgApi.sendReq(payReq);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }
    }

    /**
     * 已开通会员时弹出提示框
     */
    private void showDialog() {

        // Shows dialog_vip_have_purchased centred over a transparent window background, with its
        // close icon wired to dismiss. Width and gravity are applied after show(); on a 1080 px
        // wide display the width becomes (int)(1080 × 0.95) = 1026 px.
        View view = View.inflate(mContext, R.layout.dialog_vip_have_purchased, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();           // 创建AlertDialog对象
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display display = VipActivity.this.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * On success it stores orderId before starting payment, because both the Alipay handler and
     * the WeChat event query by it. payerType "ALI" passes the signed order string to payV2
     * unchanged. "WX" parses the same string with fastjson into SignOrderBean for the return code,
     * message and prepay id, and also passes the raw string. Any other payerType or a null result
     * does nothing, and a failed reply shows the server message.
     */
    @Override
    public void httpCallback(AddPayOrderResponse response) {
        if (response.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo resultBean = response.getResult();
            if (resultBean != null) {
                String payerType = resultBean.getPayerType();
                orderId = resultBean.getOrderId();
                if ("ALI".equals(payerType)) {
                    payV2(resultBean.getSignOrder());
                } else if ("WX".equals(payerType)) {
                    String signOrder = resultBean.getSignOrder();
                    SignOrderBean signOrderBean = JSON.parseObject(signOrder, SignOrderBean.class);
                    wxPay(signOrderBean.getReturn_code(), signOrderBean.getReturn_msg(), signOrderBean.getPrepay_id(), signOrder);
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * Polls the order status. Status "2" or "3" is handled as paid: the budget resets,
     * isOpenMember is set to "1" and account information is fetched. Any other status re-queries
     * while querySum is above 0, decrementing it first, so from 3 there is the first query plus
     * three retries (3→2→1→0). At 0 the budget resets and the contact-support toast shows. A
     * failed or empty reply ends the sequence without a message.
     */
    @Override
    public void httpCallback(QueryOrderResponse response) {
        if (response.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo orderInfo = response.getResult();
            if (orderInfo != null) {
                String orderStatus = orderInfo.getOrderStatus();
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");
                    mySharedPreferences.putValue("isOpenMember", "1");
                    mPresenter.getAccountInformation();
                } else if (querySum > 0) {
                    querySum--;
                    mPresenter.queryOrder(orderId);
                } else {
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");
                    ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                }
            }
        }
    }

    /**
     * Saves the account id, level and due time to preferences, then spreads the change: an
     * EventBusMessage only when level is non-empty, result code 10 when opened with spxq, the
     * success dialog, and a "refresh_data" broadcast. onEvent repeats this same sequence inline
     * for WeChat payments, so a change here has to be made there too.
     */
    @Override
    public void httpCallback(AccountInformationResponse response) {
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo information = response.getResult();
            if (information != null) {
                mySharedPreferences.putValue("MemberUser", information.getId());
                String level = information.getLevel();
                mySharedPreferences.putValue("level", level);
                String dueTime = information.getDueTime();
                mySharedPreferences.putValue("dueTime", dueTime);
                if (!TextUtils.isEmpty(level)) {
                    EventBusMessage message = new EventBusMessage();
                    message.setLevel(level);
                    message.setDueTime(dueTime);
                    EventBus.getDefault().post(message);
                }
                if (spxq) {
                    setResult(10);
                }

                //会员购买成功提示弹框
                showGmcgDialog();

                Intent intent = new Intent();
                intent.setAction("refresh_data");
                sendBroadcast(intent);

            }
        }
    }

    /**
     * Records the good id for the level codes "9", "4" and "2" into yjId, ndId and ydId. Other
     * codes are ignored, and a later entry with the same code overwrites the earlier id.
     */
    @Override
    public void httpCallback(MemberLevelResponse response) {
        if (response.isSuccess()) {
            List<MemberLevelResponse.MemberLevelInfo> memberLevelInfos = response.getList();
            if (memberLevelInfos != null && memberLevelInfos.size() > 0) {
                for (int i = 0; i < memberLevelInfos.size(); i++) {
                    MemberLevelResponse.MemberLevelInfo memberLevelInfo = memberLevelInfos.get(i);
                    if (memberLevelInfo != null) {
                        String level = memberLevelInfo.getCode();
                        int price = memberLevelInfo.getOriginalPrice();
                        int curPrice = memberLevelInfo.getPrice();
                        Log.v("", "各种参数" + price);
                        Log.v("", "各种参数" + curPrice);
                        Log.v("", "各种参数" + ydId);
                        if ("9".equals(level)) {
                            yjId = memberLevelInfo.getGoodId();
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        } else if ("4".equals(level)) {
                            ndId = memberLevelInfo.getGoodId();
                        } else if ("2".equals(level)) {
                            ydId = memberLevelInfo.getGoodId();
                        }


                    }
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * Shows the presenter's error text as a toast.
     */
    @Override
    public void httpError(String error) {
        ToastUtils.shortShowStr(mContext, error);

    }

    /**
     * Splits the goods reply by category, ignoring case. A MEMB entry fills the yk* fields and the
     * membership price label; COURSE entries go into both mGoodList and mList; anything else is
     * dropped. A course whose title equals the title field starts selected; when title is null,
     * equals returns false and nothing is preselected. Entries are appended, never replaced, so
     * the lists grow if this runs again.
     */
    @Override
    public void httpCallback_GoodsList(GoodsListResponse response) {
        if (response.isSuccess()) {
            List<GoodsListResponse.GoodsListResponseInfo> memberLevelInfos = response.getList();
            if (memberLevelInfos != null && memberLevelInfos.size() > 0) {
                for (int i = 0; i < memberLevelInfos.size(); i++) {
                    GoodsListResponse.GoodsListResponseInfo goodsBean = memberLevelInfos.get(i);
                    String category = goodsBean.getCategory();
                    if ("MEMB".equalsIgnoreCase(category)) {
                        ykProductCode = goodsBean.getProductCode();
                        ykPrice = goodsBean.getPrice();
                        ykId = goodsBean.getId();
                        tv_yk_price.setText(String.format("¥%s", Util.changeF2Y(ykPrice)));
                    } else if ("COURSE".equalsIgnoreCase(category)) {
                        if (goodsBean.getTitle().equals(title)) {
                            goodsBean.setSelect(true);
                            settlementAmount += 1;
                        }
                        mGoodList.add(goodsBean);
                        mList.add(goodsBean);
                    }
                }
                // The total is recomputed only when entries arrived, while the adapter below is
                // refreshed even after a failed reply.
                imputedPrice();
            }
        }
        mStudyAdapter.setNewData(mGoodList);
    }

    @Override
    public void httpError_GetMemberCouseLevel(String error) {

    }

    /**
     * 微信支付完成的接收状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean messageEvent) {
        // Runs on the main thread (ThreadMode.MAIN) and checks the order synchronously with
        // Util.requestGet and orderId, not through the presenter. Status "2" or "3" runs the
        // account-refresh sequence of httpCallback(AccountInformationResponse) inline. Events that
        // are not WeChat payments, and failed replies, do nothing.
        if (messageEvent.isWxPay()) {
            QueryOrderResponse response = JSON.parseObject(Util.requestGet(orderId, true), QueryOrderResponse.class);
            if (response != null && response.isSuccess()) {
                QueryOrderResponse.QueryOrderInfo orderInfo = response.getResult();
                if (orderInfo != null) {
                    String orderStatus = orderInfo.getOrderStatus();
                    if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        AccountInformationResponse accountInformationResponse = JSON.parseObject(Util.requestGet("", false), AccountInformationResponse.class);
                        if (accountInformationResponse != null && accountInformationResponse.isSuccess()) {
                            AccountInformationResponse.AccountInformationInfo information = accountInformationResponse.getResult();
                            mySharedPreferences.putValue("MemberUser", information.getId());
                            String level = information.getLevel();
                            mySharedPreferences.putValue("level", level);
                            String dueTime = information.getDueTime();
                            mySharedPreferences.putValue("dueTime", dueTime);
                            if (!TextUtils.isEmpty(level)) {
                                EventBusMessage message = new EventBusMessage();
                                message.setLevel(level);
                                message.setDueTime(dueTime);
                                EventBus.getDefault().post(message);
                            }
                            if (spxq) {
                                setResult(10);
                            }
                            //会员购买成功提示弹框
                            showGmcgDialog();
                            Intent intent = new Intent();
                            intent.setAction("refresh_data");
                            sendBroadcast(intent);
                        }
                    } else if (querySum > 2) {
                        querySum -= 1;
                        try {
                            // Holds the delivering main thread for two seconds before the single
                            // follow-up query.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        QueryOrderResponse response2 = JSON.parseObject(Util.requestGet(orderId, true), QueryOrderResponse.class);

                        if (response2 != null && response2.isSuccess()) {
                            QueryOrderResponse.QueryOrderInfo orderInfo2 = response2.getResult();
                            if (orderInfo2 != null) {
                                String orderStatus2 = orderInfo2.getOrderStatus();
                                if ("2".equals(orderStatus2) || "3".equals(orderStatus2)) {
                                    querySum = 3;
                                    ToastUtils.shortShowStr(mContext, "支付成功");
                                    AccountInformationResponse accountInformationResponse1 = JSON.parseObject(Util.requestGet("", false), AccountInformationResponse.class);
                                    if (accountInformationResponse1 != null && accountInformationResponse1.isSuccess()) {
                                        AccountInformationResponse.AccountInformationInfo information1 = accountInformationResponse1.getResult();
                                        mySharedPreferences.putValue("MemberUser", information1.getId());
                                        String level1 = information1.getLevel();
                                        mySharedPreferences.putValue("level", level1);
                                        String dueTime = information1.getDueTime();
                                        mySharedPreferences.putValue("dueTime", dueTime);
                                        if (!TextUtils.isEmpty(level1)) {
                                            EventBusMessage message = new EventBusMessage();
                                            message.setLevel(level1);
                                            message.setDueTime(dueTime);
                                            EventBus.getDefault().post(message);
                                        }
                                        if (spxq) {
                                            setResult(10);
                                        }
                                        //会员购买成功提示弹框
                                        showGmcgDialog();
                                        Intent intent = new Intent();
                                        intent.setAction("refresh_data");
                                        sendBroadcast(intent);
                                    }
                                } else {
                                    querySum = 3;
                                    ToastUtils.longShowStr(mContext, "订单查询失败，请联系客服。");
                                }
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * 成功开通或者续费成功后返回提示框
     */
    private void showGmcgDialog() {
        // Success dialog with the same layout, sizing and close handling as showDialog. A long
        // press on the iv_my_song_book image also saves its drawing-cache bitmap to the gallery,
        // and returning true consumes the long press so no click follows it.
        View view = View.inflate(mContext, R.layout.dialog_vip_have_purchased, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView img_tp = view.findViewById(R.id.iv_my_song_book);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();           // 创建AlertDialog对象
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display display = VipActivity.this.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_tp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                img_tp.setDrawingCacheEnabled(true);
                Bitmap bmp = img_tp.getDrawingCache();
                //将图片保存到相册中
                Util.saveImageToGallery(mContext, bmp);
                return true;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // ButterKnife binds after super.onCreate. The EventBus registration here is matched by the
        // unregister in onDestroy, so WxPayMessageBean events stop reaching the activity once it
        // is destroyed.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(VipActivity.this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.bt_purchase_now)
    public void onViewClicked(View selectView) {

        // The purchase-now button always buys the membership: the sheet's amount is the membership
        // label minus its leading "¥", and vip is true.
        if (selectView.getId() == R.id.bt_purchase_now) {
            String priceText = tv_price.getText().toString();
            priceText = priceText.substring(1);

            showSelectDialog(tv_yk_price.getText().toString().substring(1), true);
        }
    }

    private void setRadioButtonCheck(RadioButton select) {

        if (select.isSelected()) {
            select.setSelected(false);
        } else {
            select.setSelected(true);

        }
    }

    /**
     * Bottom sheet for choosing WeChat or Alipay, as wide as the display and using the
     * popupAnimation style. The two rows only set zfType and swap the check icons; the pay frame
     * dismisses the sheet and calls pay only if priceText parses above 0.
     */
    private void showSelectDialog(String priceText, boolean vip) {

        View viewSelect = View.inflate(mContext, R.layout.zf_popupwindow, null);
        RelativeLayout rl_wx = viewSelect.findViewById(R.id.rl_wx);
        RelativeLayout rl_zf = viewSelect.findViewById(R.id.rl_zfb);
        ImageView img_zf = viewSelect.findViewById(R.id.img_zfb_zf);
        ImageView iv_close = (ImageView) viewSelect.findViewById(R.id.iv_close);
        ImageView img_wx = viewSelect.findViewById(R.id.img_wx_zf);
        TextView tv_pice = viewSelect.findViewById(R.id.tv_price);
        TextView tv_name = viewSelect.findViewById(R.id.tv_name);
        FrameLayout fl_zf = viewSelect.findViewById(R.id.fl_zf);

        // This label puts a space after "¥", unlike tv_price and tv_yk_price.
        tv_pice.setText(String.format("¥ %s", priceText));


        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(viewSelect);
        AlertDialog dialog = builder.create();           // 创建AlertDialog对象
        dialog.show();
        //获取屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置弹框的动画
        dialogWindow.setWindowAnimations(R.style.popupAnimation);
        //设置弹框显示在底部
        p.gravity = Gravity.BOTTOM;
        //设置窗体宽度为屏幕宽度
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zfType = 1;
                img_zf.setImageResource(R.mipmap.ic_select_on_white);
                img_wx.setImageResource(R.mipmap.ic_select_on_yellow);
            }
        });
        rl_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zfType = 2;
                img_wx.setImageResource(R.mipmap.ic_select_on_white);
                img_zf.setImageResource(R.mipmap.ic_select_on_yellow);
            }
        });

        fl_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Float.parseFloat(priceText) > 0) {
                    pay(priceText, vip);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }

            }
        });
    }

    /**
     * Course upsell dialog showing how many courses were bought and how many more reach four; for
     * example comment = 1 gives 再购买3门课程. tv_ljfk opens the payment sheet for courses, tv_jxxg only
     * closes, and touches outside do not cancel it.
     */
    private void showDialog(String priceText, int comment) {
        View view = View.inflate(mContext, R.layout.course_buy_dialog, null);
        TextView tv_yg = (TextView) view.findViewById(R.id.tv_yg);
        TextView tv_zg = (TextView) view.findViewById(R.id.tv_zg);
        TextView tv_ljfk = (TextView) view.findViewById(R.id.tv_ljfk);
        TextView tv_jxxg = (TextView) view.findViewById(R.id.tv_jxxg);

        tv_yg.setText(String.format("已购%d门课程", comment));
        tv_zg.setText(String.format("再购买%d门课程可享受", (4 - comment)));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();           // 创建AlertDialog对象

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display display = VipActivity.this.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        //立即付款
        tv_ljfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                showSelectDialog(priceText, false);
            }
        });
        tv_jxxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });


    }

    private void showPayUi() {
    }

    @Override
    public void httpCallbackGetCourseList(NodeListResponse response) {

    }

    @Override
    public void httpCallback_GetMemberCouseLevel(MemberLevelResponse response) {

    }

    @Override
    public void httpErrorGetCourseList(String error) {

    }

    @Override
    public void httpError_GoodsList(String error) {

    }

}
