/*
 * Binds views from MineActivity's layout into that activity's fields and wires their click
 * handlers. The constructor looks up each id under a root view, stores the cast view in the
 * activity, and attaches debounced listeners: five of them call btn_Login_Click and the back icon
 * calls onViewClicked. The clickable views are also kept in this object so that unbind can later
 * detach their listeners. unbind may run only once after construction, and it clears the
 * activity's fields and every listener in one pass.
 */
package com.jalvivan.thinkmap.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.view.XCRoundImageView;

public class MineActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private MineActivity target;

    /**
     * Views that carry a click listener, kept so unbind can remove each one; they are held apart
     * from the activity's fields because some clickable views, such as img_setting, have no field.
     */
    private View ivUserView;
    private View llVipView;
    private View imgSettingView;
    private View llLoginView;
    private View btPurchaseView;
    private View ivBackView;

    @UiThread
    public MineActivity_ViewBinding(MineActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // window can be found; the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineActivity_ViewBinding(final MineActivity target, View source) {
        this.target = target;

        View view;
        target.iv_garbage_study_record = Utils.findRequiredViewAsType(source, R.id.iv_garbage_study_record, "field 'iv_garbage_study_record'", ImageView.class);
        target.iv_garbage_my_song_book = Utils.findRequiredViewAsType(source, R.id.iv_garbage_my_song_book, "field 'iv_garbage_my_song_book'", ImageView.class);
        target.tv_price_forever = Utils.findRequiredViewAsType(source, R.id.tv_price_forever, "field 'tv_price_forever'", TextView.class);
        // iv_user needs both a field and a click handler, so the view is fetched once as a plain
        // View, cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'btn_Login_Click'");
        target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", XCRoundImageView.class);
        ivUserView = view;
        // The anonymous listener captures target, so unbind must remove it or the view keeps the
        // activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_vip, "field 'img_vip_logo' and method 'btn_Login_Click'");
        // The id ll_vip is cast to FrameLayout for the field img_vip_logo; if the layout element
        // with that id is another type, castView throws IllegalStateException.
        target.img_vip_logo = Utils.castView(view, R.id.ll_vip, "field 'img_vip_logo'", FrameLayout.class);
        llVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        // tv_vip is filled from the id tv_purchase, not from an id of its own.
        target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_vip'", TextView.class);
        target.ll_note = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'll_note'", FrameLayout.class);
        target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", FrameLayout.class);
        target.v_dot_left = Utils.findRequiredView(source, R.id.v_dot_left, "field 'v_dot_left'");
        target.v_dot_right = Utils.findRequiredView(source, R.id.v_dot_right, "field 'v_dot_right'");
        // img_setting, ll_login and bt_purchase get no field, only a listener routed to the same
        // btn_Login_Click, which receives the clicked view p0.
        view = Utils.findRequiredView(source, R.id.img_setting, "method 'btn_Login_Click'");
        imgSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login, "method 'btn_Login_Click'");
        llLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_purchase, "method 'btn_Login_Click'");
        btPurchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other five handlers, the back icon's handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineActivity target = this.target;
        // A second unbind fails fast instead of dereferencing listener views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_garbage_study_record = null;
        target.iv_garbage_my_song_book = null;
        target.tv_price_forever = null;
        target.iv_user = null;
        target.tv_user_name = null;
        target.ll_view = null;
        target.img_vip_logo = null;
        target.tv_vip = null;
        target.ll_note = null;
        target.ll_history = null;
        target.v_dot_left = null;
        target.v_dot_right = null;

        // Each listener is removed before its view reference is dropped, which also releases the
        // target captured by that anonymous listener.
        ivUserView.setOnClickListener(null);
        ivUserView = null;
        llVipView.setOnClickListener(null);
        llVipView = null;
        imgSettingView.setOnClickListener(null);
        imgSettingView = null;
        llLoginView.setOnClickListener(null);
        llLoginView = null;
        btPurchaseView.setOnClickListener(null);
        btPurchaseView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
