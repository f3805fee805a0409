/*
 * Binds WebContentActivity to its layout with ButterKnife. tv_ljxz fills the tvDownload field and
 * fl fills the fl field. tv_ljxz, bt_rest and bt_next_page all route debounced clicks to the
 * single onViewClicked handler. The three View fields hold those clickable views so that unbind
 * can remove their listeners after clearing the activity fields; a second unbind throws.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class WebContentActivity_ViewBinding implements Unbinder {
  private WebContentActivity target;

  private View view2131297003;

  private View view2131296346;

  private View view2131296341;

  public WebContentActivity_ViewBinding(WebContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebContentActivity_ViewBinding(final WebContentActivity target, View source) {
    this.target = target;

    View view;
    // tv_ljxz both fills tvDownload and takes clicks, so it is fetched once as a View and cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_ljxz, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_ljxz, "field 'tvDownload'", TextView.class);
    view2131297003 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its next posted
    // task, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // bt_rest and bt_next_page have no activity field. They are kept here only so their listeners
    // can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.bt_rest, "method 'onViewClicked'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_page, "method 'onViewClicked'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownload = null;
    target.fl = null;

    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
