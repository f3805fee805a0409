/*
 * RxJava observer that can show a modal loading dialog while a request runs and dismiss it when
 * the stream completes or fails. Only the (Context, boolean) constructor can turn the dialog on;
 * the other two leave the flag false. onSubscribe creates and shows the dialog, then onComplete or
 * onError dismisses it, and both steps skip LoginActivity and SplashActivity contexts.
 */
package com.jalvivan.thinkmap.http;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.ui.activity.LoginActivity;
import com.jalvivan.thinkmap.ui.activity.SplashActivity;

import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc   : 用于订阅事件时，一些默认操作。
 * </pre>
 *
 */

public abstract class DefaultObserver<T> extends BaseObserver<T> {

    private Context mContext;

    private boolean mIsShowDialog;

    public AlertDialog alertDialog;

    public DefaultObserver(Context context, boolean isShowDialog) {
        this.mIsShowDialog = isShowDialog;
        this.mContext = context;
    }

    /**
     * Takes its context from the fragment's host activity at construction, so the fragment should
     * already be attached. The dialog flag stays false.
     */
    public DefaultObserver(Fragment fragment) {
        this.mContext = fragment.getActivity();
    }

    public DefaultObserver(Context context) {
        this.mContext = context;
    }

    /**
     * Inflates the shared loading layout with no parent and wraps it in a dialog with the loading
     * style. The reference is kept so onComplete and onError can dismiss it.
     */
    public void dialogShow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_common, null);

        alertDialog = new AlertDialog.Builder(mContext, R.style.loading_dialog_style).setView(layout).create();
        alertDialog.show();
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Shows the dialog only when the subscription is live, the context is neither login nor
        // splash, and the flag is set; new DefaultObserver(splashActivity, true) shows nothing.
        if (!d.isDisposed()) {//有网络请求时，弹框
            if (!(mContext instanceof LoginActivity)) {//登录页面不弹框
                if (!(mContext instanceof SplashActivity)) {
                    if (mIsShowDialog) {
                        dialogShow();
                    }
                }
            }
        }
    }


    @Override
    public void onComplete() {
        super.onComplete();
        // A null dialog means none was shown, so nothing is dismissed.
        if (!(mContext instanceof LoginActivity))
            if (!(mContext instanceof SplashActivity))
                if (alertDialog != null)
                    alertDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (!(mContext instanceof LoginActivity))
            if (!(mContext instanceof SplashActivity))
                if (alertDialog != null)
                    alertDialog.dismiss();
    }
}
