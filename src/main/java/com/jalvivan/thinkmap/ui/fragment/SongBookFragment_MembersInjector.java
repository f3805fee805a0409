/*
 * Supplies a SongBookFragment with the SongBookFragmentPresenter it calls through mPresenter.
 * create or the constructor stores a Provider, and injectMembers fetches one presenter from it and
 * passes it to the base-fragment injector.
 */
package com.jalvivan.thinkmap.ui.fragment;

import com.jalvivan.thinkmap.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.thinkmap.ui.activity.presenter.SongBookFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SongBookFragment_MembersInjector implements MembersInjector<SongBookFragment> {
    private final Provider<SongBookFragmentPresenter> mPresenterProvider;

    public SongBookFragment_MembersInjector(Provider<SongBookFragmentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SongBookFragment> create(Provider<SongBookFragmentPresenter> mPresenterProvider) {
        return new SongBookFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SongBookFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
