/*
 * Loads the study-record screen's resource list and history list for an Activity view. Both go
 * through RetrofitUtils, RxSchedulers.io_main and AutoDispose on the Activity's lifecycle. Each
 * subscribes a DefaultObserver given the Activity and false. Successes share httpCallback and
 * failures share httpError, so a failure string does not say which list failed.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.bean.GetHistoryListBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.HistoryListResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.StudyRecordContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 学习记录：资源列表和历史记录列表，两个请求共用 httpError。mView 是 Activity。
 */
public class StudyRecordPresenter extends BaseMvpPresenter<StudyRecordContract.View>
        implements StudyRecordContract.Presenter {
    /**
     * Injectable constructor; the casts below need mView to be a Context and a LifecycleOwner.
     */
    @Inject
    public StudyRecordPresenter() {
    }

    @Override
    public void getList(GetBSListBean getBSListBean) {
        // getPraiseDetailList with a GetBSListBean is the same call SongBookPresenter.getList
        // makes.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getPraiseDetailList(getBSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(DailyReadingListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // e.toString() gives class name and message, e.g. an IOException with
                        // message closed becomes java.io.IOException: closed.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getHistoryList(GetHistoryListBean getHistoryListBean) {
        // The history list has a separate endpoint and bean, but its result meets the resource
        // list in the same httpCallback, told apart only by its HistoryListResponse type.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getHistoryList(getHistoryListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HistoryListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(HistoryListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
