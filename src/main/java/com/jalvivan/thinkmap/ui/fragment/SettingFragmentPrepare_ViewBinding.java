/*
 * Connects a SettingFragmentPrepare to its inflated layout. The constructor looks up each view by
 * id, stores four of them in the fragment's fields, and routes clicks on eight rows to
 * btn_Login_Click. That method receives the clicked view and so must tell the rows apart by it.
 * Each view that got a listener is also kept in a private field so unbind can remove the listener
 * later, and unbind may run only once per binding.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class SettingFragmentPrepare_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null target marks the binding as already
     * released.
     */
    private SettingFragmentPrepare target;

    /**
     * Each of these eight fields holds a view whose listener was set in the constructor, letting
     * unbind detach it after the fragment's own fields are nulled.
     */
    private View view2131296659;

    private View view2131296664;

    private View view2131296656;

    private View view2131296653;

    private View view2131296655;

    private View view2131296662;

    private View view2131296658;

    private View view2131296652;

    public SettingFragmentPrepare_ViewBinding(final SettingFragmentPrepare target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent from source or the view has another type, so a layout edit that drops one of
        // these ids fails here at bind time.
        target.tv_vesion = Utils.findRequiredViewAsType(source, R.id.tv_vesion, "field 'tv_vesion'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        // rl_tcdl needs both a field and a listener, so it is found once as a plain View and then
        // type-checked by castView.
        view = Utils.findRequiredView(source, R.id.rl_tcdl, "field 'rl_tcdl' and method 'btn_Login_Click'");
        target.rl_tcdl = Utils.castView(view, R.id.rl_tcdl, "field 'rl_tcdl'", RelativeLayout.class);
        view2131296659 = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until the
        // main thread re-enables it, so a double tap does not run btn_Login_Click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zx, "field 'rl_zx' and method 'btn_Login_Click'");
        target.rl_zx = Utils.castView(view, R.id.rl_zx, "field 'rl_zx'", RelativeLayout.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        // The remaining six rows get only a listener and no fragment field, so the private view
        // field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.rl_give_me_a_good_comment, "method 'btn_Login_Click'");
        view2131296656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bzfk, "method 'btn_Login_Click'");
        view2131296653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fxhy, "method 'btn_Login_Click'");
        view2131296655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'btn_Login_Click'");
        view2131296662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gywm, "method 'btn_Login_Click'");
        view2131296658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bbgx, "method 'btn_Login_Click'");
        view2131296652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so its fields can still be cleared after this.target is nulled;
        // a second unbind finds null and throws.
        SettingFragmentPrepare target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_vesion = null;
        target.ll_view = null;
        target.rl_tcdl = null;
        target.rl_zx = null;

        // Clearing each listener drops the anonymous class's hold on the fragment, so a view that
        // outlives the fragment does not keep it reachable.
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296656.setOnClickListener(null);
        view2131296656 = null;
        view2131296653.setOnClickListener(null);
        view2131296653 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296662.setOnClickListener(null);
        view2131296662 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
    }
}
