/*
 * Supplies VideoDetailsPresenter objects to Dagger through one shared factory from create(), whose
 * get() builds a new presenter on every call, and also offers a static shortcut that builds one
 * directly.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import dagger.internal.Factory;

public final class VideoDetailsPresenter_Factory implements Factory<VideoDetailsPresenter> {
  private static final VideoDetailsPresenter_Factory INSTANCE = new VideoDetailsPresenter_Factory();

  @Override
  public VideoDetailsPresenter get() {
    return new VideoDetailsPresenter();
  }

  public static VideoDetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static VideoDetailsPresenter newVideoDetailsPresenter() {
    return new VideoDetailsPresenter();
  }
}
