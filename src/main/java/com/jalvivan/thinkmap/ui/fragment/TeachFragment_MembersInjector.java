/*
 * Gives a TeachFragment its presenter through Dagger: create wraps a Provider, and injectMembers
 * takes a TeachPresenter from it and hands it to the base fragment's injector method. Each call
 * asks the provider again, so whether fragments share a presenter depends on how the provider is
 * scoped.
 */
package com.jalvivan.thinkmap.ui.fragment;

import com.jalvivan.thinkmap.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.TeachPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeachFragment_MembersInjector implements MembersInjector<TeachFragment> {
  private final Provider<TeachPresenter> mPresenterProvider;

  public TeachFragment_MembersInjector(Provider<TeachPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TeachFragment> create(Provider<TeachPresenter> mPresenterProvider) {
    return new TeachFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TeachFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
