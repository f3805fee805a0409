/*
 * Binds HistoryFragment's layout views and click handlers to the fragment through ButterKnife, and
 * undoes all of it on unbind.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  private View view2131296521;

  private View view2131297006;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws while the fragment
   * view is created. The list field rv is bound to the view with id rv_tree_course.
   */
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.fl_login_now = Utils.findRequiredViewAsType(source, R.id.fl_login_now, "field 'fl_login_now'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tree_course, "field 'rv'", RecyclerView.class);
    view2131296521 = Utils.findRequiredView(source, R.id.iv_add_note, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a tap that follows too quickly after the previous one.
    // Both buttons call the same onViewClicked, which tells them apart by view id.
    view2131296521.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view2131297006 = Utils.findRequiredView(source, R.id.tv_login_now, "method 'onViewClicked'");
    view2131297006.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.fl_login_now = null;
    target.rv = null;

    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
  }
}
