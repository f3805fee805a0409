/*
 * Supplies UpdateDiaryActivity with its presenter: create wraps a Provider, and each injectMembers
 * call asks that provider for an UpdateContentPresenter and hands it to the base activity's
 * injector, which stores it as mPresenter.
 */
package com.jalvivan.thinkmap.ui.activity;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.UpdateContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateDiaryActivity_MembersInjector implements MembersInjector<UpdateDiaryActivity> {
  private final Provider<UpdateContentPresenter> mPresenterProvider;

  public UpdateDiaryActivity_MembersInjector(
      Provider<UpdateContentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateDiaryActivity> create(
      Provider<UpdateContentPresenter> mPresenterProvider) {
    return new UpdateDiaryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateDiaryActivity instance) {
    // Calls get() on every injection, so scope and reuse of the presenter depend on the provider
    // passed in.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
