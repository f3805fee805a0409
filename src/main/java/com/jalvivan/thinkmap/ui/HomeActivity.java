/*
 * Shows the diary entries for one chosen day in a pull-to-refresh list, and leaves login, account
 * lookup, paging and secret checks to the injected presenter. On start it logs in using values
 * kept in the "Shared" preferences. The login and account callbacks then chain into the first
 * diary request, and every later answer comes back through a presenter callback that updates the
 * adapter. Refresh and load-more share mCurPage and mCurAction, which must be set before
 * requestResourceData is called, because httpCallbackGetDiaryList reads them to decide whether to
 * replace the list or append to it. A locked entry opens only after the server accepts the typed
 * secret, using the row saved in mPosition.
 */
package com.jalvivan.thinkmap.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.DiaryAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.bean.GetDiaryBean;
import com.jalvivan.thinkmap.bean.UserInfos;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.GetDiaryListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.UpdateDiaryActivity;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;
import com.jalvivan.thinkmap.ui.activity.contract.HomeActivityContract;
import com.jalvivan.thinkmap.ui.activity.presenter.HomeActivityPresenter;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.view.PasswordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.List;

/**
 * The empty onClick only satisfies View.OnClickListener; clicks on the three bound views reach
 * onViewClicked through the generated binding instead.
 */
public class HomeActivity extends BaseMvpActivity<HomeActivityPresenter> implements HomeActivityContract.View, View.OnClickListener {

    /**
     * initLogin calls mPresenter.login, so this injection has to have run before initViewAndData.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.rv_tree_course)
    RecyclerView rv;
    @BindView(R.id.tv_time_picket)
    TextView tv_time_picket;

    /**
     * Today's date as captured by setInitialDate; month is stored 1-based here, unlike
     * Calendar.MONTH.
     */
    private int day;
    private int year;
    private int month;
    private MySharedPreferences mMySharedPreferences;

    /**
     * When true, load-more runs an extra pass over the new page before appending it; it starts
     * false.
     */
    private boolean isShowAd = false;
    private List<TTNativeExpressAd> mADList;
    private boolean mADDataRequestComplete = false;

    private String TYPE = "11";

    private DiaryAdapter mDiaryAdapter;
    // 日记目录
    private List<GetDiaryListResponse.ListBean> mDiaryList_Old;

    /**
     * Values of mCurAction that tell httpCallbackGetDiaryList to replace the list (refresh) or
     * append to it (load-more).
     */
    private static int ACTION_REFRESH = 0, ACTION_LOADMORE = 1;

    private int mCurAction = ACTION_REFRESH;

    /**
     * Header label for the picked month, set by getmStrDate and shown only when a picked date is
     * confirmed.
     */
    private String mStrDate;

    /**
     * Day filter in yyyyMMdd form, sent as both start and end of the range; it stays 0 until the
     * picker's confirm button copies mTempDate into it.
     */
    private int mDate;

    /**
     * Last page loaded. Refresh resets it to 1, and load-more asks for mCurPage + 1 and increments
     * it only once that page's response is appended.
     */
    private int mCurPage = 1;

    private GetDiaryListResponse mResponse;

    /**
     * Row of the locked entry being unlocked, read again by httpCallbackverifySecret once the
     * server answers.
     */
    private int mPosition;

    /**
     * initLogin runs first so that the preferences object exists, and updateTeachAdapter creates
     * mDiaryAdapter, which every diary callback writes into.
     */
    @Override
    protected void initViewAndData() {
        initLogin();
        dialogShow_Protocol();  // 隐私协议
        updateTeachAdapter();   // 数据初始化
        setInitialDate();   // 日期的初始化
    }

    /**
     * Puts the current month in the header and primes mStrDate and mTempDate with today, but
     * leaves mDate alone, so the list filter only changes when the picker is confirmed.
     */
    private void setInitialDate() {
        Calendar calendar = Calendar.getInstance();
        //获取系统的日期
        //年
        year = calendar.get(Calendar.YEAR);
        //月
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // For March 7, 2021 the label reads 2021年3月 and mTempDate becomes 20210307.
        tv_time_picket.setText(year + "年" + month + "月");
        mStrDate = getmStrDate(year, month);
        mTempDate = toServerDate(year, month, day);
    }

    /**
     * The null check makes the body run once per activity instance. It stores a uuid if none
     * exists yet, then starts the login chain that ends in the first diary request.
     */
    protected void initLogin() {
        if (mMySharedPreferences == null) {
            mMySharedPreferences = new MySharedPreferences(this, "Shared");
            String uuid = (String) mMySharedPreferences.getValue("uuid", "");
            if (TextUtils.isEmpty(uuid)) {
                // Stored before loginType runs, so the guest branch finds a uuid to send.
                mMySharedPreferences.putValue("uuid", CommUtils.getUniqueID(this));
            }
            mPresenter.login(loginType());
        }
    }

    /**
     * Builds the login request from stored preferences. Type 2 is a guest with the uuid, type 0
     * uses account and password, type 3 sends the Wechat user id and type 4 the QQ user id. A
     * logged-in state without a userId falls back to guest, and an unrecognised loginType leaves
     * the type unset.
     */
    private User loginType() {
        User user = new User();
        UserInfos userInfos = new UserInfos();
        if (CommUtils.isLogin(this)) { // 已登录
            String lastLoginType = (String) mMySharedPreferences.getValue("loginType", "");
            String userId = (String) mMySharedPreferences.getValue("userId", "");
            // 没有用户id时按游客登录
            if (TextUtils.isEmpty(userId)) {
                String uuid = (String) mMySharedPreferences.getValue("uuid", "");
                if (TextUtils.isEmpty(uuid)) {
                    uuid = CommUtils.getUniqueID(this);
                }
                userInfos.setType(2);
                userInfos.setUnionInfo(uuid);
                // The uuid has already been copied into userInfos, so this request still carries
                // it even though clear() removes every stored value.
                mMySharedPreferences.clear();

            } else {
                // 编辑密码登录
                if ("0".equals(lastLoginType)) {
                    String password = (String) mMySharedPreferences.getValue("password", "");
                    String thinkmap = (String) mMySharedPreferences.getValue("thinkmap", "");
                    userInfos.setType(0);
                    userInfos.setPassword(password);
                    userInfos.setAccount(thinkmap);
                    // 微信登录
                } else if (Wechat.NAME.equals(lastLoginType)) {
                    userInfos.setType(3);
                    userInfos.setUnionInfo(userId);
                    // QQ登录
                } else if (QQ.NAME.equals(lastLoginType)) {
                    userInfos.setType(4);
                    userInfos.setUnionInfo(userId);
                }
            }
        } else {  // 游客
            String uuid = (String) mMySharedPreferences.getValue("uuid", "");
            userInfos.setType(2);
            userInfos.setUnionInfo(uuid);
        }
        // The same app id is attached whatever the login type.
        userInfos.setAppId("YOUR_WECHAT_APP_ID");
        user.setParam(userInfos);
        return user;
    }

    /**
     * Builds the list and its listeners. Refresh restarts at page 1 and load-more asks for the
     * next page, and each sets mCurAction before sending its request because the callback reads
     * it.
     */
    private void updateTeachAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        mDiaryAdapter = new DiaryAdapter();
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurPage = 1;
                mCurAction = ACTION_REFRESH;
                requestResourceData(false, TYPE);
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurAction = ACTION_LOADMORE;
                requestResourceData(true, TYPE);
            }
        });
        // Guests are sent to the login screen. A logged-in user opens an entry with isSecret 0
        // directly, gets the password dialog for isSecret 1, and nothing happens for any other
        // value.
        mDiaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommUtils.isLogin(HomeActivity.this)) {
                    int isSecret = mDiaryAdapter.getData().get(position).getIsSecret();
                    // Saved so the verify callback can open this same row after the server
                    // replies.
                    mPosition = position;
                    if (isSecret == 0) { //不加密
                        goToContentActivity(position);
                    } else if (isSecret == 1) {// 全文加密
                        showWholeLock(position);
                    }
                } else {
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rv.setAdapter(mDiaryAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Full-screen password dialog. Confirming sends at most the first four typed characters to the
     * presenter and closes the dialog at once; the answer arrives later in
     * httpCallbackverifySecret. The position argument is not read here, since the row is taken
     * from mPosition.
     */
    private void showWholeLock(int position) {
        final AlertDialog dialog;
        View inflate = View.inflate(this, R.layout.dialog_input_password, null); // 密码的dialog
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        ImageView iv_sure = inflate.findViewById(R.id.iv_sure);
        PasswordView et_password = inflate.findViewById(R.id.password);
        TextView tv_input_password = inflate.findViewById(R.id.tv_input_password);
        tv_input_password.setText("请输入密码");
        // 密码的dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(inflate);
        dialog = dialogBuilder.create();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Multiplying by 1 keeps the full width and height of the default display.
        p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕
        p.height = (int) (d.getHeight() * 1); // 高度设置为屏幕
        // 设置生效
        window.setAttributes(p);
        iv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String password = et_password.getText().toString();
                // Input "12345" is cut to "1234", while "12" is sent unchanged.
                String secret = password.length() > 4 ? password.substring(0, 4) : password;
                VerifyBean verifyBean = new VerifyBean();
                VerifyBean.ParamBean paramBean = new VerifyBean.ParamBean();
                paramBean.setSecret(secret);
                verifyBean.setParam(paramBean);
                mPresenter.verifySecret(verifyBean);
                dialog.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * putExtra accepts the ListBean only because it is Serializable or Parcelable;
     * UpdateDiaryActivity reads it back under the key "obj".
     */
    private void goToContentActivity(int position) {
        GetDiaryListResponse.ListBean item = mDiaryAdapter.getData().get(position);
        Intent intent = new Intent(this, UpdateDiaryActivity.class);
        intent.putExtra("obj", item);
        startActivity(intent);
    }

    /**
     * Requests 10 entries for the single day mDate (start equals end) with no feeling filter.
     * Refresh asks for mCurPage and load-more asks for mCurPage + 1, so after page 2 is loaded a
     * load-more asks for page 3.
     */
    private void requestResourceData(boolean isLoadMore, String grade) {
        mADDataRequestComplete = false;
        GetDiaryBean getDiaryBean = new GetDiaryBean();
        if (isLoadMore) {
            getDiaryBean.setPageNum(mCurPage + 1);
        } else {
            getDiaryBean.setPageNum(mCurPage);
        }
        getDiaryBean.setPageSize(10);
        GetDiaryBean.ParamBean paramBean = new GetDiaryBean.ParamBean();
        paramBean.setFeeling(null);
        paramBean.setDateStart(mDate);
        paramBean.setDateEnd(mDate);
        getDiaryBean.setParam(paramBean);
        mPresenter.getDiaryList(getDiaryBean);
    }

    /**
     * The branch depends on mCurAction at the time the response arrives. Refresh hands the page
     * straight to the adapter, while load-more appends the page to the adapter's current list,
     * advances mCurPage and hands the combined list back.
     */
    @Override
    public void httpCallbackGetDiaryList(GetDiaryListResponse mResponse) {
        this.mResponse = mResponse;
        if (mCurAction == ACTION_REFRESH) {
            List<GetDiaryListResponse.ListBean> list = mResponse.getList();
            Log.d("isShowAd", isShowAd + "11");
            mSmartRefresh.finishRefresh();
            mDiaryAdapter.setNewData(list);
        } else if (mCurAction == ACTION_LOADMORE) {
            // The adapter's current rows become the base that the new page is appended to.
            mDiaryList_Old = mDiaryAdapter.getData();
            if (isShowAd) {
                if (mResponse.getList() != null && mResponse.getList().size() > 0) {
                    for (int i = 0; i < mResponse.getList().size(); i++) {
                        if (i == 10) {
                            GetDiaryListResponse.ListBean listBean = mResponse.getList().get(i);
                            mResponse.getList().add(listBean);
                            System.out.println("编号:" + i);
                        }
                    }
                }
            }
            mDiaryList_Old.addAll(mResponse.getList());
            // The page counter moves only after a successful append, so a failed load-more asks
            // for the same page again.
            mCurPage++;
            mSmartRefresh.finishLoadMore();
            mDiaryAdapter.setNewData(mDiaryList_Old);
        }
    }

    /**
     * Both spinners are stopped because the failed request could have been either kind; mCurPage
     * stays unchanged.
     */
    @Override
    public void httpErrorGetDiaryList(String msg) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        ToastUtils.shortShowStr(this, getString(R.string.erro));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires on both gaining and losing focus. Each call reloads the first page as a refresh
        // request while logged in.
        if (CommUtils.isLogin(this)) {
            mCurPage = 1;
            mCurAction = ACTION_REFRESH;
            requestResourceData(false, "");
        }
    }

    /**
     * Saves the token and only then asks for account information. A failed login or an empty token
     * ends the chain, so no diary list is requested from here.
     */
    @Override
    public void httpCallback(LoginResponse loginResponse) {
        if (loginResponse.isSuccess()) {
            // 保存token
            String result = loginResponse.getResult();
            if (!TextUtils.isEmpty(result)) {
                mMySharedPreferences.putValue("token", result);
                // 加载用户信息
                mPresenter.getAccountInformation();
            }
        }
    }

    /**
     * Requests page 1 with whatever mCurAction and mCurPage currently hold, then stores the member
     * id, level and due time if a result came back.
     */
    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        if (accountInformationResponse.isSuccess()) {
            // 在这里获取列表信息
            requestResourceData(false, "");
            AccountInformationResponse.AccountInformationInfo result = accountInformationResponse.getResult();
            if (result != null) {
                mMySharedPreferences.putValue("MemberUser", result.getId());
                mMySharedPreferences.putValue("level", result.getLevel());
                mMySharedPreferences.putValue("dueTime", result.getDueTime());
            }
            getIntent().getIntExtra("jump", 1);
        }
    }

    @Override
    public void httpError(String message) {

    }

    @Override
    public void httpErrorSettingVersion(String string) {

    }

    @Override
    public void httpCallback(VersionUpdataResponse settingVersionResponse) {
    }

    /**
     * Writing a diary needs a login and otherwise opens the login screen. Settings opens for
     * anyone, and the date label opens the picker.
     */
    @OnClick({R.id.iv_write_diary, R.id.img_setting, R.id.tv_time_picket})
    public void onViewClicked(View checkedView) {
        switch (checkedView.getId()) {
            case R.id.iv_write_diary:
                if (CommUtils.isLogin(this)) {
                    Intent intent = new Intent(this, WriteNoteActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_setting:
                Intent intent = new Intent(HomeActivity.this, MainSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_time_picket:
                showDatePicketDialog();
                break;
        }
    }

    /**
     * Date scrolled to in the picker but not yet confirmed, in yyyyMMdd form; only the confirm
     * button copies it into mDate.
     */
    int mTempDate = 0;

    /**
     * Bottom-aligned full-screen date picker. Every wheel change updates mTempDate and mStrDate.
     * Confirm applies them, resets to page 1 as a refresh and reloads the list, while cancel only
     * closes the dialog.
     */
    private void showDatePicketDialog() {
        View inflate = View.inflate(this, R.layout.dialog_date_picket, null); // 日期的dialog
        TextView textSure = inflate.findViewById(R.id.tv_sure);
        TextView textCancel = inflate.findViewById(R.id.tv_cancel);
        DatePicker datePicker = inflate.findViewById(R.id.dp);
        // 日期的dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(inflate);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕
        p.height = (int) (d.getHeight() * 1); // 高度设置为屏幕
        p.gravity = Gravity.BOTTOM;
        // 设置生效
        window.setAttributes(p);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based; the picker takes it unchanged, and the stored values add 1.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker opens on today. Confirming without scrolling therefore selects today and labels its month.
        mTempDate = toServerDate(year, month + 1, day);
        mStrDate = getmStrDate(year, month + 1);
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                mTempDate = toServerDate(year, month + 1, day);
                // The label text follows every wheel change; a cancelled one is reset when the dialog opens again.
                mStrDate = getmStrDate(year, month + 1);
                Log.e("time", "timedate:" + mDate);
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action and page must be set before the request, because the response
                // callback reads them.
                mDate = mTempDate;
                mCurPage = 1;
                mCurAction = ACTION_REFRESH;
                tv_time_picket.setText(mStrDate);

                // Empties the rows kept from earlier load-mores before the new day is loaded; this
                // list stays null until the first load-more.
                if (mDiaryList_Old != null) {
                    mDiaryList_Old.clear();
                }
                requestResourceData(false, "");
                ToastUtils.shortShowStr(HomeActivity.this, "日期选择成功！");

                dialog.dismiss();
            }
        });
    }

    /**
     * Expects a 1-based month, so (2021, 3) gives 2021年3月.
     */
    private String getmStrDate(int year, int month) {
        return year + "年" + month + "月";
    }

    // 转换为 yyyyMMdd 形式的整数
    private int toServerDate(int year, int month, int dayOfMonth) {
        // Month and day are padded to two digits before joining, so (2021, 3, 7) becomes
        // "20210307" and parses to 20210307.
        String strYear = year + "";
        String strMonth = (month < 10) ? "0" + month : month + "";
        String strDayOfMonth = (dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "";
        return Integer.parseInt(strYear + strMonth + strDayOfMonth);
    }

    /**
     * Opens the row saved in mPosition only when the message is exactly "Success"; any other
     * message is just shown as a toast.
     */
    @Override
    public void httpCallbackverifySecret(VerifyResponse verifyResponse) {
        String msg = verifyResponse.getMsg();
        if (msg.equals("Success")) {
            ToastUtils.shortShowStr(this,msg);
            goToContentActivity(mPosition);
        }else{
            ToastUtils.shortShowStr(this,msg);
        }
    }

    @Override
    public void httpErrorverifySecret(String string) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }
}
