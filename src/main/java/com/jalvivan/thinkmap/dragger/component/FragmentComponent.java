/*
 * Dagger component with one scope per fragment. It builds on the bindings from AppComponent and
 * adds those from FragmentModule. It exposes an Activity and has one inject method for each
 * fragment type, and each one fills that fragment's injected fields. An instance must be built
 * with an AppComponent dependency before any inject call, and FragmentScope bindings live as long
 * as that instance.
 */
package com.jalvivan.thinkmap.dragger.component;

import android.app.Activity;

import com.jalvivan.thinkmap.dragger.FragmentScope;
import com.jalvivan.thinkmap.dragger.module.FragmentModule;
import com.jalvivan.thinkmap.ui.fragment.HistoryFragment;
import com.jalvivan.thinkmap.ui.fragment.HomeFragment;
import com.jalvivan.thinkmap.ui.fragment.MineFragment;
import com.jalvivan.thinkmap.ui.fragment.MyNoteFragment;
import com.jalvivan.thinkmap.ui.fragment.SettingFragment;
import com.jalvivan.thinkmap.ui.fragment.SettingFragmentPrepare;
import com.jalvivan.thinkmap.ui.fragment.SongBookFragment;
import com.jalvivan.thinkmap.ui.fragment.TeachFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Provision method that returns the Activity bound in this graph, for callers that need it
     * without field injection.
     */
    Activity getActivity();

    /**
     * Dagger picks the overload by the static argument type, so each new fragment type needs its
     * own method here.
     */
    void inject(TeachFragment fragment);
    void inject(SongBookFragment fragment);
    void inject(MyNoteFragment fragment);
    void inject(MineFragment fragment);
    void inject(SettingFragment fragment);
    void inject(SettingFragmentPrepare fragment);
    void inject(HomeFragment fragment);
    void inject(HistoryFragment fragment);

}
