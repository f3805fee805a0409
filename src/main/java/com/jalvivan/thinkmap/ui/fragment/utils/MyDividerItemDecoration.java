/*
 * Draws a one-pixel horizontal line under every visible RecyclerView row. getItemOffsets reserves
 * that pixel below each item, and onDraw paints into the gap, spanning the parent's width minus
 * its left and right padding.
 */
package com.jalvivan.thinkmap.ui.fragment.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每一行下面画一条 1px 的浅灰线
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final Paint mPaint = new Paint();
    private final int mDividerHeight = 1;

    public MyDividerItemDecoration(Context context) {
        mPaint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // The line starts at the child's bottom edge, which is the top of the gap
            // getItemOffsets left, so it never covers row content.
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
