/*
 * Lists up to 50 LAVIDEO items from one list request and tracks the tapped item as mPlaying.
 * Tapping an item shows its name and star icon and asks the presenter to record it as learned.
 * Once an item is chosen and the user is logged in, the collect icon asks the presenter to flip
 * the item's star. The requested state waits in mStat until the BaseResponse callback arrives,
 * when it is written into mPlaying and the icon is redrawn.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.PlayerMusicListAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.response.BookInfo;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.ui.activity.contract.BuddhistSoundListContract;
import com.jalvivan.thinkmap.ui.activity.presenter.BuddhistSoundListPresenter;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.TitleBarUtils;
import com.jalvivan.thinkmap.utils.ToastUtils;

/**
 * 音频列表：点一项即播放并在服务器记为已学习（res-ext/{id}），星标收藏/取消收藏当前音频。
 */
public class MusicPlayerActivity extends BaseMvpActivity<BuddhistSoundListPresenter> implements BuddhistSoundListContract.View {

    private TextView tv_playing_name;
    private ImageView iv_collect;
    private RecyclerView rv_music_list;
    private PlayerMusicListAdapter mPlayerMusicListAdapter;
    // 当前播放的音频
    private DailyReadingListResponse.BookListInfo mPlaying;
    // 刚请求的收藏状态：1 收藏，2 取消
    private int mStat;

    @Override
    protected int getLayout() {
        return R.layout.activity_music_player;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("音频");
        titleBarUtils.setLeftImageRes(R.mipmap.ic_back_direct);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_playing_name = findViewById(R.id.tv_playing_name);
        iv_collect = findViewById(R.id.iv_collect);
        rv_music_list = findViewById(R.id.rv_music_list);
        rv_music_list.setLayoutManager(new LinearLayoutManager(this));
        mPlayerMusicListAdapter = new PlayerMusicListAdapter(true);
        mPlayerMusicListAdapter.setOnClickListener(new PlayerMusicListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the adapter's current data, which setNewData replaces as a
                // whole on each list reply.
                mPlaying = mPlayerMusicListAdapter.getData().get(position);
                tv_playing_name.setText(mPlaying.getName());
                // showStar reads mPlaying, so it has to come after the assignment above.
                showStar();
                // Records the item as learned on every tap, including a second tap on the same
                // item; the reply leaves the screen unchanged.
                mPresenter.setHistoryState(mPlaying.getId());
            }
        });
        rv_music_list.setAdapter(mPlayerMusicListAdapter);

        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No selection is checked first, then login. A logged-out user is sent to
                // LoginActivity without a result request, so the star is not changed on return.
                if (mPlaying == null) {
                    ToastUtils.shortShowStr(MusicPlayerActivity.this, "请先选择音频");
                } else if (!CommUtils.isLogin(MusicPlayerActivity.this)) {
                    startActivity(new Intent(MusicPlayerActivity.this, LoginActivity.class));
                } else {
                    int star = mPlaying.getStar();
                    // Star values 0 and 2 both mean not collected and request 1, while 1 requests
                    // 2. For example, a star of 2 gives mStat 1, which is sent as "1".
                    mStat = (star == 0 || star == 2) ? 1 : 2;
                    mPresenter.changeCollect(mPlaying.getId(), mStat + "");
                }
            }
        });

        requestList();
    }

    private void requestList() {
        GetBSListBean getBSListBean = new GetBSListBean();
        GetBSListBean.BookListParam bookListParam = new GetBSListBean.BookListParam();
        getBSListBean.setPageNum(1);
        // A single page of 50; items past the fiftieth are never loaded, because no further page
        // is requested.
        getBSListBean.setPageSize(50);
        bookListParam.setType("LAVIDEO");
        getBSListBean.setParam(bookListParam);
        mPresenter.getList(getBSListBean);
    }

    private void showStar() {
        int star = mPlaying.getStar();
        // Uses the same 0-or-2 rule as the collect handler, so the icon and the next request
        // agree.
        if (star == 0 || star == 2) {
            iv_collect.setImageResource(R.mipmap.add_to_song_book_off);
        } else {
            iv_collect.setImageResource(R.mipmap.add_to_song_book);
        }
    }

    @Override
    public void httpCallback(DailyReadingListResponse response) {
        if (response.isSuccess()) {
            // Only a successful reply replaces the list; on failure the previous items stay in
            // place.
            mPlayerMusicListAdapter.setNewData(response.getList());
        }
    }

    @Override
    public void httpError(String msg) {
    }

    /**
     * 收藏/取消收藏的回调
     */
    @Override
    public void httpCallback(BaseResponse baseResponse) {
        // The reply carries no state, so the star written is the mStat that was requested. A
        // failed reply leaves both the star and the icon as they were.
        if (baseResponse.isSuccess() && mPlaying != null) {
            mPlaying.setStar(mStat);
            showStar();
            ToastUtils.shortShowStr(this, mStat == 1 ? "添加收藏成功" : "取消收藏成功");
        }
    }

    /**
     * 记为已学习的回调，界面不变
     */
    @Override
    public void httpCallback(BookInfo response) {
    }
}
