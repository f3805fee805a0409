/*
 * Supplies ClothPresenter objects for injection. get and newClothPresenter each return a new
 * presenter, while create returns the single static factory.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import dagger.internal.Factory;

public final class ClothPresenter_Factory implements Factory<ClothPresenter> {
  private static final ClothPresenter_Factory INSTANCE = new ClothPresenter_Factory();

  @Override
  public ClothPresenter get() {
    return new ClothPresenter();
  }

  public static ClothPresenter_Factory create() {
    return INSTANCE;
  }

  public static ClothPresenter newClothPresenter() {
    return new ClothPresenter();
  }
}
