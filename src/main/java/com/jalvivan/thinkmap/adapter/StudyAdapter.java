/*
 * Shows the name of each study history entry as text in an item_teach row. Of the entry's fields,
 * only the name is bound to a view.
 */
package com.jalvivan.thinkmap.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.view.RoundRectImageView;

public class StudyAdapter extends BaseQuickAdapter<HistoryMeResponse.ListBean, BaseViewHolder> {
    public StudyAdapter() {
        super(R.layout.item_teach);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMeResponse.ListBean bean) {
        bean.getCoverImgUrl();
        String name = bean.getName();
        RoundRectImageView ivSongBook = helper.getView(R.id.iv_my_song_book);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(name);
    }


}
