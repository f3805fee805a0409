/*
 * Sends the register screen's registration, login and account-information requests and hands each
 * result back to the view. Each method gets ApiService from the RetrofitUtils singleton and
 * applies the RxSchedulers.io_main transformer. It then binds the stream to the view's lifecycle
 * with AutoDispose and subscribes a DefaultObserver whose callbacks forward to mView. The view
 * must be both a Context and a LifecycleOwner, because every request casts mView to both. No
 * request here starts another, so after a registration result the view has to call login and
 * getAccountInformation itself.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.RegisterBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.RegisterContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 注册，注册成功后登录并获取账户信息
 */
public class RegisterPresenter extends BaseMvpPresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Empty constructor so Dagger can build the presenter; mView is not set here but inherited
     * from BaseMvpPresenter.
     */
    @Inject
    public RegisterPresenter() {
    }

    @Override
    public void register(RegisterBean registerBean) {
        // A failed cast of mView to LifecycleOwner or Context throws ClassCastException before any
        // request is sent.
        RetrofitUtils.getInstance().create(ApiService.class)
                .register(registerBean)
                .compose(RxSchedulers.<LoginResponse>io_main())
                .as(AutoDispose.<LoginResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Context) mView, false) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The upcast makes the compiler pick the httpCallback overload that takes
                        // BaseResponse, while login passes its LoginResponse static type, so the
                        // two results can reach different view methods.
                        mView.httpCallback((BaseResponse) response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Passes the message that DefaultObserver prepared, not e.toString() as
                        // several other presenters do.
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.<AccountInformationResponse>io_main())
                .as(AutoDispose.<AccountInformationResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Context) mView, false) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void login(User user) {
        // Same pipeline as register; only the endpoint and the static type handed to httpCallback
        // differ.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.<LoginResponse>io_main())
                .as(AutoDispose.<LoginResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Context) mView, false) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }
}
