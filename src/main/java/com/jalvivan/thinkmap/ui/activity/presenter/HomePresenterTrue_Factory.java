/*
 * Supplies HomePresenterTrue through Dagger's Factory interface. create returns one shared
 * stateless factory, while get and newHomePresenterTrue each build a fresh presenter.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import dagger.internal.Factory;

public final class HomePresenterTrue_Factory implements Factory<HomePresenterTrue> {
  private static final HomePresenterTrue_Factory INSTANCE = new HomePresenterTrue_Factory();

  @Override
  public HomePresenterTrue get() {
    return new HomePresenterTrue();
  }

  public static HomePresenterTrue_Factory create() {
    return INSTANCE;
  }

  public static HomePresenterTrue newHomePresenterTrue() {
    return new HomePresenterTrue();
  }
}
