/*
 * Binds VIP goods to item_course_vip rows with a title, detail, price and radio button. Taps go to
 * two separate listeners: the pay text reports to mOnClickListener and the radio button to
 * mOnRbClickListener. Each is given the adapter position at tap time. The radio tap only reports
 * the position. The shown selection changes only when a later bind reads a different isSelect
 * value.
 */
package com.jalvivan.thinkmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.utils.Util;

public class VipCourseAdapter extends BaseQuickAdapter<GoodsListResponse.GoodsListResponseInfo, BaseViewHolder> {
    public OnClickListener mOnClickListener;
    /**
     * Set through setRbOnClickListener and kept apart from the pay listener.
     */
    public OnClickListener mOnRbClickListener;

    public VipCourseAdapter() {
        super(R.layout.item_course_vip);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResponse.GoodsListResponseInfo item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvPrice = helper.getView(R.id.tv_price);
        RadioButton rbCheck = helper.getView(R.id.rb_check);
        TextView tvPay = helper.getView(R.id.tv_pay);
        ImageView ivCourseImg = helper.getView(R.id.iv_course);
        Float price = (float)item.getPrice();
        String title = item.getTitle();
        String detail = item.getDetail();
        item.getImgUrl();
        tvDesc.setText(detail);
        tvName.setText(title);
        // The price goes through Util.changeF2Y, is turned back into a Float and gets the currency
        // sign in front. The text therefore uses Float formatting, so 12.50 shows as "￥12.5".
        tvPrice.setText("￥"+ Float.valueOf(Util.changeF2Y(price)));
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(helper.getAdapterPosition());
            }
        });
        // setSelected drives the selected drawable state, not the radio's checked state. Both
        // branches set it, so a recycled row never keeps another item's selection.
        if (item.isSelect()){
            rbCheck.setSelected(true);
        }else {
            rbCheck.setSelected(false);
        }
        rbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRbClickListener.onClick(helper.getAdapterPosition());
            }
        });
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setRbOnClickListener(OnClickListener onClickListener) {
        mOnRbClickListener = onClickListener;
    }
    public interface OnClickListener {
        void onClick(int position);
    }
}
