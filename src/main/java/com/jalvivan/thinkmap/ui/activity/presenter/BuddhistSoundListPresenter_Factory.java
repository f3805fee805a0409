/*
 * Supplies BuddhistSoundListPresenter objects for injection. get and newBuddhistSoundListPresenter
 * each build a fresh presenter with the no-argument constructor, while create always returns the
 * one static factory instance.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import dagger.internal.Factory;

public final class BuddhistSoundListPresenter_Factory implements Factory<BuddhistSoundListPresenter> {
  private static final BuddhistSoundListPresenter_Factory INSTANCE = new BuddhistSoundListPresenter_Factory();

  @Override
  public BuddhistSoundListPresenter get() {
    return new BuddhistSoundListPresenter();
  }

  public static BuddhistSoundListPresenter_Factory create() {
    return INSTANCE;
  }

  public static BuddhistSoundListPresenter newBuddhistSoundListPresenter() {
    return new BuddhistSoundListPresenter();
  }
}
