package app.interceptors;

import app.intercept.Interceptor2;

/**
 * The link interceptor that the service provider hands out: no link is taken over here, so each one is
 * opened by the caller (or by the interceptor before it).
 */
public class AuthInterceptor implements Interceptor2 {

    @Override
    public boolean intercept(InterceptorProvider provider, String url, String targetUrl, Interceptor2 previousDisposeInterceptor) {
        return previousDisposeInterceptor != null
                && previousDisposeInterceptor.intercept(provider, url, targetUrl, null);
    }
}
