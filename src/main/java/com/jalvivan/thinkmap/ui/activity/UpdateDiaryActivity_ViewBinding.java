/*
 * Connects UpdateDiaryActivity's annotated fields and its save click to views in the given source
 * view, the window's decor view by default. Any required view that is missing or of the wrong type
 * makes the lookup throw. Save clicks reach onViewClicked through a debouncing listener. unbind
 * clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class UpdateDiaryActivity_ViewBinding implements Unbinder {
  private UpdateDiaryActivity target;

  private View viewTvSave;

  public UpdateDiaryActivity_ViewBinding(UpdateDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDiaryActivity_ViewBinding(final UpdateDiaryActivity target, View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_Diary_Content = Utils.findRequiredViewAsType(source, R.id.tv_diary_content, "field 'tv_Diary_Content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDiaryActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_Diary_Content = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
