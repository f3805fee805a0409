/*
 * Shows the user's own notes in a vertical, divided list through ClothPresenter. Whenever the
 * fragment becomes visible it requests the list with an empty parameter object.
 * httpCallbackGetNoteList then loads the reply into the adapter and toggles the empty-state text.
 * The add button opens WriteNoteActivity. Every other View callback, including every error
 * callback, does nothing, so a failed request leaves the previous list on screen.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.MyNoteAdapter;
import com.jalvivan.thinkmap.base.BaseMvpFragment;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetNoteListBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;
import com.jalvivan.thinkmap.ui.activity.contract.ClothContract;
import com.jalvivan.thinkmap.ui.activity.presenter.ClothPresenter;
import com.jalvivan.thinkmap.ui.fragment.utils.MyDividerItemDecoration;

import java.util.List;

/**
 * 我的笔记：MineActivity 的“笔记”子页，列出 note/me/list 中用户自己的笔记
 */
public class MyNoteFragment extends BaseMvpFragment<ClothPresenter> implements ClothContract.View {

    private RecyclerView rv_note;
    private TextView tv_note_empty;
    private MyNoteAdapter mMyNoteAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_note;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // Views are looked up from mRootView, so this must run after the layout from getLayout()
        // is inflated. The adapter is created once here and reused by every later refresh.
        rv_note = mRootView.findViewById(R.id.rv_note);
        tv_note_empty = mRootView.findViewById(R.id.tv_note_empty);
        rv_note.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_note.addItemDecoration(new MyDividerItemDecoration(getActivity()));
        mMyNoteAdapter = new MyNoteAdapter();
        rv_note.setAdapter(mMyNoteAdapter);
        mRootView.findViewById(R.id.tv_add_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is passed to WriteNoteActivity and no result is awaited, so a new note
                // appears only through the next list request.
                startActivity(new Intent(getActivity(), WriteNoteActivity.class));
            }
        });
    }

    /**
     * 每次显示（包括写完笔记返回）都重新获取笔记列表
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        GetNoteListBean getNoteListBean = new GetNoteListBean();
        // An empty ParamBean is set rather than leaving param unset, so the request carries
        // whatever defaults ParamBean holds.
        getNoteListBean.setParam(new GetNoteListBean.ParamBean());
        mPresenter.getNoteList(getNoteListBean);
    }

    @Override
    public void httpCallbackGetNoteList(GetNoteListResponse response) {
        List<GetNoteListResponse.ListBean> list = response.getList();
        // A null list and an empty list both show the empty text. For example, a null list makes
        // tv_note_empty VISIBLE, and a list of three notes makes it GONE. The list is passed to
        // setNewData unchanged, even when null.
        boolean isEmpty = list == null || list.isEmpty();
        tv_note_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mMyNoteAdapter.setNewData(list);
    }

    /**
     * Failures are ignored: no message is shown, and the list and empty text keep what the last
     * successful reply set.
     */
    @Override
    public void httpErrorGetNoteList(String msg) {
    }

    @Override
    public void httpErrorHistoryMe(String msg) {
    }

    /**
     * The remaining callbacks belong to the shared ClothContract.View. They stay empty because
     * this fragment only calls getNoteList.
     */
    @Override
    public void httpCallback(LoginResponse response) {
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
    }

    @Override
    public void httpCallbackHistoryMe(HistoryMeResponse response) {
    }

    @Override
    public void httpError(String msg) {
    }

    @Override
    public void httpCallback(BaseResponse baseResponse) {
    }

    @Override
    public void httpCallback(ResourceResponse response) {
    }
}
