/*
 * Issues the network requests for a cloth screen's view: note list, personal history,
 * collect-state change, resource list, login and account information. Each method builds an
 * ApiService call, schedules it with io_main, binds it to the view's lifecycle through
 * AutoDispose, and reports the result to a matching View callback or the exception text to an
 * error callback. The resource-list and login requests retry on failure, while the others fail on
 * the first error.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetNoteListBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.ClothContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * mView is cast to LifecycleOwner and to a Fragment in every method. A view of another type throws
 * ClassCastException when a request starts.
 */
public class ClothPresenter extends BaseMvpPresenter<ClothContract.View> implements ClothContract.Presenter {

    /**
     * This injectable constructor takes no view, so mView must be set through BaseMvpPresenter
     * before any request method runs, because each method reads it while building the chain.
     */
    @Inject
    public ClothPresenter() {}

    /**
     * 获取笔记列表
     */
    @Override
    public void getNoteList(GetNoteListBean getNoteListBean) {
        // Sends the bean to getAllNoteList, and the result is read as a GetNoteListResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getAllNoteList(getNoteListBean)
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetNoteListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(GetNoteListResponse getNoteListResponse) {
                        mView.httpCallbackGetNoteList(getNoteListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The error is passed on only while mView is non-null; with a null view
                        // the failure is dropped silently.
                        if (mView != null) {
                            mView.httpErrorGetNoteList(e.toString());
                        }
                    }
                });
    }


    /**
     * 我的历史记录
     * @param getHistoryMeBean
     */
    @Override
    public void getMeHistoryList(GetHistoryMeBean getHistoryMeBean) {
        // Fetches the user's own history with the given bean. Success goes to
        // httpCallbackHistoryMe, and failure goes to httpErrorHistoryMe as e.toString().
        RetrofitUtils.getInstance().create(ApiService.class)
                .getMeHistoryList(getHistoryMeBean)
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HistoryMeResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(HistoryMeResponse historyMeResponse) {
                        mView.httpCallbackHistoryMe(historyMeResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorHistoryMe(e.toString());
                    }
                });
    }

    @Override
    public void changeCollect(String id, String state) {
        // Passes the id and state strings straight to changeCollectState and reports the
        // BaseResponse through the shared httpCallback and httpError pair.
        RetrofitUtils.getInstance().create(ApiService.class)
                .changeCollectState(id,state)
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Fragment) mView) {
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
    public void getResList(GetResBean getResBean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResList(getResBean)
                .compose(RxSchedulers.io_main())
                .retry(2)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResourceResponse>((Fragment) mView){
                    @Override
                    public void onSuccess(ResourceResponse resourceResponse) {
                        mView.httpCallback(resourceResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (mView != null) {
                            mView.httpError(e.toString());
                        }
                    }
                });
    }

    @Override
    public void login(User user) {
        // Login uses the same retry(2) chain, so a failing login can reach the server up to three
        // times before the view sees an error.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .retry(2)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Fragment) mView){
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        // The LoginResponse static type selects the LoginResponse overload of
                        // httpCallback on the view.
                        mView.httpCallback(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (mView != null) {
                            mView.httpError(e.toString());
                        }
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // Account information is fetched with no arguments and without retry, so a single failure
        // goes straight to httpError.
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())//用于线程调度 并非 判断是否请求成功！！！
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {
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

}
