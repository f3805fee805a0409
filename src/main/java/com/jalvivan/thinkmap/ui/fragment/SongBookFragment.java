/*
 * Shows a paged list of song-book resources in a RecyclerView and lets the user toggle each item's
 * favourite state. Whenever the fragment becomes visible it asks the presenter for a page, and
 * httpCallback(ResourceResponse) replaces the adapter contents. A tap on an item picks the
 * opposite star state and sends it through the presenter. httpCallback(BaseResponse) then applies
 * that state to the tapped item once the server reports success, using the index and state shared
 * in mIindex and mStat.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.SongBookAdapter;
import com.jalvivan.thinkmap.base.BaseMvpFragment;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.SongBookActivity;
import com.jalvivan.thinkmap.ui.activity.contract.SongBookFragmentContract;
import com.jalvivan.thinkmap.ui.activity.presenter.SongBookFragmentPresenter;
import com.jalvivan.thinkmap.ui.fragment.utils.MyDividerItemDecoration;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * <pre>
 *     desc  :  歌谱
 * </pre>
 */
public class SongBookFragment extends BaseMvpFragment<SongBookFragmentPresenter> implements SongBookFragmentContract.View {

    public static String Tag = "thinkmap";

    Unbinder unbinder;
    Unbinder unbinder1;
    RecyclerView rv;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    //滚动视图标志
    private static int ACTION_REFRESH = 0;  //刷新
    private static int ACTION_LOADMORE = 1;
    private Context mContext;
    private Context mAppContext;
    // 网络请求界面必要数据：当前页码数
    private int mCurPage = 1;
    /**
     * Star value sent with the last favourite request, 1 to add and 2 to remove; the reply handler
     * reads it to know which state to apply.
     */
    private int mStat;
    /**
     * Only the most recent tap is remembered, so each favourite reply is applied to the item
     * tapped last.
     */
    private int mIindex;
    private List<ResourceResponse.ListBean> mResponseList;
    private SongBookAdapter mSongBookAdapter;
    private MySharedPreferences mMySharedPreferences;
    private MySharedPreferences mMySearchSharedPreferences;
    /**
     * 跳转
     */
    private Intent intent;
    private boolean mADDataRequestComplete = false;
    private int mCurAction = ACTION_REFRESH;
    private SmartRefreshLayout mSmartRefresh;
    public FrameLayout fl_login_now;

    private String TYPE = "12";

    private AlertDialog.Builder alertDialog;     //对话请

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void httpError(String s) {

    }

    @Override
    public void httpCallback(ResourceResponse response) {

        // Replaces the list rather than appending, so each reply shows only that page's items.
        mResponseList= response.getList();
        mSongBookAdapter.setNewData(mResponseList);
    }

    @Override
    public void httpCallback(BaseResponse response) {

        //取消、添加收藏回调
        if (response.isSuccess()){
            // get throws if a list reply has since replaced the data with fewer items than
            // mIindex.
            ResourceResponse.ListBean listBean = mSongBookAdapter.getData().get(mIindex);
            // Example: tapping an item with star 1 set mStat to 2, so it becomes 2 with the
            // removal toast; with mStat 1 it becomes 1 with the add toast.
            if (mStat!=1){
                listBean.setStar(2);
                ToastUtils.longShowStr(mContext, "取消收藏成功");
            }else {
                listBean.setStar(1);
                ToastUtils.longShowStr(mContext, "添加收藏成功");
            }
            mSongBookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's fields to the view the base class inflated; unbinder1 keeps the
        // binding so onDestroyView can release it.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }


    private void updateScanData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(linearLayoutManager);

        mSongBookAdapter = new SongBookAdapter();
        mSongBookAdapter.setOnClickListener(new SongBookAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Toggle rule: a star of 0 or 2 requests 1 (add), and any other value, such as 1,
                // requests 2 (remove). The item itself stays unchanged until the reply arrives.
                ResourceResponse.ListBean listBean = mSongBookAdapter.getData().get(position);
                mIindex = position;
                mStat = listBean.getStar();
                String id = listBean.getId();
                if (mStat==0||mStat==2){
                    mStat=1;
                }else {
                    mStat =2;
                }
                requestCollect(id,mStat);
            }
        });

        rv.addItemDecoration(new MyDividerItemDecoration(getActivity()));

        rv.setAdapter(mSongBookAdapter);
    }

    private void requestCollect(String id, int stat) {
        mPresenter.changeCollect(id,stat+"");
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        mAppContext = getApplicationContext();
        alertDialog = new AlertDialog.Builder(mContext);
        mMySearchSharedPreferences = new MySharedPreferences(getActivity(), "search");
        mMySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        // On first run, when the stored uuid is missing or empty, the value from
        // CommUtils.getUniqueID is saved under "uuid" in the "Shared" preferences.
        String uuid=(String) mMySharedPreferences.getValue("uuid","");
        if (TextUtils.isEmpty(uuid)){
            mMySharedPreferences.putValue("uuid",CommUtils.getUniqueID(getActivity()));
        }
        // Shows the login prompt for a logged-out user; this method never hides it.
        if (!CommUtils.isLogin(mContext)){
            fl_login_now.setVisibility(View.VISIBLE);
        }
        iniEvent();
        // Creates the adapter that both http callbacks write to, so it must exist before any list
        // or favourite reply arrives.
        updateScanData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible, so returning to it requests the current
        // page again with reload false.
        requestResourceData(false, TYPE);
    }

    public void requestResourceData(boolean reload, String type) {

        mADDataRequestComplete = false;

        int pageSize = 7;
        final GetResBean bean = new GetResBean();
        // Example with mCurPage 1: reload true asks for page 2 and false for page 1. Either way
        // the page size is 7 and the content type is "4".
        if (reload){
            bean.setPageNum(mCurPage+1);
        }else {
            bean.setPageNum(mCurPage);
        }

        bean.setPageSize(pageSize);
        GetResBean.ParamBean paramBean = new GetResBean.ParamBean();

        paramBean.setType(type);
        paramBean.setContentType("4");
        bean.setParam(paramBean);
        mPresenter.getResList(bean);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_song_book;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens SongBookActivity when logged in and LoginActivity otherwise. Any other id,
            // such as tv_login_now, has no case, so that click does nothing here.
            case R.id.tv_my_song_book:
                if (CommUtils.isLogin(getActivity())){
                    startActivity(new Intent(getActivity(), SongBookActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

        }
    }


    private void iniEvent() {
    }

}
