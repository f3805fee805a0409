/*
 * Fragment counterpart of the MVP activity base. onCreateView inflates getLayout into mRootView
 * and binds views to it. onViewCreated then records the activity as mContext, runs initInject,
 * attaches the presenter and calls initViewAndData. onDestroyView detaches the presenter, so it
 * drops the fragment as soon as the view goes, even if the fragment instance itself survives.
 */
package com.jalvivan.thinkmap.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivan.thinkmap.MyApplication;
import com.jalvivan.thinkmap.dragger.component.DaggerFragmentComponent;
import com.jalvivan.thinkmap.dragger.component.FragmentComponent;
import com.jalvivan.thinkmap.dragger.module.FragmentModule;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * MVP Fragment基类：布局、绑定、注入Presenter，然后初始化
 */
public abstract class BaseMvpFragment<T extends BaseMvpPresenter> extends SupportFragment {

    protected T mPresenter;

    protected View mRootView;

    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViewAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Needs an attached activity, since getActivity supplies the application; called while
     * detached, getActivity returns null and the cast line fails.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(((MyApplication) getActivity().getApplication()).getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected BaseActivity getBindingActivity() {
        return (BaseActivity) getActivity();
    }

    protected Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initViewAndData();
}
