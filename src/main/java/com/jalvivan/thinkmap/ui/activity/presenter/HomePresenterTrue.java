/*
 * Presenter for the home screen. Each contract call sends one network request and hands the result
 * back to the attached view. Every method builds an ApiService proxy from the RetrofitUtils
 * singleton and applies the RxSchedulers.io_main transformer. It then binds the subscription to
 * the view's lifecycle through AutoDispose and subscribes a DefaultObserver whose success and
 * failure hooks forward to a matching view callback. The only shared state is the inherited mView.
 * It must be a Fragment that is also a LifecycleOwner, since every call casts it to both.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.bean.GetBookListBean;
import com.jalvivan.thinkmap.bean.GetTagResBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.response.SelfTreeResponse;
import com.jalvivan.thinkmap.response.TagResListResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.HomeContractTrue;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class HomePresenterTrue extends BaseMvpPresenter<HomeContractTrue.View>
        implements HomeContractTrue.Presenter {
    /**
     * No view is passed in here, so the inherited mView must already hold the view before any
     * request method runs.
     */
    @Inject
    public HomePresenterTrue() {

    }

    @Override
    public void goodsList(GoodsListBean goodsListBean) {
        // A new ApiService proxy is created on every call. AutoDispose ends the subscription at
        // the lifecycle event that matches the one current at subscribe time. For example,
        // subscribing during onResume disposes at onPause, and subscribing during onCreate
        // disposes at onDestroy. After that, neither hook below runs.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .goodsList(goodsListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GoodsListResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(GoodsListResponse loginResponse) {
                        mView.httpCallback_GoodsList(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The view receives e.toString(), which is the exception's class name
                        // followed by ": " and its message when the message is not null.
                        mView.httpError_GoodsList(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse loginResponse) {
                        // The account result goes through the general httpCallback, which getList,
                        // login, getRecommondList, getTagResList and getDailyReading also use with
                        // their own response types.
                        mView.httpCallback(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getCourseSelfTree(String id) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCourseSelfTree(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<SelfTreeResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(SelfTreeResponse selfTreeResponse) {
                        mView.httpCallbackGetCourseSelfTree(selfTreeResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorGetCourseSelfTree(e.toString());
                    }
                });
    }

    /**
     * This hits the same praise-detail endpoint as getLoveWordTechnologyList, but results go to
     * the general httpCallback and httpError. Which of the two methods the caller picks decides
     * where the list lands in the view.
     */
    @Override
    public void getList(GetBSListBean getBSListBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getPraiseDetailList(getBSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(DailyReadingListResponse dailyReadingListResponse) {
                        mView.httpCallback(dailyReadingListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void login(User user) {
        Log.e("用户数据", "用户数据：" + user.toString());
        // retry(2) resubscribes up to twice after an error, so the login request is sent at most
        // three times. onFailure only sees the error from the last attempt, and because retry sits
        // below compose, each new attempt passes through the io_main transform again.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .retry(2)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        mView.httpCallback(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getRecommondList(GetBookListBean getBookListBean) {
        // The content type is read before the request is sent and captured by the observer. This
        // lets the view know which content type a ResourceResponse belongs to when several of
        // these requests are in flight at once. getParam() must not return null, or the call
        // throws before any request goes out.
        String contentType = getBookListBean.getParam().getContentType();
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getRecommondBookList(getBookListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResourceResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResourceResponse resourceResponse) {
                        mView.httpCallback(resourceResponse,contentType);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * This uses the same request and response type as getList, but routes to the love-word
     * callbacks so the view can keep this list apart from the general one.
     */
    @Override
    public void getLoveWordTechnologyList(GetBSListBean getBSListBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getPraiseDetailList(getBSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(DailyReadingListResponse dailyReadingListResponse) {
                        mView.httpLoveWordTechnogyCallback(dailyReadingListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpLoveWordTechnogyError(e.toString());
                    }
                });
    }

    @Override
    public void getTagResList(GetTagResBean getTagResBean) {
        // The tag resource list arrives through the shared httpCallback and httpError.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getTagReslist(getTagResBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TagResListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(TagResListResponse tagResListResponse) {
                        mView.httpCallback(tagResListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // The node bean is sent to the course-list endpoint, and both outcomes use the course-list
        // callbacks.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCourseList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(NodeListResponse nodeListResponse) {
                        mView.httpCallbackGetCourseList(nodeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpErrorGetCourseList(e.toString());
                    }
                });
    }

    /**
     * 每日悦读
     */
    public void getDailyReading(GetBSListBean getBSListBean) {
        // This method is not declared in HomeContractTrue.Presenter, so a caller needs a
        // HomePresenterTrue reference. It reports results through the same httpCallback and
        // httpError as getList.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getDailyReading(getBSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<DailyReadingListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(DailyReadingListResponse dailyReadingListResponse) {
                        mView.httpCallback(dailyReadingListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
