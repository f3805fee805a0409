/*
 * Presenter for the love-words screen with two independent requests: a list from the praise-detail
 * endpoint and the daily title. Both follow the same chain: build the ApiService proxy, apply
 * RxSchedulers.io_main, bind to the view's lifecycle through AutoDispose, then forward success or
 * failure to the view. mView must be a Fragment that is also a LifecycleOwner, because each call
 * casts it to both.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.DailyReadingTitleResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.LoveWordsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class LoveWordPresenter extends BaseMvpPresenter<LoveWordsContract.View>
        implements LoveWordsContract.Presenter {
    @Inject
    public LoveWordPresenter() {
    }

    @Override
    public void getList(GetBSListBean getBSListBean) {
        // This is the same request as HomePresenterTrue.getList. Here the list and the title both
        // arrive through httpCallback, with two different response types.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getPraiseDetailList(getBSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(DailyReadingListResponse dailyReadingListResponse) {
                        mView.httpCallback(dailyReadingListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getTitle() {
        // This request takes no parameters. Failures from both requests reach the same httpError
        // as e.toString(), so the error text alone does not say which request failed.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getDailyTitle()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingTitleResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(DailyReadingTitleResponse dailyReadingTitleResponse) {
                        mView.httpCallback(dailyReadingTitleResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
