/*
 * Runs the home screen: a paged list of top-level course nodes, a member price, a VIP badge, a
 * user avatar and a notice that changes on a timer. initViewAndData wires the views, fills the
 * notice map, builds the list adapter and starts the first course request, the goods request and
 * the timer. The presenter answers through the httpCallback* methods, which merge course pages
 * into mCourseList according to mCurAction and the refresh layout's enabled flag. Tapping a course
 * asks for its level-2 children, and that answer opens a bottom dialog that leads to
 * CoursePurchaseActivity. Login and account answers write token, id, level and due time into the
 * "Shared" preferences, which showTvVip reads again on every resume.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.CourseTextAdapter;
import com.jalvivan.thinkmap.adapter.HomeCourseAdapter;
import com.jalvivan.thinkmap.base.BaseActivity;
import com.jalvivan.thinkmap.base.BaseMvpFragment;
import com.jalvivan.thinkmap.bean.AddressBean;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.bean.GetBookListBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.bean.UserInfos;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.response.SelfTreeResponse;
import com.jalvivan.thinkmap.response.TagResListResponse;
import com.jalvivan.thinkmap.ui.MineActivity;
import com.jalvivan.thinkmap.ui.activity.CoursePurchaseActivity;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.VideoDetailsActivity;
import com.jalvivan.thinkmap.ui.activity.VipActivity;
import com.jalvivan.thinkmap.ui.activity.WebContentActivity;
import com.jalvivan.thinkmap.ui.activity.contract.HomeContractTrue;
import com.jalvivan.thinkmap.ui.activity.presenter.HomePresenterTrue;
import com.jalvivan.thinkmap.ui.fragment.utils.MyDividerItemDecoration;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.KeyBoradHelper;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.SoftKeyBoardListener;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.utils.Util;
import com.jalvivan.thinkmap.view.XCRoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of HomeContractTrue, so every presenter answer lands in one of the
 * callbacks below; mPresenter is provided through initInject.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenterTrue> implements HomeContractTrue.View {

    public static String Intent_Tag_List = "tag_list";

    FrameLayout img_vip_logo;
    XCRoundImageView iv_user;
    TextView tv_price_forever;
    TextView tv_cheat_user;
    TextView tv_cheat_time;
    FrameLayout fl_page;
    LinearLayout ll_home;

    private String isOpenMember;
    private String level;
    private List<ResourceResponse.ListBean> mSongBooklist;
    private DailyReadingListResponse.BookListInfo mBookListInfo;
    private MySharedPreferences mMySharedPreferences;
    private KeyBoradHelper keyBoradHelper;
    private ArrayList<String> mFriendsList; //分享微信好友号码

    Unbinder unbinder;

    private Timer mTimer;
    private TimerTask mTimerTask;
    private SoftKeyBoardListener softKeyBoardListener;

    private static int ACTION_REFRESH = 0;//刷新的标识
    private static int ACTION_LOADMORE = 1;//加载更多的标识

    /**
     * Its enabled flag also works as the "show all" switch. It is false at start, so load-more
     * answers replace the list; iv_show_all sets it to true, and later pages are appended.
     */
    public SmartRefreshLayout mSmartRefresh;
    private HomeCourseAdapter mVideoAdapter;
    /**
     * 1-based number of the last course page shown. Load-more requests ask for mCurPage + 1, and
     * only a successful answer advances it. Pull-to-refresh resets it to 1.
     */
    private int mCurPage = 1;
    /**
     * Set by nextPage before each paged course request so the shared callback can choose between
     * replace (refresh) and extend (load more). Level-2 requests leave it unchanged. The
     * DailyReadingListResponse callback reads it too.
     */
    private int mCurAction = ACTION_REFRESH;
    private MySharedPreferences mySharedPreferences;
    private String Type_Video = "1";//视频
    private String Type_Book_Song = "4";//书籍&&歌曲

    private BaseActivity mActivity;
    RecyclerView rv_tree_course;
    private String mForeverPrice;
    /**
     * Backing list for mVideoAdapter. It is cleared and refilled in place and handed to setNewData
     * again after every change.
     */
    private List<NodeListResponse.NodeListBean> mCourseList = new ArrayList<>();
    /**
     * Level-2 children of the last tapped course. Each level-2 answer replaces it, and the
     * purchase dialog and CoursePurchaseActivity take it from here.
     */
    private List<NodeListResponse.NodeListBean> mLeafCourseList;
    /**
     * Collects the goods whose category is not "MEMB" from each successful goods answer. Items are
     * appended, never cleared. The list is posted on EventBus and passed to CoursePurchaseActivity
     * under "list".
     */
    private ArrayList<GoodsListResponse.GoodsListResponseInfo> mCourseGoodsListList = new ArrayList<>();
    private List<NodeListResponse.NodeListBean> mVideoRecommendList;
    private String mCourseName;
    private List<SelfTreeResponse.ListBean> mSelfTreeCourseList;

    /**
     * Nicknames under keys 1 to 10, filled by addPurchaseMapRecorder before the timer starts.
     * showCheatUi uses a random number as both key and minute count.
     */
    Map<Integer, String> mPurchaseRecordMap = new HashMap<>();

    /**
     * 返回账户信息信息
     */
    @Override
    public void httpCallback(AccountInformationResponse response) {
        // On success with a result, stores the id under "MemberUser" along with level and due
        // time. showTvVip reads "level" on the next onResume and hides the badge for level "9". A
        // failed or empty answer leaves the preferences unchanged.
        if (response.isSuccess()) {
            final AccountInformationResponse.AccountInformationInfo result = response.getResult();
            if (result != null) {
                mMySharedPreferences.putValue("MemberUser", result.getId());
                mMySharedPreferences.putValue("level", result.getLevel());
                mMySharedPreferences.putValue("dueTime", result.getDueTime());//到期时间
            }
        }
    }

    /**
     * 登录返回数据
     */
    @Override
    public void httpCallback(LoginResponse response) {
        // The token is stored first, and only then is account information requested; that answer
        // arrives in the AccountInformationResponse callback. A failed answer or an empty token
        // ends the chain with no account request.
        if (response.isSuccess()) {
            String result = response.getResult();
            if (!TextUtils.isEmpty(result)) {
                mMySharedPreferences.putValue("token", result);
                mPresenter.getAccountInformation();
            }
        }
    }

    private void startTimer() {
        //轮训作弊信息
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // run executes on the Timer's own background thread, which is why showCheatUi
                    // posts its view work to the UI thread.
                    showCheatUi();
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 9, 5000);
        }
    }

    //显示当前tab
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Updates the notice at once instead of waiting for the next timer tick, then loads the
        // stored avatar when logged in, or the placeholder when not. The preferences object is
        // created lazily and shared with showTvVip.
        showCheatUi();
        boolean isLogin = CommUtils.isLogin(mContext);
        if (isLogin) {
            if (mySharedPreferences == null) {
                mySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
            }
            String userIcon = (String) mySharedPreferences.getValue("userIcon", "");
            String userName = (String) mySharedPreferences.getValue("userName", "");
            Util.displayCircleCropImgView(mContext, iv_user, userIcon, R.mipmap.ic_user_place);
        } else {
            iv_user.setImageDrawable(getResources().getDrawable(R.mipmap.ic_user_place));
        }
    }

    private void showCheatUi() {
        // Posted to the UI thread because the timer calls this from a background thread.
        // nextInt(size) yields 0 to size - 1 while the keys run 1 to 10. With ten entries, a draw
        // of 4 shows " 4分钟 " and "昵称：星日". A draw of 0 finds no entry and leaves both texts as they
        // were.
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        int size = mPurchaseRecordMap.size();
                        int count = new Random().nextInt(size);
                        String value = mPurchaseRecordMap.get(count);
                        if (value != null) {
                            tv_cheat_time.setText(" " + count + "分钟 ");
                            tv_cheat_user.setText("昵称：" + value);
                        }
                    }
                }
        );
    }

    /**
     * Builds a login request body from the stored credentials. The type is set as follows: 2 with
     * a device id when logged out or when the stored userId is empty, 3 for WeChat, 0 for account
     * and password, and 4 for QQ. Any other stored loginType leaves the type unset. The app id is
     * set in every case.
     */
    private User loginType() {
        User user = new User();
        UserInfos userInfos = new UserInfos();
        String uniqueID;
        if (CommUtils.isLogin(getActivity())) {//判断是否登录
            String loginType = (String) mMySharedPreferences.getValue("loginType", "");
            String userId = (String) mMySharedPreferences.getValue("userId", "");
            if (TextUtils.isEmpty(userId)) {//userId找不到时，表示登陆过期
                String uuid = (String) mMySharedPreferences.getValue("uuid", "");
                if (TextUtils.isEmpty(uuid)) {
                    // In the empty-userId branch, a new id comes from CommUtils.getUniqueID only
                    // when no "uuid" is stored. The logged-out branch below uses whatever "uuid"
                    // holds and generates nothing.
                    uuid = CommUtils.getUniqueID(getActivity());
                }
                userInfos.setType(2);
                userInfos.setUnionInfo(uuid);
                // Runs after uuid has already been placed in the request, so the clear does not
                // affect this request's union info.
                mMySharedPreferences.clear();
            } else if (Wechat.NAME.equals(loginType)) {//微信登录
                userInfos.setType(3);
                userInfos.setUnionInfo(userId);
            } else if ("0".equals(loginType)) {//本地账号登录
                String password = (String) mMySharedPreferences.getValue("password", "");
                String account = (String) mMySharedPreferences.getValue("thinkmap", "");
                userInfos.setType(0);
                userInfos.setPassword(password);
                userInfos.setAccount(account);
            } else if (QQ.NAME.equals(loginType)) {
                userInfos.setType(4);
                userInfos.setUnionInfo(userId);
            }
        } else {//游客登录
            uniqueID = (String) mMySharedPreferences.getValue("uuid", "");
            userInfos.setType(2);
            userInfos.setUnionInfo(uniqueID);
        }
        userInfos.setAppId("YOUR_WECHAT_APP_ID");
        user.setParam(userInfos);
        return user;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs the change; no data is reloaded when the fragment is shown again.
        Log.e("thinkmap", "是否被隐藏了？" + hidden);
        if (!hidden) {//isHidden为false,表示fragent正显示在界面上
            Log.e("thinkmap", "刷新数据吧" + hidden);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        Log.e("thinkmap", "看得见了");
        // Reads the membership flags again on every resume, so the badge matches whatever the
        // preferences hold at that moment.
        showTvVip();
        super.onResume();
    }

    /**
     * img_vip_logo is shown only when "isOpenMember" is "1", and level "9" hides it regardless.
     * Example: isOpenMember "1" and logged in with level "9" gives GONE; isOpenMember "1" and
     * logged out gives VISIBLE, because level is forced to "". The method always returns "".
     */
    private String showTvVip() {
        if (mySharedPreferences == null) {
            mySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        }
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        if (CommUtils.isLogin(mContext)) {
            // Read only when logged in; logged out, no stored level counts.
            level = (String) mySharedPreferences.getValue("level", "");
        } else {
            level = "";
        }
        if ("1".equals(isOpenMember)) {
            img_vip_logo.setVisibility(View.VISIBLE);
        } else {
            img_vip_logo.setVisibility(View.GONE);
        }
        if ("9".equals(level)) {
            img_vip_logo.setVisibility(View.GONE);
        }
        return "";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("thinkmap", "看得见了");
    }

    /**
     * Builds a bottom-anchored dialog that lists mLeafCourseList under mCourseName, both as last
     * set. Window attributes are changed after show(), with the width set to the display's full
     * width and gravity set to BOTTOM. Close only dismisses. Purchase opens CoursePurchaseActivity
     * with the leaf list ("obj"), the goods list ("list") and the name ("name"), then dismisses.
     */
    private void showPurchaseResourceDialog() {
        View dialog_layout = View.inflate(mContext, R.layout.dialog_vip_course, null);
        RecyclerView rvCourse = dialog_layout.findViewById(R.id.rv_tree_course);
        ImageView ivClose = dialog_layout.findViewById(R.id.iv_close);
        Button btPurchasefoever = dialog_layout.findViewById(R.id.bt_purchase_resource);
        TextView tvCourseName = dialog_layout.findViewById(R.id.tv_course_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialog_layout);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置透明
        dialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参值
        p.width = (int) (d.getWidth() * 1.0); //宽度设置为屏幕宽度
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p); // 设置生效
        tvCourseName.setText(mCourseName);
        rvCourse.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        CourseTextAdapter courseAdapter = new CourseTextAdapter();
        // Each opening builds a new adapter and a new divider, so nothing carries over from an
        // earlier dialog.
        rvCourse.setAdapter(courseAdapter);

        courseAdapter.setNewData(mLeafCourseList);
        rvCourse.addItemDecoration(new MyDividerItemDecoration(getActivity()));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btPurchasefoever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CoursePurchaseActivity.class);
                intent.putExtra("obj", (Serializable) mLeafCourseList);
                intent.putExtra("list", mCourseGoodsListList);
                intent.putExtra("name", mCourseName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        // Lets the fragment component inject this fragment, which supplies mPresenter before
        // initViewAndData issues requests.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {

        // 注册订阅者
        EventBus.getDefault().register(this);
        // Order matters here. The map is filled before startTimer draws from it. mSmartRefresh is
        // looked up before initAdapter attaches its listeners. initAdapter runs before
        // requestCourseList, whose answer writes into mVideoAdapter.
        addPurchaseMapRecorder();
        mActivity = getBindingActivity();
        mFriendsList = new ArrayList<>();
        mMySharedPreferences = new MySharedPreferences(mContext, "Shared");
        keyBoradHelper = new KeyBoradHelper(mContext);
        mMySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        mSmartRefresh = mRootView.findViewById(R.id.smartRefresh);

        initAdapter();
        // mCurAction still holds ACTION_REFRESH at this point, so the answer replaces the list
        // with the four items of page 1.
        requestCourseList(false);
        // Passes an empty title. The answer sets the member price and collects the course goods.
        getGoodList("");
        startTimer();
    }

    private void addPurchaseMapRecorder() {
        mPurchaseRecordMap.put(1, "哈哈哈");
        mPurchaseRecordMap.put(2, "星期一");
        mPurchaseRecordMap.put(3, "星星");
        mPurchaseRecordMap.put(4, "星日");
        mPurchaseRecordMap.put(5, "二狗");
        mPurchaseRecordMap.put(6, "李狗蛋");
        mPurchaseRecordMap.put(7, "水水");
        mPurchaseRecordMap.put(8, "小明");
        mPurchaseRecordMap.put(9, "王二小");
        mPurchaseRecordMap.put(10, "啦啦啦");
    }

    /**
     * Builds a level-1 node query with four items per page. isPull asks for the page after
     * mCurPage, and otherwise for mCurPage itself; for example, mCurPage 2 with isPull true
     * requests page 3.
     */
    private void requestCourseList(Boolean isPull) {
        NodeListBean nodeListBean = new NodeListBean();
        NodeListBean.NodeListInfo nodeListInfo = new NodeListBean.NodeListInfo();
        if (isPull) {
            nodeListBean.setPageNum(mCurPage + 1);
        } else {
            nodeListBean.setPageNum(mCurPage);
        }

        nodeListBean.setPageSize(4);//一页的条数
        nodeListInfo.setLevel(1);
        nodeListBean.setParam(nodeListInfo);
        mPresenter.getNodeList(nodeListBean);
    }

    /**
     * Builds a children query: level 2, the tapped node's id as parent, and no page number or
     * size. The answer returns through httpCallbackGetCourseList, which tells it apart by the
     * first item's level.
     */
    private void requestLeafCourseList(String id) {
        NodeListBean nodeListBean = new NodeListBean();
        NodeListBean.NodeListInfo nodeListInfo = new NodeListBean.NodeListInfo();
        nodeListInfo.setLevel(2);
        nodeListInfo.setParentId(id);
        nodeListBean.setParam(nodeListInfo);
        mPresenter.getNodeList(nodeListBean);
    }

    /**
     * Uses the same paging rule as requestCourseList, with seven items per page and type
     * "LAVIDEO", sent through getList.
     */
    private void requestLoveTeachAudio(boolean isPull) {
        GetBSListBean getBSListBean = new GetBSListBean();
        GetBSListBean.BookListParam bookListParam = new GetBSListBean.BookListParam();
        if (isPull) {
            getBSListBean.setPageNum(mCurPage + 1);
        } else {
            getBSListBean.setPageNum(mCurPage);
        }
        getBSListBean.setPageSize(7);//一页的条数
        bookListParam.setType("LAVIDEO");
        getBSListBean.setParam(bookListParam);
        mPresenter.getList(getBSListBean);
    }

    /**
     * 请求推荐视频列表
     *
     * @param isPull
     */
    private void requestRecommendVideo(boolean isPull) {
        // Uses the same paging rule with two items per page, resType "11" and contentType "1",
        // sent through getRecommondList.
        GetBookListBean getBookListBean = new GetBookListBean();
        GetBookListBean.BookListParam bookListParam = new GetBookListBean.BookListParam();
        if (isPull) {
            getBookListBean.setPageNum(mCurPage + 1);
        } else {
            getBookListBean.setPageNum(mCurPage);
        }
        getBookListBean.setPageSize(2);//一页的条数
        bookListParam.setResType("11");
        bookListParam.setContentType("1");

        getBookListBean.setParam(bookListParam);
        mPresenter.getRecommondList(getBookListBean);
    }

    /**
     * 初始化课程列表adapter
     */
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_tree_course.setLayoutManager(mLayoutManager);
        rv_tree_course.setNestedScrollingEnabled(false);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVideoAdapter = new HomeCourseAdapter();
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-in tap saves the course name for the dialog title and requests that
                // node's children. The dialog opens only when the level-2 answer arrives. A
                // logged-out tap opens LoginActivity instead.
                boolean isLogin = CommUtils.isLogin(mContext);
                if (isLogin) {
                    Util.page2To(mContext);
                    NodeListResponse.NodeListBean videoBack = (NodeListResponse.NodeListBean) mVideoAdapter
                            .getData().get(position);
                    mCourseName = videoBack.getName();
                    requestLeafCourseList(videoBack.getId());
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);

                }
            }
        });
        NodeListBean.NodeListInfo nodeListInfo = new NodeListBean.NodeListInfo();
        mVideoRecommendList = new ArrayList<>();
        rv_tree_course.setAdapter(mVideoAdapter);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over: page 1 is requested as a refresh, so the answer
                // clears mCourseList, and mCurPage stays 1 because only load-more advances it.
                mCurPage = 1;
                nextPage(ACTION_REFRESH, false);
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // isPull is true, so page mCurPage + 1 is requested, and mCurPage advances when
                // that page arrives.
                nextPage(ACTION_LOADMORE, true);
            }
        });
        // Refresh stays off until "show all" is tapped. Besides blocking the pull gesture, this
        // flag tells httpCallbackGetCourseList to replace rather than append on load-more.
        mSmartRefresh.setEnabled(false);
    }

    //默认显示4条，刷新后进行全部显示，在重新关闭刷新、显示一页四条的产品
    private void nextPage(int action, boolean isPull) {
        // mCurAction has to be set before the request goes out, because the answer reads it to
        // choose between replace and append.
        mCurAction = action;
        requestCourseList(isPull);
    }

    /**
     * 跳文章页面
     *
     * @param position
     */
    private void goToContentAcitivity(int position) {
        // Opens WebContentActivity with the adapter's node at that position under "obj".
        NodeListResponse.NodeListBean nodeListBean = mVideoAdapter
                .getData().get(position);
        Intent intent = new Intent(mContext, WebContentActivity.class);
        intent.putExtra("obj", nodeListBean);
        startActivity(intent);
    }

    /**
     * 跳视频播放界面
     *
     * @param position
     */
    private void goToVideoActivity(int position) {
        // Opens VideoDetailsActivity with the adapter's node at that position under "obj".
        NodeListResponse.NodeListBean mVideoBack = mVideoAdapter
                .getData().get(position);
        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
        intent.putExtra("obj", mVideoBack);
        startActivity(intent);
    }

    /**
     * 返回一些信息
     *
     * @param response
     */
    @Override
    public void httpCallback(DailyReadingListResponse response) {
        // A success ends the pull named by mCurAction. On load-more it also advances mCurPage, the
        // same counter the course list pages by. A failed answer ends no pull here.
        if (response.isSuccess()) {
            if (mCurAction == ACTION_REFRESH) {
                mSmartRefresh.finishRefresh();
            } else if (mCurAction == ACTION_LOADMORE) {
                mSmartRefresh.finishLoadMore();
                mCurPage++;
            }
        }
    }

    @Override
    public void httpLoveWordTechnogyCallback(DailyReadingListResponse response) {
    }

    @Override
    public void httpLoveWordTechnogyError(String ex) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment to the root view the base class created. The Unbinder is kept so
        // onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer started in initViewAndData() would otherwise keep posting to a view that is gone.
        mTimer.cancel();
        // Registered in initViewAndData(); a gone view's fragment takes no more events.
        EventBus.getDefault().unregister(this);
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }

    /**
     * 跳转到热门书籍页面
     *
     * @param position
     */
    private void goToHotSongBookActivity(int position) {
        boolean isLogin = CommUtils.isLogin(mContext);
        if (isLogin) {
            Intent intent = new Intent(mContext, WebContentActivity.class);
            // Passes the mSongBooklist entry at that position under "url". Both starts go through
            // mContext rather than the fragment's own startActivity.
            intent.putExtra("url", mSongBooklist.get(position));
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; any id not listed here does nothing.
        switch (view.getId()) {
            case R.id.bt_puchase_forever_vip:
                if (CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.iv_refresh:
                // Requests the page after the current one. Refresh is still disabled, so the
                // response replaces the list, and mCurPage then advances, so each tap shows the
                // following page.
                nextPage(ACTION_LOADMORE, true);
                break;
            case R.id.iv_show_all:
                // Enabling refresh first switches load-more answers to append mode, so page 2 is
                // added below page 1 and four items become eight. fl_page is then hidden.
                mSmartRefresh.setEnabled(true);
                nextPage(ACTION_LOADMORE, true);
                fl_page.setVisibility(View.GONE);
                break;
            case R.id.iv_user:
                if (CommUtils.isLogin(mContext)) {
                    Intent intent = new Intent(getActivity(), MineActivity.class);
                    // mForeverPrice stays null until the goods answer has set it.
                    intent.putExtra("price", mForeverPrice);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 课程列表返回
     *
     * @param courseListResponse 回调类
     */
    @Override
    public void httpCallbackGetCourseList(NodeListResponse courseListResponse) {
        // Serves both node queries, and the first item's level picks the branch: 1 for the paged
        // course list, 2 for the children that open the purchase dialog. Example: with page 1
        // shown in "show all" mode, a load-more answer of four level-1 items is appended and
        // mCurPage goes from 1 to 2.
        if (courseListResponse.isSuccess()) {
            List<NodeListResponse.NodeListBean> courseListResponseList = courseListResponse.getList();
            // A null or empty list changes nothing; the pull is ended below either way.
            if (courseListResponseList != null && courseListResponseList.size() > 0) {
                NodeListResponse.NodeListBean nodeListBean = courseListResponseList.get(0);
                if (nodeListBean.getLevel() == 1) {
                    if (mCurAction == ACTION_REFRESH) {
                        if (mCourseList != null) {
                            mCourseList.clear();
                        }
                        mCourseList.addAll(courseListResponseList);
                        mVideoAdapter.setNewData(mCourseList);
                    } else if (mCurAction == ACTION_LOADMORE) {
                        if (!mSmartRefresh.isEnabled()) {//未开启"查看全部"时，替换当前列表
                            mCourseList.clear();
                        }
                        mCourseList.addAll(courseListResponseList);
                        mVideoAdapter.setNewData(mCourseList);
                        mCurPage++;
                    }
                } else if (nodeListBean.getLevel() == 2) {
                    mLeafCourseList = courseListResponse.getList();
                    showPurchaseResourceDialog();
                }
            }
        }
        // Every answer ends the pull here: a page, an empty last page or a failed answer.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void httpCallback(ResourceResponse resourceResponse, String adapter) {
    }

    @Override
    public void httpCallback(TagResListResponse tagResListResponse) {
    }

    @Override
    public void httpError(String ex) {

    }

    @Override
    public void httpErrorGetCourseList(String ex) {
        // Ends whichever pull is running and shows the generic error string. mCurPage is left as
        // it was, so the next load-more asks for the same page again.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Subscribe
    public void onEvent(AddressBean event) {

    }

    @Override
    public void httpCallbackGetCourseSelfTree(SelfTreeResponse selfTreeResponse) {
        // Opens the purchase dialog for every self-tree answer. The dialog lists mLeafCourseList
        // and mCourseName, not the list stored here.
        mSelfTreeCourseList = selfTreeResponse.getList();
        showPurchaseResourceDialog();
    }

    @Override
    public void httpErrorGetCourseSelfTree(String e) {

    }

    /**
     * Sends a goods query whose only parameter is the given title. The answer arrives in
     * httpCallback_GoodsList.
     */
    private void getGoodList(String category) {
        GoodsListBean GoodsListBean = new GoodsListBean();
        GoodsListBean.ParamBean paramBean = new GoodsListBean.ParamBean();
        paramBean.setTitle(category);
        GoodsListBean.setParam(paramBean);
        mPresenter.goodsList(GoodsListBean);
    }

    @Override
    public void httpError_GoodsList(String s) {

    }

    @Override
    public void httpCallback_GoodsList(GoodsListResponse response) {
        // Splits the goods by category. A "MEMB" item (matched ignoring case) sets the displayed
        // price, and every other item is appended to mCourseGoodsListList. The whole list is
        // posted on EventBus once per successful non-empty answer, and a later answer adds its
        // items after the earlier ones.
        if (response.isSuccess()) {
            List<GoodsListResponse.GoodsListResponseInfo> result = response.getList();
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    GoodsListResponse.GoodsListResponseInfo goodsListResponseInfo = result.get(i);
                    if ("MEMB".equalsIgnoreCase(goodsListResponseInfo.getCategory())) {//MEMB表示永久会员
                        // The price shows as "¥" followed by Util.changeF2Y of the raw price. If
                        // several "MEMB" items arrive, the last one sets the text.
                        mForeverPrice = String.format("¥%s", Util.changeF2Y(goodsListResponseInfo.getPrice()));
                        tv_price_forever.setText(mForeverPrice);
                    } else {
                        mCourseGoodsListList.add(result.get(i));
                    }
                }
                EventBus.getDefault().post(mCourseGoodsListList);
            }
        }
    }
}
