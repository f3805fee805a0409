/*
 * Fetches a daily reading list and its title for a Fragment view. Each method builds an ApiService
 * call, runs it with io_main, binds it to the view's lifecycle with AutoDispose, and sends the
 * view either the response or the exception text. The view must be both a LifecycleOwner and a
 * Fragment, since both casts happen when a request is built.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.DailyReadingTitleResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.DailyReadingContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class DailyReadingPresenter extends BaseMvpPresenter<DailyReadingContract.View> implements DailyReadingContract.Presenter {

    @Inject
    public DailyReadingPresenter() {}

    @Override
    public void getList(GetBSListBean getBSListBean) {
        // Sends the bean to getDailyReading, and the DailyReadingListResponse reaches the matching
        // httpCallback overload.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getDailyReading(getBSListBean)
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(DailyReadingListResponse dailyReadingListResponse) {
                        mView.httpCallback(dailyReadingListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Reports e.toString() instead of the errorMsg argument; both requests
                        // share this httpError.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getTitle() {
        // The title request takes no arguments. Its DailyReadingTitleResponse selects a different
        // httpCallback overload from the list result, so the view can tell the two apart by type.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getDailyTitle()
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingTitleResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(DailyReadingTitleResponse dailyReadingTitleResponse) {
                        mView.httpCallback(dailyReadingTitleResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
