/*
 * Dagger members injector for AddFriendsActivity. It holds a Provider of LoginPresenter, and on
 * each injectMembers call it obtains a presenter and passes it, with the activity, to the base MVP
 * activity's injector.
 */
package com.jalvivan.thinkmap.ui.activity;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFriendsActivity_MembersInjector implements MembersInjector<AddFriendsActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public AddFriendsActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddFriendsActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new AddFriendsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddFriendsActivity instance) {
    // get() runs on every injection, so whether instances are shared depends on the provider's
    // scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
