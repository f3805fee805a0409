/*
 * Loads the home page resource list, logs in and fetches account details for a fragment view,
 * passing each result to the view's overloaded httpCallback. Each request is bound to the
 * fragment's lifecycle through AutoDispose, and DefaultObserver is built from the fragment itself
 * rather than from a Context.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.HomeContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 首页：资源列表、登录、账户信息，三个请求共用 httpError。与 HomePresenterTrue 一样，mView 必须是 Fragment。
 */
public class HomePresenter extends BaseMvpPresenter<HomeContract.View>
        implements HomeContract.Presenter {
    /**
     * No state beyond the inherited mView.
     */
    @Inject
    public HomePresenter() {
    }

    @Override
    public void getList(GetBSListBean getBSListBean) {
        // Calls getPraiseDetailList, whose stream yields DailyReadingListResponse; the view
        // receives it through the overload for that type.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getPraiseDetailList(getBSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(DailyReadingListResponse response) {
                        mView.httpCallback(response);
                    }

                    // Failures from all three requests look alike to the view because only
                    // e.toString() is passed. A SocketTimeoutException with message timeout
                    // arrives as java.net.SocketTimeoutException: timeout, and one with no message
                    // arrives as the class name alone.
                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void login(User user) {
        // Same login request as the activity presenters, but both the lifecycle owner and the
        // observer take the fragment cast. A view that is not a Fragment therefore fails at the
        // cast.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // The account result uses the same httpCallback name as the list and login results;
        // overload resolution on AccountInformationResponse keeps them apart.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
