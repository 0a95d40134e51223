/*
 * Holds the single Volley RequestQueue that HttpClient sends requests through. init must run
 * before add or cancel, because both use requestQueue directly. init builds the queue over a
 * HurlStack with a socket factory from createSslSocketFactory.
 */
package app.net3;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class RequestManager {

    public static final String CHARSET_NAME = "ISO-8859-1";

    public RequestQueue requestQueue;

    public RequestManager() {
    }

    /**
     * The holder class is initialised on the first getInstance call, which the JVM does once even
     * across threads.
     */
    public static class Holder {
        public static RequestManager instance = new RequestManager();
    }

    public static RequestManager getInstance() {
        return RequestManager.Holder.instance;
    }

    public final SSLSocketFactory createSslSocketFactory() {
        SSLContext sslContext = null;
        try {
            // Null key and trust managers make SSLContext use the platform defaults; a null return
            // leaves HurlStack with its default factory.
            sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (KeyManagementException e) {
            return null;
        }
        return sslContext.getSocketFactory();
    }

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        // Calling init again replaces the queue; requests already added stay on the old one.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(null, createSslSocketFactory()));
    }

    public <T> void add(Request<T> request) {
        requestQueue.add(request);
    }

    public void cancel(Object tag) {
        requestQueue.cancelAll(tag);
    }


}
