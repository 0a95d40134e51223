/*
 * Combines several Interceptor2 instances into one. intercept offers the url to each in the order
 * they were added and stops at the first that returns true; only if none handles it does the chain
 * fall back to the previous interceptor passed in.
 */
package app.intercept;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChain implements Interceptor2 {

    public List<Interceptor2> interceptors;

    public InterceptorChain(InterceptorChainBuilder builder) {
        // The chain keeps the builder's own list, not a copy, so interceptors added to the builder
        // after build also run in this chain.
        this.interceptors = builder.interceptors;
    }

    @Override
    public boolean intercept(InterceptorProvider provider, String url, String targetUrl, Interceptor2 previousDisposeInterceptor) {
        // An empty or null url returns false without consulting any interceptor, including the
        // previous one.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean handle = false;
        for (Interceptor2 interceptor : interceptors) {
            // Each member receives null as its previous interceptor, so the fallback happens only
            // at this level.
            handle = interceptor.intercept(provider, url, targetUrl, null);
            if (handle) {
                break;
            }
        }
        if (!handle && previousDisposeInterceptor != null) {
            handle = previousDisposeInterceptor.intercept(provider, url, targetUrl, null);
        }
        return handle;
    }

    public static class InterceptorChainBuilder {
        public List<Interceptor2> interceptors = new ArrayList<>();


        public InterceptorChainBuilder addInterceptor(Interceptor2 interceptor) {
            if (interceptors == null) {
                throw new IllegalStateException("interceptors == null");
            }
            this.interceptors.add(interceptor);
            return this;
        }

        public InterceptorChain build() {
            return new InterceptorChain(this);
        }
    }

}
