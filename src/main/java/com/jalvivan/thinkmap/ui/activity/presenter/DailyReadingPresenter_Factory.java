/*
 * Supplies DailyReadingPresenter objects for injection. get and newDailyReadingPresenter each
 * construct a new presenter, and create hands back the one static factory instance.
 */
package com.jalvivan.thinkmap.ui.activity.presenter;

import dagger.internal.Factory;

public final class DailyReadingPresenter_Factory implements Factory<DailyReadingPresenter> {
  private static final DailyReadingPresenter_Factory INSTANCE = new DailyReadingPresenter_Factory();

  @Override
  public DailyReadingPresenter get() {
    return new DailyReadingPresenter();
  }

  public static DailyReadingPresenter_Factory create() {
    return INSTANCE;
  }

  public static DailyReadingPresenter newDailyReadingPresenter() {
    return new DailyReadingPresenter();
  }
}
