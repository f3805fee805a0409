/*
 * Shows a web page in a WebView, using the "url" and "title" intent extras, with a title-bar back
 * arrow that finishes the screen. initInject hands the activity to the injection component.
 * initViewAndData reads the extras, sets up the title bar and calls initView. initView enables
 * JavaScript, keeps link clicks inside the WebView, and after each page load passes the company
 * and app names to the page's getFromAndroid function. Pages call back through the object
 * registered as "android", whose back method keeps the first "#"-separated field. The presenter
 * callbacks have empty bodies.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.ui.activity.contract.WebUrlContract;
import com.jalvivan.thinkmap.ui.activity.presenter.WebUrlPresenter;
import com.jalvivan.thinkmap.utils.TitleBarUtils;

public class WebProtocolActivity extends BaseMvpActivity<WebUrlPresenter> implements WebUrlContract.View {

    /**
     * Assigned by WebProtocolActivity_ViewBinding from R.id.bt_agree when onCreate calls
     * ButterKnife.bind.
     */
    Button btAgree;

    private String resId;
    private int isEnshrine = 2;
    private String mIsAtention;
    private TitleBarUtils titleBarUtils;
    private boolean isScJr;
    private String url;
    private String title;
    private Context mContext;
    private WebView urlWebView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.ic_black_black);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the window's decor view, so it runs after super.onCreate. It
        // throws if bt_agree is not in the layout.
        ButterKnife.bind(this);
    }



    public void initView() {
        urlWebView = findViewById(R.id.webView);
        WebSettings settings = urlWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        urlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the clicked URL itself instead of handing
                // it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pass company and app name to the page script
                String str = getString(R.string.company_name) + ","
                        + getString(R.string.app_name);
                // Gives, for example, javascript:getFromAndroid("Company,App"), so the page script
                // must split on the comma. Both strings are pasted into a JavaScript string
                // literal without escaping, so they must not contain a double quote or a
                // backslash.
                String uri = "javascript:getFromAndroid(\"" + str + "\")";
                // A javascript: URL runs the script in the page already loaded rather than
                // navigating away from it.
                view.loadUrl(uri);
                Log.e("cartoon", "这是啥参数啊：" + uri);
            }
        });

        // Page scripts reach this object as window.android. Only methods marked
        // @JavascriptInterface are callable from the page, and they run on a WebView thread rather
        // than the UI thread.
        urlWebView.addJavascriptInterface(new JsInteration(), "android");
        urlWebView.loadUrl(url);
    }


    public class JsInteration {
        @JavascriptInterface
        public void back(String ret) {
            // With no "#" in ret, data[0] is the whole string; for example "1#abc" gives "1", and
            // "" gives "".
            String[] data = ret.split("#");
            mIsAtention = data[0];
        }
    }






    @Override
    protected int getLayout() {
        return R.layout.activity_web_protocol;
    }

    @Override
    public void httpCallback(BaseResponse response) {

    }

    @Override
    public void httpCallback(LoginResponse loginResponse) {

    }

    @Override
    public void httpError(String msg) {

    }

    @Override
    public void httpCallback(AccountInformationResponse response) {

    }
}
