/*
 * Times each call through the rest of the chain. When the call took under 30 seconds, it passes
 * the duration, URL, host, response headers and status code to the KibanaLogger.
 */
package interceptors;

import android.text.TextUtils;

import app.net.KidInternal;

import tracking.KibanaLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Function: 耗时统计拦截器
 */
public class TimingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long st = System.currentTimeMillis();
        // An exception from proceed propagates, and nothing is timed.
        Response response = chain.proceed(chain.request());
        long time = System.currentTimeMillis() - st;
        // 30 * 1000 is 30000 ms. A call that takes exactly 30000 ms or more is not reported, but
        // its response is still returned.
        if (time < 30 * 1000) { // 小于30s 就是有效数据
            KibanaLogger kibanaer = null;
            if (KidInternal.getInstance() != null) {
                kibanaer = KidInternal.getInstance().getKibanaer();
            }
            if (null != kibanaer) {
                Map<String, String> headerParams = new HashMap<>(16);
                Headers headers = response.headers();
                if (headers != null) {
                    for (String name : headers.names()) {
                        // For a repeated header name, get() returns the last value. Empty values
                        // are dropped.
                        String value = headers.get(name);
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                            headerParams.put(name, value);
                        }
                    }
                }
                kibanaer.onRequestComplete(time, request.url().toString(), request.url().host(), headerParams, response.code());
            }
        }
        return response;
    }

}
