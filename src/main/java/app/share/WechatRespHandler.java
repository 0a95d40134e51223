/*
 * Handles WeChat SDK callbacks and acts only on responses to a send-message request, ignoring
 * incoming requests. Each such response becomes a local broadcast whose action and extra key are
 * both ACTION_WECHAT_RESP, followed by a ShareFinish event on the event bus.
 */
package app.share;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.event.EventBusHelper;

import com.quarinex.component.share.ShareFinish;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WechatRespHandler implements IWXAPIEventHandler {

    public static final String ACTION_WECHAT_RESP = "action_wechat_resp";
    public Context appContext;

    public WechatRespHandler(Context context) {
        // Keeps the application context, so the handler holds no reference to an Activity passed
        // in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Intent it = new Intent(ACTION_WECHAT_RESP);
            // Result codes are 1 for success, 2 for user cancel and 3 for any other error code.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    it.putExtra(ACTION_WECHAT_RESP, 1);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    it.putExtra(ACTION_WECHAT_RESP, 2);
                    break;
                default:
                    it.putExtra(ACTION_WECHAT_RESP, 3);
                    break;
            }
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(it);
            EventBusHelper.post(new ShareFinish());
        }
    }

}
