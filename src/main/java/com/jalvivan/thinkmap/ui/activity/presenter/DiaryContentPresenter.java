/*
 * Runs the network calls behind the note and diary writing screen: adding diary entries and notes,
 * setting, fetching and verifying the diary password, setting the whole-lock status, and loading
 * course notes, all notes and a single note. Every method uses the same pipeline. It gets the
 * ApiService from the RetrofitUtils singleton, applies the io_main transformer, binds the stream
 * to the view's lifecycle with AutoDispose, then subscribes a DefaultObserver built from the view
 * as a Context. Each request has its own pair of view callbacks, so results from different
 * requests never share a method. The presenter keeps no state besides the inherited mView.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.thinkmap.base.BaseMvpPresenter;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.AddDiaryBean;
import com.jalvivan.thinkmap.bean.AddNodeBean;
import com.jalvivan.thinkmap.bean.GetNoteListBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.bean.SetDiarySecretBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.http.DefaultObserver;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.http.RxSchedulers;
import com.jalvivan.thinkmap.response.AddNoteResponse;
import com.jalvivan.thinkmap.response.GetCourseNoteListResponse;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.GetNoteResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.ui.activity.contract.DiaryContentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * WriteNoteActivity 的 Presenter：每个请求成功走 httpCallbackXxx，失败走 httpErrorXxx
 */
public class DiaryContentPresenter extends BaseMvpPresenter<DiaryContentContract.View> implements DiaryContentContract.Presenter {
    /**
     * Empty because each request is self-contained; the only thing every method reads is the
     * inherited mView, which the callbacks dereference when results arrive.
     */
    @Inject
    public DiaryContentPresenter() {
    }

    /** 新增修心录 **/
    @Override
    public void addDiary(AddDiaryBean addDiaryBean) {
        // The view must be both a LifecycleOwner and a Context. Both casts happen while the stream
        // is built, before subscribe, so a view that is neither throws ClassCastException before
        // the Retrofit call is ever subscribed.
        RetrofitUtils.getInstance().create(ApiService.class)
                .addDiary(addDiaryBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallbackAddDiary(baseResponse);
                    }

                    // The errorMsg from DefaultObserver is not used. The view gets e.toString()
                    // instead, so an IOException with message timeout arrives as
                    // java.io.IOException: timeout.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorAddDiary(e.toString());
                    }
                });
    }

    /** 设置修心录密码 **/
    @Override
    public void setDiarySecret(SetDiarySecretBean setDiarySecretBean) {
        // Like addDiary, the result is the plain BaseResponse, so the view gets no response class
        // specific to the password.
        RetrofitUtils.getInstance().create(ApiService.class)
                .setDiarySecret(setDiarySecretBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallbacksetDiarySecret(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorsetDiarySecret(e.toString());
                    }
                });
    }

    /** 新增笔记 **/
    @Override
    public void addNode(AddNodeBean addNodeBean) {
        // The service method called is addNote, and its AddNoteResponse goes to
        // httpCallbackAddNode; the Node and Note spellings refer to the same request.
        RetrofitUtils.getInstance().create(ApiService.class)
                .addNote(addNodeBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AddNoteResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(AddNoteResponse addNoteResponse) {
                        mView.httpCallbackAddNode(addNoteResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorAddNode(e.toString());
                    }
                });
    }

    /** 校验密码 **/
    @Override
    public void verifySecret(VerifyBean verifyBean) {
        // HomeActivityPresenter.verifySecret sends the same VerifyBean request, with identically
        // named callbacks on its own view.
        RetrofitUtils.getInstance().create(ApiService.class)
                .verifySecret(verifyBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VerifyResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(VerifyResponse verifyResponse) {
                        mView.httpCallbackverifySecret(verifyResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorverifySecret(e.toString());
                    }
                });
    }

    /** 课程下的笔记列表 **/
    @Override
    public void getCourseNoteList(String courseId) {
        // The course id is passed unchanged to getCourseNoteList; nothing here checks it for null
        // or empty values.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getCourseNoteList(courseId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetCourseNoteListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(GetCourseNoteListResponse getCourseNoteListResponse) {
                        mView.httpCallbackGetCourseNoteList(getCourseNoteListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorGetCourseNoteList(e.toString());
                    }
                });
    }

    /** 我的笔记列表 **/
    @Override
    public void getNoteList(GetNoteListBean getNoteListBean) {
        // Calls the service method getAllNoteList. Its result type, GetNoteListResponse, is
        // imported from the bean package rather than the response package.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getAllNoteList(getNoteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetNoteListResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(GetNoteListResponse getNoteListResponse) {
                        mView.httpCallbackGetNoteList(getNoteListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorGetNoteList(e.toString());
                    }
                });
    }

    /** 设置整体加锁状态 **/
    @Override
    public void setWholeLockStatus(SetWholeLockStatusBean setWholeLockStatusBean) {
        // Calls setWholeSecretStatus on the service, while the view callbacks keep the LockStatus
        // name.
        RetrofitUtils.getInstance().create(ApiService.class)
                .setWholeSecretStatus(setWholeLockStatusBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<SetWholeLockStatusResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(SetWholeLockStatusResponse setWholeLockStatusResponse) {
                        mView.httpCallbackSetWholeLockStatus(setWholeLockStatusResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorSetWholeLockStatus(e.toString());
                    }
                });
    }

    /** 笔记详情 **/
    @Override
    public void getNote(String id) {
        // Loads one note by id; the GetNote callback names keep this result apart from the two
        // list results.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getNote(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetNoteResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(GetNoteResponse getNoteResponse) {
                        mView.httpCallbackGetNote(getNoteResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorGetNote(e.toString());
                    }
                });
    }

    /** 获取修心录密码（无参 GET thinkmap-secret/） **/
    @Override
    public void getDiaryPassword() {
        // Takes no argument, so unlike setDiarySecret nothing from the caller goes into the
        // request. The result arrives as GetDiarySecretResponse at httpCallbackGetDiaryPassword.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getDiarySecret()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GetDiarySecretResponse>(((Context) mView), false) {
                    @Override
                    public void onSuccess(GetDiarySecretResponse getDiarySecretResponse) {
                        mView.httpCallbackGetDiaryPassword(getDiarySecretResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpErrorGetDiaryPassword(e.toString());
                    }
                });
    }
}
