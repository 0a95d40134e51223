/*
 * Receives WeChat Pay callbacks. onCreate and onNewIntent pass the delivered Intent to the SDK
 * API, which calls back onResp. onResp forwards the result to two handlers in turn and then closes
 * the screen.
 */
package com.quarinex.cashier.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.appcashier.wxapi.WxPayEventHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wxpay.WxPayResultHandler;

import wechat.WxApiFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The api field must be set here before any handleIntent call, because onNewIntent reuses
        // it without creating a new one.
        api = WxApiFactory.create(false);

        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Storing the new Intent keeps later getIntent calls consistent with the one just
        // delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        new WxPayEventHandler().onResp(resp);
        new WxPayResultHandler().onResp(resp);

        // Finishing right after dispatch means this screen lives only for a single payment result.
        finish();
    }
}
