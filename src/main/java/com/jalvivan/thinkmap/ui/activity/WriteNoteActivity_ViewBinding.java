/*
 * Binds WriteNoteActivity's views with ButterKnife helpers. The constructor finds the
 * diary-content EditText, the word-count TextView and the save TextView under a source view and
 * assigns them to the activity's fields. It also routes clicks on the save and back views to the
 * activity's onViewClicked. unbind clears those fields and listeners, and works only once, because
 * a second call throws.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.thinkmap.R;

public class WriteNoteActivity_ViewBinding implements Unbinder {
  private WriteNoteActivity target;

  /**
   * Kept only so unbind can remove the save view's click listener.
   */
  private View view2131297031;

  /**
   * Kept only so unbind can remove the back view's click listener; the activity has no field for
   * this view.
   */
  private View view2131296522;

  public WriteNoteActivity_ViewBinding(WriteNoteActivity target) {
    // Searches from the window's decor view, so lookups cover the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public WriteNoteActivity_ViewBinding(final WriteNoteActivity target, View source) {
    this.target = target;

    View view;
    // The field is bound to id tv_diary_content but typed as EditText; the quoted description only
    // feeds the exception message when the view is missing or of the wrong type.
    target.et_Diary_Content = Utils.findRequiredViewAsType(source, R.id.tv_diary_content, "field 'et_Diary_Content'", EditText.class);
    target.tv_word_num = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tv_word_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131297031 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners call the same onViewClicked, which must tell the back view from tv_save by
    // the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind hit the exception above
    // instead of dereferencing cleared view fields.
    this.target = null;

    target.et_Diary_Content = null;
    target.tv_word_num = null;
    target.tv_save = null;

    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
