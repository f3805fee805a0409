/*
 * Presenter that turns each contract call into one ApiService request and forwards the result to a
 * view callback. The requests cover collect state, history lists, login, account information,
 * version check, collection list and logout. It casts mView to Context rather than Fragment when
 * building each DefaultObserver, and passes false as the observer's second argument. The view must
 * therefore be a Context, such as an activity, that is also a LifecycleOwner. Subscriptions end
 * with that lifecycle through AutoDispose. Every failure except getMeHistoryList's is reported
 * through httpErrorChangeCollect.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.Log;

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
import com.jalvivan.thinkmap.response.VersionUpdataResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.MineContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MineActivityPresenter extends BaseMvpPresenter<MineContract.View>
        implements MineContract.Presenter {
    @Inject
    public MineActivityPresenter() {
    }

    @Override
    public void changeCollect(String id, String collect) {
        // The id and collect value are sent exactly as given. The plain BaseResponse on success
        // goes to httpCallbackChangeCollect, the same callback logOut uses.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .changeCollectState(id, collect)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallbackChangeCollect(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void getMeHistoryList(GetHistoryMeBean getHistoryMeBean) {
        // This is the only request in this presenter with its own error callback,
        // httpErrorHistoryMe.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getMeHistoryList(getHistoryMeBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HistoryMeResponse>(((Context) mView), false) {

                    @Override
                    public void onSuccess(HistoryMeResponse historyMeResponse) {
                        mView.httpCallbackHistoryMe(historyMeResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorHistoryMe(e.toString());
                    }
                });
    }

    @Override
    public void getHistoryList(GetHistoryListBean getHistoryListBean) {
        // Success goes to the general httpCallback, while errors go to httpErrorChangeCollect. The
        // view must therefore handle history-list errors in that handler.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getHistoryList(getHistoryListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HistoryListResponse>(((Context) mView), false) {

                    @Override
                    public void onSuccess(HistoryListResponse historyListResponse) {
                        mView.httpCallback(historyListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void login(User user) {
        Log.e("用户数据", "用户数据：" + user.toString());
        // retry(2) allows up to three attempts in total before onFailure runs. Success is reported
        // through the dedicated httpCallbackLogin rather than the general httpCallback.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .retry(2)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        mView.httpCallbackLogin(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // The account response shares the general httpCallback with the history, version and
        // collection-list results.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(AccountInformationResponse loginResponse) {
                        mView.httpCallback(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());

                    }
                });
    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        // The version bean is posted to the versionUpdata endpoint. The response is passed to the
        // view unchanged; the presenter does not inspect it.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(VersionUpdataResponse versionUpdataResponse) {
                        mView.httpCallback(versionUpdataResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void getCollectList(GetStarCookBookListBean getStarCookBookListBean) {
        // The collection list reaches the view through httpCallback as a StarListResponse.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCollectList(getStarCookBookListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<StarListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(StarListResponse starListResponse) {
                        mView.httpCallback(starListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }

    @Override
    public void logOut() {
        // Both outcomes use the same callbacks as changeCollect. A view that issues both requests
        // receives their BaseResponse results through one handler.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .logOut()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallbackChangeCollect(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }
}
