/*
 * Shows a paged list in a RecyclerView inside a pull-to-refresh layout, fills the list adapter
 * with the first five history entries, and asks for the bought course goods each time the fragment
 * becomes visible. Requests go out through the injected presenter, and its answers come back
 * through the TeachContract.View callbacks, which stop the refresh and load-more spinners and
 * update the paging and purchase state. The pull listeners and httpCallback(ResourceResponse)
 * share mCurPage and mCurAction: a listener sets the action before it sends a request, and the
 * callback reads the action to decide whether to advance the page. A course list posted over
 * EventBus is kept so that goToPurchase can pass it on to the purchase screen.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.StudyAdapter;
import com.jalvivan.thinkmap.base.BaseMvpFragment;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.GoodsMeListBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.activity.CoursePurchaseActivity;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.VipActivity;
import com.jalvivan.thinkmap.ui.activity.contract.TeachContract;
import com.jalvivan.thinkmap.ui.activity.presenter.TeachPresenter;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeachFragment extends BaseMvpFragment<TeachPresenter> implements TeachContract.View{
    public static String Tag="thinkmap";
    /**
     * These action values are stored in mCurAction so that httpCallback(ResourceResponse) can tell
     * which kind of pull an answer belongs to.
     */
    private static int ACTION_REFRESH=0;
    private static int ACTION_LOADMORE=1;
    /**
     * Request code that goToPurchase sends with the purchase screen launch; a result for that
     * launch comes back under this code.
     */
    private static final int CODE_GO_PURCHASE = 0;
    public FrameLayout fl_login_now;
    private  Context mContext;
    private Context mAppContext;

    public SmartRefreshLayout mSmartRefresh;
    private List<TTNativeExpressAd> mADList;
    private StudyAdapter mStudyAdapter;
    /**
     * Cleared when the goods answer in httpCallback(GoodsListResponse) has items, and set again
     * when that answer is empty.
     */
    public boolean mIsToPurchase=true;//调到购买界面标志
    private MySharedPreferences mMySharedPreferences;//本地存储
    private MySharedPreferences mMySearchSharedPreferences;//本地存储,搜索历史记录
    /**
     * Set only by onMessageEvent, so it stays null until the first event arrives after
     * registration.
     */
    private ArrayList<GoodsListResponse.GoodsListResponseInfo> mTreeCourseList;
    private boolean mADDataRequestComplete=false;
    /**
     * Type value sent with every resource request made by the refresh and load-more listeners.
     */
    private String TYPE = "11";
    /**
     * mCurPage is the last page confirmed loaded: a refresh resets it to 1, a load-more asks for
     * mCurPage+1, and only a successful load-more answer advances it.
     */
    private int mCurAction=ACTION_REFRESH;
    private int mCurPage=1;
    private List<DailyReadingListResponse.BookListInfo> mResponseList;
    private ResourceResponse mResponse;
    private Intent intent;
    private  boolean isShowAd =false;

    private AlertDialog.Builder alertDialog;
    private List<NodeListResponse.NodeListBean> mList=new ArrayList<>();
    private List<ResourceResponse.ListBean> mPurchaseList_Old=new ArrayList<>();
    RecyclerView rv;

    //填充布局
    @Override
    protected int getLayout() {
        return R.layout.fragment_teach;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    Unbinder unbinder;
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Builds a node-list request with six items per page and level 1: a refresh asks for mCurPage
     * and a load-more for mCurPage+1 (mCurPage 2 gives page 3), and mCurPage itself is not changed
     * here.
     */
    private void requestCourseChapterList(Boolean isLoadMore){
        NodeListBean mListBean =new NodeListBean();
        NodeListBean.NodeListInfo param=new NodeListBean.NodeListInfo();
        if(isLoadMore){//上拉加载
            mListBean.setPageNum(mCurPage+1);

        }else{//刷新
            mListBean.setPageNum(mCurPage);
        }
        mListBean.setPageSize(6);
        param.setLevel(1);
        mListBean.setParam(param);
        mPresenter.getNodeList(mListBean);
    }
    @Override
    public void httpCallbackGetCourseList(NodeListResponse response) {
        // The list is read only when the answer reports success and carries a non-null list.
        if(response.isSuccess()){
            List<NodeListResponse.NodeListBean> list = response.getList();
            if(list!=null){
                int size = list.size();
            }
        }
    }

    @Override
    public void httpErrorGetCourseList(String errorInfo) {
     ToastUtils.shortShowStr(mContext,getResources().getString(R.string.erro));
    }

    private List<HistoryMeResponse.ListBean> mHistoryList;
    /**
     * 请求我的播放历史
     */
    public void getMeHistoryList(){
        GetHistoryMeBean mGetHistoryMeBean=new GetHistoryMeBean();
        GetHistoryMeBean.ParamBean param=new GetHistoryMeBean.ParamBean();
        mGetHistoryMeBean.setPageNum(1);
        mGetHistoryMeBean.setPageSize(5);
        mGetHistoryMeBean.setParam(param);
        mPresenter.getMeHistoryList(mGetHistoryMeBean);
    }

    @Override
    public void httpCallbackHistoryMe(HistoryMeResponse response) {
        mHistoryList = response.getList();
        int size = mHistoryList.size();
        // setNewData replaces the whole adapter content, so each history answer overwrites what
        // was shown before.
        mStudyAdapter.setNewData(mHistoryList);

    }


    @Override
    public void httpErrorHistoryMe(String errorInfo) {
    }

    @Override
    protected void initViewAndData() {
        // The contexts must be set first, because the dialog builder and the login check both use
        // mContext.
        mContext=getBindingActivity();
        mAppContext=getApplicationContext();
        alertDialog =new AlertDialog.Builder(mContext);
        mMySearchSharedPreferences = new MySharedPreferences(getActivity(), "search");

        mMySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        // A device id is written under "uuid" only when none is stored yet, so later launches keep
        // the first id.
        String deviceID = (String) mMySharedPreferences.getValue("uuid", "");
        if (TextUtils.isEmpty(deviceID)){
            mMySharedPreferences.putValue("uuid", CommUtils.getUniqueID(getActivity()));
        }
        if(!CommUtils.isLogin(mContext)){//未登录
            fl_login_now.setVisibility(View.VISIBLE);
        }
        iniEvent();
        // The adapter must exist before getMeHistoryList runs, because its callback writes
        // straight into mStudyAdapter.
        updateTeachAdapter();
        getMeHistoryList();

        // Registered last. onMessageEvent receives nothing until this call, and nothing after
        // onDestroyView.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call at the end of initViewAndData, so events stop reaching the
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(ArrayList<GoodsListResponse.GoodsListResponseInfo> mResponseList){
        Log.e("ooo","数据："+mResponseList.toString());
        // Runs on the main thread, like goToPurchase, so the stored list is never swapped while an
        // intent is being built.
        mTreeCourseList = mResponseList;

    }

    @Override
    public void httpCallback(GoodsListResponse response) {
        // An empty list means nothing was returned, so the flag is set and the goods list is
        // requested with an empty title; any item clears the flag.
        if(response.getList().size()==0){
            mIsToPurchase=true;
            getGoodList("");//获取所有的产品包
        }else{
            mIsToPurchase=false;
        }
    }

    @Override
    public void httpCallback(ResourceResponse response) {
        // The answer ends the pull; a successful load-more moves mCurPage on, so the next one asks
        // for the page after it.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // Worked example: mCurPage 1, a load-more asks for page 2, and success moves mCurPage to
        // 2, so the next load-more asks for 3. A refresh keeps the 1 set by its listener, and a
        // failed load-more leaves the page as it is, so the same page is asked for again.
        if (response.isSuccess() && mCurAction == ACTION_LOADMORE) {
            mCurPage++;
        }
    }

    @Override
    public void httpError(String errorInfo) {
        // Errors also stop both spinners, and mCurPage stays unchanged, so retrying a pull asks
        // for the same page.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    public void goToPurchase() {
        // The stored course list goes out as the "list" extra and is null if no event has arrived
        // yet.
        Intent intent =new Intent(getActivity(),CoursePurchaseActivity.class);
        intent.putExtra("list",mTreeCourseList);
        startActivityForResult(intent,CODE_GO_PURCHASE);
    }

    /**
     * 启动购买界面
     * @param intent
     * @param requestCode
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only forwards to the fragment's own implementation, so results still come back to this
        // fragment.
        super.startActivityForResult(intent, requestCode);

    }




    /**
     * The category is fixed to "COURSE"; the argument is sent as the title filter, not as the
     * category.
     */
    private void getGoodList(String category){
        GoodsListBean mBean=new GoodsListBean();
        GoodsListBean.ParamBean param =new GoodsListBean.ParamBean();
        param.setCategory("COURSE");
        param.setTitle(category);
        mBean.setParam(param);
        mPresenter.goodsList(mBean);
    }

    private void updateTeachAdapter() {
        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        mStudyAdapter = new StudyAdapter();

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets the page to 1 and marks the action before sending the request,
                // so its answer is never counted as a load-more.
                mCurPage=1;
                mCurAction=ACTION_REFRESH;
                requestResourceData(false,TYPE);
            }
        });
        //上拉加载
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the action is set here; requestResourceData works out mCurPage+1 itself,
                // and the page moves forward only once the answer arrives.
                mCurAction=ACTION_LOADMORE;
                requestResourceData(true,TYPE);
            }
        });

        mStudyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click opens the item only for a logged-in user for whom Util.page2To returns
                // true; other logged-in users go to VipActivity, and logged-out users go to
                // LoginActivity.
                if(CommUtils.isLogin(getActivity())){//登陆了
                    if(Util.page2To(mContext)) {//已开通会员
                        toToVieoActivity(position);
                    }else{//未开通会员，去购买会员
                        Intent intent = new Intent(mContext, VipActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rv.setAdapter(mStudyAdapter);

    }

    private void toToVieoActivity(int position) {
    }

    private void showPurchaseResourceDialog() {
        View mLoginView=View.inflate(mContext, R.layout.dialog_vip_course,null);
        RecyclerView rv_tree_course=mLoginView.findViewById(R.id.rv_tree_course);
        ImageView iv_close=mLoginView.findViewById(R.id.iv_close);
        Button bt_purchase_resource=mLoginView.findViewById(R.id.bt_purchase_resource);

        // Builds a dialog that spans the full display width and sits at the bottom of the screen;
        // both the close icon and the purchase button only dismiss it.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setView(mLoginView);
        android.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框宽度为屏幕宽度
        params.width = (int) (display.getWidth() * 1);
        //设置显示位置
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_purchase_resource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onSupportVisible() {
        // Runs before the base class handling, each time the fragment becomes visible, so the
        // purchase flag is checked again, for example after returning from the purchase screen.
        getHavePurchaseCourse();
        super.onSupportVisible();
    }

    /**
     * 获取已经购买的产品
     */
    private void getHavePurchaseCourse() {
        GoodsMeListBean mGoodsMeListBean=new GoodsMeListBean();
        // Asks only for bought goods in the "COURSE" category.
        GoodsMeListBean.GoodsMeListInfo param=new GoodsMeListBean.GoodsMeListInfo("COURSE");
        mGoodsMeListBean.setParam(param);
        mPresenter.getHavePurchasedGoodsList(mGoodsMeListBean);
    }

    private void requestResourceData(boolean isLoadMore,String type) {
        mADDataRequestComplete=false;
        GetResBean mBean=new GetResBean();
        if(isLoadMore){//上拉加载
            mBean.setPageNum(mCurPage+1);
        }else{//刷新
            mBean.setPageNum(mCurPage);
        }
        // Three items per page; with mCurPage 1, a load-more requests page 2 and a refresh
        // requests page 1.
        mBean.setPageSize(3);
        GetResBean.ParamBean param=new GetResBean.ParamBean();
        param.setType(type);
        mBean.setParam(param);
        mPresenter.getResList(mBean);
    }
    /**
     * 获取产品列表的反馈
     * @param response
     */
    @Override
    public void httpCallback_GoodsList(GoodsListResponse response) {
        if(response.isSuccess()){
            List<GoodsListResponse.GoodsListResponseInfo> list=response.getList();
            if(list!=null&&list.size()>0){
                for(int i=0;i<list.size();i++){
                    GoodsListResponse.GoodsListResponseInfo mGoodsListResponseInfo=list.get(i);
                    String category = mGoodsListResponseInfo.getCategory();
                    // The category is compared with "Course" while ignoring case, so "COURSE", as
                    // requested in getGoodList, also matches.
                    if("Course".equalsIgnoreCase(category)){//是课程
                        int price = mGoodsListResponseInfo.getPrice();
                    }
                }
            }
        }
    }


    @Override
    public void httpError_GoodsList(String errorInfo) {

    }

    private void iniEvent() {
    }

}
