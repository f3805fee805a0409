/*
 * Requests for the video detail screen go through one presenter. Each of its eight public methods
 * builds ApiService from the RetrofitUtils singleton, calls one endpoint with the argument it was
 * given, applies RxSchedulers.io_main(), and ties the subscription to mView's lifecycle through
 * AutoDispose. It then hands the typed response to mView.httpCallback, or the failure text to
 * mView.httpError. The methods share no state besides mView, and none needs to be called before
 * another. Nothing stops several requests from being in flight at once, and their replies arrive
 * in whatever order the server answers, so the view tells them apart only by the overload that
 * receives them.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.bean.EnshrineBean;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.bean.LearningTimeBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.bean.ShareBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.BookInfo;
import com.jalvivan.thinkmap.response.ChapterResInformationResponse;
import com.jalvivan.thinkmap.response.EnshrineResponse;
import com.jalvivan.thinkmap.response.LearningTimeResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.NoteListResponse;
import com.jalvivan.thinkmap.response.ResInformationResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.VideoDetailsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 课程视频详情：收藏、分享、学习时长、资源列表、章节列表、资源信息、记录历史。
 * 所有请求共用 httpError；share 和 setHistoryState 的结果都落到 httpCallback(BaseResponse)。mView 是 Activity。
 */
public class VideoDetailsPresenter extends BaseMvpPresenter<VideoDetailsContract.View>
        implements VideoDetailsContract.Presenter {
    @Inject
    public VideoDetailsPresenter() {
    }

    @Override
    public void enshrine(EnshrineBean enshrineBean) {
        // mView is cast to LifecycleOwner for AutoDispose and to Context for DefaultObserver, so
        // the view object must implement both or the casts throw ClassCastException. AutoDispose
        // disposes the subscription when the owner reaches the matching end lifecycle event, so a
        // reply that comes after the screen is destroyed is dropped instead of calling into a dead
        // view.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .enshrine(enshrineBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<EnshrineResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(EnshrineResponse response) {
                        // Java picks the httpCallback overload at compile time from the static
                        // type EnshrineResponse, so which view method runs depends on the
                        // overloads VideoDetailsContract.View declares.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The view receives e.toString(), which is the exception class name
                        // followed by its message, rather than the message argument
                        // DefaultObserver supplies. Every failure branch in this class does the
                        // same.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void share(ShareBean shareBean) {
        // share posts the ShareBean but decodes the reply as NoteListResponse. Changing that type
        // parameter changes which httpCallback overload the view receives.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .share(shareBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(NoteListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void learningTime(LearningTimeBean learningTimeBean) {
        // Each call sends the LearningTimeBean once. Nothing here retries, merges or throttles
        // calls, so repeated calls become repeated requests.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .learningTime(learningTimeBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LearningTimeResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(LearningTimeResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getResList(GetResBean getResBean) {
        // The GetResBean is passed through unchanged, and the ResourceResponse goes to the view's
        // ResourceResponse overload.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResList(getResBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResourceResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(ResourceResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // getNodeList calls the ApiService endpoint getCourseList and decodes its reply as
        // NodeListResponse.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCourseList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getResInformation(String id) {
        // The bare id string goes straight into the endpoint call. A null or empty id is not
        // checked here and reaches the request as given, and the same holds for
        // getChapterResInformation and setHistoryState.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResInformation(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResInformationResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(ResInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getChapterResInformation(String id) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getChapterResInformation(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ChapterResInformationResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(ChapterResInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void setHistoryState(String id) {
        // Only the id is sent, and the reply is decoded as BookInfo. The view's overload for that
        // static type decides where it lands.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .setHistoryState(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BookInfo>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BookInfo response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
