/*
 * Declares the app's HTTP endpoints as a Retrofit interface whose methods each map one relative
 * path and verb to a typed RxJava Observable. Callers get an implementation from a Retrofit
 * instance, subscribe to a returned Observable to send the request, and receive the response body
 * converted into the declared response class. Request data travels either as a serialized @Body
 * bean for POST and PUT calls or as @Path segments substituted into the URL. Several paths are
 * deliberately shared by more than one method so the same server payload can be read through
 * different response classes.
 */
package com.jalvivan.thinkmap.service;

import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.AddDiaryBean;
import com.jalvivan.thinkmap.bean.AddNodeBean;
import com.jalvivan.thinkmap.bean.AddPayOrderBean;
import com.jalvivan.thinkmap.bean.EnshrineBean;
import com.jalvivan.thinkmap.bean.FeedBackBean;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.bean.GetBookListBean;
import com.jalvivan.thinkmap.bean.GetDiaryBean;
import com.jalvivan.thinkmap.bean.GetHistoryListBean;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetNoteListBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.bean.GetStarCookBookListBean;
import com.jalvivan.thinkmap.bean.GetTagResBean;
import com.jalvivan.thinkmap.bean.GetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.GoodsMeListBean;
import com.jalvivan.thinkmap.bean.LearningTimeBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.bean.RegisterBean;
import com.jalvivan.thinkmap.bean.SetDiarySecretBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.ShareBean;
import com.jalvivan.thinkmap.bean.UpdateDiaryBean;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.AddNoteResponse;
import com.jalvivan.thinkmap.response.AddPayOrderResponse;
import com.jalvivan.thinkmap.response.BookInfo;
import com.jalvivan.thinkmap.response.ChapterResInformationResponse;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.DailyReadingTitleResponse;
import com.jalvivan.thinkmap.response.EnshrineResponse;
import com.jalvivan.thinkmap.response.GetCourseNoteListResponse;
import com.jalvivan.thinkmap.response.GetDiaryListResponse;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.GetNoteResponse;
import com.jalvivan.thinkmap.response.Get_CourseDetailInfo_SetHistory_Response;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.HistoryListResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.LearningTimeResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.MemberLevelResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.NoteListResponse;
import com.jalvivan.thinkmap.response.QueryOrderResponse;
import com.jalvivan.thinkmap.response.ResInformationResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.response.SelfTreeResponse;
import com.jalvivan.thinkmap.response.StarListResponse;
import com.jalvivan.thinkmap.response.TagResListResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiService {
    @POST("feedback/")
    Observable<BaseResponse> feedBack(@Body FeedBackBean feedBackBean);


    /**
     * Registration and login both decode into LoginResponse, so code that consumes a login result
     * can handle a fresh registration the same way. The RegisterBean is serialized by whichever
     * converter the Retrofit instance was built with, and nothing is sent until the Observable is
     * subscribed.
     */
    @POST("user/register")
    Observable<LoginResponse> register(@Body RegisterBean registerBean);

    /**
     * The User object is posted as the JSON body as it stands, so every field it holds at the
     * moment of subscription is serialized. Subscribing twice to the same Observable sends the
     * login request twice.
     */
    @POST("user/login")
    Observable<LoginResponse> login(@Body User user);

    /**
     * The call takes no parameters and sends no body, so it carries only what the client adds to
     * every request. Its reply is read as a bare BaseResponse. Subscribers must handle onError for
     * network and HTTP failures, because Retrofit reports those through the stream instead of
     * throwing at the call site.
     */
    @GET("user/logout")
    Observable<BaseResponse> logOut();


    /**
     * 获取账户信息
     * @return
     */
    @GET("user/me/")
    Observable<AccountInformationResponse> accountInformation();

    /**
     * 获取章节资源
     * @param id
     * @return
     */
    @GET("course-ext/{id}")
    Observable<ChapterResInformationResponse> getChapterResInformation(@Path("id") String id);

    /**
     * 获取资源
     * @param id
     * @return
     */
    @GET("course-ext/{id}")
    Observable<ResInformationResponse> getResInformation(@Path("id") String id);

    /**
     * The cid value replaces {cid} and is URL-encoded by default, so a slash inside it becomes %2F
     * rather than an extra path segment. A null cid makes Retrofit throw IllegalArgumentException
     * when the request is built, so callers must pass a real course id.
     */
    @GET("course/self-tree/{cid}")
    Observable<SelfTreeResponse> getCourseSelfTree(@Path("cid")String cid);

    /**
     * Course listing goes through POST so that the NodeListBean, with whatever filter or paging
     * fields it holds, travels in the request body instead of the query string. The reply is
     * decoded as NodeListResponse; an empty result still arrives through onNext with an empty list
     * rather than as an error.
     */
    @POST("course/list")
    Observable<NodeListResponse> getCourseList(@Body NodeListBean bean);

    /**
     * 每日修心书签列表
     * @param bean
     * @return
     */
    @POST("res-ext/list")
    Observable<DailyReadingListResponse> getDailyReading(@Body GetBSListBean bean);


    /**
     * 获取点赞详情资源
     * @param bean
     * @return
     */
    @POST("res-ext/list")
    Observable<DailyReadingListResponse> getPraiseDetailList(@Body GetBSListBean bean);


    /**
     * 每日修心书签标题
     * @return
     */
    @GET("motto/daily")
    Observable<DailyReadingTitleResponse> getDailyTitle();

    /**
     * 设置资源学习状态
     * @return
     */
    @GET("res-ext/{id}")
    Observable<BookInfo> setHistoryState(@Path("id") String id);

    /**
     * 获取所有资源
     * @return
     */
    @POST("res-ext/list")
    Observable<ResourceResponse> getResList(@Body GetResBean bean);


    /**
     * 会员等级
     * @return
     */
    @GET("member-level/list")
    Observable<MemberLevelResponse> memberLevel();


    /**
     * 添加笔记
     * @return
     */
    @POST("note/")
    Observable<AddNoteResponse> addNote(@Body AddNodeBean bean);


    /**
     * 修改收藏状态
     * @return
     */
    @POST("res/{resId}/{starType}/")
    Observable<BaseResponse> changeCollectState(@Path("resId") String resId, @Path("starType") String starType);

    /**
     * 获取笔记详情
     * @param id
     * @return
     */
    @GET("note/{id}")
    Observable<GetNoteResponse> getNote(@Path("id") String id);

    /**
     * 首页推荐书单
     * @return
     */
    @POST("res-ext/top-list")
    Observable<ResourceResponse> getRecommondBookList(@Body GetBookListBean bookListBean);

    /**
     * 创建订单
     * @return
     */
    @POST("order/")
    Observable<AddPayOrderResponse> addPayOrder(@Body AddPayOrderBean orderBean);

    /**
     * 查询订单状态
     * @return
     */
    @GET("order/{id}")
    Observable<QueryOrderResponse> queryOrder(@Path("id") String id);


    /**
     * 学习时长统计
     *
     * @param learningTimeBean
     * @return
     */
    @POST("history/")
    Observable<LearningTimeResponse> learningTime(@Body LearningTimeBean learningTimeBean);


    /**
     * 获取课程播放详情,并记录课程播放历史记录
     *
     * @return
     */
    @GET("course-view/{id}")
    Observable<Get_CourseDetailInfo_SetHistory_Response> get_CourseDetailInfo_SetHistory(@Path("id") String id);


    /**
     * 商品列表
     *
     * @param goodsListBean
     * @return
     */
    @POST("goods/list")
    Observable<GoodsListResponse> goodsList(@Body GoodsListBean goodsListBean);

    /**
     * 商品列表my
     *
     * @param goodsMeListBean
     * @return
     */
    @POST("goods/me/list")
    Observable<GoodsListResponse> goodsMeList(@Body GoodsMeListBean goodsMeListBean);

    /**
     * 历史记录列表
     * @param historyListBean
     * @return
     */
    @POST("history/me/list")
    Observable<HistoryMeResponse> getMeHistoryList(@Body GetHistoryMeBean historyListBean);

    /**
     * 修心录制作标签
     *
     * @param tagResBean
     * @return
     */
    @POST("tag-res/list")
    Observable<TagResListResponse> getTagReslist(@Body GetTagResBean tagResBean);

    /**
     * 收藏
     *
     * @param enshrineBean
     * @return
     */
    @POST("star/")
    Observable<EnshrineResponse> enshrine(@Body EnshrineBean enshrineBean);

    /**
     * 收藏列表（所有）
     *
     * @param getStarCookBookListBean
     * @return
     */
    @POST("res-ext/star-list")
    Observable<StarListResponse> getCollectList(@Body GetStarCookBookListBean getStarCookBookListBean);

    /**
     * 分享
     *
     * @param shareBean
     * @return
     */
    @POST("share/")
    Observable<NoteListResponse> share(@Body ShareBean shareBean);


    /**
     * 获取历史记录列表
     *
     * @param getHistoryListBean
     * @return
     */
    @POST("res-ext/history-list")
    Observable<HistoryListResponse> getHistoryList(@Body GetHistoryListBean getHistoryListBean);


    /**
     * 获取笔记列表
     *
     * @return
     */
    @POST("note/me/list")
    Observable<GetNoteListResponse> getAllNoteList(@Body GetNoteListBean getNoteListBean);

    /**
     * 根据课程id获取的笔记列表
     *
     * @param id
     * @return
     */
    @GET("note-list/{courseId}")
    Observable<GetCourseNoteListResponse> getCourseNoteList(@Path("courseId") String id);

    /**
     * 新增修心录
     *
     * @param addDiaryBean
     * @return
     */
    @POST("thinkmap/")
    Observable<BaseResponse> addDiary(@Body AddDiaryBean addDiaryBean);

    /**
     * 修改修心录
     * @param id
     * @param updateDiaryBean
     * @return
     */
    @PUT("thinkmap/{id}")
    Observable<BaseResponse> updateDiary(@Path("id") String id,@Body UpdateDiaryBean updateDiaryBean);

    /**
     * 获取日记列表
     *
     * @param getDiaryBean
     * @return
     */
    @POST("thinkmap-ext/my-list")
    Observable<GetDiaryListResponse> getDiaryList(@Body GetDiaryBean getDiaryBean);


    /**
     * 获取会员等级
     * @param id
     * @return
     */
    @GET("member-level/{id}")
    Observable<MemberLevelResponse> getMemberCouseLevel(@Path("id")String id);

    /**
     * 设置密码
     */
    @POST("thinkmap-secret/")
    Observable<BaseResponse> setDiarySecret(@Body SetDiarySecretBean bean);

    /**
     * 获取是否设置密码
     *
     * @return
     */
    @GET("thinkmap-secret/")
    Observable<GetDiarySecretResponse> getDiarySecret();

    /**
     * 验证密码
     *
     * @param bean
     * @return
     */
    @POST("thinkmap-secret/verify")
    Observable<VerifyResponse> verifySecret(@Body VerifyBean bean);

    /**
     * 获取全局锁屏状态
     *
     * @return
     */
    @GET("thinkmap-secret/")
    Observable<GetWholeLockStatusBean> getWholeLockStatus();
    /**
     * 设置全局锁屏状态
     */
    @POST("thinkmap-secret/")
    Observable<SetWholeLockStatusResponse> setWholeSecretStatus(@Body SetWholeLockStatusBean bean);

    /**
     * app版本
     *
     * @param versionUpdatabean
     * @return
     */
    @POST("app-v/check")
    Observable<VersionUpdataResponse> versionUpdata(@Body VersionUpdataBean versionUpdatabean);


}
