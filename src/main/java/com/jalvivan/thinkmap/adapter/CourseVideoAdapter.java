/*
 * Binds video resource items to the shared item_home layout: the cover URL is loaded into the book
 * image through GlideUtil and the name goes in the content text.
 */
package com.jalvivan.thinkmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.utils.GlideUtil;

public class CourseVideoAdapter extends BaseQuickAdapter<ResourceResponse.ListBean, BaseViewHolder> {

    public CourseVideoAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceResponse.ListBean item) {
        View itemView = helper.itemView;
        ImageView ivBook = helper.getView(R.id.iv_my_song_book);
        TextView tvContent = helper.getView(R.id.tv_content);

        String cover = item.getCoverImgUrl();
        String name = item.getName();
        int viewTimes = item.getViewTimes();

        // Hands GlideUtil the cover URL, the context and the dp_5 dimension rounded down to whole
        // pixels, then loads the returned request into the image; the cover is passed on as is,
        // with no null check.
        GlideUtil.loadHeadImage(cover, mContext, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_5)).into(ivBook);

        tvContent.setText(name);
    }
}
