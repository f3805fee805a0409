/*
 * Holds the view between attachView and detachView; mView is null outside that window.
 */
package com.jalvivan.thinkmap.base;

/**
 * Presenter基类，持有View
 */
public class BaseMvpPresenter<V> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
