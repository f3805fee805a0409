/*
 * Shows each search string as text in an item_search row. No click handling is attached here.
 */
package com.jalvivan.thinkmap.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;

public class SearchAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SearchAdapter() {
      super(R.layout.item_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvSearch = helper.getView(R.id.tv_search);
        tvSearch.setText(item.toString());
    }
}
