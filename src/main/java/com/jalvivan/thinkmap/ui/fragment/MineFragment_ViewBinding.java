/*
 * Binds MineFragment's views and click handlers. The constructor looks up eight required views
 * into the fragment's fields. It also attaches debouncing click listeners to four more views that
 * all call btn_Login_Click, and keeps those four views so unbind can detach them. unbind is single
 * use: afterwards the fragment's bound fields are null, and a second call throws
 * IllegalStateException.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.view.XCRoundImageView;

/**
 * Written by hand in the form ButterKnife generates, from MineFragment's @BindView and @OnClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of the four click views is kept only so unbind can remove its listener, since the
   * fragment has no field for it.
   */
  private View viewImgSetting;

  private View viewTvMySongBook;

  private View viewLlVip;

  private View viewLlLogin;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each click view before that view is stored in its own field.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted string only names the field in that error message.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.img_vip_logo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'img_vip_logo'", LinearLayout.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", XCRoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.rv_song_book = Utils.findRequiredViewAsType(source, R.id.rv_song_book, "field 'rv_song_book'", RecyclerView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.iv_garbage_study_record = Utils.findRequiredViewAsType(source, R.id.iv_garbage_study_record, "field 'iv_garbage_study_record'", ImageView.class);
    target.iv_garbage_my_song_book = Utils.findRequiredViewAsType(source, R.id.iv_garbage_my_song_book, "field 'iv_garbage_my_song_book'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'btn_Login_Click'");
    viewImgSetting = view;
    // DebouncingOnClickListener drops a repeat click that comes before it re-enables itself on the
    // main thread, so a double tap reaches btn_Login_Click once. The same handler serves all four
    // views, so it must switch on p0's id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_song_book, "method 'btn_Login_Click'");
    viewTvMySongBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'btn_Login_Click'");
    viewLlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'btn_Login_Click'");
    viewLlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old view hierarchy be garbage collected while
    // the fragment instance lives on.
    target.ll_view = null;
    target.img_vip_logo = null;
    target.img_user = null;
    target.tv_user_name = null;
    target.rv_song_book = null;
    target.tv_vip = null;
    target.iv_garbage_study_record = null;
    target.iv_garbage_my_song_book = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the fragment.
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewTvMySongBook.setOnClickListener(null);
    viewTvMySongBook = null;
    viewLlVip.setOnClickListener(null);
    viewLlVip = null;
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
  }
}
