/*
 * Dagger members injector for WriteNoteActivity. It holds a provider of DiaryContentPresenter. On
 * each injectMembers call it takes a presenter from that provider and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter, so the activity is set up through its MVP base
 * class's presenter slot.
 */
package com.jalvivan.thinkmap.ui.activity;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.DiaryContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteNoteActivity_MembersInjector implements MembersInjector<WriteNoteActivity> {
  private final Provider<DiaryContentPresenter> mPresenterProvider;

  public WriteNoteActivity_MembersInjector(Provider<DiaryContentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WriteNoteActivity> create(
      Provider<DiaryContentPresenter> mPresenterProvider) {
    return new WriteNoteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WriteNoteActivity instance) {
    // get() is called on every injection, so each injectMembers call receives whatever the
    // provider yields at that moment; nothing is cached in this class.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
