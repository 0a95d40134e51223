/*
 * Contract the app supplies to the H5 layer for its web policy. It covers request parameter and
 * signature decoration, several domain lists (H5, app, disable-refresh), and a per-URL cookie map
 * keyed by domain. It also covers URL interception and whitelisting, local path lookup, native
 * event handlers and the user-agent name. The cookie helper and script utilities read it through
 * KidInternal and treat a missing provider as having no lists.
 */
package app.h5;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.h5.bridge.NativeHandler;

import com.quarinex.component.h5.event.Native2H5Event;

import java.util.List;
import java.util.Map;

public interface H5WebViewProvider {

    /**
     * 添加通用参数
     */
    Map<String, String> addCommonParams(Map<String, String> params);

    /**
     * 获得h5域名
     */
    List<String> getH5Domains();

    /**
     * 添加签名
     */
    Map<String, String> addSignature(Map<String, String> map);

    /**
     * 获得cookie列表
     */
    Map<String, Map<String, String>> getCookieMap(String url);

    /**
     * 地址是否拦击
     */
    boolean interceptUrl(Activity activity, WebView webView, String url);


    /**
     * 获得本地路径
     */
    String getLocalPath(String url);

    /**
     * Receives events sent from native code toward the page; the event passed in must not be null.
     */
    interface NativeEventListener {
        /**
         * 通信
         */
        void onNativeEvent(@NonNull Native2H5Event event);
    }

    /**
     * 是否是白名单
     *
     * @return true 允许调用，false 不允许调用
     */
    boolean isWhiteListed(String url);

    /**
     * 获取app空间的域名
     */
    List<String> getAppDomains();

    /**
     * 不允许刷新的域名
     */
    List<String> getDisableRefreshDomains();

    /**
     * 响应事件列表
     */
    List<NativeHandler> getH52NativeEventHandlers();

    /**
     * 获得webview user agenet
     */
    String getWebViewUserAgent();

    String getUrlWithParams(String url, boolean isShare);


}
