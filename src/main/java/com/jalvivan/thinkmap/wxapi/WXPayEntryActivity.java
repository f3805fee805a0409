/*
 * Receives WeChat Pay results through the WeChat SDK. The launching or new intent goes to
 * IWXAPI.handleIntent, which calls back onResp. A pay response becomes a WxPayMessageBean posted
 * on the default EventBus, and the activity finishes after any response.
 */
package com.jalvivan.thinkmap.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvivan.thinkmap.bean.WxPayMessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：WeChat starts this activity with its answer; the result goes to the paying screen
 * as a WxPayMessageBean (VipActivity / CoursePurchaseActivity then query the order).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest result when the existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayMessageBean messageBean = new WxPayMessageBean();
            // errCode 0 is success; cancel and failure codes are both reported as false.
            messageBean.setWxPay(resp.errCode == 0);
            // post is not sticky, so the paying screen must be registered on EventBus at this
            // moment to receive the result.
            EventBus.getDefault().post(messageBean);
        }
        finish();
    }
}
