/*
 * Implements FragmentComponent with the same flow as the activity component: the Builder demands a
 * FragmentModule and an AppComponent, and initialize memoizes the module's Activity factory with
 * DoubleCheck. Each inject overload delegates to a helper that stores a newly built presenter into
 * the fragment through BaseMvpFragment_MembersInjector. Only the Activity is shared per component;
 * presenters are never shared between fragments or across repeated inject calls.
 */
package com.jalvivan.thinkmap.dragger.component;

import android.app.Activity;

import com.jalvivan.thinkmap.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.thinkmap.dragger.module.FragmentModule;
import com.jalvivan.thinkmap.dragger.module.FragmentModule_ProvideActivityFactory;
import com.jalvivan.thinkmap.ui.activity.presenter.ClothPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.HomePresenterTrue;
import com.jalvivan.thinkmap.ui.activity.presenter.MinePresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.SettingPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.SongBookFragmentPresenter;
import com.jalvivan.thinkmap.ui.activity.presenter.TeachPresenter;
import com.jalvivan.thinkmap.ui.fragment.HistoryFragment;
import com.jalvivan.thinkmap.ui.fragment.HomeFragment;
import com.jalvivan.thinkmap.ui.fragment.MineFragment;
import com.jalvivan.thinkmap.ui.fragment.MyNoteFragment;
import com.jalvivan.thinkmap.ui.fragment.SettingFragment;
import com.jalvivan.thinkmap.ui.fragment.SettingFragmentPrepare;
import com.jalvivan.thinkmap.ui.fragment.SongBookFragment;
import com.jalvivan.thinkmap.ui.fragment.TeachFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Memoized per component, so getActivity always returns the first Activity that FragmentModule
   * supplied.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private; reached only through Builder.build after both dependencies were verified non-null.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {

    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck makes the Activity lookup lazy and single-instance for this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each public overload forwards to a private helper and drops its return value; the helper
   * assigns the presenter.
   */
  @Override
  public void inject(TeachFragment teachFragment) {
    injectTeachFragment(teachFragment);
  }

  @Override
  public void inject(HistoryFragment historyFragment) {
    injectHistoryFragment(historyFragment);
  }

  @Override
  public void inject(MyNoteFragment myNoteFragment) {
    injectMyNoteFragment(myNoteFragment);
  }

  @Override
  public void inject(SettingFragmentPrepare settingFragmentPrepare) {
    injectSettingFragmentPrepare(settingFragmentPrepare);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(SongBookFragment songBookFragment) {
    injectSongBookFragment(songBookFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  @Override
  public void inject(SettingFragment settingFragment) {
    injectSettingFragment(settingFragment);
  }

  /**
   * Builds a new TeachPresenter per call; a second inject on the same fragment replaces the
   * earlier presenter.
   */
  private TeachFragment injectTeachFragment(TeachFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new TeachPresenter());
    return instance;
  }

  /**
   * HistoryFragment and MyNoteFragment both receive a ClothPresenter, each a separate instance.
   */
  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new ClothPresenter());
    return instance;
  }

  private MyNoteFragment injectMyNoteFragment(MyNoteFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new ClothPresenter());
    return instance;
  }

  /**
   * SettingFragmentPrepare and SettingFragment both get SettingPresenter, the same type
   * FalseSettingActivity receives from the activity component.
   */
  private SettingFragmentPrepare injectSettingFragmentPrepare(SettingFragmentPrepare instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  /**
   * HomeFragment gets HomePresenterTrue, not the HomeActivityPresenter given to the home
   * activities.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new HomePresenterTrue());
    return instance;
  }

  private SongBookFragment injectSongBookFragment(SongBookFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new SongBookFragmentPresenter());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MinePresenter());
    return instance;
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  /**
   * Both setters null-check eagerly and return this for chaining; build rejects any left unset.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever dependency is missing, so initialize never
     * sees a null module.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
