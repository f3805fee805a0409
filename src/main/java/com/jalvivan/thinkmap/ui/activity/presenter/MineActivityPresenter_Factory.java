/*
 * Supplies MineActivityPresenter through Dagger's Factory interface. create always returns the one
 * shared factory, while get and newMineActivityPresenter each construct a new presenter.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import dagger.internal.Factory;

public final class MineActivityPresenter_Factory implements Factory<MineActivityPresenter> {
  private static final MineActivityPresenter_Factory INSTANCE = new MineActivityPresenter_Factory();

  @Override
  public MineActivityPresenter get() {
    return new MineActivityPresenter();
  }

  public static MineActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static MineActivityPresenter newMineActivityPresenter() {
    return new MineActivityPresenter();
  }
}
