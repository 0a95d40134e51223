/*
 * Rewrites each request URL through the H5WebViewProvider, first with getLocalPath and then with
 * getUrlWithParams. The URL is left unchanged when the host is excluded or no provider is
 * available.
 */
package interceptors;

import app.h5.H5WebViewProvider;

import app.net.KidInternal;

import java.io.IOException;

import app.util.HostUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.log.Logger;

/**
 * Function: H5拦截器，通过WebViewProvider转换请求url
 *
 */

public class WebViewRedirectInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Excluded hosts skip the provider and are neither logged nor rewritten.
        if (HostUtils.isExcludedHost(request.url().host())) {
            return chain.proceed(request);
        }
        H5WebViewProvider h5WebViewProvider = null;
        if (KidInternal.getInstance() != null) {
            h5WebViewProvider = KidInternal.getInstance().getWebViewProvider();
        }
        if (h5WebViewProvider != null) {
            String oldUrl = request.url().toString();
            Logger.log("发送请求url: " + oldUrl);
            String url = h5WebViewProvider.getLocalPath(oldUrl);
            // The output of getLocalPath feeds getUrlWithParams, so the order of these two calls
            // matters.
            url = h5WebViewProvider.getUrlWithParams(url, false);
            request = request.newBuilder().url(url).build();
        }

        return chain.proceed(request);
    }
}
