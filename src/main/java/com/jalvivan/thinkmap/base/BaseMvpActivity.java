/*
 * Template for MVP screens: onCreate sets the layout from getLayout, binds views with ButterKnife,
 * lets the subclass fill mPresenter in initInject (for example through getActivityComponent),
 * attaches that presenter to this activity and only then calls initViewAndData. onDestroy detaches
 * the presenter so it drops its reference to the finished activity. dialogShow_Protocol shows a
 * blocking agreement dialog until the user accepts once.
 */
package com.jalvivan.thinkmap.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvivan.thinkmap.MyApplication;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.dragger.component.ActivityComponent;
import com.jalvivan.thinkmap.dragger.component.DaggerActivityComponent;
import com.jalvivan.thinkmap.dragger.module.ActivityModule;
import com.jalvivan.thinkmap.ui.activity.WebProtocolActivity;
import com.jalvivan.thinkmap.utils.MySharedPreferences;

import butterknife.ButterKnife;

/**
 * MVP Activity基类：布局、绑定、注入Presenter，然后初始化
 */
public abstract class BaseMvpActivity<T extends BaseMvpPresenter> extends BaseActivity {

    /**
     * Null unless initInject assigns it; both presenter calls in this class check for null first.
     */
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind, which looks up the annotated views in it.
        setContentView(getLayout());
        ButterKnife.bind(this);
        // Runs after binding and before attachView, so initViewAndData sees bound views and an
        // attached presenter.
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

    /**
     * Builds a fresh component on each call from the application's AppComponent and a module
     * wrapping this activity, so repeated calls give separate component objects.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    public void dialogShow_Progress() {
    }

    /**
     * 隐私协议：未同意过时弹出，两处链接打开 WebProtocolActivity；同意后记住（存于 "protocol"，
     * 不随 "Shared" 清空），不同意则关闭页面
     */
    public void dialogShow_Protocol() {
        final MySharedPreferences preferences = new MySharedPreferences(this, "protocol");
        // Returns before inflating anything once isAgree is stored as true; the default false
        // makes the first call show the dialog.
        if ((Boolean) preferences.getValue("isAgree", false)) {
            return;
        }
        View view = View.inflate(this, R.layout.dialog_protocol, null);
        // Not cancelable, so back presses and outside taps leave it open; only agree or disagree
        // close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        view.findViewById(R.id.tv_protocol_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseMvpActivity.this, WebProtocolActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "file:///android_asset/UserProtocol.html");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_protocol_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseMvpActivity.this, WebProtocolActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "file:///android_asset/PrivacyPolicy.html");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismissing, so later calls return early at the check
                // above.
                preferences.putValue("isAgree", true);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_protocol_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initViewAndData();
}
