/*
 * Forwards WeChat SDK responses of the payment-result type to the app event bus as a WxPayEvent;
 * requests are ignored.
 */
package com.quarinex.appcashier.wxapi;

import app.event.EventBusHelper;

import com.quarinex.appcashier.eventbus.WxPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import params.JsParam;

public class WxPayEventHandler implements IWXAPIEventHandler, JsParam {
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5 为支付结果回调
        if(baseResp.getType() == 5) {
            // Only errCode is carried over, so subscribers see just the result code.
            WxPayEvent event = new WxPayEvent(baseResp.errCode);
            EventBusHelper.post(event);
        }
    }
}
