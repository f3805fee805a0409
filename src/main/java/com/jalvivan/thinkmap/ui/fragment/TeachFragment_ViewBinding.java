/*
 * Binds three views of the TeachFragment layout into its public fields with Butter Knife; the
 * constructor looks up each id in the source view and throws if the view is missing or of the
 * wrong type. unbind nulls the fields and the target, and a second unbind throws
 * IllegalStateException. The list field uses the id rv_tree_course, the same id the purchase
 * dialog uses for its own list.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeachFragment_ViewBinding implements Unbinder {
  private TeachFragment target;

  public TeachFragment_ViewBinding(TeachFragment target, View source) {
    this.target = target;

    target.fl_login_now = Utils.findRequiredViewAsType(source, R.id.fl_login_now, "field 'fl_login_now'", FrameLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tree_course, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeachFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_login_now = null;
    target.mSmartRefresh = null;
    target.rv = null;
  }
}
