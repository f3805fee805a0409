/*
 * Wires LoginActivity to its layout. The constructor looks up the img_select image view and seven
 * clickable views in a source view tree, and it stores each clickable view in its own field. Each
 * of those views sends its clicks through a DebouncingOnClickListener to the one target method,
 * btn_Login_Click. unbind reverses this: it clears the target's field, removes every listener and
 * drops each view reference. A binding can be unbound only once, because a second call finds
 * target already null and throws.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose field and handler are bound. unbind sets it to null, and that null is
     * what marks this binding as already cleared.
     */
    private LoginActivity target;

    /**
     * Each of these seven fields holds one clickable view found in the constructor and is kept
     * only so that unbind can remove its listener.
     */
    private View view7f09031d;
    private View view7f090494;
    private View view7f0903fc;
    private View view7f0904cb;
    private View view7f090552;
    private View view7f0902f9;
    private View view7f0904ae;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the activity's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail instead of returning null when an id is absent, so a layout
        // that lacks any of these ids makes construction fail.
        target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.wx_login, "method 'btn_Login_Click'");
        view7f0903fc = view;
        // Every handler passes on the clicked view itself, so btn_Login_Click must tell the seven
        // sources apart by the view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_login, "method 'btn_Login_Click'");
        view7f0904ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ty, "method 'btn_Login_Click'");
        view7f09031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'btn_Login_Click'");
        view7f090494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yszy, "method 'btn_Login_Click'");
        view7f090552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone_login, "method 'btn_Login_Click'");
        view7f0902f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_protect_guide, "method 'btn_Login_Click'");
        view7f0904cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the rest of the method still
        // clear img_select on the activity.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_select = null;

        // Listeners are removed before each reference is dropped, so a view that outlives the
        // binding no longer calls into the activity.
        view7f0903fc.setOnClickListener(null);
        view7f0903fc = null;
        view7f0904ae.setOnClickListener(null);
        view7f0904ae = null;
        view7f09031d.setOnClickListener(null);
        view7f09031d = null;
        view7f090494.setOnClickListener(null);
        view7f090494 = null;
        view7f090552.setOnClickListener(null);
        view7f090552 = null;
        view7f0902f9.setOnClickListener(null);
        view7f0902f9 = null;
        view7f0904cb.setOnClickListener(null);
        view7f0904cb = null;
    }
}
