/*
 * Connects a CoursePurchaseActivity to its view tree. The two-argument constructor looks up each
 * id under the given root, writes the views into the activity's fields, then attaches debounced
 * click listeners that forward to the activity's handlers. Each clicked view is also kept in a
 * private field so unbind() can detach its listener later. unbind() clears the activity's view
 * fields and every listener attached here, so the views no longer reach back to the activity.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

/**
 * Binds CoursePurchaseActivity's views and click handlers by id, and unbind() undoes each binding
 * once. Besides the annotated fields it fills the view fields that initViewAndData uses without
 * assigning them (back, the inline pay panel and its two rows, price and pay button), and routes
 * tv_purchase_now, ll_look_all, tv_change_one and tv_gmxz to btn_Login_Click.
 */
public class CoursePurchaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CoursePurchaseActivity target;

  /**
   * Views that received click listeners, held only so unbind() can remove those listeners and then
   * drop the references.
   */
  private View view2131297040;

  private View view2131296620;

  private View view2131296946;

  private View view2131296996;

  private View view2131296541;

  public CoursePurchaseActivity_ViewBinding(CoursePurchaseActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePurchaseActivity_ViewBinding(final CoursePurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mRv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRv_course'", RecyclerView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_Alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_Alipay'", RelativeLayout.class);
    target.img_wechat_pay = Utils.findRequiredViewAsType(source, R.id.img_wechat_pay, "field 'img_wechat_pay'", ImageView.class);
    target.img_zfb_zf = Utils.findRequiredViewAsType(source, R.id.img_zfb_zf, "field 'img_zfb_zf'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    // findRequiredView checks only that the view exists and does no cast, because this view is
    // used only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_purchase_now, "method 'btn_Login_Click'");
    view2131297040 = view;
    // A debounced listener drops a click that arrives before the previous click's reset has run on
    // the main thread, so a quick double tap calls btn_Login_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_all, "method 'btn_Login_Click'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_one, "method 'btn_Login_Click'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // tv_gmxz is both stored in a field and wired to btn_Login_Click.
    view = Utils.findRequiredView(source, R.id.tv_gmxz, "field 'tv_gmxz' and method 'btn_Login_Click'");
    // castView reuses the view found just above rather than searching again, and throws if it is
    // not a TextView.
    target.tv_gmxz = Utils.castView(view, R.id.tv_gmxz, "field 'tv_gmxz'", TextView.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // The close icon goes to onViewClicked. It is the only listener here whose handler is not
    // btn_Login_Click.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared at once while the activity's fields stay
    // reachable through the copy for the nulling below.
    CoursePurchaseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from holding views past unbinding. Code that
    // reads them afterwards gets null.
    target.mRv_course = null;
    target.mTv_name = null;
    target.iv_course = null;
    target.ll_pay = null;
    target.img_back = null;
    target.rl_wechat = null;
    target.rl_Alipay = null;
    target.img_wechat_pay = null;
    target.img_zfb_zf = null;
    target.tv_price = null;
    target.tv_purchase = null;
    target.tv_gmxz = null;

    // Each anonymous listener captures the activity, so removing them breaks the path from the
    // views back to it before the stored views are dropped.
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
