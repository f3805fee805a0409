/*
 * Supplies WebProtocolActivity with its presenter. create wraps a WebUrlPresenter provider, and
 * each injectMembers call takes an instance from that provider. The instance is stored into the
 * activity's mPresenter through the base activity's injector. Whether the presenter is new or
 * shared depends on the provider's scope.
 */
package com.jalvivan.thinkmap.ui.activity;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.WebUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebProtocolActivity_MembersInjector implements MembersInjector<WebProtocolActivity> {
  private final Provider<WebUrlPresenter> mPresenterProvider;

  public WebProtocolActivity_MembersInjector(Provider<WebUrlPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebProtocolActivity> create(
      Provider<WebUrlPresenter> mPresenterProvider) {
    return new WebProtocolActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebProtocolActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
