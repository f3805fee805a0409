/*
 * Dagger factory for WebUrlPresenter: create() returns one shared factory object, while get() and
 * newWebUrlPresenter() each build a new presenter every time.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import dagger.internal.Factory;

public final class WebUrlPresenter_Factory implements Factory<WebUrlPresenter> {
  private static final WebUrlPresenter_Factory INSTANCE = new WebUrlPresenter_Factory();

  @Override
  public WebUrlPresenter get() {
    return new WebUrlPresenter();
  }

  public static WebUrlPresenter_Factory create() {
    return INSTANCE;
  }

  public static WebUrlPresenter newWebUrlPresenter() {
    return new WebUrlPresenter();
  }
}
