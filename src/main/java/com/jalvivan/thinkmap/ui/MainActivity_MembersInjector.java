/*
 * Dagger members injector for MainActivity. It holds a presenter provider and, in injectMembers,
 * takes one presenter from it and sets it as the activity's mPresenter through the base activity's
 * injector. create is a static factory that does the same as the constructor.
 */
package com.jalvivan.thinkmap.ui;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.HomeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<HomeActivityPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<HomeActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<HomeActivityPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Asks the provider on each call; whether that yields a new presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
