/*
 * Binds ContentActivity's content TextView and back icon into its fields and routes back-icon
 * clicks to onViewClicked with the clicked view. unbind clears both fields and the listener, and
 * it can run only once.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class ContentActivity_ViewBinding implements Unbinder {
    private ContentActivity target;

    private View ivBackView;

    @UiThread
    public ContentActivity_ViewBinding(ContentActivity target) {
        // The decor view root makes the whole window searchable, so the activity's content must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContentActivity_ViewBinding(final ContentActivity target, View source) {
        this.target = target;

        View view;
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // The back icon is found once as a View, then cast for ivBack and given the listener; a
        // missing id or a view that is not an AppCompatImageView throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;
        target.ivBack = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
