/*
 * Shows the signed-in user's history in a RecyclerView and runs pull-to-refresh and load-more
 * paging on top of it. Each time the fragment becomes visible it asks the ClothPresenter for the
 * first history page, and the presenter's callback replaces the adapter data and toggles the empty
 * view. Pull gestures go through requestResourceData. mCurAction and mCurPage record what was
 * asked so that httpCallback(ResourceResponse) can close the gesture and advance the page. A
 * separate express-ad request reports its end through mHandler, which sets mADDataRequestComplete
 * and replays any stored resource response. The login callback stores the token and then starts a
 * refresh and an account lookup.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalvivan.thinkmap.MyApplication;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.HistoryAdapter;
import com.jalvivan.thinkmap.base.BaseMvpFragment;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.bean.UserInfos;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;
import com.jalvivan.thinkmap.ui.activity.contract.ClothContract;
import com.jalvivan.thinkmap.ui.activity.presenter.ClothPresenter;
import com.jalvivan.thinkmap.ui.fragment.utils.MyDividerItemDecoration;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.Constants;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseMvpFragment<ClothPresenter> implements ClothContract.View {
    private static final int REQUEST_CODE_GENERAL = 105;
    public static String Tag = "fasionwear";
    private ProgressDialog progDialog = null;
    LinearLayout ll_empty;
    public FrameLayout fl_login_now;
    private AlertDialog.Builder alertDialog;
    private ArrayList<String> mFriendsList;
    private MySharedPreferences mMySharedPreferences;
    private Intent intent;
    private String TYPE;
    private Context mContext, mAppContext;
    private HistoryAdapter mHistoryAdapter;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private SmartRefreshLayout mSmartRefresh;
    private ResourceResponse mResponse;
    private List<TTNativeExpressAd> mADList;
    /**
     * False from the start of each resource request until mHandler hears that the ad request has
     * ended.
     */
    private boolean mADDataRequestComplete = false;
    /**
     * Records which gesture started the pending resource request, so httpCallback advances
     * mCurPage only after a load-more.
     */
    private int mCurAction = ACTION_REFRESH;
    private static int ACTION_REFRESH = 0;
    private static int ACTION_LOADMORE = 1;
    /**
     * Last page that loaded. After a refresh it is 1, so a load-more asks for 2 and moves it to 2
     * on success. A failed request leaves it alone, so the next load-more asks for the same page
     * again.
     */
    private int mCurPage = 1;
    private List<HistoryMeResponse.ListBean> mHistoryList;
    private List<HistoryMeResponse.ListBean> mOldList;
    Unbinder unbinder;
    Unbinder unbinder1;
    private boolean isShowAd = false;
    RecyclerView rv;
    /**
     * Built on the looper of the thread that constructs the fragment, so ad SDK callbacks that
     * post here reach httpCallback on that thread. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 0: the ad request has finished, successfully or not
            if (msg.what == 0) {
                mADDataRequestComplete = true;
                if (mResponse != null) {
                    httpCallback(mResponse);
                }
            }
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mSmartRefresh = mRootView.findViewById(R.id.smartRefresh);
        mContext = getBindingActivity();
        mAppContext = getApplicationContext();
        alertDialog = new AlertDialog.Builder(mContext);
        mFriendsList = new ArrayList<>();
        mMySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        // The device id is kept in the "Shared" preferences. It is generated once when missing and
        // stored, so loginType later reads the same value.
        String uuid = (String) mMySharedPreferences.getValue("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = CommUtils.getUniqueID(getActivity());
            mMySharedPreferences.putValue("uuid", uuid);
        }
        mOldList = new ArrayList<>();
        initAdapter();
        // Only the first config entry with location "3" decides the ad flag, and isShow must equal
        // 1 to turn it on. If the list is null or has no such entry, isShowAd stays false.
        if (null != MyApplication.adConfigList) {
            for (int i = 0; i < MyApplication.adConfigList.size(); i++) {
                String location = MyApplication.adConfigList.get(i).location;
                if ("3".equals(location)) {
                    if (MyApplication.adConfigList.get(i).isShow == 1) {
                        isShowAd = true;
                    } else {
                        isShowAd = false;
                    }
                    break;

                }
            }
        }
    }

    private void initAdapter() {
        // The null check stops a second call from adding another divider decoration and adapter.
        // The refresh listeners below are set on every call and replace the earlier ones.
        if (mHistoryAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rv.setLayoutManager(linearLayoutManager);
            mHistoryAdapter = new HistoryAdapter();
            rv.addItemDecoration(new MyDividerItemDecoration(getActivity()));
            rv.setAdapter(mHistoryAdapter);
        }
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, however far load-more had gone.
                mCurPage = 1;
                mCurAction = ACTION_REFRESH;
                requestResourceData(false, TYPE);
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mCurPage is not changed here; requestResourceData asks for the next page, and
                // only a successful answer moves the counter.
                mCurAction = ACTION_LOADMORE;
                requestResourceData(true, TYPE);
            }
        });

    }

    /**
     * Builds a page request of 7 items with content type "4" and the given type. The page number
     * is mCurPage + 1 for load-more and mCurPage otherwise. For example, with mCurPage at 3, a
     * load-more asks for page 4, while a refresh, which first resets mCurPage, asks for page 1.
     */
    private void requestResourceData(boolean isLoadMore, String type) {
        mADDataRequestComplete = false;
        GetResBean getResBean = new GetResBean();
        if (isLoadMore) {
            getResBean.setPageNum(mCurPage + 1);
        } else {
            getResBean.setPageNum(mCurPage);
        }
        getResBean.setPageSize(7);
        GetResBean.ParamBean paramBean = new GetResBean.ParamBean();
        paramBean.setType(type);
        paramBean.setContentType("4");
        getResBean.setParam(paramBean);
        mPresenter.getResList(getResBean);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getMeHistoryList();
        CommUtils.isLogin(mContext);
    }

    /**
     * Always asks for page 1 with 5 entries and an empty param, and the callback replaces the
     * adapter data rather than appending to it.
     */
    public void getMeHistoryList() {
        GetHistoryMeBean getHistoryMeBean = new GetHistoryMeBean();
        GetHistoryMeBean.ParamBean paramBean = new GetHistoryMeBean.ParamBean();
        getHistoryMeBean.setPageNum(1);
        getHistoryMeBean.setPageSize(5);
        getHistoryMeBean.setParam(paramBean);
        mPresenter.getMeHistoryList(getHistoryMeBean);
    }

    @Override
    public void httpCallback(ResourceResponse response) {
        // The answer ends the pull; a successful load-more moves mCurPage on, so the next one asks
        // for the page after it.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (response.isSuccess() && mCurAction == ACTION_LOADMORE) {
            mCurPage++;
        }
    }

    @Override
    public void httpCallback(LoginResponse response) {
        if (response.isSuccess()) {
            // 登录成功
            String token = response.getResult();
            if (!TextUtils.isEmpty(token)) {
                mMySharedPreferences.putValue("token", token);
                mSmartRefresh.autoRefresh();
                mPresenter.getAccountInformation();
            } else {
                mMySharedPreferences.putValue("loginType", "");
                ToastUtils.shortShowStr(mContext, getResources().getString(R.string.login_failure));
            }
        } else {
            mMySharedPreferences.putValue("loginType", "");
            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.login_failure));
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
    }

    @Override
    public void httpCallback(BaseResponse response) {
    }

    @Override
    public void httpCallbackGetNoteList(GetNoteListResponse response) {
    }

    @Override
    public void httpCallbackHistoryMe(HistoryMeResponse response) {
        // getList() is used without a null check. ll_empty shows only while the list is empty.
        mHistoryList = response.getList();
        if (mHistoryList.size() > 0) {
            ll_empty.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
        mHistoryAdapter.setNewData(mHistoryList);
    }

    @Override
    public void httpError(String error) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    public void httpErrorGetNoteList(String error) {
    }

    @Override
    public void httpErrorHistoryMe(String error) {
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    public void dismissDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * Builds the user parameter from the stored login data. For a login with no stored userId, the
     * type is 2 and the device id is used with its dashes removed, so "ab-cd" becomes "abcd". A
     * Wechat login uses type 3 and a QQ login uses type 4, both with the stored id. Any other
     * login type that has an id leaves the type unset. When the user is not logged in, the stored
     * device id is used with type 2.
     */
    private User loginType() {
        User user = new User();
        UserInfos userInfos = new UserInfos();
        boolean isLogin = CommUtils.isLogin(getActivity());
        if (isLogin) {
            String loginType = (String) mMySharedPreferences.getValue("loginType", "");
            String id = (String) mMySharedPreferences.getValue("userId", "");
            if (TextUtils.isEmpty(id)) {
                String uuid = (String) mMySharedPreferences.getValue("uuid", "");
                if (TextUtils.isEmpty(uuid)) {
                    uuid = CommUtils.getUniqueID(getActivity());
                }
                userInfos.setType(2);
                userInfos.setUnionInfo(uuid.replace("-", ""));
                Log.v("uuid", uuid.replace("-", ""));
                System.out.println("uuid:" + uuid.replace("-", ""));
                mMySharedPreferences.clear();
            } else if (Wechat.NAME.equals(loginType)) {
                userInfos.setType(3);
                userInfos.setUnionInfo(id);
            } else if (QQ.NAME.equals(loginType)) {
                userInfos.setType(4);
                userInfos.setUnionInfo(id);
            }
        } else {
            String uuid = (String) mMySharedPreferences.getValue("uuid", "");
            userInfos.setType(2);
            userInfos.setUnionInfo(uuid.replace("-", ""));
        }
        userInfos.setAppId("YOUR_WECHAT_APP_ID");
        user.setParam(userInfos);
        return user;
    }

    private void setSelectDot(final View mView) {
        if (mView.isSelected()) {
            mView.setSelected(false);
        } else {
            mView.setSelected(true);
        }
        mView.setSelected(true);
    }

    private void setSelect(final View mView) {
        if (mView.isSelected()) {
            mView.setSelected(false);
        } else {
            mView.setSelected(true);
        }
        mView.setSelected(true);
    }

    private void showTTad() {
        // Requests one express ad of 160 by 174 with the constant code id. Both the error path and
        // the load path post message 0, so mHandler marks the ad request finished whether or not
        // an ad arrived.
        TTAdSdk.getAdManager().createAdNative(mContext).loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(Constants.CSJ_CODE_ID_Message_Stream)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(160, 174)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("TTAD", code + message);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // list.get(0) below assumes the SDK returns at least one ad on a successful load.
                mADList = list;
                mHandler.sendEmptyMessage(0);
                TTNativeExpressAd ad = list.get(0);
                ad.getExpressAdView();
                ad.render();
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds to the view that super.onCreateView returns. The Unbinder it gives
        // back is kept so onDestroyView can release the bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The bindings are released after super.onDestroyView. A second unbind on the same
        // Unbinder throws IllegalStateException.
        super.onDestroyView();
        unbinder1.unbind();
    }

    /**
     * Both bound click targets call this method, but only the add-note button does anything,
     * opening WriteNoteActivity; any other view id returns at once.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId != R.id.iv_add_note) {
            return;
        }
        startActivity(new Intent(getActivity(), WriteNoteActivity.class));
    }
}
