/*
 * Binds course node items to the item_home layout with a cover image, a name and a line counting
 * how many people are studying.
 */
package com.jalvivan.thinkmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.utils.GlideUtil;

public class HomeCourseAdapter extends BaseQuickAdapter<NodeListResponse.NodeListBean, BaseViewHolder> {
    public HomeCourseAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeListResponse.NodeListBean item) {
        View itemView = helper.itemView;
        ImageView ivBook = helper.getView(R.id.iv_my_song_book);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvViewNum = helper.getView(R.id.tv_collect_num);

        String cover = item.getCoverImgUrl();
        // A null or empty cover clears the image through Glide, which cancels any pending load and
        // removes a picture left in a reused row.
        if(cover != null && !cover.isEmpty()){
            GlideUtil.loadHeadImage(cover, mContext, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_5)).into(ivBook);
        } else {
            Glide.with(mContext).clear(ivBook);
        }
        String name = item.getName();
        int viewTimes = item.getViewTimes();

        // The label is the view count followed by "人在学习", so a count of 12 reads "12人在学习".
        tvViewNum.setText(viewTimes+"人在学习");
        tvContent.setText(name);
    }
}
