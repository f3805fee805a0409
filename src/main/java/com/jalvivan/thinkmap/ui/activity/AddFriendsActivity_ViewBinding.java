/*
 * Binds AddFriendsActivity's sure button, mobile-number EditText and back icon into its fields,
 * and routes clicks on both buttons to onViewClicked, which receives the clicked view. unbind
 * reverses this once: it nulls the fields, removes the two listeners, and throws if called again.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class AddFriendsActivity_ViewBinding implements Unbinder {
    private AddFriendsActivity target;

    private View btSureView;
    private View ivBackView;

    @UiThread
    public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
        // Searches from the window decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFriendsActivity_ViewBinding(final AddFriendsActivity target, View source) {
        this.target = target;

        View view;
        // The sure button is found as a View, cast to TextView for bt_Sure, and the same view gets
        // the listener; a missing id or a mismatched type throws IllegalStateException at bind
        // time.
        view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_Sure' and method 'onViewClicked'");
        target.bt_Sure = Utils.castView(view, R.id.bt_sure, "field 'bt_Sure'", TextView.class);
        btSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_Mobile_Num = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tv_Mobile_Num'", EditText.class);
        // Both listeners call the same onViewClicked, so any difference between the two buttons
        // has to come from the view passed in.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_Back' and method 'onViewClicked'");
        target.iv_Back = Utils.castView(view, R.id.iv_back, "field 'iv_Back'", AppCompatImageView.class);
        ivBackView = view;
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
        AddFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_Sure = null;
        target.tv_Mobile_Num = null;
        target.iv_Back = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        btSureView.setOnClickListener(null);
        btSureView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
