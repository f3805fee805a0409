/*
 * Serves the song-book Activity: a resource list, the collected list and the collect toggle. Each
 * method gets ApiService from RetrofitUtils, applies RxSchedulers.io_main and binds the stream to
 * the Activity's lifecycle with AutoDispose. It then subscribes a DefaultObserver given the
 * Activity as a Context together with false. Both list results go to httpCallback and httpError,
 * while the toggle has its own pair, so a toggle failure cannot be mistaken for a list failure.
 * Failures are passed as e.toString().
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.bean.GetStarCookBookListBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.StarListResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.SongBookContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 我的歌谱：资源列表、收藏列表、收藏/取消收藏。mView 是 Activity（Context 和 LifecycleOwner）。
 */
public class SongBookPresenter extends BaseMvpPresenter<SongBookContract.View>
        implements SongBookContract.Presenter {
    /**
     * Injectable constructor; mView must be both a Context and a LifecycleOwner, or the casts
     * throw ClassCastException.
     */
    @Inject
    public SongBookPresenter() {
    }

    @Override
    public void getList(GetBSListBean getBSListBean) {
        // The list comes from getPraiseDetailList with a GetBSListBean, the same call
        // StudyRecordPresenter.getList makes.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getPraiseDetailList(getBSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(DailyReadingListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // e.toString() carries the exception class name and message, not
                        // DefaultObserver's message argument.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getCollectList(GetStarCookBookListBean getStarCookBookListBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCollectList(getStarCookBookListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<StarListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(StarListResponse response) {
                        // Both list types meet in httpCallback, so the view picks its handling by
                        // the response type.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void changeCollect(String id, String flag) {
        // id and flag go to changeCollectState unchanged.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .changeCollectState(id, flag)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Toggle results go to the ChangeCollect callbacks, whereas
                        // SongBookFragmentPresenter sends the same request's result to its shared
                        // httpCallback.
                        mView.httpCallbackChangeCollect(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorChangeCollect(e.toString());
                    }
                });
    }
}
