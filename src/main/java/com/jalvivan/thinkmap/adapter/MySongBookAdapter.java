/*
 * Binds starred song books to tiles showing a cover, a name and a trash icon, and forwards taps to
 * an outside OnClickListener. A tap on the cover calls the two-argument onClick with the tile's
 * FrameLayout. A tap on the trash icon calls the one-argument onClick. An item whose ismIsLast
 * flag is set is drawn as an add tile with the add image and a hidden label.
 */
package com.jalvivan.thinkmap.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.StarListResponse;
import com.jalvivan.thinkmap.utils.GlideUtil;
import com.jalvivan.thinkmap.view.RoundRectImageView;

public class MySongBookAdapter extends BaseQuickAdapter<StarListResponse.ListBean, BaseViewHolder> {

    /**
     * Set through setOnClickListener. While it is null, both kinds of tap are ignored.
     */
    public OnClickListener mOnClickListener;

    public MySongBookAdapter() {
        super(R.layout.item_my_song_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarListResponse.ListBean bean) {
        helper.getAdapterPosition();
        // This cast works only while the root view of item_my_song_book is a FrameLayout.
        FrameLayout itemView = (FrameLayout) helper.itemView;
        RoundRectImageView ivSongBook = helper.getView(R.id.iv_my_song_book);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivGarbage = helper.getView(R.id.iv_garbage);
        String coverImgUrl = bean.getCoverImgUrl();
        String name = bean.getName();

        ivSongBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // The position is read when the tap happens, so it stays correct after rows
                    // shift since this bind.
                    mOnClickListener.onClick(helper.getLayoutPosition(), itemView);
                }
            }
        });
        ivGarbage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(helper.getLayoutPosition());
                }
            }
        });

        // The cover URL load is always issued. For the add tile, the second Glide request into the
        // same view replaces it.
        Glide.with(mContext).load(coverImgUrl).apply(GlideUtil.getDefaultOptions()).fitCenter().into(ivSongBook);
        if (bean.ismIsLast()) {
            Glide.with(mContext).load(R.mipmap.ic_add_my_song_book).apply(GlideUtil.getDefaultOptions()).fitCenter().into(ivSongBook);
            tvContent.setVisibility(View.INVISIBLE);
            // Resource id 0 clears the trash image on the add tile. INVISIBLE keeps the label's
            // space in the layout. A recycled row bound to a book gets both back.
            ivGarbage.setImageResource(0);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            ivGarbage.setImageResource(android.R.drawable.ic_menu_delete);
        }
        tvContent.setText(name);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Two overloads let the caller tell a tile tap, which comes with the view, from a delete tap,
     * which comes with the position only.
     */
    public interface OnClickListener {
        void onClick(int position);

        void onClick(int position, FrameLayout itemView);
    }
}
