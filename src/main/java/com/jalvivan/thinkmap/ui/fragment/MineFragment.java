/*
 * Drives the profile tab: each time it becomes visible it refreshes the login header, the
 * membership line, a grid of up to five favourites and a list of up to five study records. The
 * grid and list are filled when the presenter's replies arrive through the httpCallback overloads.
 * Two MySharedPreferences handles point at the same "Shared" store, which holds login identity,
 * membership level and due date, and the pay flag written by the version check. Setup runs one
 * version check that may start the update dialog. A successful logout reply clears the stored
 * login keys, posts a close-login event and finishes the host activity.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.MineStudyRecordAdapter;
import com.jalvivan.thinkmap.adapter.MySongBookAdapter;
import com.jalvivan.thinkmap.base.BaseMvpFragment;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.AppConfigBean;
import com.jalvivan.thinkmap.bean.CloseLoginMessage;
import com.jalvivan.thinkmap.bean.GetHistoryListBean;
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
import com.jalvivan.thinkmap.ui.MainSettingActivity;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.NotLoginActivity;
import com.jalvivan.thinkmap.ui.activity.SongBookActivity;
import com.jalvivan.thinkmap.ui.activity.VipActivity;
import com.jalvivan.thinkmap.ui.activity.WebContentActivity;
import com.jalvivan.thinkmap.ui.activity.contract.MineContract;
import com.jalvivan.thinkmap.ui.activity.presenter.MinePresenter;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import update.UpdateAppUtils;

/**
 * RuntimePermissions pairs this class with MineFragmentPermissionsDispatcher, which routes the
 * storage permission result to initPermisson or onPermissionDenied.
 */
@RuntimePermissions
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View {

    /**
     * Root layout handed to CommUtils.setImmerseLayout during initViewAndData.
     */
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;
    @BindView(R.id.img_vip_logo)
    LinearLayout img_vip_logo;
    //头像
    @BindView(R.id.img_user)
    public XCRoundImageView img_user;
    //用户名
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    /**
     * Three-column favourites grid; updateCollectData appends one extra marker item after the real
     * entries.
     */
    @BindView(R.id.rv_song_book)
    public RecyclerView rv_song_book;
    //会员时间
    @BindView(R.id.tv_vip)
    public TextView tv_vip;
    /**
     * Visible only when the latest study-record page came back empty.
     */
    @BindView(R.id.iv_garbage_study_record)
    ImageView iv_garbage_study_record;
    /**
     * Visible only when the server returned no favourites, since the marker item is added only to
     * a non-empty page.
     */
    @BindView(R.id.iv_garbage_my_song_book)
    ImageView iv_garbage_my_song_book;
    /**
     * Handle on the "Shared" store used by the header, membership and logout code;
     * mMySharedPreferences opens the same store name.
     */
    private MySharedPreferences mySharedPreferences;
    /**
     * Chooses the toast text in loginOut: true gives the logout message, false the deregistration
     * message.
     */
    private boolean isLogout = false;
    /**
     * Latest favourites page as received, with the trailing marker item added to this same list.
     */
    private List<StarListResponse.ListBean> list;
    private int mIindex;

    @Override
    protected void initInject() {
        // Runs this fragment's dependency injection through the base class component.
        getFragmentComponent().inject(this);
    }

    /**
     * Builds the User request body that identifies the account. A Wechat login gives type 3 and a
     * QQ login type 4, each with the stored userId. Type 2 with a device uuid is used when logged
     * out, or when logged in with an empty userId. When logged in with a userId but any other
     * loginType, type and union info stay unset.
     */
    private User loginType() {
        User user = new User();
        UserInfos userInfos = new UserInfos();
        if (CommUtils.isLogin(getActivity())) {
            String loginType = (String) mMySharedPreferences.getValue("loginType", "");
            String userId = (String) mMySharedPreferences.getValue("userId", "");
            if (TextUtils.isEmpty(userId)) {
                String uuid = (String) mMySharedPreferences.getValue("uuid", "");
                if (TextUtils.isEmpty(uuid)) {
                    // Logged in without a userId and without a stored uuid: a new id comes from
                    // CommUtils.getUniqueID.
                    uuid = CommUtils.getUniqueID(getActivity());
                }
                userInfos.setType(2);
                userInfos.setUnionInfo(uuid);
                // The uuid was already copied into userInfos, so clearing the store here does not
                // change the request being built.
                mMySharedPreferences.clear();
            } else {
                if (Wechat.NAME.equals(loginType)) {
                    userInfos.setType(3);
                    userInfos.setUnionInfo(userId);
                } else if (QQ.NAME.equals(loginType)) {
                    userInfos.setType(4);
                    userInfos.setUnionInfo(userId);
                }
            }
        } else {
            // The logged-out branch has no getUniqueID fallback, so the union info is whatever
            // uuid is stored, possibly the empty default.
            String uuid = (String) mMySharedPreferences.getValue("uuid", "");
            userInfos.setType(2);
            userInfos.setUnionInfo(uuid);
        }
        userInfos.setAppId("YOUR_WECHAT_APP_ID");
        user.setParam(userInfos);
        return user;
    }

    @Override
    protected void initViewAndData() {
        // mContext must be set first, because initView, the version check and later clicks all
        // read it.
        mContext = getBindingActivity();
        CommUtils.setImmerseLayout(ll_view, getBindingActivity());
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // Second handle on the same "Shared" store; loginType, the login reply and the account
        // reply write through this one.
        mMySharedPreferences = new MySharedPreferences(getActivity(), "Shared");

        activity = getActivity();
        initView();

        // The version check runs once per view setup; initPermisson runs the same request again
        // after storage access is granted.
        getGetAppVersion();

        // The grid's adapter stays null until this runs, and updateCollectData calls setNewData on
        // it.
        initMySongBookAdapter();
    }

    //获取学习记录
    public void getHistoryList() {
        // Asks for the first page of five study records with an empty parameter object; the reply
        // lands in httpCallback(HistoryListResponse).
        GetHistoryListBean getHistoryListBean = new GetHistoryListBean();
        GetHistoryListBean.ParamBean getHistoryParamBean = new GetHistoryListBean.ParamBean();
        getHistoryListBean.setPageNum(1);
        getHistoryListBean.setPageSize(5);
        getHistoryListBean.setParam(getHistoryParamBean);
        mPresenter.getHistoryList(getHistoryListBean);
    }

    @Override
    public void httpCallback(HistoryListResponse historyListResponse) {
        // The returned list becomes the adapter data directly, and an empty list shows the
        // empty-state icon instead.
        List<HistoryListResponse.ListBean> listBeans = historyListResponse.getList();
        if (listBeans.size() <= 0) {
            iv_garbage_study_record.setVisibility(View.VISIBLE);
        } else {
            iv_garbage_study_record.setVisibility(View.GONE);
        }
        mMineStudyRecordAdapter.setNewData(listBeans);
    }

    /**
     * Receives each study-record page through setNewData in the history callback.
     */
    private MineStudyRecordAdapter mMineStudyRecordAdapter = new MineStudyRecordAdapter();

    private MySongBookAdapter mMySongBookAdapter;
    //会员等级
    private String level;
    private Context mContext;
    private GridLayoutManager layoutManager;

    private void requestCollect(String id, int state) {
        // The state travels as text, so the favourites delete action, which passes 2, sends "2".
        mPresenter.changeCollect(id, state + "");
    }

    private void initMySongBookAdapter() {
        //三列网格，重写canScrollVertically并返回true
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_song_book.setLayoutManager(gridLayoutManager);
        rv_song_book.setNestedScrollingEnabled(false);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mMySongBookAdapter = new MySongBookAdapter();
        mMySongBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-in tap does nothing here; a logged-out tap opens the login screen.
                if (CommUtils.isLogin(mContext)) {

                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        mMySongBookAdapter.setOnClickListener(new MySongBookAdapter.OnClickListener() {
            @Override
            public void onClick(int position, FrameLayout frameLayout) {
                List<StarListResponse.ListBean> data = mMySongBookAdapter.getData();
                // The last position is the marker item from updateCollectData, so tapping it is
                // ignored. With three favourites the data size is 4 and position 3 returns here.
                if (position == data.size() - 1) {
                    return;
                }
                if (CommUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, WebContentActivity.class);
                    // The extra named "url" carries the whole list item, not a string.
                    intent.putExtra("url", data.get(position));
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onClick(int position) {
                //这里删除列表，是直接调用的删除收藏的接口；
                List<StarListResponse.ListBean> data = mMySongBookAdapter.getData();
                // Removing a favourite calls the collect-change request with state 2; on success
                // httpCallbackChangeCollect reloads the grid.
                String id = data.get(position).getId();
                requestCollect(id, 2);
            }
        });

        rv_song_book.setAdapter(mMySongBookAdapter);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initLoginView();
        requestCollectData();
        getHistoryList();
        showHyXx();
    }

    /**
     * The header comes from the stored userName and userIcon, or falls back to the placeholder
     * image and the not-logged-in prompt. The installed market package list is also refreshed
     * here.
     */
    private void initLoginView() {
        if (CommUtils.isLogin(mContext)) {
            String userIcon = (String) mySharedPreferences.getValue("userIcon", "");
            String userName = (String) mySharedPreferences.getValue("userName", "");
            tv_user_name.setText(userName);
            Util.displayCircleCropImgView(mContext, img_user, userIcon, R.mipmap.ic_user_place);
        } else {
            tv_user_name.setText("未登录，登录更精彩");
            img_user.setImageDrawable(getResources().getDrawable(R.mipmap.ic_user_place));
        }
        installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);
    }

    private void requestCollectData() {
        // Asks for the first page of five favourites of resource type "12"; the reply goes to
        // updateCollectData.
        GetStarCookBookListBean starCookBookListBean = new GetStarCookBookListBean();
        GetStarCookBookListBean.ParamBean starCookBookListBeanParam = new GetStarCookBookListBean.ParamBean();
        starCookBookListBean.setPageNum(1);
        starCookBookListBean.setPageSize(5);
        starCookBookListBeanParam.setResType("12");
        starCookBookListBean.setParam(starCookBookListBeanParam);
        mPresenter.getCollectList(starCookBookListBean);
    }

    @Override
    public void httpCallback(StarListResponse starListResponse) {
        updateCollectData(starListResponse);
    }

    private void updateCollectData(StarListResponse starListResponse) {
        // The marker is added to the response's own list object, not to a copy made here.
        list = starListResponse.getList();

        // The marker is added only to non-empty pages, so five favourites produce six grid cells
        // and zero favourites produce none.
        if (list.size() > 0) {
            StarListResponse.ListBean listBean = new StarListResponse.ListBean();
            listBean.setmIsLast(true);

            list.add(listBean);
        }

        // Because of the marker rule above, a size below 1 means the server sent no favourites.
        if (list.size() < 1) {
            iv_garbage_my_song_book.setVisibility(View.VISIBLE);
        } else {
            iv_garbage_my_song_book.setVisibility(View.GONE);
        }

        mMySongBookAdapter.setNewData(list);
        // The same adapter instance is set on the grid again after its data is replaced.
        rv_song_book.setAdapter(mMySongBookAdapter);
    }

    private void initView() {
        //获取已安装的应用市场
        installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);
    }

    private void loadInteractionAd(String csjCodeId) {
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());

        //拉取广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080f, 1920f)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("thinkmap", code + "返回信息" + message);
                Toast.makeText(getActivity(), "错误码。。" + code, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.v("thinkmap", ads.toString());
                Toast.makeText(getActivity(), "错误码。。" + ads.toString(), Toast.LENGTH_LONG).show();
                TTNativeExpressAd ad = ads.get(0);

                View interactionView = ad.getExpressAdView();
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setView(interactionView);
                dialog.show();
                ad.render();
            }
        });

    }

    /**
     * Builds the membership line. Level "9" means permanent; "4" is yearly and "2" is monthly,
     * each with the days left from Util.timeCompare(dueTime). Any other level, a non-positive day
     * count, an empty level or a logged-out state gives the open-membership prompt. For example,
     * level "4" with 30 days left yields the yearly text showing 30. As a side effect it refreshes
     * the isOpenMember field from storage.
     */
    private String showTvVip(String level, String dueTime) {
        boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin", false);
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");

        if (isLogin) {
            if (!TextUtils.isEmpty(level)) {
                long longCompare = Util.timeCompare(dueTime);
                if ("9".equals(level)) {
                    return "永久会员";
                } else if ("4".equals(level)) {
                    if (longCompare <= 0) {
                        return "暂无会员，去开通";
                    }
                    return String.format("年度会员/剩余%d天", longCompare);
                } else if ("2".equals(level)) {
                    if (longCompare <= 0) {
                        return "暂无会员，去开通";
                    }
                    return String.format("月度会员/剩余%d天", longCompare);
                }
            } else {
                if ("1".equals(isOpenMember)) {
                    return "暂无会员，去开通";
                } else {
                    return "暂无会员，去开通";
                }
            }
        }
        return "暂无会员，去开通";
    }

    /**
     * One handler for four views. Settings opens for a result with request code 10, the song book
     * opens directly, the login row acts only when logged out, and the VIP row sends logged-out
     * users to login first.
     */
    @OnClick({R.id.img_setting, R.id.tv_my_song_book, R.id.ll_vip, R.id.ll_login})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                startActivityForResult(new Intent(mContext, MainSettingActivity.class), 10);
                break;
            case R.id.tv_my_song_book:
                startActivity(new Intent(getActivity(), SongBookActivity.class));
                break;
            case R.id.ll_login:
                if (!CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_vip:
                if (CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, VipActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("我的Fragment");
        // Redraws the membership line from storage, as onSupportVisible also does.
        showHyXx();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的Fragment");
    }

    /**
     * 根据会员等级与到期日期显示会员信息
     */
    private void showHyXx() {
        level = (String) mySharedPreferences.getValue("level", "");
        String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        String vipText = showTvVip(level, dueTime);
        tv_vip.setText(vipText);
    }

    @Override
    public void httpCallback(VersionUpdataResponse versionUpdataResponse) {
        // Handles the version reply. A non-empty appConfig JSON gives its ifPay value, stored as
        // isOpenMember. A non-empty update url is stored as apkUrl and starts the update flow with
        // the custom update_version layout.
        if (versionUpdataResponse.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo result = versionUpdataResponse.getResult();
            if (result != null) {
                String appconfig = result.getAppConfig();
                if (!TextUtils.isEmpty(appconfig)) {
                    // fastjson turns the appConfig JSON text into an AppConfigBean.
                    AppConfigBean appConfigBean = JSON.parseObject(appconfig, AppConfigBean.class);
                    String isOpenMember = appConfigBean.getIfPay();
                    mySharedPreferences.putValue("isOpenMember", isOpenMember);
                }
                VersionUpdataResponse.UpdateVInfo updateV = result.getUpdateV();
                if (updateV != null) {
                    String url = updateV.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mySharedPreferences.putValue("apkUrl", url);
                        String apkDesc = result.getvRemark();
                        String vType = result.getvType();
                        //自定义升级弹窗样式
                        final UiConfig uiConfig = new UiConfig();
                        uiConfig.setUiType("CUSTOM");
                        uiConfig.setCustomLayoutId(R.layout.update_version);
                        final UpdateConfig updateConfig = new UpdateConfig();
                        // Only a vType of "1" forces the update; any other value, including null,
                        // makes it optional.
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

    @Override
    public void httpCallback(LoginResponse loginResponse) {
        // Stores the returned token, then requests account details, whose reply is handled by the
        // AccountInformationResponse callback.
        if (loginResponse.isSuccess()) {
            String result = loginResponse.getResult();
            if (!TextUtils.isEmpty(result)) {
                mMySharedPreferences.putValue("token", result);
                mPresenter.getAccountInformation();
            }
        }
    }

    @Override
    public void httpErrorChangeCollect(String errorCallback) {
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        // Stores the account id, level and due date that showHyXx reads; the membership line is
        // not redrawn here, only on the next showHyXx call.
        if (accountInformationResponse.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = accountInformationResponse.getResult();

            if (result != null) {
                mMySharedPreferences.putValue("MemberUser", result.getId());

                mMySharedPreferences.putValue("level", result.getLevel());
                mMySharedPreferences.putValue("dueTime", result.getDueTime());
            }
        }
    }

    @Override
    public void httpCallbackHistoryMe(HistoryMeResponse historyMeResponse) {

    }

    @Override
    public void httpErrorHistoryMe(String errorCallback) {

    }

    @Override
    public void httpCallbackChangeCollect(BaseResponse baseResponse) {
        // After a successful favourite removal the first page is fetched again, so the grid and
        // its marker are rebuilt from the server.
        if (baseResponse.isSuccess()) {
            //更新完成以后更新数据
            requestCollectData();

            ToastUtils.shortShowStr(mContext, "删除成功！");
            ToastUtils.longShowStr(mContext, "取消收藏成功");
        }
    }

    private float price = 0;
    private int payType = 1;
    /**
     * Pay flag cached by showTvVip from storage, where the version callback writes it.
     */
    private String isOpenMember;

    @Override
    public void httpCallbackLogin(BaseResponse baseResponse) {
        // A failed reply shows the server message. A success posts a CloseLoginMessage with ts
        // false on EventBus, signs out the third-party account and ends the analytics profile.
        if (!baseResponse.isSuccess()) {
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());

        } else {
            CloseLoginMessage closeLoginMessage = new CloseLoginMessage();
            closeLoginMessage.setTs(false);
            EventBus.getDefault().post(closeLoginMessage);

            String loginType = (String) mySharedPreferences.getValue("loginType", "");
            loginOut(loginType);
            MobclickAgent.onProfileSignOff();
        }
    }

    /**
     * For QQ or Wechat the ShareSDK account is removed and a toast is shown. Any other login type
     * opens NotLoginActivity. Every path then clears the login keys and finishes the host activity
     * with result code 10.
     */
    private void loginOut(String login) {
        if (QQ.NAME.equals(login)) {
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.removeAccount(true);
            if (isLogout) {
                ToastUtils.shortShowStr(mContext, "退出登录成功");
            } else {
                ToastUtils.shortShowStr(mContext, "注销成功");
            }
        } else if (Wechat.NAME.equals(login)) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.removeAccount(true);
            if (isLogout) {
                ToastUtils.shortShowStr(mContext, "退出登录成功");
            } else {
                ToastUtils.shortShowStr(mContext, "注销成功");
            }
        } else {
            startActivity(new Intent(mContext, NotLoginActivity.class));
        }

        clearSP();
        _mActivity.setResult(10);
        _mActivity.finish();
    }

    private void clearSP() {
        // Removes only the login and membership keys one by one; other keys such as uuid, token,
        // apkUrl and isOpenMember stay.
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

    Unbinder unbinder;
    private Activity activity;
    private MySharedPreferences mMySharedPreferences;
    /**
     * Installed market packages, refreshed by initView and initLoginView.
     */
    private ArrayList<MarketPkgsBean> installedMarketPkgs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the annotated fields and click handler to the view the base class
        // inflated from getLayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView when the view is destroyed.
        unbinder.unbind();
    }

    /**
     * 请求版本更新信息
     **/
    private void getGetAppVersion() {
        // Without a network the check stops after a toast and is not retried here.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        // The request carries the app id and the current version name.
        VersionUpdataBean.VersionUpdataInfo versionUpdataInfo = new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(mContext));
        versionUpdataBean.setParam(versionUpdataInfo);
        mPresenter.settingVersion(versionUpdataBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a granted storage permission runs initPermisson.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //需要存储权限时调用
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void initPermisson() {
        getGetAppVersion();
    }

    //权限被拒绝时调用
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }
}
