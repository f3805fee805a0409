/*
 * Dagger members injector for CoursePurchaseActivity that supplies a VipPresenter: each
 * injectMembers call takes one from the held provider and hands it, with the activity, to the base
 * MVP activity's injector.
 */
package com.jalvivan.thinkmap.ui.activity;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.VipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePurchaseActivity_MembersInjector implements MembersInjector<CoursePurchaseActivity> {
  private final Provider<VipPresenter> mPresenterProvider;

  public CoursePurchaseActivity_MembersInjector(Provider<VipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor, so callers can get an injector by
   * passing only the provider.
   */
  public static MembersInjector<CoursePurchaseActivity> create(
      Provider<VipPresenter> mPresenterProvider) {
    return new CoursePurchaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CoursePurchaseActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
