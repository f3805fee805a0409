/*
 * Runs the purchase screen for one course: it shows the course's title, image, current and
 * struck-through original price and its lesson list, then takes payment through WeChat or Alipay.
 * Requests go out through the injected VipPresenter and replies come back through the httpCallback
 * and httpError methods. A purchase flows from pay to addPayOrder, then to
 * httpCallback(AddPayOrderResponse), which starts payV2 or wxPay. An Alipay result arrives in
 * mHandler and drives queryOrder polling limited by querySum, while a WeChat result arrives as an
 * EventBus event in onEvent, which queries the order directly. On a paid status the account is
 * reloaded, saved to shared preferences, posted on EventBus and announced with a "refresh_data"
 * broadcast; zfType, orderId, querySum and mGoodsListResponseInfo are the state these steps share.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.CourseTextAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.bean.AddPayOrderBean;
import com.jalvivan.thinkmap.bean.EventBusMessage;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.HyqxItemBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.bean.SignOrderBean;
import com.jalvivan.thinkmap.bean.WxPayMessageBean;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.AddPayOrderResponse;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.MemberLevelResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.QueryOrderResponse;
import com.jalvivan.thinkmap.response.SelfTreeResponse;
import com.jalvivan.thinkmap.ui.activity.contract.VipContract;
import com.jalvivan.thinkmap.ui.activity.presenter.VipPresenter;
import com.jalvivan.thinkmap.utils.DimenUtil;
import com.jalvivan.thinkmap.utils.GlideUtil;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.PayResult;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.utils.Util;
import com.jalvivan.thinkmap.utils.WeChatField;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements VipContract.View so the presenter can hand each server reply or error to the matching
 * callback method below.
 */
public class CoursePurchaseActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View {


    /**
     * Bound by ButterKnife.bind in onCreate; lists the lessons of the current course through
     * mCourseTextAdapter.
     */
    @BindView(R.id.rv_course)
    RecyclerView mRv_course;
    @BindView(R.id.tv_name)
    TextView mTv_name;
    @BindView(R.id.iv_course)
    ImageView iv_course;

    @Override
    protected void initInject() {
        // Fills mPresenter from the activity component; every server request in this class goes
        // through that presenter.
        getActivityComponent().inject(this);
    }


    private CourseTextAdapter mCourseTextAdapter;

    /**
     * Lessons passed in as the "obj" extra; they only seed the adapter in initViewAndData, and
     * later getNodeList replies replace them.
     */
    private List<NodeListResponse.NodeListBean> mLeafCourseList;
    /**
     * Candidate courses passed in as the "list" extra; the first entry can set the title, and
     * tv_change_one draws from the list at random.
     */
    private List<GoodsListResponse.GoodsListResponseInfo> mTreeCourseList;
    /**
     * Course currently offered; pay reads its title, subtitle, product code, price and id for
     * every order built with isYJ false. Both the goods list reply and tv_change_one overwrite it.
     */
    private GoodsListResponse.GoodsListResponseInfo mGoodsListResponseInfo;
    /**
     * Membership level from the intent; "9" opens the purchased dialog as soon as the screen
     * starts.
     */
    private String level;
    /**
     * When the intent sets "spxq" to true, a confirmed payment sets result code 10 for the calling
     * screen.
     */
    private boolean spxq;
    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    LinearLayout ll_pay;
    public ImageView img_back;
    public RelativeLayout rl_wechat;
    public RelativeLayout rl_Alipay;
    public FrameLayout fl_view;
    public ImageView img_wechat_pay;
    public ImageView img_zfb_zf;
    public TextView tv_price;
    /**
     * Displayed price as a float, produced by Util.changeF2Y; tv_purchase_now formats it back to
     * text for the payment dialog.
     */
    private float mPrice;
    private String memberUser;
    /**
     * Label put into the order subject and body when pay is called with isYJ true.
     */
    private String hyType = "永久会员";
    /**
     * Holds 1 for WeChat and 2 for Alipay; pay treats any value other than 1 as Alipay and picks
     * the receiving account from it.
     */
    private int zfType = 1; //用来判断是否是支付宝支付或者是微信支付
    /**
     * Receiving accounts read from the "Shared" preferences keys "ali" and "wx", with an empty
     * string when the key is absent.
     */
    private String aliPay;
    private String wxPay;
    /**
     * Retry budget for order status queries. Each path resets it to 3 once it reaches a final
     * outcome, so the next purchase starts with the full budget.
     */
    private int querySum = 3;
    public TextView tv_purchase;
    /**
     * Set from the addPayOrder reply before the payment app opens, so both confirmation paths
     * query the same order.
     */
    private String orderId;
    public TextView tv_gmxz, tv_hy_type;
    TextView tv_origin_price;
    private float originalPrice;
    /**
     * Goods ids taken from the member level reply, keyed by level code "2", "9" and "4".
     */
    private String ydId, yjId, ndId, ykId;
    /**
     * Product entry that pay uses for isYJ orders in place of mGoodsListResponseInfo.
     */
    private int ykPrice;
    private String prodCode, ykProductCode;

    /**
     * Equals the what value 1 that payV2 sets on its result message.
     */
    private final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressLint("ShowToast")
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int decision;
                    // Turns the status text into a decision code. For example, "6001" becomes 5
                    // and shows the cancelled toast, and any unlisted status becomes -1 and falls
                    // to the generic failure branch.
                    switch (resultStatus) {
                        case "9000":
                            decision = 0;
                            break;
                        case "8000":
                            decision = 2;
                            break;
                        case "4000":
                            decision = 3;
                            break;
                        case "5000":
                            decision = 4;
                            break;
                        case "6001":
                            decision = 5;
                            break;
                        case "6002":
                            decision = 6;
                            break;
                        case "6004":
                            decision = 1;
                            break;
                        default:
                            decision = -1;
                            break;
                    }

                    switch (decision) {
                        // Only this branch goes on to the server: it starts order polling through
                        // queryOrder, and the reply lands in httpCallback(QueryOrderResponse).
                        case 0:
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            mPresenter.queryOrder(orderId);
                            break;
                        // Codes 1 and 2 share the "processing" toast and send no query, so this
                        // path leaves the order unconfirmed.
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

                }
                break;
            }
            return false;
        }

    }
    );


    @Override
    protected int getLayout() {
        return R.layout.course_purchase_activity;
    }

    @Override
    protected void initViewAndData() {
        // Set first because the listeners, toasts and dialogs created below all use mContext.
        mContext = this;
        Intent intent = getIntent();
        String name="";
        if (intent != null) {
            // Reads three extras: "obj" holds the lesson list, "list" holds the candidate courses,
            // and "name" holds the course title.
            Serializable list = intent.getSerializableExtra("obj");

            Serializable mTreeCourseListData = intent.getSerializableExtra("list");
            name = intent.getStringExtra("name");
            if (mTreeCourseListData != null) {
                mTreeCourseList = (List<GoodsListResponse.GoodsListResponseInfo>) mTreeCourseListData;

                // With no name extra, the first candidate course supplies the title and triggers
                // its lesson request; an empty list leaves both unchanged.
                if (name==null) {
                    if (mTreeCourseList.size() > 0) {
                        GoodsListResponse.GoodsListResponseInfo bean = mTreeCourseList.get(0);
                        String id = bean.getRefId();
                        requestLeafCourseList(id);
                        String titleTree = bean.getTitle();
                        mTv_name.setText(titleTree);
                    }
                }

            }
            // A lesson list passed in directly is shown under the title from the name extra.
            if (list != null) {
                mLeafCourseList = (List<NodeListResponse.NodeListBean>) list;
                mTv_name.setText(name);
            }

            // Runs whether or not name is null; the reply sets mGoodsListResponseInfo and both
            // price texts.
            getGoodList(name);
        }
        tv_origin_price = this.findViewById(R.id.tv_origin_price);
        iv_course = this.findViewById(R.id.iv_course);
        // Adds the strike-through flag to the original-price text and keeps anti-aliasing, so the
        // old price shows as crossed out.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //微信支付
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 1;
                img_wechat_pay.setVisibility(View.VISIBLE);
                img_zfb_zf.setVisibility(View.GONE);
            }
        });

        //支付宝支付
        rl_Alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 2;
                img_wechat_pay.setVisibility(View.GONE);
                img_zfb_zf.setVisibility(View.VISIBLE);
            }
        });
        //点击支付
        tv_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the price back from the displayed text with either yen sign stripped, so
                // "￥12.5" gives "12.5". Text that is not a number makes parseFloat throw.
                String price = tv_price.getText().toString().replace("¥", "").replace("￥", "");
                if (Float.parseFloat(price) > 0f) {
                    // isYJ false, so the order is built from mGoodsListResponseInfo.
                    pay(price, false);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }
            }
        });
        //返回
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Lifts every StrictMode restriction on the main thread, so blocking calls made from it,
        // such as those in onEvent, are not flagged.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");

        aliPay = (String) mySharedPreferences.getValue("ali", "");

        wxPay = (String) mySharedPreferences.getValue("wx", "");
        level = getIntent().getStringExtra("level");
        spxq = getIntent().getBooleanExtra("spxq", false);

        // The reply arrives in httpCallback(MemberLevelResponse) and fills ydId, yjId and ndId.
        mPresenter.getMemberLevel();
        if (mList == null) {
            mList = new ArrayList<>();
        }

        if ("9".equals(level)) {
            showDialog();

        }


        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv_course.setLayoutManager(llm);
        mCourseTextAdapter = new CourseTextAdapter();
        mRv_course.setAdapter(mCourseTextAdapter);
        // Seeds the list with the lessons from the intent, which may be null until a getNodeList
        // reply arrives.
        mCourseTextAdapter.setNewData(mLeafCourseList);

        List<SelfTreeResponse.ListBean> listBeans = new ArrayList<>();
        listBeans.add(new SelfTreeResponse.ListBean());
    }

    private void getGoodList(String name) {
        GoodsListBean goodsListBean = new GoodsListBean();
        GoodsListBean.ParamBean paramBean = new GoodsListBean.ParamBean();
        // Asks for COURSE goods that match the title; httpCallback_GoodsList uses only the first
        // entry of the reply.
        paramBean.setCategory("COURSE");
        paramBean.setTitle(name);
        goodsListBean.setParam(paramBean);
        mPresenter.goodsList(goodsListBean);
    }

    private List<HyqxItemBean> mList = null;
    private int position = 0;

    /**
     * Stores the target's y position in the window as its tag. It returns whether any part of the
     * target is visible and overwrites rect with that visible area.
     */
    public boolean getLocalVisibleRect(View target, int height) {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int ww = point.x;
        int wh = point.y;

        Rect rect = new Rect(0, 0, ww, wh);
        int[] location = new int[2];
        location[1] = location[1] + DimenUtil.dp2px(height);
        target.getLocationInWindow(location);

        target.setTag(location[1]);
        return target.getLocalVisibleRect(rect);
    }

    private void requestLeafCourseList(String id) {
        NodeListBean nodeListBean = new NodeListBean();
        NodeListBean.NodeListInfo nodeListInfo = new NodeListBean.NodeListInfo();
        // Requests level 2 nodes under the given course refId; httpCallbackGetCourseList replaces
        // the adapter data with the reply.
        nodeListInfo.setLevel(2);
        nodeListInfo.setParentId(id);
        nodeListBean.setParam(nodeListInfo);
        mPresenter.getNodeList(nodeListBean);
    }

    /**
     * Dispatches clicks by view id. tv_purchase_now opens the payment dialog, ll_look_all opens
     * VipActivity, tv_change_one picks another course, and tv_gmxz opens the purchase notes page.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase_now:
                // Passes mPrice as text, so 12.5f becomes "12.5"; the order is built with isYJ
                // false.
                showSelectDialog(String.valueOf(mPrice), false);
                break;
            case R.id.ll_look_all:
                Intent intent = new Intent(this, VipActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tv_change_one:
                // Does nothing when no candidate courses were passed in.
                if (mTreeCourseList == null || mTreeCourseList.size() <= 0) {
                    return;
                }
                Random random = new Random();
                // nextInt(size) gives an index from 0 to size - 1, so with 4 courses any of
                // indexes 0 to 3 can come up, including the one already shown.
                int i = random.nextInt(mTreeCourseList.size());
                GoodsListResponse.GoodsListResponseInfo bean = mTreeCourseList.get(i);
                mGoodsListResponseInfo = bean;
                String title = bean.getTitle();
                String refId = bean.getRefId();
                requestLeafCourseList(refId);
                int oprice = bean.getOriginalPrice();
                int price = bean.getPrice();
                // Both prices go through Util.changeF2Y and are shown with float formatting, so
                // 12.5f is displayed as "￥12.5".
                mPrice = Float.parseFloat(Util.changeF2Y(price));
                originalPrice = Float.parseFloat(Util.changeF2Y(oprice));
                tv_origin_price.setText("原价 ￥" + originalPrice);
                tv_price.setText("￥" + mPrice);
                mTv_name.setText(title);
                String imgUrl = bean.getImgUrl();
                Glide.with(mContext).load(imgUrl).apply(GlideUtil.getDefaultOptions()).fitCenter().into(iv_course);
                break;
            case R.id.tv_gmxz:
                Intent intent2 = new Intent(mContext, WebProtocolActivity.class);
                intent2.putExtra("title", "购买须知");
                intent2.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(intent2);
                break;
        }
    }

    /**
     * The local views shadow the same-named fields. Only zfType is shared with the rest of the
     * class, and that is how pay learns which method was chosen.
     */
    private void showSelectDialog(final String price, final boolean isYJ) {

        @SuppressLint("InflateParams")
        View inflate = View.inflate(mContext, R.layout.zf_popupwindow, null);
        RelativeLayout rl_wx = inflate.findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = inflate.findViewById(R.id.rl_zfb);
        ImageView img_zfb_zf = inflate.findViewById(R.id.img_zfb_zf);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        ImageView img_wx_zf = inflate.findViewById(R.id.img_wx_zf);
        TextView tv_price = inflate.findViewById(R.id.tv_price);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        FrameLayout fl_zf = inflate.findViewById(R.id.fl_zf);
        tv_price.setText(String.format("¥ %s", price));
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置动画
        window.setWindowAnimations(R.style.popupAnimation);
        // Pins the dialog to the bottom of the screen at full display width over a transparent
        // background.
        params.gravity = Gravity.BOTTOM;
        params.width = display.getWidth();
        alertDialog.getWindow().setAttributes(params);

        // Every time the dialog opens, the choice resets to WeChat, whatever was picked before.
        zfType = 1;
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 1;
                img_zfb_zf.setImageResource(R.mipmap.ic_select_on_white);
                img_wx_zf.setImageResource(R.mipmap.ic_select_on_yellow);
            }
        });

        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 2;
                img_wx_zf.setImageResource(R.mipmap.ic_select_on_white);
                img_zfb_zf.setImageResource(R.mipmap.ic_select_on_yellow);
            }
        });

        fl_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Closes the dialog before paying; a zero price shows a toast and creates no
                // order.
                if (Float.parseFloat(price) > 0f) {
                    pay(price, isYJ);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }
            }
        });
    }

    /**
     * Builds the order: the price text goes through Util.changeY2F, and only the part before the
     * first dot becomes the amount, so a result of "1250.00" sends 1250. The goods entry carries
     * the product's own price, separate from this amount.
     */
    private void pay(String priceText, boolean isYJ) {
        String format = Util.changeY2F(Double.parseDouble(priceText));
        String[] split = format.split("\\.");
        String prodPrice = split[0];
        AddPayOrderBean yhyIndexBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo yhyIndexInfo = new AddPayOrderBean.AddPayOrderInfo();

        String channel = Util.getChannel(mContext);
        yhyIndexInfo.setChannel(channel);
        List<AddPayOrderBean.GoodsListInfo> goodsList = new ArrayList<>();

        if (isYJ) {
            yhyIndexInfo.setSubject(getString(R.string.app_name) + "-" + hyType);
            yhyIndexInfo.setBody(getString(R.string.app_name) + "-" + hyType);
            goodsList.add(new AddPayOrderBean.GoodsListInfo(ykProductCode, ykPrice, ykId));
        } else {
            yhyIndexInfo.setSubject(getString(R.string.app_name) + "-" + mGoodsListResponseInfo.getTitle());
            yhyIndexInfo.setBody(getString(R.string.app_name) + "-" + mGoodsListResponseInfo.getSubTitle());
            String productCode = mGoodsListResponseInfo.getProductCode();
            int price = mGoodsListResponseInfo.getPrice();
            String id = mGoodsListResponseInfo.getId();
            goodsList.add(new AddPayOrderBean.GoodsListInfo(productCode, price, id));
        }


        yhyIndexInfo.setGoodsList(goodsList);

        yhyIndexInfo.setCurrencyType("CNY");

        // On the WeChat path, the method returns before any order is created if WeChat is not
        // installed.
        if (zfType == 1) {
            if (!Util.isWeixinAvilible(mContext)) {
                ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                return;
            }
            yhyIndexInfo.setRecAccount(wxPay);
        } else {
            yhyIndexInfo.setRecAccount(aliPay);
        }

        // parseInt fails if the integer part is empty or not numeric.
        yhyIndexInfo.setAmount(Integer.parseInt(prodPrice));
        yhyIndexBean.setParam(yhyIndexInfo);
        // The reply arrives in httpCallback(AddPayOrderResponse), which launches the matching
        // payment app.
        mPresenter.addPayOrder(yhyIndexBean);
    }


    /**
     * 支付宝支付
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 waits until the Alipay flow ends, so it runs on its own thread and sends
        // its result back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(CoursePurchaseActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                // The value 1 matches SDK_PAY_FLAG, the only case mHandler handles.
                msg.what = 1;
                msg.obj = result;

                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     */
    private void wxPay(String returnCode, String errMsg, String prepayId, String nonceStr) {
        // The app is registered on the API before sendReq; the WeChat result later arrives in
        // onEvent as a WxPayMessageBean.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Continues only when returnCode is "SUCCESS" and errMsg is "OK", ignoring case; anything
        // else shows a toast and sends nothing.
        if (!("SUCCESS".equalsIgnoreCase(returnCode) && "OK".equalsIgnoreCase(errMsg))) {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
            return;
        }

        PayReq payRequest = new PayReq();
        payRequest.appId = "YOUR_WECHAT_APP_ID";
        payRequest.partnerId = "iui";
        payRequest.prepayId = prepayId;
        payRequest.nonceStr = nonceStr;
        // Seconds since the epoch, so 5,432 ms gives "5". The same string goes into the signed
        // map, so the signature covers the value that is sent.
        payRequest.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        payRequest.packageValue = "Sign=WXPay";
        // TreeMap keeps the keys in sorted order, so WeChatField.getSign always receives the
        // parameters in the same sequence.
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("appid", "YOUR_WECHAT_APP_ID");
        parameters.put("partnerid", "iui");
        parameters.put("prepayid", prepayId);
        parameters.put("noncestr", nonceStr);
        parameters.put("timestamp", payRequest.timeStamp);
        parameters.put("package", "Sign=WXPay");
        payRequest.sign = WeChatField.getSign(parameters);
        msgApi.sendReq(payRequest);
    }

    /**
     * Shown at start for level "9" users. The dialog is centred and 95% of the display width, so a
     * 1080 px display gives 1026 px.
     */
    private void showDialog() {
        @SuppressLint("InflateParams")
        View inflate = View.inflate(mContext, R.layout.dialog_vip_have_purchased, null);
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        // The transparent background is set before show so that only the inflated layout is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }

    @Override
    public void httpCallback(AddPayOrderResponse addPayOrderResponse) {
        // The payer type picks the channel, and types other than ALI and WX are ignored; orderId
        // is saved first so the confirmation steps can query it.
        if (addPayOrderResponse.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo result = addPayOrderResponse.getResult();
            if (result != null) {
                String payerType = result.getPayerType();
                orderId = result.getOrderId();
                if ("ALI".equals(payerType)) {
                    String signOrder = result.getSignOrder();
                    payV2(signOrder);
                } else if ("WX".equals(payerType)) {
                    String signOrder = result.getSignOrder();
                    // For WeChat, signOrder is parsed as JSON for the return fields and prepay id,
                    // and the same raw text is passed as the last argument to wxPay.
                    SignOrderBean bean = JSON.parseObject(signOrder, SignOrderBean.class);
                    String returnCode = bean.getReturn_code();//返回码
                    String returnMsg = bean.getReturn_msg();//返回信息
                    String prepayId = bean.getPrepay_id();
                    wxPay(returnCode, returnMsg, prepayId, signOrder);
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, addPayOrderResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(QueryOrderResponse queryOrderResponse) {
        if (queryOrderResponse.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
            if (result != null) {
                String orderStatus = result.getOrderStatus();
                // Statuses "2" and "3" count as paid. Any other status spends one unit of querySum
                // on another query.
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");
                    mySharedPreferences.putValue("isOpenMember", "1");
                    //请求个人信息
                    mPresenter.getAccountInformation();
                } else {
                    // Starting from 3, the budget allows three more queries (3 to 2, 2 to 1, 1 to
                    // 0), so the Alipay path asks about the order at most four times before giving
                    // up.
                    if (querySum > 0) {
                        querySum--;
                        mPresenter.queryOrder(orderId);

                    } else {
                        // Once the budget is used up, the method resets it and shows the two
                        // messages instead of updating the account.
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }


    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        // Saves the id, level and due time, then posts the level on EventBus, sets the result,
        // shows the purchased dialog for level "9" and broadcasts "refresh_data".
        if (accountInformationResponse.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = accountInformationResponse.getResult();
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());


                String level = result.getLevel();

                // The EventBus message is posted only for a non-empty level; the preferences are
                // written either way.
                if (!TextUtils.isEmpty(level)) {
                    EventBusMessage eventBusMessage = new EventBusMessage();
                    eventBusMessage.setLevel(level);
                    eventBusMessage.setDueTime(result.getDueTime());
                    EventBus.getDefault().post(eventBusMessage);
                }

                if (spxq) {
                    // Result code 10 tells a caller that opened this screen with spxq that the
                    // purchase went through.
                    setResult(10);

                }
                if (level.equals("9")) {
                    showGmcgDialog();
                }

                Intent mIntent = new Intent();
                // Other components listening for the "refresh_data" action reload their data when
                // this broadcast is sent.
                mIntent.setAction("refresh_data");
                sendBroadcast(mIntent);
            }
        }
    }


    @Override
    public void httpCallback(MemberLevelResponse memberLevelResponse) {
        if (memberLevelResponse.isSuccess()) {
            List<MemberLevelResponse.MemberLevelInfo> list = memberLevelResponse.getList();
            if (list != null && list.size() > 0) {
                // Each level code stores its goods id in its own field; codes other than 9, 4 and
                // 2 are skipped.
                for (int i = 0; i < list.size(); i++) {
                    MemberLevelResponse.MemberLevelInfo memberLevelInfo = list.get(i);
                    if (memberLevelInfo != null) {
                        String code = memberLevelInfo.getCode();
                        //获取原价
                        int originalPrice = memberLevelInfo.getOriginalPrice();
                        int price = memberLevelInfo.getPrice();
                        Log.v("", "各种参数" + originalPrice);
                        Log.v("", "各种参数" + price);
                        Log.v("", "各种参数" + ydId);
                        if ("9".equals(code)) {
                            yjId = memberLevelInfo.getGoodId();
                            Message msg = new Message();
                            // mHandler acts only on SDK_PAY_FLAG, so this what 2 message has no
                            // effect there.
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        } else if ("4".equals(code)) {
                            ndId = memberLevelInfo.getGoodId();
                        } else if ("2".equals(code)) {
                            ydId = memberLevelInfo.getGoodId();
                        }
                    }
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, memberLevelResponse.getMsg());
        }
    }


    @Override
    public void httpError(String msg) {
        // Every presenter failure other than the goods, course and member-level ones with their
        // own handlers ends here as a toast.
        ToastUtils.shortShowStr(mContext, msg);
    }

    @Override
    public void httpCallback_GoodsList(GoodsListResponse goodsListResponse) {
        List<GoodsListResponse.GoodsListResponseInfo> list = goodsListResponse.getList();
        // The server list must not be empty: its first entry becomes the course being sold, and
        // its prices are shown after conversion by Util.changeF2Y.
        mGoodsListResponseInfo = list.get(0);
        int oprice = mGoodsListResponseInfo.getOriginalPrice();
        int price = mGoodsListResponseInfo.getPrice();
        mPrice = Float.parseFloat(Util.changeF2Y(price));
        originalPrice = Float.parseFloat(Util.changeF2Y(oprice));
        tv_price.setText("￥" + mPrice);
        tv_origin_price.setText("原价 ￥" + originalPrice);
    }

    @Override
    public void httpError_GoodsList(String error) {

    }

    @Override
    public void httpCallback_GetMemberCouseLevel(MemberLevelResponse response) {


    }

    @Override
    public void httpError_GetMemberCouseLevel(String error) {

    }


    @Override
    public void httpCallbackGetCourseList(NodeListResponse response) {
        List<NodeListResponse.NodeListBean> list = response.getList();
        // Replaces the adapter data, including any lessons seeded from the intent.
        mCourseTextAdapter.setNewData(list);
    }

    @Override
    public void httpErrorGetCourseList(String error) {

    }

    //微信支付完后的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean dataBean) {
        // Called on the main thread through ThreadMode.MAIN after WeChat reports a successful
        // payment. Util.requestGet with orderId and true is parsed as an order query, and with ""
        // and false as account information.
        if (dataBean.isWxPay()) { //支付成功
            String memberResult = Util.requestGet(orderId, true);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(memberResult, QueryOrderResponse.class);
            if (queryOrderResponse != null && queryOrderResponse.isSuccess()) {
                QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
                if (result != null) {
                    String orderStatus = result.getOrderStatus();
                    // A paid status follows the same account update steps as
                    // httpCallback(AccountInformationResponse), inline.
                    if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        String s = Util.requestGet("", false);
                        AccountInformationResponse accountInformationResponse = JSON.parseObject(s, AccountInformationResponse.class);

                        if (accountInformationResponse != null && accountInformationResponse.isSuccess()) {
                            AccountInformationResponse.AccountInformationInfo result1 = accountInformationResponse.getResult();
                            mySharedPreferences.putValue("MemberUser", result1.getId());
                            mySharedPreferences.putValue("level", result1.getLevel());
                            mySharedPreferences.putValue("dueTime", result1.getDueTime());

                            String level = result1.getLevel();
                            if (!TextUtils.isEmpty(level)) {
                                EventBusMessage eventBusMessage = new EventBusMessage();
                                eventBusMessage.setLevel(level);
                                eventBusMessage.setDueTime(result1.getDueTime());
                                EventBus.getDefault().post(eventBusMessage);
                            }

                            if (spxq) {
                                setResult(10);

                            }
                            if (level.equals("9")) {
                                showGmcgDialog();
                            }

                            Intent mIntent = new Intent();
                            mIntent.setAction("refresh_data");
                            sendBroadcast(mIntent);
                        }


                    } else {
                        // With a fresh budget of 3, this allows exactly one retry (3 to 2); when
                        // querySum is already 2 or less, nothing further happens and no message is
                        // shown.
                        if (querySum > 2) {
                            querySum--;
                            //2秒之后重新查询订单，确保后台已经处理订单
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            String memberResult2 = Util.requestGet(orderId, true);
                            QueryOrderResponse queryOrderResponse1 = JSON.parseObject(memberResult2, QueryOrderResponse.class);
                            if (queryOrderResponse1 != null && queryOrderResponse1.isSuccess()) {
                                QueryOrderResponse.QueryOrderInfo result1 = queryOrderResponse1.getResult();
                                if (result1 != null) {
                                    String orderStatus1 = result1.getOrderStatus();
                                    // A paid status on the retry runs the same account update
                                    // steps again.
                                    if ("2".equals(orderStatus1) || "3".equals(orderStatus1)) {
                                        querySum = 3;
                                        ToastUtils.shortShowStr(mContext, "支付成功");
                                        String s = Util.requestGet("", false);
                                        AccountInformationResponse accountInformationResponse = JSON.parseObject(s, AccountInformationResponse.class);

                                        if (accountInformationResponse != null && accountInformationResponse.isSuccess()) {
                                            AccountInformationResponse.AccountInformationInfo result2 = accountInformationResponse.getResult();
                                            mySharedPreferences.putValue("MemberUser", result2.getId());
                                            mySharedPreferences.putValue("level", result2.getLevel());
                                            mySharedPreferences.putValue("dueTime", result2.getDueTime());
                                            String level = result2.getLevel();
                                            if (!TextUtils.isEmpty(level)) {
                                                EventBusMessage eventBusMessage = new EventBusMessage();
                                                eventBusMessage.setLevel(level);
                                                eventBusMessage.setDueTime(result2.getDueTime());
                                                EventBus.getDefault().post(eventBusMessage);
                                            }

                                            if (spxq) {
                                                setResult(10);

                                            }
                                            if (result2.getLevel().equals("9")) {
                                                showGmcgDialog();
                                            }

                                            Intent mIntent = new Intent();
                                            mIntent.setAction("refresh_data");
                                            sendBroadcast(mIntent);
                                        }

                                    } else {
                                        // A retry that still finds the order unpaid resets the
                                        // budget and asks the user to contact support.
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
    }

    /**
     * Uses the same layout and sizing as showDialog, and also lets a long press on the image save
     * it to the gallery.
     */
    private void showGmcgDialog() {
        View inflate = View.inflate(mContext, R.layout.dialog_vip_have_purchased, null);
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        ImageView img_tp = inflate.findViewById(R.id.iv_my_song_book);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.95);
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
                // The drawing cache is enabled first so that getDrawingCache can return the bitmap
                // that is saved.
                img_tp.setDrawingCacheEnabled(true);
                Util.saveImageToGallery(mContext, img_tp.getDrawingCache());
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound after super.onCreate, and registering here lets onEvent receive WeChat
        // payment results until onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Hides the payment panel when its close button is tapped; showPayUi makes it visible
            // again.
            ll_pay.setVisibility(View.GONE);
        }
    }

    private void showPayUi() {
        ll_pay.setVisibility(View.VISIBLE);
    }

    /**
     * Flips the selected state on each call, so two calls return the button to where it started.
     */
    private void setRadioButtonCheck(RadioButton tv) {
        if (tv.isSelected()) {
            tv.setSelected(false);
        } else {
            tv.setSelected(true);
        }
    }
}
