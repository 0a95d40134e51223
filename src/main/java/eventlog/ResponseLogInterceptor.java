/*
 * Logs HTTP response bodies for calls made while certain app screens are on top, as an OkHttp
 * interceptor. intercept lets the call proceed, skips URLs on the ignore list, then checks the
 * class name of the application's top activity against each event's package prefixes in
 * eventPackageMap's insertion order. The first event with a matching prefix gets the response body
 * sent to the KibanaLogger by logResponseBody. logResponseBody reads a copy of the buffered body,
 * so the caller still receives the full response.
 */
package eventlog;

import android.app.Activity;
import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;

import app.net.KidInternal;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import tracking.KibanaLogger;

public class ResponseLogInterceptor implements Interceptor {

    /**
     * These event names are used as log tags; EVENT_B2B_PAY_INFO has the same value as in
     * PayCashierEventListener, so both paths log under one name.
     */
    public static final String EVENT_POS_URL_INFO = "event_pos_url_info";
    public static final String EVENT_MARKETOOL_INFO = "event_marketool_info";
    public static final String EVENT_B2B_PAY_INFO = "event_b2b_pay_info";
    public static final String EVENT_STOCKTAKING_INFO = "event_stocktaking_info";
    public static final String EVENT_SUPPLY_INFO = "event_supply_info";
    public static final String EVENT_PDA_PICK_REPEAT_INFO = "event_pda_pick_repeat_info";
    public static final String EVENT_PDA_ALLOCATE_INFO = "event_pda_allocate_info";
    public static final String EVENT_PDA_CHECK_INFO = "event_pda_check_info";
    public static final String EVENT_PDA_SHIFT_INFO = "event_pda_shift_info";
    public static final String EVENT_LIVE_INFO = "event_live_info";
    /**
     * Each entry is checked with contains against the full request URL, so a fragment anywhere in
     * it suppresses logging.
     */
    public final String[] ignoredUrls = {"/trace/apptrace/", "/trace/appmetric/", "/track/newflow", "retailApp-web/menu/reportMenu.do"};
    public final String[] pickPackages = {"com.daldenia.app.pick."};
    public final String[] pdaAllocatePackages = {"com.daldenia.app.pda.allocate."};
    public final String[] pdaCheckPackages = {"com.daldenia.app.pda.check."};
    public final String[] posPackages = {"com.quarinex.pos.", "com.daldenia.app.pos.service."};
    public final String[] decorationPackages = {"com.quarinex.decoration.marketing.", "com.quarinex.decoration.poster."};
    public final String[] cashierPackages = {"com.quarinex.cashier.", "com.quarinex.appcashier."};
    public final String[] pandianPackages = {"com.daldenia.app.pos.pandian."};
    public final String[] supplyChainPackages = {"com.daldenia.app.supplychain."};
    public final String[] pdaShiftPackages = {"com.daldenia.app.pda.shift."};
    public final String[] livePackages = {"com.daldenia.app.live."};
    /**
     * LinkedHashMap keeps the put order below, so if two events' prefixes both match, the one put
     * earlier wins.
     */
    public final Map<String, String[]> eventPackageMap = new LinkedHashMap<>();

    {
        eventPackageMap.put(EVENT_PDA_PICK_REPEAT_INFO, pickPackages);
        eventPackageMap.put(EVENT_PDA_ALLOCATE_INFO, pdaAllocatePackages);
        eventPackageMap.put(EVENT_PDA_CHECK_INFO, pdaCheckPackages);
        eventPackageMap.put(EVENT_POS_URL_INFO, posPackages);
        eventPackageMap.put(EVENT_MARKETOOL_INFO, decorationPackages);
        eventPackageMap.put(EVENT_B2B_PAY_INFO, cashierPackages);
        eventPackageMap.put(EVENT_STOCKTAKING_INFO, pandianPackages);
        eventPackageMap.put(EVENT_SUPPLY_INFO, supplyChainPackages);
        eventPackageMap.put(EVENT_PDA_SHIFT_INFO, pdaShiftPackages);
        eventPackageMap.put(EVENT_LIVE_INFO, livePackages);
    }

    public static void logResponseBody(Response response, final String eventName) throws IOException {
        String contentEncoding = response.headers().get("Content-Encoding");
        //响应体经过压缩编码时直接返回
        boolean gzipEncoding = contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
        if (gzipEncoding) {
            return;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return;
        }
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        MediaType contentType = responseBody.contentType();
        // When the response has no content type, or the type names no charset, the platform
        // default charset is used to decode.
        Charset charset = contentType != null ? contentType.charset() : null;

        if (charset == null) {
            charset = Charset.defaultCharset();
        }
        // Reading a clone leaves the buffered bytes in the source, so whoever consumes the
        // response later still sees the whole body.
        String responseString = buffer.clone().readString(charset);
        KibanaLogger logger = KidInternal.getInstance() != null ? KidInternal.getInstance().getKibanaer() : null;
        //超过4000字符时截断
        if (logger != null) {
            // A null logger skips logging; e.g. a 6000-character body is logged as its first 4000
            // characters.
            logger.logResponse(response, responseString != null && responseString.length() > 4000 ? responseString.substring(0, 4000) : responseString, eventName, "INFO");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The call proceeds before any filtering, so the request is always sent and the same
        // response is returned on every path.
        Response response = chain.proceed(request);

        String url = request.url().toString();
        for (String ignoredUrl : ignoredUrls) {
            if (url.contains(ignoredUrl)) {//这些接口忽略上报
                return response;
            }
        }
        // With no top activity there is no class name to match, so nothing is logged.
        Activity topActivity = UVBaseApplication.Companion.getInstance().getTopActivity();
        if (topActivity == null) {
            return response;
        }
        // Prefixes end with a dot, so "com.daldenia.app.live." does not match a sibling package
        // such as "com.daldenia.app.livestream".
        String topClsPackage = topActivity.getClass().getName();
        Set<String> keySet = eventPackageMap.keySet();

        // getName gives the fully qualified class name, e.g. com.daldenia.app.live.PlayActivity
        // starts with com.daldenia.app.live. and maps to EVENT_LIVE_INFO.
        for (String key :
                keySet) {
            String[] packages = eventPackageMap.get(key);
            // An event with no prefixes is skipped rather than treated as a match.
            if (packages == null || packages.length == 0) {
                continue;
            }
            boolean eventMatch = false;
            for (int i = 0; i < packages.length; i++) {
                String aPackage = packages[i];
                if (!TextUtils.isEmpty(aPackage) && topClsPackage.startsWith(aPackage)) {
                    eventMatch = true;
                    break;
                }
            }
            if (eventMatch) {
                // An IOException while buffering the body propagates out of intercept to the
                // caller.
                logResponseBody(response, key);
                // At most one event is logged per response.
                break;
            }
        }

        return response;
    }
}
