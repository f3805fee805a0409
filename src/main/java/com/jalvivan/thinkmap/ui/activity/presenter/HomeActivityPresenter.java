/*
 * Serves the activity screens that check the app version, list diary entries, verify the diary
 * password, log in and load account details. Each method builds the ApiService from the
 * RetrofitUtils singleton, applies the io_main transformer, binds the stream to the view's
 * lifecycle with AutoDispose, and forwards the result to one view callback. The presenter keeps no
 * state besides mView and imposes no order between calls; each request reports back on its own.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.Log;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.bean.GetDiaryBean;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.GetDiaryListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.HomeActivityContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * MainActivity（课程）和 HomeActivity（日记）共用：视图是 Activity，所以 mView 转成 Context。
 * 登录、账户信息失败走 httpError；版本检查、日记列表、密码校验各有自己的失败回调。
 */
public class HomeActivityPresenter extends BaseMvpPresenter<HomeActivityContract.View>
        implements HomeActivityContract.Presenter {
    /**
     * Holds no fields of its own; all five methods read only the inherited mView.
     */
    @Inject
    public HomeActivityPresenter() {
    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        // Version results share the overloaded httpCallback with login and account information, so
        // the view tells them apart by response type. Only the failure has its own method.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorSettingVersion(e.toString());
                    }
                });
    }

    @Override
    public void getDiaryList(GetDiaryBean getDiaryBean) {
        // Both success and failure use diary-specific callbacks, so a failed list load never
        // reaches the shared httpError.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getDiaryList(getDiaryBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetDiaryListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(GetDiaryListResponse response) {
                        mView.httpCallbackGetDiaryList(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorGetDiaryList(e.toString());
                    }
                });
    }

    @Override
    public void verifySecret(VerifyBean verifyBean) {
        // DiaryContentPresenter.verifySecret sends the same request, with identically named
        // callbacks on its view.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .verifySecret(verifyBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VerifyResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(VerifyResponse response) {
                        mView.httpCallbackverifySecret(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorverifySecret(e.toString());
                    }
                });
    }

    @Override
    public void login(User user) {
        Log.e("用户数据", "用户数据：" + user.toString());
        // Login and account-information failures both land in httpError, carrying only
        // e.toString(). The view therefore cannot tell from that callback which of the two failed,
        // while successes are kept apart by response type.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The message argument from DefaultObserver is not used. The view gets the
                        // throwable's class name, followed by its message when it has one.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // No request body is built here, and the result goes to the httpCallback overload for
        // AccountInformationResponse.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(((Context) mView), false) {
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
