/*
 * Lists the song sheets the user has collected and lets them open or uncollect each one. Loading
 * builds a first-page request, and the presenter answers through httpCallback(StarListResponse),
 * which refills the adapter and toggles the empty hint. An uncollect goes through changeCollect
 * and, on success, repeats the same list request, so the grid follows the server instead of
 * removing the item locally. Both click handlers index into the adapter's data, which is the only
 * copy of the items.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.MySongBookAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetStarCookBookListBean;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.StarListResponse;
import com.jalvivan.thinkmap.ui.activity.contract.SongBookContract;
import com.jalvivan.thinkmap.ui.activity.presenter.SongBookPresenter;
import com.jalvivan.thinkmap.utils.TitleBarUtils;
import com.jalvivan.thinkmap.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的歌谱：用户收藏的歌谱（resType "12"），三列网格；点封面打开，点垃圾桶取消收藏并刷新。
 */
public class SongBookActivity extends BaseMvpActivity<SongBookPresenter> implements SongBookContract.View {

    private RecyclerView rv_song_book;
    private TextView tv_empty;
    private MySongBookAdapter mMySongBookAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_song_book;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("我的歌谱");
        titleBarUtils.setLeftImageRes(R.mipmap.ic_back_direct);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rv_song_book = findViewById(R.id.rv_song_book);
        tv_empty = findViewById(R.id.tv_empty);
        // Three columns: for example, seven items fill two full rows plus one cell.
        rv_song_book.setLayoutManager(new GridLayoutManager(this, 3));
        mMySongBookAdapter = new MySongBookAdapter();
        mMySongBookAdapter.setOnClickListener(new MySongBookAdapter.OnClickListener() {
            @Override
            public void onClick(int position, FrameLayout itemView) {
                // 与 MineFragment 一样，把收藏项放在 "url" 下打开
                Intent intent = new Intent(SongBookActivity.this, WebContentActivity.class);
                // The position indexes the adapter's current data, and the whole list item is
                // passed as the extra.
                intent.putExtra("url", mMySongBookAdapter.getData().get(position));
                startActivity(intent);
            }

            @Override
            public void onClick(int position) {
                String id = mMySongBookAdapter.getData().get(position).getId();
                // "2" is the state sent for removal. The item stays in the grid until the reload
                // after a successful reply replaces the whole list.
                mPresenter.changeCollect(id, "2");
            }
        });
        rv_song_book.setAdapter(mMySongBookAdapter);

        requestCollectData();
    }

    private void requestCollectData() {
        GetStarCookBookListBean starCookBookListBean = new GetStarCookBookListBean();
        GetStarCookBookListBean.ParamBean paramBean = new GetStarCookBookListBean.ParamBean();
        starCookBookListBean.setPageNum(1);
        // Only the first page of at most 50 items is requested and there is no paging, so a user
        // with 60 collected items sees 50.
        starCookBookListBean.setPageSize(50);
        paramBean.setResType("12");
        starCookBookListBean.setParam(paramBean);
        mPresenter.getCollectList(starCookBookListBean);
    }

    @Override
    public void httpCallback(StarListResponse response) {
        List<StarListResponse.ListBean> list = response.getList();
        // A null list is treated as empty, so the hint shows instead of isEmpty failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // setNewData replaces the contents rather than appending, which is why reloading after an
        // uncollect leaves no stale entries.
        mMySongBookAdapter.setNewData(list);
    }

    /**
     * 本页不请求资源列表
     */
    @Override
    public void httpCallback(DailyReadingListResponse response) {
    }

    /**
     * List-load errors are ignored, so the grid and the empty hint keep their previous state.
     */
    @Override
    public void httpError(String msg) {
    }

    @Override
    public void httpCallbackChangeCollect(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            ToastUtils.shortShowStr(this, "取消收藏成功");
            requestCollectData();
        } else {
            ToastUtils.shortShowStr(this, "取消收藏失败");
        }
    }

    @Override
    public void httpErrorChangeCollect(String msg) {
        // A failed request is reported the same way as a rejected reply, and the list is not
        // reloaded.
        ToastUtils.shortShowStr(this, "取消收藏失败");
    }
}
