/*
 * Dagger factory for WebLocalPresenter. get() and newWebLocalPresenter both build a new presenter
 * with no dependencies on each call, while create() always returns the one shared factory
 * instance.
 */
package com.jalvivan.thinkmap.ui.activity;

import dagger.internal.Factory;

public final class WebLocalPresenter_Factory implements Factory<WebLocalPresenter> {
  private static final WebLocalPresenter_Factory INSTANCE = new WebLocalPresenter_Factory();

  @Override
  public WebLocalPresenter get() {
    return new WebLocalPresenter();
  }

  public static WebLocalPresenter_Factory create() {
    return INSTANCE;
  }

  public static WebLocalPresenter newWebLocalPresenter() {
    return new WebLocalPresenter();
  }
}
