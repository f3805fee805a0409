/*
 * Backs the mine fragment: history list, personal history, favourites, toggling a favourite,
 * version check, login, logout and account details. Each method builds the ApiService, applies
 * io_main, binds to the fragment's lifecycle with AutoDispose and creates DefaultObserver from the
 * fragment. Successes go to the overloaded httpCallback or to a named callback. Every failure
 * except the personal-history one goes to httpErrorChangeCollect.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetHistoryListBean;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetStarCookBookListBean;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.HistoryListResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.StarListResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.ui.activity.contract.MineContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * MineFragment 的Presenter：与 MineActivityPresenter 相同的请求，但 View 是 Fragment，
 * 观察者由 Fragment 创建（取其所在的 Activity）。
 */
public class MinePresenter extends BaseMvpPresenter<MineContract.View> implements MineContract.Presenter {

    /**
     * No fields of its own; every request reads the inherited mView, which must be a Fragment that
     * is also a LifecycleOwner.
     */
    @Inject
    public MinePresenter() {
    }

    @Override
    public void getHistoryList(GetHistoryListBean getHistoryListBean) {
        // History, version, login, account and favourite-list results all share the name
        // httpCallback, so this one reaches the view's overload for HistoryListResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getHistoryList(getHistoryListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HistoryListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(HistoryListResponse response) {
                        mView.httpCallback(response);
                    }

                    // Failures here are reported through httpErrorChangeCollect. That method
                    // receives failures from seven of the eight requests in this class, so it
                    // cannot rely on which request failed.
                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        // Makes the same request as HomeActivityPresenter.settingVersion, but its failure goes to
        // httpErrorChangeCollect rather than a version-specific callback.
        RetrofitUtils.getInstance().create(ApiService.class)
                .versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void login(User user) {
        // A successful login reaches httpCallback(LoginResponse), not httpCallbackLogin, which
        // only logOut calls.
        RetrofitUtils.getInstance().create(ApiService.class)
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
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    /**
     * 退出登录：成功结果交给 httpCallbackLogin（MineFragment 的退出处理）
     */
    @Override
    public void logOut() {
        // The name httpCallbackLogin does not refer to the login request: only this method calls
        // it, with the BaseResponse from logOut.
        RetrofitUtils.getInstance().create(ApiService.class)
                .logOut()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallbackLogin(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // Success uses the AccountInformationResponse overload, and failure joins the shared
        // httpErrorChangeCollect.
        RetrofitUtils.getInstance().create(ApiService.class)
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
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void getCollectList(GetStarCookBookListBean getStarCookBookListBean) {
        // The favourite list comes back as StarListResponse, which selects its own httpCallback
        // overload.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getCollectList(getStarCookBookListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<StarListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(StarListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void changeCollect(String id, String state) {
        // Both id and state are passed unchanged to changeCollectState, and nothing here checks
        // them for null or empty values. The BaseResponse goes to httpCallbackChangeCollect.
        RetrofitUtils.getInstance().create(ApiService.class)
                .changeCollectState(id, state)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallbackChangeCollect(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    /**
     * This is the only request here with its own failure callback, httpErrorHistoryMe, so its
     * errors stay apart from the shared httpErrorChangeCollect.
     */
    @Override
    public void getMeHistoryList(GetHistoryMeBean getHistoryMeBean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .getMeHistoryList(getHistoryMeBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HistoryMeResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(HistoryMeResponse response) {
                        mView.httpCallbackHistoryMe(response);
                    }

                    // If the throwable has no message, toString yields only the class name, for
                    // example java.net.UnknownHostException, so the view may get no further
                    // detail.
                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorHistoryMe(e.toString());
                    }
                });
    }
}
