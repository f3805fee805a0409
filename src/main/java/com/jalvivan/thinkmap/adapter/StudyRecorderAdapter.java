/*
 * Binds study history records to item_study_record rows. Each row shows the record's name, and
 * Glide loads the cover URL into a rounded image view using GlideUtil's default options.
 */
package com.jalvivan.thinkmap.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.HistoryListResponse;
import com.jalvivan.thinkmap.utils.GlideUtil;
import com.jalvivan.thinkmap.view.RoundRectImageView;

public class StudyRecorderAdapter extends BaseQuickAdapter<HistoryListResponse.ListBean, BaseViewHolder> {

    public StudyRecorderAdapter() {
        super(R.layout.item_study_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryListResponse.ListBean bean) {

        RoundRectImageView ivSongBook = helper.getView(R.id.iv_my_song_book);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(bean.getName());
        // Each bind issues a new Glide request into the same view. That request replaces any
        // pending load from the row's previous item, so a recycled row does not end up with an old
        // cover.
        Glide.with(mContext).load(bean.getCoverImgUrl()).apply(GlideUtil.getDefaultOptions()).fitCenter().into(ivSongBook);

    }
}
