/*
 * Receives WeChat OpenSDK callbacks and, for pay responses only, posts a PayResult on the app's
 * event bus; requests are ignored.
 */
package wxpay;

import app.event.EventBusHelper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxPayResultHandler implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other command types are dropped without posting anything.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            // errCode 0 maps to SUCCESS_CODE; any other code becomes FAILURE_CODE, so the specific
            // error value is not passed on.
            EventBusHelper.post(new PayResult(resp.errCode==0? PayResult.SUCCESS_CODE:PayResult.FAILURE_CODE));
        }
    }
}
