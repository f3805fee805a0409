/*
 * Butter Knife binding for HomeActivity. The constructor finds the refresh layout, the list and
 * the date label in the given view tree and writes them into the activity's fields. It then routes
 * clicks on the date label, the write button and the settings icon to onViewClicked through
 * debouncing listeners. The three clicked views are kept so unbind can remove their listeners.
 */
package com.jalvivan.thinkmap.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View tvTimePicketView;

  private View ivWriteDiaryView;

  private View imgSettingView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tree_course, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_picket, "field 'tv_time_picket' and method 'onViewClicked'");
    target.tv_time_picket = Utils.castView(view, R.id.tv_time_picket, "field 'tv_time_picket'", TextView.class);
    tvTimePicketView = view;
    // Debouncing drops a quick repeat click, so a double tap opens the picker or starts an
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write_diary, "method 'onViewClicked'");
    ivWriteDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    imgSettingView = view;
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
    HomeActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and listeners drops the references to the views, so the views
    // can be collected after unbind.
    target.mSmartRefresh = null;
    target.rv = null;
    target.tv_time_picket = null;

    tvTimePicketView.setOnClickListener(null);
    tvTimePicketView = null;
    ivWriteDiaryView.setOnClickListener(null);
    ivWriteDiaryView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
  }
}
