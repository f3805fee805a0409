/*
 * Base RxJava observer that reduces the stream callbacks to two abstract hooks. Each item goes to
 * onSuccess. Any failure, whether an upstream error or an exception thrown inside onSuccess, goes
 * to onFailure with a message from RxExceptionUtil.exceptionHandler. Subscription and completion
 * do nothing here, so subclasses can extend them.
 */
package com.jalvivan.thinkmap.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc   :Rx的基本操作
 * </pre>
 */

public abstract class BaseObserver<T> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Final so subclasses cannot bypass the try/catch. An Exception thrown by onSuccess goes to
     * onFailure instead of reaching the stream, but an Error is not caught.
     */
    @Override
    public final void onNext(T t) {
        try {
            onSuccess(t);
        } catch (Exception e) {
            onFailure(e, RxExceptionUtil.exceptionHandler(e));
        }

    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onComplete() {

    }

    /**
     * 成功后的回调方法
     *
     * @param bean bean
     */
    public abstract void onSuccess(T bean);

    /**
     * 失败后的回调方法
     *
     * @param e     异常信息
     * @param error 错误信息
     */
    public abstract void onFailure(Throwable e, String error);
}
