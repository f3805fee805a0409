/*
 * Drives the teaching Fragment's requests: resource list, course node list, the user's history,
 * purchased goods and all goods. Each method gets ApiService from RetrofitUtils, applies
 * RxSchedulers.io_main and ties the stream to the Fragment with AutoDispose. It then subscribes a
 * DefaultObserver built from the Fragment. Most requests have their own view callbacks, except
 * that both goods requests report failures through httpError_GoodsList. Every failure text is
 * e.toString().
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.GoodsMeListBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.TeachContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * TeachFragment 的 Presenter，视图是 Fragment。
 * 两个商品请求返回同一种类型：已购买的（goods/me/list）交给 httpCallback(GoodsListResponse)，
 * 全部商品（goods/list）交给 httpCallback_GoodsList。
 */
public class TeachPresenter extends BaseMvpPresenter<TeachContract.View> implements TeachContract.Presenter {
    /**
     * Injectable constructor; mView must be a support Fragment that is a LifecycleOwner, or the
     * casts throw ClassCastException.
     */
    @Inject
    public TeachPresenter() {
    }

    @Override
    public void getResList(GetResBean getResBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResList(getResBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResourceResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResourceResponse response) {
                        // Resource results use an httpCallback overload, and purchased goods call
                        // httpCallback too but with GoodsListResponse, so the method reached
                        // depends on the argument's static type.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // Only the resource list reports to plain httpError; the other requests
                        // here use named error callbacks.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // getNodeList calls the getCourseList endpoint and reports through the GetCourseList
        // callbacks.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCourseList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallbackGetCourseList(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorGetCourseList(e.toString());
                    }
                });
    }

    @Override
    public void getMeHistoryList(GetHistoryMeBean getHistoryMeBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getMeHistoryList(getHistoryMeBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HistoryMeResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(HistoryMeResponse response) {
                        // History results go to their own HistoryMe callback pair.
                        mView.httpCallbackHistoryMe(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorHistoryMe(e.toString());
                    }
                });
    }

    /**
     * 已购买的商品：结果交给 httpCallback(GoodsListResponse)（为空时视图去请求全部商品）。
     */
    @Override
    public void getHavePurchasedGoodsList(GoodsMeListBean goodsMeListBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .goodsMeList(goodsMeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GoodsListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(GoodsListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // This is the same error method that goodsList uses, so the view cannot
                        // tell from the callback which goods request failed.
                        mView.httpError_GoodsList(e.toString());
                    }
                });
    }

    /**
     * 全部商品：结果交给 httpCallback_GoodsList。
     */
    @Override
    public void goodsList(GoodsListBean goodsListBean) {
        // The subscription is disposed with the Fragment's lifecycle like the others, so a goods
        // list requested just before the Fragment goes away is not delivered.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .goodsList(goodsListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GoodsListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(GoodsListResponse response) {
                        mView.httpCallback_GoodsList(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // Shared with the purchased-goods failure path.
                        mView.httpError_GoodsList(e.toString());
                    }
                });
    }
}
