package wechat;

import com.quarinex.basic.app.UVBaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config4.AppConfig;

/**
 * The WeChat API object for the app's WeChat app id, on the application context.
 */
public final class WxApiFactory {

    private WxApiFactory() {
    }

    public static IWXAPI getApi(boolean checkSignature) {
        return WXAPIFactory.createWXAPI(UVBaseApplication.instance, AppConfig.ThirdPartyKeys.getWxAppId(), checkSignature);
    }

    public static IWXAPI create(boolean checkSignature) {
        return getApi(checkSignature);
    }

    public static IWXAPI createWxApi(boolean checkSignature) {
        return getApi(checkSignature);
    }
}
