/*
 * Supplies LoveWordPresenter through Dagger's Factory interface. create returns one shared
 * stateless factory, while get and newLoveWordPresenter each build a fresh presenter.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import dagger.internal.Factory;

public final class LoveWordPresenter_Factory implements Factory<LoveWordPresenter> {
  private static final LoveWordPresenter_Factory INSTANCE = new LoveWordPresenter_Factory();

  @Override
  public LoveWordPresenter get() {
    return new LoveWordPresenter();
  }

  public static LoveWordPresenter_Factory create() {
    return INSTANCE;
  }

  public static LoveWordPresenter newLoveWordPresenter() {
    return new LoveWordPresenter();
  }
}
