/*
 * Supplies a HomeFragment with its presenter: the injector keeps a Provider of HomePresenterTrue,
 * and each injectMembers call takes one presenter from it and passes it to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.jalvivan.thinkmap.ui.fragment;

import com.jalvivan.thinkmap.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.HomePresenterTrue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenterTrue> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenterTrue> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenterTrue> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The provider is asked again on every call, so injecting twice may hand over a different
    // presenter, depending on the provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
