/*
 * Sends the diary edit screen's requests: add, update, set password, verify password, read the
 * password state and set the whole lock status. Each method gets ApiService from RetrofitUtils and
 * applies RxSchedulers.io_main. It ends the stream with the Activity's lifecycle via AutoDispose
 * and subscribes a DefaultObserver given the Activity as a Context together with false. Failures
 * are reported as e.toString(). The password and lock requests and their view callback names match
 * those in SettingPresenter, but here the view is an Activity, not a Fragment.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.AddDiaryBean;
import com.jalvivan.thinkmap.bean.SetDiarySecretBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.UpdateDiaryBean;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.UpdateDiaryContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 日记修改页（UpdateDiaryActivity）的Presenter：每个请求都有自己的成功/失败回调
 */
public class UpdateContentPresenter extends BaseMvpPresenter<UpdateDiaryContract.View>
        implements UpdateDiaryContract.Presenter {

    /**
     * Injectable constructor; the view must be a Context and a LifecycleOwner for the casts in
     * every request.
     */
    @Inject
    public UpdateContentPresenter() {
    }

    @Override
    public void addDiary(AddDiaryBean addDiaryBean) {
        // A failed cast of mView throws ClassCastException before the request is subscribed.
        RetrofitUtils.getInstance().create(ApiService.class)
                .addDiary(addDiaryBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Adding has its own AddDiary callbacks, separate from updateDiary's, so
                        // the view knows which save finished.
                        mView.httpCallbackAddDiary(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorAddDiary(e.toString());
                    }
                });
    }

    @Override
    public void updateDiary(String id, UpdateDiaryBean updateDiaryBean) {
        // id goes to the API apart from the bean and is passed through unchecked here.
        RetrofitUtils.getInstance().create(ApiService.class)
                .updateDiary(id, updateDiaryBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Update callbacks use the underscore names httpCallback_UpdateDiary and
                        // httpError_UpdateDiary, unlike the AddDiary pair.
                        mView.httpCallback_UpdateDiary(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError_UpdateDiary(e.toString());
                    }
                });
    }

    @Override
    public void setDiarySecret(SetDiarySecretBean setDiarySecretBean) {
        // Same request and callback names as SettingPresenter.setDiarySecret.
        RetrofitUtils.getInstance().create(ApiService.class)
                .setDiarySecret(setDiarySecretBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only a BaseResponse comes back; judging from it whether the password was
                        // stored is up to the view.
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
        RetrofitUtils.getInstance().create(ApiService.class)
                .verifySecret(verifyBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VerifyResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(VerifyResponse response) {
                        // The VerifyResponse is handed over whole, and the view decides whether
                        // the password matched.
                        mView.httpCallbackverifySecret(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorverifySecret(e.toString());
                    }
                });
    }

    /**
     * 获取日记的加密状态：GET thinkmap-secret/
     */
    @Override
    public void getDiaryPassword() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .getDiarySecret()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetDiarySecretResponse>(((Context) mView), false) {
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

    @Override
    public void setWholeLockStatus(SetWholeLockStatusBean setWholeLockStatusBean) {
        // Writes the whole lock switch; the response type is imported from the bean package rather
        // than the response package.
        RetrofitUtils.getInstance().create(ApiService.class)
                .setWholeSecretStatus(setWholeLockStatusBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<SetWholeLockStatusResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(SetWholeLockStatusResponse response) {
                        // Lock-status results use their own SetWholeLockStatus callbacks, as in
                        // SettingPresenter.
                        mView.httpCallbackSetWholeLockStatus(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The failure text is e.toString(), so the view receives the exception
                        // class name before the message.
                        mView.httpErrorSetWholeLockStatus(e.toString());
                    }
                });
    }
}
