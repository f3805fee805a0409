/*
 * Shows the user's learning history as a vertical list. On creation it asks the presenter for a
 * single first page. It renders whatever httpCallback(HistoryListResponse) returns, with an empty
 * hint when the reply holds no records.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.StudyRecorderAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.bean.GetHistoryListBean;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.HistoryListResponse;
import com.jalvivan.thinkmap.ui.activity.contract.StudyRecordContract;
import com.jalvivan.thinkmap.ui.activity.presenter.StudyRecordPresenter;
import com.jalvivan.thinkmap.utils.TitleBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录：res-ext/history-list 返回的学习历史，按服务器给出的顺序（最新在前）显示。
 */
public class StudyRecordActivity extends BaseMvpActivity<StudyRecordPresenter> implements StudyRecordContract.View {

    private RecyclerView rv_study_record;
    private TextView tv_empty;
    private StudyRecorderAdapter mStudyRecorderAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_study_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("学习记录");
        titleBarUtils.setLeftImageRes(R.mipmap.ic_back_direct);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rv_study_record = findViewById(R.id.rv_study_record);
        tv_empty = findViewById(R.id.tv_empty);
        rv_study_record.setLayoutManager(new LinearLayoutManager(this));
        mStudyRecorderAdapter = new StudyRecorderAdapter();
        rv_study_record.setAdapter(mStudyRecorderAdapter);

        getHistoryList();
    }

    private void getHistoryList() {
        GetHistoryListBean getHistoryListBean = new GetHistoryListBean();
        getHistoryListBean.setPageNum(1);
        // At most 50 records are shown and later pages are never requested.
        getHistoryListBean.setPageSize(50);
        // An empty param object sets no filter, so the request relies only on the paging fields.
        getHistoryListBean.setParam(new GetHistoryListBean.ParamBean());
        mPresenter.getHistoryList(getHistoryListBean);
    }

    @Override
    public void httpCallback(HistoryListResponse response) {
        List<HistoryListResponse.ListBean> list = response.getList();
        // A null list is normalised so the empty hint shows instead of isEmpty failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // setNewData replaces the adapter contents with this reply.
        mStudyRecorderAdapter.setNewData(list);
    }

    /**
     * 本页不请求资源列表
     */
    @Override
    public void httpCallback(DailyReadingListResponse response) {
    }

    /**
     * Errors are ignored, so the list stays empty and tv_empty keeps the visibility the layout
     * gives it.
     */
    @Override
    public void httpError(String msg) {
    }
}
