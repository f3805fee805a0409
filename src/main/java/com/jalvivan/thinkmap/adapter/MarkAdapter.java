/*
 * Shows drawable marks in the item_fun_thinkmap layout as tappable icons, with a delete button
 * shown only on the row given at construction. Taps on the icon and on the delete button both go
 * to one listener as the row's current adapter position. To move the delete button to another row
 * the caller must create a new adapter, because the marked position cannot change after
 * construction. A private helper can also load one TTAd express feed ad into a given FrameLayout.
 */
package com.jalvivan.thinkmap.adapter;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.utils.Constants;

import java.util.List;

public class MarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public OnClickListener mOnClickListener;
    /**
     * The position whose delete button is shown; -1 means no row shows one.
     */
    private final int mMarkPos;
    /**
     * Declared but never read or assigned in this class.
     */
    private List<TTNativeExpressAd> adsList;

    public MarkAdapter(int pos) {
        super(R.layout.item_fun_thinkmap);
        mMarkPos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer drawableId) {
        TextView tv = helper.getView(R.id.tv);
        ImageView image = helper.getView(R.id.iv_fun);
        ImageView delete = helper.getView(R.id.iv_delete_mark);
        int pos = helper.getLayoutPosition();
        // The -1 test keeps rows hidden when nothing is marked; for example, with mMarkPos 2 only
        // the third row shows the button.
        if (mMarkPos != -1 && mMarkPos == pos) {
            delete.setVisibility(View.VISIBLE);
        } else {
            // GONE on every other row also resets a reused view that earlier showed the button.
            delete.setVisibility(View.GONE);
        }

        // Items are drawable resource IDs, not bitmaps or colors.
        image.setImageResource(drawableId);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete tap passes the position read at tap time, so the caller gets the
                // row's current index.
                if (mOnClickListener != null)
                    mOnClickListener.onDeleteClick(helper.getLayoutPosition());
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // An icon tap calls the position-only onClick and never the form that takes a
                    // container.
                    mOnClickListener.onClick(helper.getLayoutPosition());
                }
            }
        });
    }

    // Loads a single express feed ad into the given container
    private void showTTad(FrameLayout fl_MainContent) {
        // The ad loader is made from the adapter's context and requests one 320 by 230 ad below.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);

        AdSlot adSlot;

        float expressViewWidth = 320;
        float expressViewHeight = 230;

        adSlot = new AdSlot.Builder()
                .setCodeId(Constants.CSJ_CODE_ID_Message_Stream)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("TTAD", code + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Uses the first ad, since one was requested, and puts its view in the container
                // in place of any earlier children.
                TTNativeExpressAd ad = ads.get(0);
                View adView = ad.getExpressAdView();
                fl_MainContent.removeAllViews();
                fl_MainContent.addView(adView);
                // Calls render after the view is attached; the listener set next does nothing for
                // any event.
                ad.render();
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being passed on.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Three callbacks; the adapter calls the position-only onClick and onDeleteClick, and never
     * the form with a container.
     */
    public interface OnClickListener {
        void onClick(int pos);

        void onClick(int pos, FrameLayout fl_Main);

        void onDeleteClick(int pos);
    }
}
