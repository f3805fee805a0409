/*
 * Runs the network requests for a Buddhist sound list screen. Each method builds an ApiService
 * call from RetrofitUtils.getInstance(), switches threads with io_main, ties the subscription to
 * the view's lifecycle, and hands the view either the result or the exception text. mView is cast
 * to LifecycleOwner and to Context, so the view must be both, or the request throws
 * ClassCastException when it starts.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.BookInfo;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.BuddhistSoundListContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class BuddhistSoundListPresenter extends BaseMvpPresenter<BuddhistSoundListContract.View> implements BuddhistSoundListContract.Presenter {

    @Inject
    public BuddhistSoundListPresenter() {}

    @Override
    public void getList(GetBSListBean getBSListBean) {
        // The request goes to getPraiseDetailList, and its result is read as a
        // DailyReadingListResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getPraiseDetailList(getBSListBean)
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>(((Context)mView),false) {
                    @Override
                    public void onSuccess(DailyReadingListResponse dailyReadingListResponse) {
                        mView.httpCallback(dailyReadingListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The view gets e.toString(), not the errorMsg that DefaultObserver passes
                        // in.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void changeCollect(String FID, String state) {
        // Sends the id and state strings unchanged, and the plain BaseResponse goes to the
        // BaseResponse overload of httpCallback.
        RetrofitUtils.getInstance().create(ApiService.class)
                .changeCollectState(FID,state)
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context)mView),false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void setHistoryState(String FID) {
        // The result is a BookInfo, delivered through its own httpCallback overload. Failures
        // share the same httpError as the other two requests.
        RetrofitUtils.getInstance().create(ApiService.class)
                .setHistoryState(FID)
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BookInfo>(((Context)mView),false) {
                    @Override
                    public void onSuccess(BookInfo bookInfo) {
                        mView.httpCallback(bookInfo);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
