/*
 * Sends the membership and payment screen's network requests and hands each result back to the
 * attached view. Every method follows the same chain: it takes the ApiService from the
 * RetrofitUtils singleton and calls one endpoint. It composes the result with
 * RxSchedulers.io_main() and binds the subscription to the view's lifecycle through AutoDispose. A
 * DefaultObserver then routes success to a view callback and failure to a matching error callback.
 * The view in mView is cast to both LifecycleOwner and Context, so it must be an Android component
 * that is both; any other view type fails with a ClassCastException on the first request.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.bean.AddPayOrderBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.AddPayOrderResponse;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.MemberLevelResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.QueryOrderResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.VipContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class VipPresenter extends BaseMvpPresenter<VipContract.View> implements VipContract.Presenter {
    @Inject
    public VipPresenter() {
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // A new ApiService is created from the shared Retrofit instance on every call rather than
        // being kept in a field.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getCourseList(nodeListBean)
                .compose(RxSchedulers.<NodeListResponse>io_main())
                .as(AutoDispose.<NodeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NodeListResponse nodeListResponse) {
                        mView.httpCallbackGetCourseList(nodeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorGetCourseList(e.toString());
                    }
                });
    }

    @Override
    public void addPayOrder(AddPayOrderBean addPayOrderBean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .addPayOrder(addPayOrderBean)
                .compose(RxSchedulers.<AddPayOrderResponse>io_main())
                .as(AutoDispose.<AddPayOrderResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AddPayOrderResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(AddPayOrderResponse addPayOrderResponse) {
                        mView.httpCallback(addPayOrderResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void queryOrder(String nodeId) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .queryOrder(nodeId)
                .compose(RxSchedulers.<QueryOrderResponse>io_main())
                .as(AutoDispose.<QueryOrderResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<QueryOrderResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(QueryOrderResponse queryOrderResponse) {
                        mView.httpCallback(queryOrderResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.<AccountInformationResponse>io_main())
                .as(AutoDispose.<AccountInformationResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(((Context) mView), false) {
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

    @Override
    public void getCourseMemberLevel(String nodeId) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .getMemberCouseLevel(nodeId)
                .compose(RxSchedulers.<MemberLevelResponse>io_main())
                .as(AutoDispose.<MemberLevelResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<MemberLevelResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(MemberLevelResponse memberLevelResponse) {
                        mView.httpCallback_GetMemberCouseLevel(memberLevelResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError_GetMemberCouseLevel(e.toString());
                    }
                });
    }

    @Override
    public void goodsList(GoodsListBean goodsListBean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .goodsList(goodsListBean)
                .compose(RxSchedulers.<GoodsListResponse>io_main())
                .as(AutoDispose.<GoodsListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GoodsListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(GoodsListResponse goodsListResponse) {
                        mView.httpCallback_GoodsList(goodsListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError_GoodsList(e.toString());
                    }
                });
    }

    @Override
    public void getMemberLevel() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .memberLevel()
                .compose(RxSchedulers.<MemberLevelResponse>io_main())
                .as(AutoDispose.<MemberLevelResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<MemberLevelResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(MemberLevelResponse memberLevelResponse) {
                        mView.httpCallback(memberLevelResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
