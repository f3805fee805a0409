/*
 * Sets an activity's mPresenter directly; the private constructor leaves only static use.
 */
package com.jalvivan.thinkmap.base;

public final class BaseMvpActivity_MembersInjector {

  private BaseMvpActivity_MembersInjector() {
  }

  public static <T extends BaseMvpPresenter> void injectMPresenter(BaseMvpActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
