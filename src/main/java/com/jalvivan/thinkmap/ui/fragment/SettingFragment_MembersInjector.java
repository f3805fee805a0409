/*
 * Injects a SettingFragment's presenter. It keeps the Provider given to create or the constructor,
 * and on injectMembers pulls a SettingPresenter and passes it to the shared base-fragment
 * injector.
 */
package com.jalvivan.thinkmap.ui.fragment;

import com.jalvivan.thinkmap.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
    private final Provider<SettingPresenter> mPresenterProvider;

    public SettingFragment_MembersInjector(Provider<SettingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingFragment> create(Provider<SettingPresenter> mPresenterProvider) {
        return new SettingFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SettingFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
