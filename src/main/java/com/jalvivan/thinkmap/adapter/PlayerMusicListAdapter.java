/*
 * Lists the chapters of a reading with their name, formatted duration and play count. The play
 * icon's selected state marks the chapter now playing. When the adapter is built with isOpen true,
 * a tap clears the playing flag on every item, sets it on the tapped one, redraws the list and
 * reports the position. With isOpen false, no row listener is set.
 */
package com.jalvivan.thinkmap.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.utils.DateUtil;

import java.util.Iterator;

public class PlayerMusicListAdapter extends BaseQuickAdapter<DailyReadingListResponse.BookListInfo, BaseViewHolder> {

    /**
     * Fixed at construction, and decides whether rows react to taps at all.
     */
    private  boolean mIsOpen;

    public PlayerMusicListAdapter(boolean isOpen) {
        super(R.layout.item_collect_praise_list);
        mIsOpen = isOpen;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DailyReadingListResponse.BookListInfo bookListInfo) {

        TextView chapterName = baseViewHolder.getView(R.id.tv_chapter_name);
        TextView playerTime = baseViewHolder.getView(R.id.tv_player_time);
        TextView playerCount = baseViewHolder.getView(R.id.tv_player_count);
        ImageView ivPlayer = baseViewHolder.getView(R.id.iv_player);
        FrameLayout flItem = baseViewHolder.getView(R.id.fl_item);
        // The leaf node count is shown as the play count, followed by a text suffix.
        playerCount.setText(bookListInfo.getLeafNodeCount()+ "播放");
        playerTime.setText(DateUtil.secondToMill(bookListInfo.getTime()));
        chapterName.setText(bookListInfo.getName());
        if(mIsOpen){
            flItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap returns early, and the playing flags stay as they
                    // were.
                    if(mOnClickListener == null){
                        return;
                    }
                    // At most one item is marked playing after a tap. Tapping row 3 while row 1
                    // plays leaves only row 3 true.
                    Iterator<DailyReadingListResponse.BookListInfo> iterator = mData.iterator();

                    while (iterator.hasNext()){
                        DailyReadingListResponse.BookListInfo next = iterator.next();
                        next.setPlaying(false);
                    }

                    bookListInfo.setPlaying(true);
                    // A full refresh is used because the previously playing row must also redraw
                    // its icon.
                    notifyDataSetChanged();


                    mOnClickListener.onClick(baseViewHolder.getLayoutPosition());
                }
            });
        }
        // This is set on every bind, so a recycled row never keeps the icon state of another item.
        ivPlayer.setSelected(bookListInfo.isPlaying());
    }

    public OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

}
