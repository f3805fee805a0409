/*
 * Binds resource song books to tiles with a cover, a name and a star icon. Tapping the cover opens
 * WebContentActivity with the item when CommUtils.isLogin is true, and LoginActivity otherwise.
 * Tapping the star area passes the position to the outside listener when logged in, and opens
 * LoginActivity when not.
 */
package com.jalvivan.thinkmap.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.WebContentActivity;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.GlideUtil;
import com.jalvivan.thinkmap.view.RoundRectImageView;

public class SongBookAdapter extends BaseQuickAdapter<ResourceResponse.ListBean, BaseViewHolder> {

    /**
     * Receives star-area taps and is set through setOnClickListener.
     */
    public OnClickListener mOnClickListener;

    public SongBookAdapter() {
        super(R.layout.item_song_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceResponse.ListBean item) {
        RoundRectImageView ivSongBook = helper.getView(R.id.iv_my_song_book);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvAddSongBook = helper.getView(R.id.tv_add_song_book);
        ImageView ivStar = helper.getView(R.id.iv_star);
        LinearLayout llStar = helper.getView(R.id.ll_star);
        String coverImgUrl = item.getCoverImgUrl();
        String name = item.getName();


        Glide.with(mContext).load(coverImgUrl).apply(GlideUtil.getDefaultOptions()).fitCenter().into(ivSongBook);

        tvContent.setText(name);
        int star = item.getStar();
        // Star values 0 and 2 both show the off icon. Any other value, such as 1, shows the on
        // icon.
        if (star == 0 || star == 2) {
            ivStar.setImageResource(R.mipmap.add_to_song_book_off);
        } else {
            ivStar.setImageResource(R.mipmap.add_to_song_book);
        }
        ivSongBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, WebContentActivity.class);
                    // The extra named "url" carries the whole ListBean, not a string, so it has to
                    // be read back as a Serializable or Parcelable.
                    intent.putExtra("url", item);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener check comes first, so with no listener set even a logged-out user
                // is not sent to LoginActivity.
                if (mOnClickListener != null) {
                    if (CommUtils.isLogin(mContext)) {
                        // The layout position is read at tap time, so it reflects the row's
                        // current place after inserts or removals.
                        mOnClickListener.onClick(helper.getLayoutPosition());
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
