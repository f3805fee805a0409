/*
 * Shows a resource's HTML content in a WebView and lets the user toggle it as a favourite and
 * download its attached file to external storage. initViewAndData reads either a course node
 * (extra "obj") or a resource item (extra "url") from the intent, sets up the title bar and loads
 * the content. For a course it also asks the presenter for course detail, and
 * httpCallback_Get_CourseDetailInfo_SetHistory then either starts the download or sends the user
 * to VipActivity. Downloads go through WebContentActivityPermissionsDispatcher, which calls
 * initPermisson once storage permission is held. initPermisson opens an existing local copy or
 * downloads it with PRDownloader behind a progress dialog. mStar is shared by the favourite click
 * handler and the presenter callbacks that confirm or roll it back.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.Get_CourseDetailInfo_SetHistory_Response;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.activity.contract.WebLocalContract;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.FileOpenUtil;
import com.jalvivan.thinkmap.utils.TitleBarUtils;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class WebContentActivity extends BaseMvpActivity<WebLocalPresenter> implements WebLocalContract.View {

    /**
     * Filled by WebContentActivity_ViewBinding from the view with id tv_ljxz. Its text is set to
     * the open or download label after a download completes.
     */
    TextView tvDownload;
    FrameLayout fl;

    private TitleBarUtils titleBarUtils;
    private String mId;
    private Context mContext;
    private WebView urlWebView;
    private String url;
    private boolean isScJr;
    private String contentType;
    private int mStar = 0;// 1 已收藏，0 或 2 未收藏
    private String mIsAtention;
    private boolean isShowAd;
    private int downloadId;
    private String name;
    private ProgressDialog progressDialog;
    /**
     * Download target: the course name plus the URL's extension, under the external storage root.
     * It stays null when that path would fall outside the root, or when the payload was a resource
     * item; initPermisson then does nothing.
     */
    private File mLocalFile;
    private boolean isCollect; // 是否是收藏
    private int isEnshrine = 2;
    private NodeListResponse.NodeListBean mCourse;
    private String title;
    private String resId;
    private ResourceResponse.ListBean mBookListInfo;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void httpError_Get_CourseDetailInfo_SetHistory(String msg) {

    }

    @Override
    public void httpCallback_Get_CourseDetailInfo_SetHistory(Get_CourseDetailInfo_SetHistory_Response response) {

        // The download goes ahead when the course is paid (getPaid() == 1) or Util.page2To allows
        // it. Otherwise this screen closes and VipActivity opens.
        if (response.getResult().getPaid() == 1
                || Util.page2To(mContext)) {

            downLoadnow();

        } else {
            finish();
            //跳转会员页面
            startActivity(new Intent(this, VipActivity.class));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_content;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void showWriteNoteDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_write_note, null);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        Button but_cancle = view.findViewById(R.id.bt_cancle);
        Button bt_sure = view.findViewById(R.id.bt_sure);

        // The window is sized only after show(). Width and height are 0.7 and 0.46 of the display,
        // e.g. 756 x 883 px on a 1080 x 1920 screen.
        AlertDialog dialog = alertDialog.show();
        //去掉dialog四周空白颜色
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        lp.height = (int) (d.getHeight() * 0.46); // 高度设置为屏幕的0.46
        window.setAttributes(lp);
        // The sure button finishes the whole activity. The cancel button goes to
        // goToWriteNoteActivity, which also finishes this one.
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
        but_cancle.setOnClickListener(v -> {
            goToWriteNoteActivity();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        Intent intent = getIntent();
        // The payload comes from extra "obj" when present, otherwise from extra "url". If both are
        // absent, url stays null and downLoadnow reports the resource as not found.
        Serializable obj = intent.hasExtra("obj") ? intent.getSerializableExtra("obj") : intent.getSerializableExtra("url");
        if (obj != null) {
            if (obj instanceof NodeListResponse.NodeListBean) {
                mCourse = (NodeListResponse.NodeListBean) obj;
                url = mCourse.getResContent();
                name = mCourse.getName();
                File baseDir = Environment.getExternalStorageDirectory();
                // The local name is the course name plus everything from the URL's last dot, e.g.
                // name "Lesson1" and url ".../b.pdf" give "Lesson1.pdf". A url with no dot makes
                // substring(-1) throw.
                File localFile = new File(baseDir.getPath(), name + url.substring(url.lastIndexOf(".")));
                // The canonical-path check drops a name containing "../" that would resolve
                // outside the storage root, leaving mLocalFile null instead.
                mLocalFile = isInsideDirectory(baseDir, localFile) ? localFile : null;
                mId = mCourse.getId();
            } else {
                // Any payload that is not a course node is cast to ResourceResponse.ListBean,
                // re-read from extra "url". mStar, mId and contentType come only from this branch.
                mBookListInfo = (ResourceResponse.ListBean) getIntent().getSerializableExtra("url");
                url = mBookListInfo.getContent();
                mStar = mBookListInfo.getStar();
                mId = mBookListInfo.getId();
                contentType = mBookListInfo.getContentType();
            }
        }


        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.ic_black_black);
        if (mStar == 0 || mStar == 2) {
            titleBarUtils.setRightImageRes(R.mipmap.add_to_song_book_off);
        } else {
            titleBarUtils.setRightImageRes(R.mipmap.add_to_song_book);
        }
        titleBarUtils.setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!CommUtils.isLogin(mContext)) {//未登录跳转登录界面

                    Intent intent = new Intent(WebContentActivity.this, LoginActivity.class);
                    startActivity(intent);

                } else {

                    // mStar is flipped before the server answers, and httpCallback(BaseResponse)
                    // picks its icon and toast from the new value; a refusal or failure flips it back.
                    if (mStar == 0 || mStar == 2) {
                        mStar = 1;
                    } else {
                        mStar = 2;
                    }
                    requestCollect(mStar);
                }
            }
        });
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWriteNoteDialog();//返回按钮
            }
        });
        initView();

        // Only course payloads trigger the detail request, and its callback decides whether to
        // download.
        if (mCourse != null) mPresenter.Get_CourseDetailInfo_SetHistory(mCourse.getId());


    }

    private void goToWriteNoteActivity() {
        Intent intent = new Intent(this, WriteNoteActivity.class);
        intent.putExtra("obj", mCourse);
        startActivity(intent);
        finish();
    }

    /**
     * The state goes to the presenter as a string. The click handler only ever passes 1 (add) or 2
     * (remove).
     */
    private void requestCollect(int state) {
        mPresenter.changeCollect(mId, state + "");
    }

    /**
     * Appending the separator before the prefix test stops a sibling such as /data2/x from
     * matching base /data. Canonical paths resolve ".." first, and an IOException counts as
     * outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Package-private so the dispatcher can call it once storage permission is held. It opens an
     * already downloaded copy, or shows the progress dialog and starts the download.
     */
    void initPermisson() {
        if (mLocalFile != null) {
            if (mLocalFile.exists()) {
                FileOpenUtil.openFileByPath(this, mLocalFile.getPath());
            } else {
                showDialog();
                pptDownload();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the dispatcher can resume initPermisson when its request is granted.
        WebContentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("下载提示");
        progressDialog.setMessage("当前下载进度:");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // A max of 100 matches the percentage computed in the progress listener.
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        Window window = progressDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 0.95 of the display width, e.g. 1026 px on a 1080 px wide screen.
        lp.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void pptDownload() {
        // The file is written to mLocalFile's parent under its name, so mLocalFile must be
        // non-null; initPermisson checks this before calling.
        downloadId = PRDownloader.download(url, mLocalFile.getParent(), mLocalFile.getName())
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        ToastUtils.shortShowStr(mContext, "开始下载，请稍后。。。");
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtils.shortShowStr(mContext, "取消下载");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        if (progressDialog != null) {
                            // Progress is currentBytes over totalBytes as a percentage, e.g. 512
                            // of 2048 bytes gives 25. Multiplying by 1.0 avoids integer division,
                            // which would stay at 0 until completion.
                            progressDialog.setProgress((int) ((progress.currentBytes * 1.0 / progress.totalBytes) * 100));
                        }

                    }
                })
                .start(new OnDownloadListener() {

                    @Override
                    public void onDownloadComplete() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Existence is checked again after completion, and the button label
                        // follows the result.
                        if (mLocalFile.exists()) {
                            tvDownload.setText("立即打开");
                            FileOpenUtil.openFileByPath(WebContentActivity.this, mLocalFile.getPath());
                        } else {
                            tvDownload.setText("立即下载");
                        }
                        ToastUtils.shortShowStr(mContext, name + "已下载到手机存储根目录！");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.shortShowStr(mContext, "下载失败, 请重新下载！");
                    }
                });
    }

    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }

    /**
     * Dispatches by view id: tv_ljxz starts the download path, bt_rest opens the note dialog, and
     * any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ljxz:
                downLoadnow();
                break;
            case R.id.bt_rest:
                showWriteNoteDialog();
                break;
        }
    }

    /**
     * A null or empty url stops here with a toast. Otherwise the dispatcher checks storage
     * permission before initPermisson runs.
     */
    private void downLoadnow() {
        if (!TextUtils.isEmpty(url)) {
            WebContentActivityPermissionsDispatcher.initPermissonWithPermissionCheck(WebContentActivity.this);
        } else {
            ToastUtils.shortShowStr(mContext, "没有搜索到该资源！");
        }
    }

    public void initView() {

        urlWebView = this.findViewById(R.id.webView);
        WebSettings settings = urlWebView.getSettings();
        // JavaScript must be on for the getFromAndroid call after each page load and for the
        // JsInteration bridge.
        settings.setJavaScriptEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        //禁止网页放大缩小
        settings.setSupportZoom(false);

        urlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, the page's getFromAndroid function receives the company
                // name and app name joined by a comma, as one double-quoted string.
                String js = "javascript:getFromAndroid(\"" + getString(R.string.company_name) + "," + getString(R.string.app_name) + "\")";
                view.loadUrl(js);

                Log.e("cartoon", "这是啥参数啊：" + js);
            }

            // Returning false lets the WebView itself load every navigated URL instead of passing
            // it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // The bridge is exposed to page script as the global "android", so the page can call
        // android.back(...).
        urlWebView.addJavascriptInterface(new JsInteration(), "android");
        settings.setDefaultTextEncodingName("utf-8");
        // The string in url is passed as the HTML data itself, not as an address to fetch, with no
        // base URL.
        urlWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    public class JsInteration {
        /**
         * @JavascriptInterface 这个注解必须要写，否则网页中的 JS 无法调用该方法
         */
        @JavascriptInterface
        public void back(String appId) {
            // Keeps the part before the first '#', e.g. "abc#123" stores "abc"; a string with no
            // '#' is stored whole. The WebView calls this on a background thread, not the UI
            // thread.
            String[] split = appId.split("#");
            mIsAtention = split[0];
        }
    }


    @Override
    public void httpCallback(LoginResponse response) {

    }

    @Override
    public void httpError(String msg) {
        // A failed request undoes the optimistic flip: 1 becomes 2, and anything else becomes 1.
        mStar = mStar == 1 ? 2 : 1;
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {


    }

    @Override
    public void httpCallback(BaseResponse response) {
        //收藏

        if (response.isSuccess()) {
            // mStar already holds the requested state, so 1 means an add succeeded and any other
            // value means a removal.
            if (mStar != 1) { // 取消收藏

                titleBarUtils.setRightImageRes(R.mipmap.add_to_song_book_off);
                ToastUtils.longShowStr(mContext, "取消收藏成功");
            } else { //添加收藏

                titleBarUtils.setRightImageRes(R.mipmap.add_to_song_book);

                ToastUtils.longShowStr(mContext, "添加收藏成功");
            }
        } else {
            mStar = mStar == 1 ? 2 : 1;
        }
    }
}
