/*
 * Binds a SettingFragment to its layout. The constructor finds views by id, fills six fragment
 * fields, and attaches click listeners to nine views. Clicks on rb_secret go to onViewClicked with
 * no argument, while the eight other rows share btn_Login_Click, which gets the clicked view to
 * branch on. Views with listeners are kept in private fields so unbind can detach them; unbind
 * clears every field it set and refuses a second call.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Null means already unbound, which unbind reports with an exception.
     */
    private SettingFragment target;

    /**
     * Holds rb_secret as found here, so unbind can remove its listener without going through the
     * fragment.
     */
    private View view2131296640;

    /**
     * These eight fields match the rows handled in SettingFragmentPrepare's binding, one per
     * clickable row.
     */
    private View view2131296659;

    private View view2131296664;

    private View view2131296656;

    private View view2131296653;

    private View view2131296655;

    private View view2131296662;

    private View view2131296658;

    private View view2131296652;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // rl_Diary_Secret is only stored and gets no listener, so unbind needs no view field for
        // it.
        target.rl_Diary_Secret = Utils.findRequiredViewAsType(source, R.id.rl_diary_secret, "field 'rl_Diary_Secret'", RelativeLayout.class);
        // Found once as a plain View because it is both the rb_secret field, after castView checks
        // it is a RadioButton, and the listener's host. A missing id or wrong type throws
        // IllegalStateException with the quoted description.
        view = Utils.findRequiredView(source, R.id.rb_secret, "field 'rb_secret' and method 'onViewClicked'");
        target.rb_secret = Utils.castView(view, R.id.rb_secret, "field 'rb_secret'", RadioButton.class);
        view2131296640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so it cannot learn which view fired; only
                // rb_secret is wired to it.
                target.onViewClicked();
            }
        });
        // A missing id at any lookup stops binding there, leaving every later view unbound and
        // without listeners.
        target.tv_vesion = Utils.findRequiredViewAsType(source, R.id.tv_vesion, "field 'tv_vesion'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_tcdl, "field 'rl_tcdl' and method 'btn_Login_Click'");
        target.rl_tcdl = Utils.castView(view, R.id.rl_tcdl, "field 'rl_tcdl'", RelativeLayout.class);
        view2131296659 = view;
        // Debounced: after one click passes, others are ignored until the main thread runs again,
        // so a quick double tap triggers once.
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
        // From here on the rows have no fragment field and are reachable only through these
        // private view fields.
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
        SettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so the binding reads as released even if a later
        // line throws.
        this.target = null;

        target.rl_Diary_Secret = null;
        target.rb_secret = null;
        target.tv_vesion = null;
        target.ll_view = null;
        target.rl_tcdl = null;
        target.rl_zx = null;

        // Detaching removes the anonymous listeners' references to target, which would otherwise
        // outlive unbind on any surviving view.
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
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
