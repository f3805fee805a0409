/*
 * Callback for a tap on a list item, given its view and position.
 */
package com.jalvivan.thinkmap.mindmap.view;

import android.view.View;

//监听器的实现，提供一个接口，谁需要实现该接口，就提供一个item点击事件
public interface RecycleItemClickListener {
    void onItemClick(View view, int position);
}
