/*
 * ViewGroup for node views. The one-argument constructor passes null attributes to the
 * two-argument one, so both construction paths share the same super call.
 */
package com.jalvivan.thinkmap.mindmap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 放置节点view的容器，节点的摆放交给TreeLayoutManager
 */
public class TreeView extends ViewGroup {

    public TreeView(Context context) {
        this(context, null);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
