/*
 * Supplies a SettingFragmentPrepare with its SettingPresenter. The constructor or create keeps a
 * Provider, and each injectMembers call takes one presenter from it and hands it to the base
 * fragment's injector method.
 */
package com.jalvivan.thinkmap.ui.fragment;

import com.jalvivan.thinkmap.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragmentPrepare_MembersInjector implements MembersInjector<SettingFragmentPrepare> {
    private final Provider<SettingPresenter> mPresenterProvider;

    public SettingFragmentPrepare_MembersInjector(Provider<SettingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingFragmentPrepare> create(Provider<SettingPresenter> mPresenterProvider) {
        return new SettingFragmentPrepare_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SettingFragmentPrepare instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
