/*
 * Dagger members injector for MineActivity. It keeps a provider of MineActivityPresenter, and
 * injectMembers, which initInject reaches through the activity component, sets the presenter on
 * the instance through the base activity's injector.
 */
package com.jalvivan.thinkmap.ui;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.MineActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineActivity_MembersInjector implements MembersInjector<MineActivity> {
  private final Provider<MineActivityPresenter> mPresenterProvider;

  public MineActivity_MembersInjector(Provider<MineActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineActivity> create(
      Provider<MineActivityPresenter> mPresenterProvider) {
    return new MineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    // Calls get() once per injection; whether that returns a new presenter or a shared one depends
    // on how the provider is bound.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
