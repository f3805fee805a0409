package com.jalvivan.thinkmap.base;

import android.os.Bundle;

import com.jalvivan.thinkmap.MyApplication;
import com.jalvivan.thinkmap.dragger.component.ActivityComponent;
import com.jalvivan.thinkmap.dragger.component.DaggerActivityComponent;
import com.jalvivan.thinkmap.dragger.module.ActivityModule;

import butterknife.ButterKnife;

/**
 * MVP Activity基类：布局、绑定、注入Presenter，然后初始化
 */
public abstract class BaseMvpActivity<T extends BaseMvpPresenter> extends BaseActivity {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViewAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    public void dialogShow_Progress() {
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initViewAndData();
}
