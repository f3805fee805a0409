/*
 * Finds the title bar's left image, title text and right image once in the constructor, then
 * exposes setters for icons, text and listeners. It must be built after the Activity's content
 * containing those views is set. Otherwise the fields are null and every setter throws.
 */
package com.jalvivan.thinkmap.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;

/**
 * 标题栏（布局 include_title_bar）：左图、中间标题、右图
 */
public class TitleBarUtils {

    private final ImageView mLeftImage;
    private final TextView mMiddleTitle;
    private final ImageView mRightImage;

    public TitleBarUtils(Activity activity) {
        mLeftImage = activity.findViewById(R.id.title_left_img);
        mMiddleTitle = activity.findViewById(R.id.title_middle_text);
        mRightImage = activity.findViewById(R.id.title_right_img);
    }

    public void setLeftImageRes(int resId) {
        mLeftImage.setImageResource(resId);
    }

    public void setLeftImageListener(View.OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void setMiddleTitleText(String text) {
        mMiddleTitle.setText(text);
    }

    public void setMiddleClickListener(View.OnLongClickListener listener) {
        // Registers a long-press listener on the title, not a click listener.
        mMiddleTitle.setOnLongClickListener(listener);
    }

    public void setRightImageRes(int resId) {
        mRightImage.setImageResource(resId);
        // Also forces the right image visible, so setting an icon is enough to show it.
        mRightImage.setVisibility(View.VISIBLE);
    }

    public void setRightImageListener(View.OnClickListener listener) {
        mRightImage.setOnClickListener(listener);
    }
}
