/*
 * Binds a SongBookFragment to its layout. It stores fl_login_now and the RecyclerView found as
 * rv_tree_course into the fragment, and sends debounced clicks on tv_my_song_book and tv_login_now
 * to onViewClicked, which branches on the clicked view's id. unbind clears both fields and both
 * listeners and throws if called twice.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class SongBookFragment_ViewBinding implements Unbinder {
    private SongBookFragment target;

    private View view2131297011;

    private View view2131297006;

    public SongBookFragment_ViewBinding(final SongBookFragment target, View source) {
        this.target = target;

        View view;
        target.fl_login_now = Utils.findRequiredViewAsType(source, R.id.fl_login_now, "field 'fl_login_now'", FrameLayout.class);
        // The field rv is filled from the id rv_tree_course, so a rename on either side must be
        // matched on the other.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tree_course, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_song_book, "method 'onViewClicked'");
        view2131297011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_login_now gets only a listener and no fragment field, so view2131297006 is the sole
        // reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.tv_login_now, "method 'onViewClicked'");
        view2131297006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SongBookFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fl_login_now = null;
        target.rv = null;

        view2131297011.setOnClickListener(null);
        view2131297011 = null;
        view2131297006.setOnClickListener(null);
        view2131297006 = null;
    }
}
