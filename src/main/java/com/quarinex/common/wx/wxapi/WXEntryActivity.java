/*
 * Receives the intents that the IWXAPI SDK delivers to this activity, both at creation and on
 * re-delivery, and passes each to handleIntent, which calls back onReq or onResp here; responses
 * go to WechatRespHandler and the activity then closes.
 */
package com.quarinex.common.wx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.share.WechatRespHandler;

import wechat.WxApiFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // The API object lives in a field so that onNewIntent can reuse it.
        wxApi = WxApiFactory.createWxApi(false);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This relies on onCreate having already set wxApi.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Finishing after the handler runs keeps this activity open only for the single response.
        WechatRespHandler h = new WechatRespHandler(this);
        h.onResp(baseResp);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
