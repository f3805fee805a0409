/*
 * Dagger member injector for WebContentActivity. injectMembers takes a WebLocalPresenter from the
 * provider and stores it as the activity's presenter through the base activity's injector, which
 * is what mPresenter in the activity refers to.
 */
package com.jalvivan.thinkmap.ui.activity;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebContentActivity_MembersInjector implements MembersInjector<WebContentActivity> {
  private final Provider<WebLocalPresenter> mPresenterProvider;

  public WebContentActivity_MembersInjector(Provider<WebLocalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebContentActivity> create(
      Provider<WebLocalPresenter> mPresenterProvider) {
    return new WebContentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebContentActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
