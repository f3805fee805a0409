/*
 * Lists diary entries with a day, a year-month label, a weekday and the content text, and shows a
 * lock icon on entries marked secret. The date comes as one number and is split into parts by
 * character position.
 */
package com.jalvivan.thinkmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.GetDiaryListResponse;
import com.jalvivan.thinkmap.utils.DateUtil;
import com.jalvivan.thinkmap.view.RoundRectImageView;

public class DiaryAdapter extends BaseQuickAdapter<GetDiaryListResponse.ListBean, BaseViewHolder> {

    public DiaryAdapter() {
        super(R.layout.item_diary);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDiaryListResponse.ListBean item) {
        RoundRectImageView ivBook = helper.getView(R.id.iv_my_song_book);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvDay = helper.getView(R.id.tv_day);
        TextView tvMonth = helper.getView(R.id.tv_year_month);
        TextView tvWeek = helper.getView(R.id.tv_week);
        ImageView ivSecret = helper.getView(R.id.iv_lock);

        // The number must have at least eight digits laid out as yyyyMMdd; fewer digits make
        // substring throw StringIndexOutOfBoundsException.
        String date = String.valueOf(item.getDate());
        String year = date.substring(0, 4);
        String month = date.substring(4, 6);
        String day = date.substring(6, 8);
        // Joins the parts with a hyphen, so the four year digits and two month digits become text
        // like "yyyy-MM".
        String yearMonth = year + "-" + month;

        String content = item.getContent();
        // Puts the parts back together as year-month-day with a hyphen after the day, and
        // DateUtil.dateToWeek turns that text into the weekday label.
        String week = DateUtil.dateToWeek(year+"-"+month+"-"+day + "-");
        tvDay.setText(day);
        tvWeek.setText(week);
        tvMonth.setText(yearMonth);

        // Only the value 1 shows the lock. Any other value sets it INVISIBLE, which keeps its
        // layout space, so rows stay lined up.
        if (item.getIsSecret() == 1) {//是否隐藏
            ivSecret.setVisibility(View.VISIBLE);
        } else {
            ivSecret.setVisibility(View.INVISIBLE);
        }

        tvContent.setText(content);

    }

}
