/*
 * Runs the "mine" screen: it shows the login name and avatar, a membership line worked out from
 * the stored level and due time, and two tabs that switch between a history fragment and a note
 * fragment. On start it reads an optional "price" extra, loads both fragments and, when the
 * network is up, asks the presenter for version information. The presenter's callbacks write the
 * token, pay switch, level and due time into one "Shared" preferences file. showHyXx and
 * initLoginView read that file again on each resume and focus change, so the screen shows whatever
 * the last callback stored. A successful logout response signs out the third-party platform,
 * removes the login keys, sets result 10 and finishes the activity.
 */
package com.jalvivan.thinkmap.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.MineStudyRecordAdapter;
import com.jalvivan.thinkmap.adapter.MySongBookAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.AppConfigBean;
import com.jalvivan.thinkmap.bean.CloseLoginMessage;
import com.jalvivan.thinkmap.bean.GetHistoryListBean;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetStarCookBookListBean;
import com.jalvivan.thinkmap.bean.MarketPkgsBean;
import com.jalvivan.thinkmap.bean.UserInfos;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.HistoryListResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.StarListResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.NotLoginActivity;
import com.jalvivan.thinkmap.ui.activity.VipActivity;
import com.jalvivan.thinkmap.ui.activity.contract.MineContract;
import com.jalvivan.thinkmap.ui.activity.presenter.MineActivityPresenter;
import com.jalvivan.thinkmap.ui.fragment.HistoryFragment;
import com.jalvivan.thinkmap.ui.fragment.MyNoteFragment;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.Constants;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.utils.Util;
import com.jalvivan.thinkmap.view.XCRoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;

import update.UpdateAppUtils;

/**
 * 我的
 */
public class MineActivity extends BaseMvpActivity<MineActivityPresenter> implements MineContract.View, View.OnClickListener {
    /**
     * Root layout passed to CommUtils.setImmerseLayout in initViewAndData.
     */
    public LinearLayout ll_view;
    Unbinder unbinder;

    /**
     * Shows the "price" intent extra, and only when that extra is present.
     */
    TextView tv_price_forever;

    /**
     * Its text comes from showTvVip, through showHyXx.
     */
    public TextView tv_vip;
    /**
     * Filled by initLoginView from the stored userName, or set to the logged-out prompt.
     */
    public TextView tv_user_name;
    public XCRoundImageView iv_user;
    private GridLayoutManager layoutManager;
    private List<StarListResponse.ListBean> list;
    /**
     * showTvVip shows it only for a logged-in user whose stored isOpenMember is "1" and whose
     * level is not "9".
     */
    FrameLayout img_vip_logo;
    /**
     * 已经安装的应用商店集合
     */
    private ArrayList<MarketPkgsBean> installedMarketPkgs;

    /**
     * Set to this activity at the start of initViewAndData. Every preference check, toast and
     * intent below goes through it, so those calls must not run before that assignment.
     */
    private Context mContext;
    private int mIindex;
    private Activity activity;

    /**
     * 1 代表笔记
     * 2 代表历史
     */
    private static String TYPE = "1";

    /**
     * The two tab buttons; setSelect leaves ll_note or ll_history selected, and not both.
     */
    public FrameLayout ll_note;
    public FrameLayout ll_history;
    public View v_dot_left;
    public View v_dot_right;

    /**
     * Both fragments are created and loaded in initViewAndData; onSelectedNote and
     * onSelectedHistory create them again only if they are null.
     */
    private MyNoteFragment mMyNoteFragment;
    private HistoryFragment mHistoryFragment;
    /**
     * Copy of the "price" extra, which may be null.
     */
    private String mForeverPrice;
    /**
     * The level most recently read by showHyXx; showTvVip gets the same value as its parameter.
     */
    private String level;
    /**
     * Cached by showTvVip from the "isOpenMember" preference, which the version callback stores
     * from the server's ifPay value.
     */
    private String isOpenMember;
    ImageView iv_garbage_my_song_book;
    /**
     * Empty-state image, made visible when a history page arrives with no entries.
     */
    ImageView iv_garbage_study_record;
    private int payType = 1;
    private float price = 0.0F;
    /**
     * 个人信息
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * Has the activity component inject this instance, which sets mPresenter through
     * MineActivity_MembersInjector; every mPresenter call below depends on this having run.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * 获取我的历史记录列表
     */
    public void getMeHistoryList() {
        // Asks for page 1 with at most 5 entries, sending a param object with no fields set. The
        // presenter replies through httpCallbackHistoryMe or httpErrorHistoryMe.
        GetHistoryMeBean getHistoryMeBean = new GetHistoryMeBean();
        GetHistoryMeBean.ParamBean paramBean = new GetHistoryMeBean.ParamBean();

        getHistoryMeBean.setPageNum(1);
        getHistoryMeBean.setPageSize(5);
        getHistoryMeBean.setParam(paramBean);
        mPresenter.getMeHistoryList(getHistoryMeBean);
    }

    /**
     * 获取历史记录列表
     */
    public void getHistoryList() {
        // Same paging as getMeHistoryList (page 1, size 5, empty param). The reply arrives at
        // httpCallback(HistoryListResponse).
        GetHistoryListBean getHistoryListBean = new GetHistoryListBean();
        GetHistoryListBean.ParamBean paramBean = new GetHistoryListBean.ParamBean();

        getHistoryListBean.setPageNum(1);
        getHistoryListBean.setPageSize(5);
        getHistoryListBean.setParam(paramBean);
        mPresenter.getHistoryList(getHistoryListBean);
    }

    /**
     * 获取我的历史
     */
    @Override
    public void httpCallbackHistoryMe(HistoryMeResponse response) {


    }

    @Override
    public void httpErrorHistoryMe(String s) {

    }

    /**
     * 获取历史记录列表
     *
     * @param response
     */
    @Override
    public void httpCallback(HistoryListResponse response) {
        // A page with size 0 makes the empty-state image visible. The list goes to the adapter in
        // every case, so the adapter always gets the latest page.
        List<HistoryListResponse.ListBean> list = response.getList();
        if (list.size() <= 0) {
            iv_garbage_study_record.setVisibility(View.VISIBLE);
        }
        mMineStudyRecordAdapter.setNewData(list);
    }

    /**
     * 轻笔记
     */
    private MySongBookAdapter mMySongBookAdapter;
    /**
     * 学习记录
     */
    private MineStudyRecordAdapter mMineStudyRecordAdapter = new MineStudyRecordAdapter();
    /**
     * Holds the same object as mySharedPreferences, since both are assigned in one statement in
     * initViewAndData; the code uses the two names interchangeably.
     */
    private MySharedPreferences mMySharedPreferences;

    @Override
    protected void initViewAndData() {


        // mContext has to be assigned first, because the preference, network and toast calls that
        // follow read it.
        mContext = this;
        CommUtils.setImmerseLayout(ll_view,MineActivity.this);

        mySharedPreferences = mMySharedPreferences = new MySharedPreferences(mContext, "Shared");

        activity = this;

        // If the "price" extra is absent, money is null and the price view keeps its layout text.
        String money = getIntent().getStringExtra("price");
        mForeverPrice = money;
        if (money != null) {
            tv_price_forever.setText(money);
        }
        initView();
        // Returns after a toast and sends nothing when there is no network; otherwise the answer
        // comes back in httpCallback(VersionUpdataResponse).
        getGetAppVersion();

        ll_note.setOnClickListener(this);
        ll_history.setOnClickListener(this);

        mMyNoteFragment = new MyNoteFragment();
        mHistoryFragment = new HistoryFragment();

        // The fragments go into R.id.fl_ttad. Show index 0 picks mHistoryFragment, the first one
        // listed, so the next line marks ll_history to match.
        loadMultipleRootFragment(R.id.fl_ttad, 0,
                mHistoryFragment,
                mMyNoteFragment
        );
        setSelect(ll_history);
    }

    /**
     * The int type is sent as text, so 1 becomes "1"; the reply comes back in
     * httpCallbackChangeCollect or httpErrorChangeCollect.
     */
    private void requestCollect(String resId, int type) {
        mPresenter.changeCollect(resId, type + "");
    }

    /**
     * Runs on every gain and loss of focus, for example when a dialog closes or the user returns
     * from the login screen. The login view and membership text are therefore refreshed from
     * preferences each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        initLoginView();
        showHyXx();
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 初始化界面
     */
    private void initLoginView() {
        // When logged in, the name and icon come from preferences and default to empty strings;
        // otherwise a prompt text and the placeholder image are shown.
        if (CommUtils.isLogin(mContext)) {
            String userIcon = (String) mySharedPreferences.getValue("userIcon", "");
            String userName = (String) mySharedPreferences.getValue("userName", "");
            tv_user_name.setText(userName);
            Util.displayCircleCropImgView(mContext, iv_user, userIcon, R.mipmap.ic_user_place);
        } else {
            tv_user_name.setText("未登录，登录更精彩");
            iv_user.setImageDrawable(getResources().getDrawable(R.mipmap.ic_user_place));
        }
        // Refreshes the installed app-store list on every call, not only once in initView.
        installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);
    }


    /**
     * 请求收藏数据
     */
    private void requestCollectData() {
        // Asks for page 1 of 5 with resType "12"; httpCallbackChangeCollect calls it to reload
        // after a successful change.
        GetStarCookBookListBean getStarCookBookListBean = new GetStarCookBookListBean();
        GetStarCookBookListBean.ParamBean paramBean = new GetStarCookBookListBean.ParamBean();

        getStarCookBookListBean.setPageNum(1);
        getStarCookBookListBean.setPageSize(5);

        paramBean.setResType("12");
        getStarCookBookListBean.setParam(paramBean);
        mPresenter.getCollectList(getStarCookBookListBean);
    }


    /**
     * Builds the User for a login request. Type 2 sends a device uuid, type 3 a Wechat userId and
     * type 4 a QQ userId. For example, loginType Wechat.NAME with userId "abc" gives type 3 and
     * unionInfo "abc". If the user is logged in with a non-empty userId but another loginType, the
     * type stays unset.
     */
    private User loginType() {
        User mUser = new User();
        UserInfos infos = new UserInfos();
        if (CommUtils.isLogin(mContext)) {

            String loginType = (String) mMySharedPreferences.getValue("loginType", "");
            String userId = (String) mMySharedPreferences.getValue("userId", "");
            if (TextUtils.isEmpty(userId)) {
                String uuid = (String) mMySharedPreferences.getValue("uuid", "");
                // A logged-in user with no userId falls back to the stored uuid, or to a newly
                // generated id if none is stored.
                if (TextUtils.isEmpty(uuid)) {
                    uuid = CommUtils.getUniqueID(mContext);
                }
                infos.setType(2);
                infos.setUnionInfo(uuid);
                // clear() empties the whole "Shared" file, including the login and membership
                // keys. It runs after uuid was read, so infos keeps the value.
                mMySharedPreferences.clear();
            } else {
                if (Wechat.NAME.equals(loginType)) {
                    infos.setType(3);
                    infos.setUnionInfo(userId);
                } else if (QQ.NAME.equals(loginType)) {
                    infos.setType(4);
                    infos.setUnionInfo(userId);
                }
            }
        } else {
            // A logged-out user sends the stored uuid, which is an empty string if none was ever
            // saved.
            String uuid = (String) mMySharedPreferences.getValue("uuid", "");
            infos.setType(2);
            infos.setUnionInfo(uuid);
        }
        // getGetAppVersion sends the same app id string.
        infos.setAppId("WECHAT_APP_ID_PLACEHOLDER");
        mUser.setParam(infos);
        return mUser;
    }

    private void initView() {
        // 获取已安装的应用商店
        installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);

    }

    // 加载插屏广告，并在对话框中显示
    private void loadInteractionAd(String mCodeId) {
        // Requests a single express interstitial ad for the given slot id, with an accepted size
        // of 1080 by 1920. Load failures are logged and shown as a toast with the error code.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mContext);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("thinkmap", code + "返回信息" + message);
                Toast.makeText(mContext, "错误码。。" + code, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.v("thinkmap", ads.toString());
                Toast.makeText(mContext, "错误码。。" + ads.toString(), Toast.LENGTH_LONG).show();
                // Only the first ad is used, which matches setAdCount(1).
                TTNativeExpressAd mTTAd = ads.get(0);
                View adView = mTTAd.getExpressAdView();
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setView(adView);
                alertDialog.show();
                // render() is called after the dialog is shown, so the ad view is already attached
                // to the dialog when it renders.
                mTTAd.render();
            }
        });
    }

    /**
     * 会员说明
     *
     * @param level
     * @param dueTime
     * @return
     */
    private String showTvVip(String level, String dueTime) {
        // Reads isLogin and isOpenMember from preferences. When the user is not logged in, the
        // logo's visibility is left as it was and the default text is returned.
        boolean isLogin = (Boolean) mySharedPreferences.getValue("isLogin", false);
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");

        if (isLogin) {
            if ("1".equals(isOpenMember)) {
                img_vip_logo.setVisibility(View.VISIBLE);
            } else {
                img_vip_logo.setVisibility(View.GONE);
            }
            // Level "9" hides the logo even when isOpenMember is "1".
            if ("9".equals(level)) {
                img_vip_logo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(level)) {
                // diffDay is the number of remaining days as computed by Util.timeCompare. For
                // example, level "2" with diffDay 12 returns "月度会员/剩余12天", and diffDay 0 or below
                // returns the no-membership text.
                long diffDay = Util.timeCompare(dueTime);
                if ("9".equals(level)) {
                    return "永久会员";
                } else if ("4".equals(level)) {
                    if (diffDay <= 0) {
                        return "暂无会员，去开通";
                    } else {
                        return String.format("年度会员/剩余%d天", diffDay);
                    }
                } else if ("2".equals(level)) {
                    if (diffDay <= 0) {
                        return "暂无会员，去开通";
                    } else {
                        return String.format("月度会员/剩余%d天", diffDay);
                    }
                }
            }
        }
        // Also reached for an empty level and for any level other than "9", "4" or "2".
        return "暂无会员，去开通";
    }

    @Override
    public void httpCallback(StarListResponse response) {

    }

    /**
     * Purchase opens VipActivity for a logged-in user and the login screen for anyone else.
     * Settings opens for a result with request code 10. The avatar and login row open the login
     * screen only for a logged-out user.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.bt_purchase:
                if (CommUtils.isLogin(mContext)) {
                    Intent intent = new Intent(this, VipActivity.class);
                    startActivity(intent);
                } else {
                    Intent start = new Intent(mContext, LoginActivity.class);
                    startActivity(start);
                }
                break;
            case R.id.img_setting:
                Intent intent = new Intent(mContext, MainSettingActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.iv_user:
                if (!CommUtils.isLogin(mContext)) {
                    Intent start = new Intent(mContext, LoginActivity.class);
                    startActivity(start);
                }
                break;
            case R.id.ll_login:
                if (!CommUtils.isLogin(mContext)) {
                    Intent start = new Intent(mContext, LoginActivity.class);
                    startActivity(start);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng pairs this start with the onPageEnd in onPause by page name, so the two strings
        // must stay equal.
        MobclickAgent.onPageStart("我的Fragment");
        // Together with onWindowFocusChanged, this redraws the membership text whenever the screen
        // comes back.
        showHyXx();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的Fragment");
    }

    private void showHyXx() {

        // Stores the level in the field and then formats it with the due time through showTvVip.
        level = (String) mySharedPreferences.getValue("level", "");
        String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        String vip = showTvVip(level, dueTime);
        tv_vip.setText(vip);
    }

    @Override
    public void httpCallback(VersionUpdataResponse data) {
        // Runs only for a successful response with a non-null result. The ifPay value from the
        // appConfig JSON is stored as isOpenMember, which showTvVip reads later.
        if (data.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo result = data.getResult();
            if (result != null) {
                String appConfig = result.getAppConfig();
                if (!TextUtils.isEmpty(appConfig)) {
                    AppConfigBean appConfigBean = JSON.parseObject(appConfig, AppConfigBean.class);
                    String ifPay = appConfigBean.getIfPay();
                    mySharedPreferences.putValue("isOpenMember", ifPay);
                }

                VersionUpdataResponse.UpdateVInfo updateV = result.getUpdateV();
                if (updateV != null) {
                    String url = updateV.getUrl();
                    // Any non-empty url stores apkUrl and starts UpdateAppUtils with the custom
                    // update_version layout; vType "1" makes the update forced.
                    if (!TextUtils.isEmpty(url)) {
                        mySharedPreferences.putValue("apkUrl", url);
                        result.getvRemark();
                        String vType = result.getvType();
                        UiConfig uiConfig = new UiConfig();
                        uiConfig.setUiType("CUSTOM");
                        uiConfig.setCustomLayoutId(R.layout.update_version);
                        UpdateConfig updateConfig = new UpdateConfig();
                        if ("1".equals(vType)) {
                            updateConfig.setForce(true);
                        } else {
                            updateConfig.setForce(false);
                        }

                        UpdateAppUtils
                                .getInstance()
                                .apkUrl(url)
                                .uiConfig(uiConfig)
                                .updateConfig(updateConfig)
                                .update();
                    }

                }
            }
        }
    }

    /**
     * 登录接口
     */
    @Override
    public void httpCallback(LoginResponse response) {
        // Stores the token first and then asks for account information, whose callback saves the
        // member id, level and due time.
        if (response.isSuccess()) {
            String result = response.getResult();
            if (!TextUtils.isEmpty(result)) {
                mMySharedPreferences.putValue("token", result);
                mPresenter.getAccountInformation();
            }
        }
    }

    @Override
    public void httpErrorChangeCollect(String s) {
        // Any failure to change a collection shows the generic error string.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * 账户信息接口
     */
    @Override
    public void httpCallback(AccountInformationResponse response) {
        // Only writes preferences and does not redraw anything; the new level and due time show up
        // the next time showHyXx runs on resume or a focus change.
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            if (result != null) {
                String memberUser = result.getId();
                mMySharedPreferences.putValue("MemberUser", memberUser);

                String level = result.getLevel();
                mMySharedPreferences.putValue("level", level);

                String dueTime = result.getDueTime();
                mMySharedPreferences.putValue("dueTime", dueTime);
            }
        }
    }

    /**
     * 更改收藏返回数据
     *
     * @param response
     */
    @Override
    public void httpCallbackChangeCollect(BaseResponse response) {
        // On success it reloads the first collection page and confirms the removal with a toast.
        if (response.isSuccess()) {

            requestCollectData();

            ToastUtils.longShowStr(mContext, "取消收藏成功");
        }
    }

    /**
     * 退出登录
     *
     * @param response
     */
    @Override
    public void httpCallbackLogin(BaseResponse response) {
        // A failure shows the server's message and keeps the user logged in. A success posts
        // CloseLoginMessage with ts false through EventBus, then runs loginOut, which finishes
        // this activity, and then the Umeng sign-off.
        if (!response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        } else {
            CloseLoginMessage closeLoginMessage = new CloseLoginMessage();
            closeLoginMessage.setTs(false);
            EventBus.getDefault().post(closeLoginMessage);

            String loginType = (String) mySharedPreferences.getValue("loginType", "");
            loginOut(loginType);

            // 友盟统计：用户注销
            MobclickAgent.onProfileSignOff();
        }
    }


    /**
     * Picks the toast that loginOut shows: true gives 退出登录成功, false gives 注销成功. It starts false.
     */
    private boolean isLogout = false;

    /**
     * For QQ or Wechat it removes the ShareSDK account authorization and shows a toast. Any other
     * login type opens NotLoginActivity instead. In every case the login keys are removed, result
     * 10 is set and the activity finishes.
     */
    private void loginOut(String loginType) {
        if (QQ.NAME.equals(loginType)) {
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            platform.removeAccount(true);
            if (isLogout) {
                ToastUtils.shortShowStr(mContext, "退出登录成功");
            } else {
                ToastUtils.shortShowStr(mContext, "注销成功");
            }
        } else if (Wechat.NAME.equals(loginType)) {
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.removeAccount(true);
            if (isLogout) {
                ToastUtils.shortShowStr(mContext, "退出登录成功");
            } else {
                ToastUtils.shortShowStr(mContext, "注销成功");
            }
        } else {
            Intent start = new Intent(mContext, NotLoginActivity.class);
            startActivity(start);
        }
        clearSP();
        setResult(10);
        finish();
    }

    /**
     * Removes only the login and membership keys. Other keys such as token, uuid, isOpenMember and
     * apkUrl stay in the file.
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

    /**
     * The permission dispatcher calls this once storage permission is held or has just been
     * granted; it repeats the version request.
     */
    void initPermisson() {
        getGetAppVersion();
    }

    /**
     * 获取版本更新信息
     */
    private void getGetAppVersion() {

        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(this, Constants.NET_ERROR);
            return;
        }

        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();

        // Sends the installed version name together with the fixed app id.
        String versionName = CommUtils.getVersionName(mContext);
        VersionUpdataBean.VersionUpdataInfo versionUpdataInfo =
                new VersionUpdataBean.VersionUpdataInfo("WECHAT_APP_ID_PLACEHOLDER", versionName);
        versionUpdataBean.setParam(versionUpdataInfo);
        mPresenter.settingVersion(versionUpdataBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher, which maps request codes 0 and 1 back to
        // initPermisson and onPermissionDenied.
        MineActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views after the base onCreate has run; the returned Unbinder is not kept.
        ButterKnife.bind(this);
    }


    public void onViewClicked() {
        finish();
    }

    /**
     * The note tab or left dot sets TYPE "1" and shows the note fragment. The history tab or right
     * dot sets TYPE "2" and shows the history fragment.
     */
    @Override
    public void onClick(View v) {
        if (v == ll_note || v == v_dot_left) {
            TYPE = "1";
            onSelectedNote();
            setSelect(v);
        } else if (v == ll_history || v == v_dot_right) {
            onSelectedHistory();
            TYPE = "2";
            setSelect(v);
        }
    }

    /**
     * Whatever the toggle at the start does, both tabs are cleared and then the given view is
     * selected. For example, tapping ll_note while ll_history is selected leaves ll_history false
     * and ll_note true. A dot view leaves both tabs unselected.
     */
    private void setSelect(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
        ll_history.setSelected(false);
        ll_note.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Passes the note fragment to showHideFragment to make it the visible child of the container.
     */
    private void onSelectedNote() {
        //如果笔记Fragment为空就重新创建
        if (mMyNoteFragment == null) {
            mMyNoteFragment = new MyNoteFragment();
        }
        showHideFragment(mMyNoteFragment);
    }

    /**
     * Same as onSelectedNote, but for the history fragment.
     */
    private void onSelectedHistory() {
        if (mHistoryFragment == null) {
            mHistoryFragment = new HistoryFragment();
        }
        showHideFragment(mHistoryFragment);
    }

}
