package com.jalvivan.thinkmap.base;

/**
 * 所有契约View的父接口
 */
public interface BaseMvpCallback {
}
