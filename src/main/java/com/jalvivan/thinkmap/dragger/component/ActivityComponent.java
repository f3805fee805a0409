/*
 * Declares the activity-level Dagger injector, scoped with ActivityScope, built from
 * ActivityModule and dependent on AppComponent. An instance therefore needs both an ActivityModule
 * and a built AppComponent before use. It exposes the scoped Activity and offers one inject
 * overload per screen. Its implementation, DaggerActivityComponent, fills each activity by handing
 * it a newly created presenter.
 */
package com.jalvivan.thinkmap.dragger.component;

import android.app.Activity;

import com.jalvivan.thinkmap.dragger.ActivityScope;
import com.jalvivan.thinkmap.dragger.module.ActivityModule;
import com.jalvivan.thinkmap.ui.HomeActivity;
import com.jalvivan.thinkmap.ui.MainActivity;
import com.jalvivan.thinkmap.ui.MineActivity;
import com.jalvivan.thinkmap.ui.activity.AddFriendsActivity;
import com.jalvivan.thinkmap.ui.activity.CoursePurchaseActivity;
import com.jalvivan.thinkmap.ui.activity.FalseSettingActivity;
import com.jalvivan.thinkmap.ui.activity.HelpFeedbackActivity;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.LoginPhoneActivity;
import com.jalvivan.thinkmap.ui.activity.MusicPlayerActivity;
import com.jalvivan.thinkmap.ui.activity.RegisterActivity;
import com.jalvivan.thinkmap.ui.activity.SongBookActivity;
import com.jalvivan.thinkmap.ui.activity.SplashActivity;
import com.jalvivan.thinkmap.ui.activity.StudyRecordActivity;
import com.jalvivan.thinkmap.ui.activity.UpdateDiaryActivity;
import com.jalvivan.thinkmap.ui.activity.VideoDetailsActivity;
import com.jalvivan.thinkmap.ui.activity.VipActivity;
import com.jalvivan.thinkmap.ui.activity.WebContentActivity;
import com.jalvivan.thinkmap.ui.activity.WebProtocolActivity;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;

import dagger.Component;

/**
 * Activity级别的注入器，依赖AppComponent
 */
@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {

    /**
     * Returns the Activity bound by ActivityModule; because of ActivityScope, one component
     * returns the same instance on every call.
     */
    Activity getActivity();

    /**
     * Overloads resolve on the argument's compile-time type, so a subclass passed here is injected
     * only with the members SplashActivity declares or inherits.
     */
    void inject(SplashActivity splashActivity);

    void inject(CoursePurchaseActivity coursePurchaseActivity);

    void inject(MineActivity mineActivity);

    void inject(UpdateDiaryActivity updateDiaryActivity);

    void inject(WriteNoteActivity writeNoteActivity);

    void inject(VideoDetailsActivity videoDetailsActivity);

    void inject(WebContentActivity webContentActivity);

    void inject(HomeActivity homeActivity);

    void inject(LoginActivity loginActivity);

    /**
     * MainActivity receives the same presenter type as HomeActivity in the implementation.
     */
    void inject(MainActivity mainActivity);

    void inject(WebProtocolActivity webProtocolActivity);

    void inject(FalseSettingActivity falseSettingActivity);

    void inject(RegisterActivity registerActivity);

    void inject(HelpFeedbackActivity helpFeedbackActivity);

    void inject(VipActivity vipActivity);

    void inject(AddFriendsActivity addFriendsActivity);

    void inject(MusicPlayerActivity musicPlayerActivity);

    void inject(SongBookActivity songBookActivity);

    void inject(StudyRecordActivity studyRecordActivity);

    void inject(LoginPhoneActivity loginPhoneActivity);

}
