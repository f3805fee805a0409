/*
 * Binds views of a HomeFragment layout to the fragment's fields and sends clicks back to it. The
 * constructor looks up each required view by id in source, casts it to the field's type and stores
 * it on target. Four views, iv_user, bt_puchase_forever_vip, iv_refresh and iv_show_all, also get
 * debouncing click listeners that call target.onViewClicked. unbind may run once: it clears the
 * fields, detaches those listeners and drops every reference.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.view.XCRoundImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these four fields holds a view that got a click listener, so unbind can detach it
   * later.
   */
  private View view2131296547;

  private View view2131296342;

  private View view2131296542;

  private View view2131296543;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so its value only matters until it is copied into
    // a field.
    View view;
    target.rv_tree_course = Utils.findRequiredViewAsType(source, R.id.rv_tree_course, "field 'rv_tree_course'", RecyclerView.class);
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    target.tv_price_forever = Utils.findRequiredViewAsType(source, R.id.tv_price_forever, "field 'tv_price_forever'", TextView.class);
    // iv_user is both a field and a click target, so it is found as a plain View first, then cast,
    // and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'onViewClicked'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", XCRoundImageView.class);
    view2131296547 = view;
    // onViewClicked receives the clicked view, which lets one method tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_vip_logo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'img_vip_logo'", FrameLayout.class);
    target.fl_page = Utils.findRequiredViewAsType(source, R.id.fl_page, "field 'fl_page'", FrameLayout.class);
    target.tv_cheat_user = Utils.findRequiredViewAsType(source, R.id.tv_cheat_user, "field 'tv_cheat_user'", TextView.class);
    target.tv_cheat_time = Utils.findRequiredViewAsType(source, R.id.tv_cheat_time, "field 'tv_cheat_time'", TextView.class);
    // This button has no field on the fragment; only its View is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.bt_puchase_forever_vip, "method 'onViewClicked'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_all, "method 'onViewClicked'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tree_course = null;
    target.ll_home = null;
    target.tv_price_forever = null;
    target.iv_user = null;
    target.img_vip_logo = null;
    target.fl_page = null;
    target.tv_cheat_user = null;
    target.tv_cheat_time = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which reference
    // the fragment.
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
