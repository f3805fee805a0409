/*
 * Binds course notes to item_course_text rows that show only the name. Tapping the name opens
 * WriteNoteActivity in read mode with the note as the "obj" extra, but only when CommUtils.isLogin
 * returns true. A private helper loads one 320x230 dp express ad and places it in a given
 * FrameLayout.
 */
package com.jalvivan.thinkmap.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.response.GetCourseNoteListResponse;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;
import com.jalvivan.thinkmap.utils.CommUtils;
import com.jalvivan.thinkmap.utils.Constants;

import java.util.List;

public class NoteTextAdapter extends BaseQuickAdapter<GetCourseNoteListResponse.ListBean, BaseViewHolder> {


    private List<TTNativeExpressAd> adsList;

    public NoteTextAdapter() {
        super(R.layout.item_course_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCourseNoteListResponse.ListBean item) {
        TextView tvName = helper.getView(R.id.tv);
        tvName.setText(item.getName());
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogin returns false, this listener starts no activity.
                if (CommUtils.isLogin(mContext)){
                    Intent intent = new Intent(mContext, WriteNoteActivity.class);
                    // The ListBean is passed as an object extra, so its type must be Serializable
                    // or Parcelable.
                    intent.putExtra("obj", item);
                    intent.putExtra("isWrite", false);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a request for one ad in the message-stream slot, with deep links allowed, then loads
     * it asynchronously.
     */
    private void showTTad(FrameLayout fl_MainContent) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.CSJ_CODE_ID_Message_Stream)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 230) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Logs the error code and message concatenated, so code 5 with message "timeout"
                // gives "5timeout".
                Log.v("TTAD",  code + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // setAdCount(1) asks for a single ad, and only index 0 is read.
                TTNativeExpressAd mTTAd = ads.get(0);

                View expressAdView = mTTAd.getExpressAdView();
                //添加到自己布局
                fl_MainContent.removeAllViews();
                // The frame is emptied first, so it holds only this ad view before render is
                // called.
                fl_MainContent.addView(expressAdView);
                //调用render开始渲染广告
                mTTAd.render();
                // The callbacks are all empty, so render failure or success does not change the
                // layout.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                    }
                });
            }
        });
    }


}
