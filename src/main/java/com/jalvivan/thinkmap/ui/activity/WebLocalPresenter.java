/*
 * Runs four requests for the web content view, each through the same pipeline. It builds the
 * ApiService from the RetrofitUtils singleton, switches schedulers with io_main, ties the
 * subscription to the view's lifecycle with AutoDispose, and routes the result to a view callback.
 * The view in mView must be both a LifecycleOwner and a Context, since every call casts it to
 * both. Failures forward the exception's toString to the view, not the errorMsg the observer
 * receives.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.Get_CourseDetailInfo_SetHistory_Response;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.WebLocalContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * WebContentActivity 的 Presenter：账户信息、收藏/取消收藏、登录、课程详情（并记录学习历史）
 */
public class WebLocalPresenter extends BaseMvpPresenter<WebLocalContract.View> implements WebLocalContract.Presenter {
    /**
     * The empty injectable constructor lets the injector build this presenter; mView is not set
     * here.
     */
    @Inject
    public WebLocalPresenter() {
    }

    @Override
    public void getAccountInformation() {
        // A fresh ApiService proxy is created from the singleton Retrofit instance on each call.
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
                        // The exception text, not the errorMsg argument, is what the view
                        // receives.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void changeCollect(String id, String state) {
        // The id and state are passed through unchanged; which state value means collect or
        // uncollect is up to the caller.
        RetrofitUtils.getInstance().create(ApiService.class)
                .changeCollectState(id, state)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // All of the first three methods share the single httpError callback, so
                        // the view cannot tell which request failed.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void login(User user) {
        // The User body is sent as built by the caller, and the LoginResponse reaches its own
        // httpCallback overload.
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
                        mView.httpError(e.toString());
                    }
                });
    }

    /** 获取课程详情和设置日志信息  **/
    @Override
    public void Get_CourseDetailInfo_SetHistory(String id) {
        // Unlike the other three, this request reports success and failure through its own
        // dedicated view callbacks.
        RetrofitUtils.getInstance().create(ApiService.class)
                .get_CourseDetailInfo_SetHistory(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<Get_CourseDetailInfo_SetHistory_Response>(((Context) mView), false) {
                    @Override
                    public void onSuccess(Get_CourseDetailInfo_SetHistory_Response response) {
                        mView.httpCallback_Get_CourseDetailInfo_SetHistory(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failure here goes only to the course-detail error callback and never
                        // to the shared httpError.
                        mView.httpError_Get_CourseDetailInfo_SetHistory(e.toString());
                    }
                });
    }
}
