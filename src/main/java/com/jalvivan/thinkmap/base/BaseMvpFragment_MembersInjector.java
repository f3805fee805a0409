/*
 * Sets a fragment's mPresenter directly; the private constructor leaves only static use.
 */
package com.jalvivan.thinkmap.base;

public final class BaseMvpFragment_MembersInjector {

  private BaseMvpFragment_MembersInjector() {
  }

  public static <T extends BaseMvpPresenter> void injectMPresenter(BaseMvpFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
