/*
 * Dagger module that hands the Activity given at construction to the activity-scoped graph, so one
 * component gets the same instance for every injection.
 */
package com.jalvivan.thinkmap.dragger.module;

import android.app.Activity;

import com.jalvivan.thinkmap.dragger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
