/*
 * Two requests for the web page screen, account information and login, run the same pipeline. Each
 * builds ApiService from the RetrofitUtils singleton, calls its endpoint, applies
 * RxSchedulers.io_main(), and ties disposal to mView's lifecycle with AutoDispose. It then
 * forwards the response to mView.httpCallback, or e.toString() to mView.httpError. The presenter
 * keeps no state of its own beyond mView, which must be both a LifecycleOwner and a Context for
 * the casts to succeed.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.WebUrlContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * WebProtocolActivity 的 Presenter：账户信息与登录，两者共用 httpError
 */
public class WebUrlPresenter extends BaseMvpPresenter<WebUrlContract.View> implements WebUrlContract.Presenter {
    @Inject
    public WebUrlPresenter() {
    }

    @Override
    public void getAccountInformation() {
        // No argument is sent. The reply goes to the AccountInformationResponse overload of
        // httpCallback, chosen at compile time from the observer's type parameter.
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(AccountInformationResponse accountInformationResponse) {
                        mView.httpCallback(accountInformationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void login(User user) {
        // The User object is sent as given, with no field checks here. If the screen is destroyed
        // first, AutoDispose drops the reply, so the view gets neither callback.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        mView.httpCallback(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The errorMsg supplied by DefaultObserver is ignored in favour of
                        // e.toString().
                        mView.httpError(e.toString());
                    }
                });
    }
}
