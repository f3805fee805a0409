/*
 * Runs the settings screen's requests: version check, logout, account information, whole-app lock
 * status and the diary password. Each method gets ApiService from the RetrofitUtils singleton,
 * applies RxSchedulers.io_main and scopes the stream to the view with AutoDispose. It then
 * subscribes a DefaultObserver built from the view cast to a support Fragment. The version, logout
 * and account requests share httpCallback and httpError, while each lock and password request has
 * its own pair of view callbacks. Each failure reaches the view as e.toString(), so the text
 * starts with the exception's class name.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetDiarySecretBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.SettingContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 设置页的Presenter，View 是 SettingFragment、SettingFragmentPrepare
 */
public class SettingPresenter extends BaseMvpPresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * Injectable empty constructor; mView comes from BaseMvpPresenter and must be a support
     * Fragment that is a LifecycleOwner, or the casts below throw ClassCastException.
     */
    @Inject
    public SettingPresenter() {
    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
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
                        // The message argument is ignored; Throwable.toString() gives the class
                        // name plus message, e.g. a SocketTimeoutException with message timeout
                        // becomes java.net.SocketTimeoutException: timeout.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void logOut() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .logOut()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Logout success uses the same httpCallback as the version and account
                        // results, so the view can tell them apart only by the argument's type.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // A failed logout arrives in the same httpError as a failed version check
                        // or account lookup, with nothing but the exception text to tell them
                        // apart.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        // Account information also goes through the shared httpCallback and
                        // httpError pair.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void setWholeLockStatus(SetWholeLockStatusBean setWholeLockStatusBean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .setWholeSecretStatus(setWholeLockStatusBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<SetWholeLockStatusResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(SetWholeLockStatusResponse response) {
                        // Setting the lock status has its own SetWholeLockStatus callbacks, so its
                        // result never mixes with the shared httpCallback.
                        mView.httpCallbackSetWholeLockStatus(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorSetWholeLockStatus(e.toString());
                    }
                });
    }

    @Override
    public void getWholeLockStatus() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .getWholeLockStatus()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetWholeLockStatusBean>((Fragment) mView) {
                    @Override
                    public void onSuccess(GetWholeLockStatusBean response) {
                        // The lock-status read reports through the GetDiarySecretStatus callbacks,
                        // not a WholeLockStatus-named pair; a change to this flow has to follow
                        // those names in the view.
                        mView.httpCallbackGetDiarySecretStatus(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // Read failures likewise go to the GetDiarySecretStatus error callback.
                        mView.httpErrorGetDiarySecretStatus(e.toString());
                    }
                });
    }

    /**
     * 日记密码的设置情况：GET thinkmap-secret/，result 为 null 表示还没有密码
     */
    @Override
    public void getDiaryPassword() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .getDiarySecret()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetDiarySecretResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(GetDiarySecretResponse response) {
                        // The response is forwarded without inspection, so any check of its result
                        // is up to the view.
                        mView.httpCallbackGetDiaryPassword(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorGetDiaryPassword(e.toString());
                    }
                });
    }

    /**
     * UpdateContentPresenter sends the same request to same-named view callbacks for its Activity
     * view.
     */
    @Override
    public void setDiarySecret(SetDiarySecretBean setDiarySecretBean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .setDiarySecret(setDiarySecretBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A plain BaseResponse is forwarded; whether the password was stored has
                        // to be judged by the view from that response.
                        mView.httpCallbacksetDiarySecret(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorsetDiarySecret(e.toString());
                    }
                });
    }

    @Override
    public void verifySecret(VerifyBean verifyBean) {
        // Sends the entered password for checking; the whole VerifyResponse goes to
        // httpCallbackverifySecret, and the view decides what a match or mismatch means.
        RetrofitUtils.getInstance().create(ApiService.class)
                .verifySecret(verifyBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VerifyResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VerifyResponse response) {
                        mView.httpCallbackverifySecret(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // Verification failures have their own callback, separate from the
                        // set-password path.
                        mView.httpErrorverifySecret(e.toString());
                    }
                });
    }
}
