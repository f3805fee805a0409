/*
 * Wires click handling for a WorkSpaceActivity. The constructor looks up the back icon and
 * current-files list views under the given root and routes their debounced clicks to
 * target.onViewClicked. It keeps each view so unbind can later detach the listeners.
 */
package com.jalvivan.thinkmap.mindmap.ui.workspace;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class WorkSpaceActivity_ViewBinding implements Unbinder {
  private WorkSpaceActivity target;

  private View view2131296522;

  private View view2131296641;

  /**
   * With no root given, views are searched in the activity window's decor view.
   */
  public WorkSpaceActivity_ViewBinding(WorkSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkSpaceActivity_ViewBinding(final WorkSpaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source, rather than returning null.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcv_current_files, "method 'onViewClicked'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
  }
}
