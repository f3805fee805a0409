/*
 * Binds study history items to the item_record_study layout, putting the cover into a rounded
 * image view through GlideUtil and the name into the content text.
 */
package com.jalvivan.thinkmap.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.HistoryListResponse;
import com.jalvivan.thinkmap.utils.GlideUtil;
import com.jalvivan.thinkmap.view.RoundRectImageView;

public class MineStudyRecordAdapter extends BaseQuickAdapter<HistoryListResponse.ListBean, BaseViewHolder> {

    public MineStudyRecordAdapter() {
        super(R.layout.item_record_study);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryListResponse.ListBean item) {
        View itemView = helper.itemView;
        RoundRectImageView ivBook = helper.getView(R.id.iv_my_song_book);
        TextView tvContent = helper.getView(R.id.tv_content);


        // The cover URL goes straight to GlideUtil, with no null or empty check in this adapter.
        String cover = item.getCoverImgUrl();
        String name = item.getName();

        // The dp_5 dimension is passed in whole pixels, rounded down by getDimensionPixelOffset,
        // together with the context and URL.
        GlideUtil.loadHeadImage(cover, mContext, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_5)).into(ivBook);

        tvContent.setText(name);
    }
}
