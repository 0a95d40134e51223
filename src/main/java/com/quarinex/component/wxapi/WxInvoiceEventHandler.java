/*
 * Handles WeChat SDK callbacks: a successful invoice response becomes an OrderInvoiceEvent(0)
 * posted through EventBusHelper, while other responses and all incoming requests are ignored.
 */
package com.quarinex.component.wxapi;

import app.event.EventBusHelper;

import com.quarinex.component.eventbus.OrderInvoiceEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import params.JsParam;

public class WxInvoiceEventHandler implements IWXAPIEventHandler, JsParam {

    @Override
    public void onResp(BaseResp resp) {
        // type 20: invoice response
        if (resp.getType() == 20) {
            int code = resp.errCode;
            // errCode 0 is the WeChat SDK success code, so failed or cancelled invoice responses
            // post nothing.
            if (code == 0) {
                EventBusHelper.post(new OrderInvoiceEvent(0));
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }
}
