/*
 * Displays the text passed in through the intent extra "result" and lets the user save it as a
 * private .txt file: the name dialog collects a file name, then WriteSysFile writes the TextView's
 * current text. Two ad loaders each request one interaction express ad from the ad SDK and show
 * its view in a dialog; loadInteractionAd depends on mActivity, which onCreate sets. isToVipFun
 * returns a yes/no result from values read through mySharedPreferences, which must be non-null
 * when it runs.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseActivity;
import com.jalvivan.thinkmap.utils.MySharedPreferences;
import com.jalvivan.thinkmap.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

public class ContentActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;

    /**
     * Store read by isToVipFun for the keys isOpenMember, level, dueTime and isHy.
     */
    private MySharedPreferences mySharedPreferences;


    /**
     * Set to this at the end of onCreate; loadInteractionAd uses it as the ad and dialog context,
     * so that method must not run before onCreate.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * Only iv_back is routed here, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 提示用户输入标题
     *
     */
    public void showInputFileNameDialog() {
        // builder.show() both creates and displays the dialog; because cancelling is disabled, the
        // back key and outside touches do not close it, only the two buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("标题");
        builder.setCancelable(false);
        //自定义布局文件作为dialog内容
        LinearLayout buidler_View = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.dialog_save_mind_map, null);
        builder.setView(buidler_View);
        builder.setCancelable(false);
        Button bt_no = buidler_View.findViewById(R.id.bt_cancle);
        Button bt_yes = buidler_View.findViewById(R.id.bt_sure);
        EditText et_filename = buidler_View.findViewById(R.id.et_filename);
        final Dialog dialog = builder.show();
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and the text are both read at click time, so the saved content is
                // whatever tv_content shows at that moment.
                String filename = et_filename.getText().toString();
                String content = tv_content.getText().toString();
                // An empty name keeps the dialog open and shows a toast; any non-empty name, even
                // one made of spaces, is passed on, and WriteSysFile appends .txt ("notes" becomes
                // notes.txt).
                if (filename.isEmpty()) {
                    show_Toast("文件名不能为空！");
                } else {
                    File newfile = new File(filename);
                    // The dialog is dismissed whether or not the write succeeded, because
                    // WriteSysFile reports its own outcome by toast.
                    WriteSysFile(ContentActivity.this, filename, content);
                    dialog.dismiss();
                }
            }
        });
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Requests one interaction express ad for codeId with an accepted size of 320 by 330; the
     * listener is called back asynchronously.
     */
    private void loadInteractionAd(String codeId) {
        TTAdSdk.getAdManager().createAdNative(mActivity).loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 330)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failure is only logged with the SDK's code and message; nothing is shown to
                // the user.
                Log.v("thinkmap", i + "返回信息" + s);
            }


            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.v("thinkmap", list.toString());
                // Only the first ad is used, which matches setAdCount(1).
                TTNativeExpressAd mTTAd = list.get(0);
                View expressAdView = mTTAd.getExpressAdView();

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
                builder.setCancelable(false);
                builder.setPositiveButton("关闭广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setTitle("文字识别完成，看会广告休息一下吧");
                android.app.AlertDialog alertDialog = builder.create();
                alertDialog.setView(expressAdView);
                alertDialog.show();
                // render() is called after the dialog is shown, so the express view is already
                // attached when rendering starts.
                mTTAd.render();
            }
        });
    }

    /**
     * Variant that requests a 1080 by 1920 ad with this activity as context and reports every
     * interaction callback by toast.
     */
    private void loadInteractionAd0(String codeId) {
        TTAdSdk.getAdManager().createAdNative(this).loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 1920)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.v("thinkmap", i + "返回信息" + s);
            }


            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.v("thinkmap", list.toString());
                showToast(list.toString());
                if (list == null) {
                    return;
                }
                TTNativeExpressAd mTTAd = list.get(0);
                View expressAdView = mTTAd.getExpressAdView();
                //设置广告交互，包含点击、消失回调
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        showToast("开屏广告跳过onAdDismiss");
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        showToast("开屏广告跳过onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        showToast("开屏广告跳过onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        showToast("开屏广告跳过onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        showToast("开屏广告跳过");

                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(ContentActivity.this);
                builder.setTitle("标题");
                builder.setCancelable(false);
                builder.setView(expressAdView);
                builder.setCancelable(false);

                // Non-cancelable dialog whose content is the ad view.
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Adds a fixed notice in front of s and shows the result as a long toast; s must not be null.
     */
    private void showToast(String s) {
        Toast.makeText(ContentActivity.this, "请求到广告了。。" + s.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * 保存内容至手机
     */
    public void WriteSysFile(Context context, String fileName, String res) {
        // openFileOutput with MODE_PRIVATE writes into the app's private files directory and
        // replaces any existing file of the same name; a name containing a path separator makes it
        // throw, and the catch handles that.
        try {
            //获得一个写入文件内容的OutputStream对象
            FileOutputStream fout = context.openFileOutput(fileName + ".txt", Context.MODE_PRIVATE);
            // The text is encoded as UTF-8; flushing and closing before the success toast pushes
            // all buffered bytes to the file.
            OutputStreamWriter writer = new OutputStreamWriter(fout, "UTF-8");
            writer.write(res);
            writer.flush();
            fout.flush();
            writer.close();
            fout.close();
            show_Toast("保存成功！");
        } catch (Exception e) {
            show_Toast("保存失败！");
            e.printStackTrace();
        }
    }


    /**
     * Text received from the launching intent; it is null when the extra is absent, and the
     * TextView then shows empty text.
     */
    public String srt_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // Binding must follow setContentView so the views exist to be looked up.
        ButterKnife.bind(this);
        mContext = getBaseContext();
        Intent intent = getIntent();
        if (intent != null) {
            srt_result = intent.getStringExtra("result");
            tv_content.setText(srt_result);
        }
        mActivity = this;

    }

    /**
     * Returns true at once when isOpenMember is not "1". Otherwise, an empty level returns isHy; a
     * non-empty level with a dueTime returns true only when Util.timeCompare(dueTime) is positive;
     * a non-empty level with no dueTime returns true. Example: isOpenMember "1", level "2" and
     * dueTime "" give true.
     */
    public boolean isToVipFun() {

        // Stored values are cast directly, so each key must hold the type read here: String, or
        // Boolean for isHy.
        if ("1".equals(((String) mySharedPreferences.getValue("isOpenMember", "")))) {
            String level = ((String) mySharedPreferences.getValue("level", ""));
            String dueTime = ((String) mySharedPreferences.getValue("dueTime", ""));
            boolean isHy = ((Boolean) mySharedPreferences.getValue("isHy", false));
            if (TextUtils.isEmpty(level)) {
                if (isHy) {
                    return true;
                } else {
                    return false;
                }
            }
            if (!TextUtils.isEmpty(dueTime)) {
                long mWtime = Util.timeCompare(dueTime);
                if (mWtime > 0) {
                    return true;
                } else {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }
}
