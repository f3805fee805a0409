/*
 * Binds each note to an item_note row showing its name, update time and content, and opens
 * WriteNoteActivity in read mode when the row's frame is tapped. The note object is sent to that
 * screen as the "obj" extra, with "isWrite" set to false. A private helper asks the ad SDK for one
 * template ad and places it in a given FrameLayout. The loaded ad view replaces whatever the frame
 * held, and the ad is then rendered.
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
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.ui.activity.WriteNoteActivity;
import com.jalvivan.thinkmap.utils.Constants;

import java.util.List;

public class MyNoteAdapter extends BaseQuickAdapter<GetNoteListResponse.ListBean, BaseViewHolder> {
    private List<TTNativeExpressAd> adsList;

    public MyNoteAdapter() {
        super(R.layout.item_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNoteListResponse.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        FrameLayout flItem = helper.getView(R.id.fl);
        String name = item.getName();
        String updateTime = item.getUpdateTime();
        tvName.setText(name);
        tvTime.setText(updateTime);
        tvContent.setText(item.getContent());
        // Rows are recycled, so each convert call sets a new listener that holds this bind's item.
        // A recycled row therefore opens the note it now shows.
        flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WriteNoteActivity.class);
                // The whole ListBean goes in as an object extra, so its type must be Serializable
                // or Parcelable for this putExtra overload to compile.
                intent.putExtra("obj", item);
                intent.putExtra("isWrite", false);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Requests one express ad at 320x230 dp for the message-stream code id, with deep links
     * allowed, and fills fl_MainContent only when the load callback arrives.
     */
    private void showTTad(FrameLayout fl_MainContent) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.CSJ_CODE_ID_Message_Stream)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 230) //期望模板广告view的size,单位dp
                .build();
        // Loading is asynchronous. On failure the code and message are logged joined with no
        // separator, so code 5 and message "timeout" give "5timeout".
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("TTAD",  code + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, matching setAdCount(1). get(0) relies on the list
                // holding at least one ad.
                TTNativeExpressAd mTTAd = ads.get(0);

                View expressAdView = mTTAd.getExpressAdView();
                //添加到自己布局
                fl_MainContent.removeAllViews();
                // Removing the old children first leaves the frame holding only this ad view.
                // render is called after the view is attached.
                fl_MainContent.addView(expressAdView);
                //调用render开始渲染广告
                mTTAd.render();
                // Every interaction callback is empty, so clicks, shows and render results cause
                // no further action.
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
