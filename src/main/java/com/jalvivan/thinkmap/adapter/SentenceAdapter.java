/*
 * Lists sentences, one per item_sentence row. Each row has a copy icon that hands the sentence to
 * MyTextUtils.copy, using the adapter's context.
 */
package com.jalvivan.thinkmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.utils.MyTextUtils;

public class SentenceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SentenceAdapter() {
        super(R.layout.item_sentence);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivCopy = helper.getView(R.id.iv_copy);
        tvContent.setText(item);
        // A new MyTextUtils is created per tap, and the listener holds this bind's string. A
        // recycled row therefore copies the text it currently shows.
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyTextUtils(mContext).copy(item);
            }
        });
    }
}
