/*
 * Logs outgoing HTTP requests whose URL contains one of the pay-cashier path fragments, through
 * the HttpService request-logging hook. log looks for the first event in eventUrlMap with a
 * fragment that matches and passes the request to logEvent. logEvent sends it to the KibanaLogger
 * at INFO level under that event name.
 */
package eventlog;

import android.text.TextUtils;

import app.net.KidInternal;
import app.network2.HttpService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import tracking.KibanaLogger;

public class PayCashierEventListener implements HttpService.RequestLogger {
    public static final String EVENT_B2B_PAY_INFO = "event_b2b_pay_info";
    /**
     * These are fragments matched with contains, so any host or query around them still counts.
     */
    public final String[] PAY_CASHIER_URLS = {"pay-cashier/paycashier/query", "pay-cashier/paycashier/submit", "pay-cashier/paycashier/notify"};
    public final Map<String, String[]> eventUrlMap = new HashMap<>();

    {
        eventUrlMap.put(EVENT_B2B_PAY_INFO, PAY_CASHIER_URLS);
    }

    @Override
    public void log(String method, String url, Map<String, String> headers, Map<String, String> params, Object body) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Set<String> keySet = eventUrlMap.keySet();
        // A match logs once and stops the scan; with several events, HashMap order decides which
        // one wins.
        for (String key :
                keySet) {
            boolean match = false;
            String[] urls = eventUrlMap.get(key);
            if (urls == null) {
                continue;
            }
            for (String s : urls) {
                if (!TextUtils.isEmpty(s) && url.contains(s)) {
                    match = true;
                    break;
                }
            }
            if (match) {
                logEvent(key, method, url, headers, params, body);
                break;
            }
        }
    }

    public final void logEvent(String event, String method, String url, Map<String, String> headers, Map<String, String> params, Object body) {
        // With no KidInternal instance or no logger, the request is dropped without logging.
        KibanaLogger logger = KidInternal.getInstance() != null ? KidInternal.getInstance().getKibanaer() : null;
        if (logger != null) {
            if (body != null && body instanceof String) {
                String bodyStr = (String) body;
                // Only String bodies are cut, e.g. a 5000-character body is sent as its first
                // 4000; other body types pass unchanged.
                if (bodyStr.length() > 4000) {
                    body = bodyStr.substring(0, 4000);
                }
            }
            logger.logRequest(method, url, headers, params, body, event, "INFO");
        }
    }
}
