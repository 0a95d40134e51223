package app.net3;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * Made ready before each request of the Volley client: the connections keep the cookies that the
 * servers set (one cookie store for the process).
 */
public final class RequestHelper {

    private RequestHelper() {
    }

    public static void prepare() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }
}
