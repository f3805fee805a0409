/*
 * Links WebProtocolActivity's btAgree field to the R.id.bt_agree button and later releases it. The
 * constructor searches the given view, or the window's decor view by default, and throws if the
 * view is missing or is not a Button. unbind clears both the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class WebProtocolActivity_ViewBinding implements Unbinder {
  private WebProtocolActivity target;

  @UiThread
  public WebProtocolActivity_ViewBinding(WebProtocolActivity target) {
    // The decor view holds the content only after the layout has been set, so the activity must
    // call this after its content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebProtocolActivity_ViewBinding(WebProtocolActivity target, View source) {
    this.target = target;

    target.btAgree = Utils.findRequiredViewAsType(source, R.id.bt_agree, "field 'btAgree'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAgree = null;
  }
}
