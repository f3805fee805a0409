/*
 * Injects the presenter into a HistoryFragment through the shared BaseMvpFragment injection
 * helper, taking the presenter from the Provider it was given.
 */
package com.jalvivan.thinkmap.ui.fragment;

import com.jalvivan.thinkmap.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.ClothPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<ClothPresenter> mPresenterProvider;

  public HistoryFragment_MembersInjector(Provider<ClothPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<ClothPresenter> mPresenterProvider) {
    return new HistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Asks the provider for a presenter on each injection, so whether fragments share one depends
    // on how the provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
