/*
 * Shows one course and lets the user collect it, share it and browse its chapters and related
 * videos. The course arrives as a serialized extra and is drawn at once. Three requests then run
 * side by side: fresh course info, chapter nodes and related resources, and each reply lands in
 * its own httpCallback overload, which refreshes one part of the screen. The collect state lives
 * in mStar, while mStat holds the pending value, so the star icon changes only after the server
 * confirms. Leaving takes two steps: the first back press reports the time spent and waits for the
 * reply or an error before finishing.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.CourseTextAdapter;
import com.jalvivan.thinkmap.adapter.CourseVideoAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.EnshrineBean;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.bean.LearningTimeBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.bean.ShareBean;
import com.jalvivan.thinkmap.response.ChapterResInformationResponse;
import com.jalvivan.thinkmap.response.EnshrineResponse;
import com.jalvivan.thinkmap.response.LearningTimeResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.NoteListResponse;
import com.jalvivan.thinkmap.response.ResInformationResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.thinkmap.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.GlideUtil;
import com.jalvivan.thinkmap.utils.TitleBarUtils;
import com.jalvivan.thinkmap.utils.ToastUtils;

/**
 * 课程视频详情：课程（extra "obj" = NodeListResponse.NodeListBean）的信息、章节列表和相关视频；
 * 标题栏星标收藏（star/），分享（share/），离开时上报学习时长（history/）。
 */
public class VideoDetailsActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {

    private NodeListResponse.NodeListBean mCourse;
    private TitleBarUtils titleBarUtils;
    private ImageView iv_video_cover;
    private TextView tv_video_name;
    private TextView tv_view_times;
    private CourseTextAdapter mCourseTextAdapter;
    private CourseVideoAdapter mCourseVideoAdapter;
    // 收藏状态：0、2 未收藏，1 已收藏
    private int mStar;
    // 刚请求的收藏状态
    private int mStat;
    /**
     * Set when the screen is built; leave() subtracts it from the current time to get the seconds
     * reported.
     */
    private long mStartTime;
    // 已上报学习时长，等回调后关闭
    private boolean mIsLeaving;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // The extra must be present, because its id is used by every request below and by leave().
        mCourse = (NodeListResponse.NodeListBean) getIntent().getSerializableExtra("obj");
        mStartTime = System.currentTimeMillis();

        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("课程详情");
        titleBarUtils.setLeftImageRes(R.mipmap.ic_back_direct);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leave();
            }
        });
        titleBarUtils.setRightImageRes(R.mipmap.add_to_song_book_off);
        titleBarUtils.setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, no request is sent; after logging in the user has to tap the
                // star again.
                if (!CommUtils.isLogin(VideoDetailsActivity.this)) {
                    startActivity(new Intent(VideoDetailsActivity.this, LoginActivity.class));
                    return;
                }
                // For example, mStar 0 or 2 sends 1 (collect) and mStar 1 sends 2 (uncollect).
                // mStar itself is left alone until the reply.
                mStat = (mStar == 0 || mStar == 2) ? 1 : 2;
                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(mCourse.getId(), mStat));
                mPresenter.enshrine(enshrineBean);
            }
        });

        iv_video_cover = findViewById(R.id.iv_video_cover);
        tv_video_name = findViewById(R.id.tv_video_name);
        tv_view_times = findViewById(R.id.tv_view_times);
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share request carries an empty ShareBean, and its outcome is only reported
                // by the toast in httpCallback(BaseResponse).
                mPresenter.share(new ShareBean());
            }
        });

        RecyclerView rv_chapter = findViewById(R.id.rv_chapter);
        rv_chapter.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists so they do not scroll on their own inside
        // the page.
        rv_chapter.setNestedScrollingEnabled(false);
        mCourseTextAdapter = new CourseTextAdapter();
        rv_chapter.setAdapter(mCourseTextAdapter);

        RecyclerView rv_video = findViewById(R.id.rv_video);
        rv_video.setLayoutManager(new LinearLayoutManager(this));
        rv_video.setNestedScrollingEnabled(false);
        mCourseVideoAdapter = new CourseVideoAdapter();
        mCourseVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceResponse.ListBean listBean = mCourseVideoAdapter.getData().get(position);
                // The history call is made before opening the item, and its reply is not acted on
                // here.
                mPresenter.setHistoryState(listBean.getId());
                // 与 SongBookAdapter 一样，把资源放在 "url" 下打开
                Intent intent = new Intent(VideoDetailsActivity.this, WebContentActivity.class);
                intent.putExtra("url", listBean);
                startActivity(intent);
            }
        });
        rv_video.setAdapter(mCourseVideoAdapter);

        // The intent's data is shown right away and is overwritten when the ResInformation reply
        // arrives.
        showCourse(mCourse.getName(), mCourse.getCoverImgUrl(), mCourse.getViewTimes());
        mPresenter.getResInformation(mCourse.getId());
        requestChapterList();
        requestResList();
    }

    private void showCourse(String name, String coverImgUrl, int viewTimes) {
        tv_video_name.setText(name);
        // For example, viewTimes 12 shows "12次学习".
        tv_view_times.setText(viewTimes + "次学习");
        GlideUtil.loadHeadImage(coverImgUrl, this, getResources().getDimensionPixelOffset(R.dimen.dp_5)).into(iv_video_cover);
    }

    private void showStar() {
        if (mStar == 0 || mStar == 2) {
            titleBarUtils.setRightImageRes(R.mipmap.add_to_song_book_off);
        } else {
            titleBarUtils.setRightImageRes(R.mipmap.add_to_song_book);
        }
    }

    /**
     * 课程章节（第 2 级）
     */
    private void requestChapterList() {
        NodeListBean nodeListBean = new NodeListBean();
        NodeListBean.NodeListInfo nodeListInfo = new NodeListBean.NodeListInfo();
        nodeListBean.setPageNum(1);
        // One page of up to 50 chapters, with the course id as the parent node.
        nodeListBean.setPageSize(50);
        nodeListInfo.setLevel(2);
        nodeListInfo.setParentId(mCourse.getId());
        nodeListBean.setParam(nodeListInfo);
        mPresenter.getNodeList(nodeListBean);
    }

    /**
     * 相关视频（type "11"，contentType "1"）
     */
    private void requestResList() {
        GetResBean getResBean = new GetResBean();
        GetResBean.ParamBean paramBean = new GetResBean.ParamBean();
        getResBean.setPageNum(1);
        // At most six related videos are requested.
        getResBean.setPageSize(6);
        paramBean.setType("11");
        paramBean.setContentType("1");
        getResBean.setParam(paramBean);
        mPresenter.getResList(getResBean);
    }

    /**
     * 上报本页停留的学习时长（秒），回调后关闭；再按一次返回直接关闭。
     */
    private void leave() {
        // While the time report is still in flight, a second back press closes the screen at once
        // without waiting.
        if (mIsLeaving) {
            finish();
            return;
        }
        mIsLeaving = true;
        // Integer division truncates, so a stay of 95,400 ms is reported as 95 seconds.
        int costTime = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        LearningTimeBean learningTimeBean = new LearningTimeBean();
        learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(mCourse.getId(), costTime, 0));
        mPresenter.learningTime(learningTimeBean);
    }

    @Override
    public void onBackPressed() {
        // System back goes through leave() too, so both exits report the learning time.
        leave();
    }

    @Override
    public void httpCallback(EnshrineResponse response) {
        if (response.isSuccess()) {
            // The pending state is applied only on success. A failed reply leaves mStar and the
            // icon unchanged and shows no toast.
            mStar = mStat;
            showStar();
            ToastUtils.shortShowStr(this, mStar == 1 ? "添加收藏成功" : "取消收藏成功");
        }
    }

    @Override
    public void httpError(String error) {
        // Once leaving, an error from any request closes the screen, so a failed time report still
        // lets the user out. Errors before that are ignored.
        if (mIsLeaving) {
            finish();
        }
    }

    /**
     * 分享（NoteListResponse）和记录历史（BookInfo）都落到这里
     */
    @Override
    public void httpCallback(BaseResponse response) {
        if (response instanceof NoteListResponse) {
            ToastUtils.shortShowStr(this, response.isSuccess() ? "分享成功" : "分享失败");
        }
    }

    @Override
    public void httpCallback(LearningTimeResponse response) {
        // Finishes whether or not the report succeeded.
        finish();
    }

    @Override
    public void httpCallback(ResourceResponse response) {
        // Replaces the related-video list with the reply without checking the success flag.
        mCourseVideoAdapter.setNewData(response.getList());
    }

    @Override
    public void httpCallback(NodeListResponse response) {
        // Replaces the chapter list with the reply without checking the success flag.
        mCourseTextAdapter.setNewData(response.getList());
    }

    /**
     * course-ext/{id}：课程的最新信息和收藏状态
     */
    @Override
    public void httpCallback(ResInformationResponse response) {
        if (response.isSuccess() && response.getResult() != null) {
            // fastjson converts the result so that fields can be read by name. getIntValue yields
            // 0 for a missing key, so a missing star value counts as not collected.
            JSONObject info = (JSONObject) JSON.toJSON(response.getResult());
            showCourse(info.getString("name"), info.getString("coverImgUrl"), info.getIntValue("viewTimes"));
            mStar = info.getIntValue("star");
            showStar();
        }
    }

    /**
     * 本页不请求章节资源信息
     */
    @Override
    public void httpCallback(ChapterResInformationResponse response) {
    }
}
