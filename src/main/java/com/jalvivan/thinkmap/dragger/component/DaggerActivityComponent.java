/*
 * Implements ActivityComponent in three stages: the Builder collects an ActivityModule and an
 * AppComponent, build checks that both were supplied, and initialize wraps the module's Activity
 * factory in DoubleCheck. Each public inject overload forwards to a private helper. That helper
 * constructs a new presenter and writes it into the activity's presenter field through
 * BaseMvpActivity_MembersInjector. Presenters are never cached, so every inject call yields a
 * fresh one, while getActivity returns the same Activity for the whole life of one component
 * instance.
 */
package com.jalvivan.thinkmap.dragger.component;

import android.app.Activity;

import com.jalvivan.thinkmap.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.thinkmap.dragger.module.ActivityModule;
import com.jalvivan.thinkmap.dragger.module.ActivityModule_ProvideActivityFactory;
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
import com.jalvivan.thinkmap.ui.activity.WebLocalPresenter;
import com.jalvivan.thinkmap.ui.activity.WebProtocolActivity;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;
import com.jalvivan.thinkmap.ui.activity.presenter.BuddhistSoundListPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.DiaryContentPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.HomeActivityPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.LoginPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.MineActivityPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.RegisterPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.SettingPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.SongBookPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.SplashPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.StudyRecordPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.UpdateContentPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.VipPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.WebUrlPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoizing provider set once in initialize; DoubleCheck stores the first Activity it produces
   * and returns that object on every later get.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or component.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Start here: call activityModule and appComponent on the returned Builder, then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck gives the ActivityScope binding lazy, thread-safe, once-per-component creation;
   * without it each getActivity call would ask the module factory again.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  /**
   * The first call triggers ActivityModule's provider method, and later calls reuse the stored
   * Activity.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Every public inject overload only forwards to its private helper, which does the field
   * assignment; the helper's return value is dropped.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(CoursePurchaseActivity coursePurchaseActivity) {
    injectCoursePurchaseActivity(coursePurchaseActivity);
  }

  @Override
  public void inject(MineActivity mineActivity) {
    injectMineActivity(mineActivity);
  }

  @Override
  public void inject(UpdateDiaryActivity updateDiaryActivity) {
    injectUpdateDiaryActivity(updateDiaryActivity);
  }

  @Override
  public void inject(WriteNoteActivity writeNoteActivity) {
    injectWriteNoteActivity(writeNoteActivity);
  }

  @Override
  public void inject(VideoDetailsActivity videoDetailsActivity) {
    injectVideoDetailsActivity(videoDetailsActivity);
  }

  @Override
  public void inject(WebContentActivity webContentActivity) {
    injectWebContentActivity(webContentActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(WebProtocolActivity webProtocolActivity) {
    injectWebProtocolActivity(webProtocolActivity);
  }

  @Override
  public void inject(FalseSettingActivity falseSettingActivity) {
    injectFalseSettingActivity(falseSettingActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(HelpFeedbackActivity helpFeedbackActivity) {
    injectHelpFeedbackActivity(helpFeedbackActivity);
  }

  @Override
  public void inject(VipActivity vipActivity) {
    injectVipActivity(vipActivity);
  }

  @Override
  public void inject(AddFriendsActivity addFriendsActivity) {
    injectAddFriendsActivity(addFriendsActivity);
  }

  @Override
  public void inject(MusicPlayerActivity musicPlayerActivity) {
    injectMusicPlayerActivity(musicPlayerActivity);
  }

  @Override
  public void inject(SongBookActivity songBookActivity) {
    injectSongBookActivity(songBookActivity);
  }

  @Override
  public void inject(StudyRecordActivity studyRecordActivity) {
    injectStudyRecordActivity(studyRecordActivity);
  }

  @Override
  public void inject(LoginPhoneActivity loginPhoneActivity) {
    injectLoginPhoneActivity(loginPhoneActivity);
  }

  /**
   * Creates a new SplashPresenter and assigns it to the presenter field through
   * BaseMvpActivity_MembersInjector; injecting the same activity twice replaces the first
   * presenter with a second one.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SplashPresenter());
    return instance;
  }

  /**
   * CoursePurchaseActivity receives a VipPresenter, the same type VipActivity gets below, but
   * never the same object.
   */
  private CoursePurchaseActivity injectCoursePurchaseActivity(CoursePurchaseActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VipPresenter());
    return instance;
  }

  /**
   * Each helper here follows one shape: build a new presenter, inject it through
   * BaseMvpActivity_MembersInjector, return the activity; only the presenter class differs.
   */
  private MineActivity injectMineActivity(MineActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MineActivityPresenter());
    return instance;
  }

  private UpdateDiaryActivity injectUpdateDiaryActivity(UpdateDiaryActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new UpdateContentPresenter());
    return instance;
  }

  private WriteNoteActivity injectWriteNoteActivity(WriteNoteActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new DiaryContentPresenter());
    return instance;
  }

  private VideoDetailsActivity injectVideoDetailsActivity(VideoDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }

  /**
   * WebLocalPresenter comes from the activity package, unlike the presenters built by the other
   * helpers.
   */
  private WebContentActivity injectWebContentActivity(WebContentActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new WebLocalPresenter());
    return instance;
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HomeActivityPresenter());
    return instance;
  }

  /**
   * LoginActivity, AddFriendsActivity and LoginPhoneActivity all receive a LoginPresenter, each
   * its own new instance.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }

  /**
   * MainActivity gets a HomeActivityPresenter, the same type HomeActivity receives, created fresh
   * per call.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HomeActivityPresenter());
    return instance;
  }

  private WebProtocolActivity injectWebProtocolActivity(WebProtocolActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new WebUrlPresenter());
    return instance;
  }

  /**
   * FalseSettingActivity uses SettingPresenter, the type the fragment component also gives to both
   * settings fragments.
   */
  private FalseSettingActivity injectFalseSettingActivity(FalseSettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new RegisterPresenter());
    return instance;
  }

  private HelpFeedbackActivity injectHelpFeedbackActivity(HelpFeedbackActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HelpFeedbackPresenter());
    return instance;
  }

  private VipActivity injectVipActivity(VipActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VipPresenter());
    return instance;
  }

  private AddFriendsActivity injectAddFriendsActivity(AddFriendsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }

  private MusicPlayerActivity injectMusicPlayerActivity(MusicPlayerActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new BuddhistSoundListPresenter());
    return instance;
  }

  private SongBookActivity injectSongBookActivity(SongBookActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SongBookPresenter());
    return instance;
  }

  private StudyRecordActivity injectStudyRecordActivity(StudyRecordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new StudyRecordPresenter());
    return instance;
  }

  private LoginPhoneActivity injectLoginPhoneActivity(LoginPhoneActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }

  /**
   * Holds the two required dependencies until build; each setter returns this for chaining and
   * overwrites any earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException right away on a null module rather than leaving
      // the failure to build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      // Rejects a null AppComponent immediately with NullPointerException.
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException for any dependency never set; for
     * example builder().activityModule(m).build() fails because appComponent is still null.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Only reached when both fields are non-null, so the constructor and initialize can rely on
      // them.
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
