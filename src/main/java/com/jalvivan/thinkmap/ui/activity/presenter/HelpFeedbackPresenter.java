/*
 * Sends one feedback bean to the API service and passes the outcome to the view, binding the
 * request to the view's lifecycle through AutoDispose.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.FeedBackBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.HelpFeedbackContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 帮助反馈：POST feedback/
 */
public class HelpFeedbackPresenter extends BaseMvpPresenter<HelpFeedbackContract.View> implements HelpFeedbackContract.Presenter {

    /**
     * Empty because the only state used, mView, is inherited from BaseMvpPresenter.
     */
    @Inject
    public HelpFeedbackPresenter() {
    }

    @Override
    public void feedBack(FeedBackBean feedBackBean) {
        // mView is cast to LifecycleOwner for AutoDispose and to Context for DefaultObserver. The
        // view must be both, or a ClassCastException is thrown as the call is built.
        RetrofitUtils.getInstance().create(ApiService.class)
                .feedBack(feedBackBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    // The view gets e.toString() rather than message, so an IOException with
                    // message timeout arrives as java.io.IOException: timeout.
                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
