/*
 * Connects a VipActivity to the views in its layout with ButterKnife. The constructor finds each
 * required view by id, stores it in the activity's fields and attaches debounced click listeners
 * that call the activity's handlers. unbind undoes all of this. The three View fields hold the
 * clickable views so that unbind can detach their listeners after the activity fields are cleared.
 * Every id looked up must exist in the layout, or findRequiredView throws.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View view2131296996;

  private View view2131296464;

  private View view2131296344;

  /**
   * Uses the window's decor view as the search root, so views are found anywhere in the activity's
   * layout.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.rv_coure_vip = Utils.findRequiredViewAsType(source, R.id.rv_coure_vip, "field 'rv_coure_vip'", RecyclerView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // tv_gmxz is both stored as a field and given a click handler. It is fetched once as a plain
    // View, cast for the field and kept in view2131296996 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_gmxz, "field 'tv_gmxz' and method 'btn_Login_Click'");
    target.tv_gmxz = Utils.castView(view, R.id.tv_gmxz, "field 'tv_gmxz'", TextView.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view, "field 'fl_view' and method 'onViewClicked'");
    target.fl_view = Utils.castView(view, R.id.fl_view, "field 'fl_view'", FrameLayout.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tv_yk_price is filled from the view with id tv_price_month_card. The names differ,
    // so renaming either side must keep this pairing.
    target.tv_yk_price = Utils.findRequiredViewAsType(source, R.id.tv_price_month_card, "field 'tv_yk_price'", TextView.class);
    // bt_purchase_now is bound only for its click, which goes to the same onViewClicked as
    // fl_view, so that handler must tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.bt_purchase_now, "method 'onViewClicked'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coure_vip = null;
    target.img_back = null;
    target.tv_gmxz = null;
    target.fl_view = null;
    target.tv_yk_price = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
