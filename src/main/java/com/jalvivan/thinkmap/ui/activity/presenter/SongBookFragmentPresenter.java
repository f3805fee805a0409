/*
 * Loads the song-book resource list and toggles a resource's collected state for a Fragment view.
 * Both requests get ApiService from RetrofitUtils, apply RxSchedulers.io_main and end with the
 * Fragment's lifecycle via AutoDispose. They report through the same httpCallback and httpError,
 * so the view can tell results apart only by the argument type, and failures arrive as
 * e.toString().
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.SongBookFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 歌谱页：资源列表和收藏/取消收藏。mView 是 Fragment，两个请求共用 httpError。
 */
public class SongBookFragmentPresenter extends BaseMvpPresenter<SongBookFragmentContract.View>
        implements SongBookFragmentContract.Presenter {
    /**
     * Injectable constructor; mView, inherited from BaseMvpPresenter, must be a support Fragment
     * that is a LifecycleOwner, or the casts below throw ClassCastException.
     */
    @Inject
    public SongBookFragmentPresenter() {
    }

    @Override
    public void getResList(GetResBean getResBean) {
        // The subscription is dropped once the Fragment reaches the lifecycle event opposite to
        // the one current at subscribe time.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResList(getResBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResourceResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResourceResponse resourceResponse) {
                        mView.httpCallback(resourceResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void changeCollect(String id, String flag) {
        // id and flag are passed to changeCollectState unchanged; nothing here checks them.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .changeCollectState(id, flag)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // A toggle result reaches the same httpCallback as the resource list,
                        // distinguished only by its BaseResponse type.
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // A failed toggle produces the same httpError call as a failed list load.
                        mView.httpError(e.toString());
                    }
                });
    }
}
