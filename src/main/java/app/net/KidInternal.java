/*
 * Serves as the process-wide registry of shared services, filled lazily from a ServiceProvider.
 * Each getter returns its cached field if set; otherwise, when a provider is present, it asks the
 * provider and caches only a non-null answer, so a null result is retried on the next call. Values
 * set directly, such as through setRouter or setTrackClient, take precedence because the provider
 * is consulted only while the field is null. The getters synchronize on the instance.
 */
package app.net;

import app.h5.H5WebViewProvider;
import app.intercept.Interceptor2;
import app.net2.ExtendedTextTransformer;
import app.network2.HttpService;
import app.report2.ReportService;
import com.quarinex.router.Router;
import share2.ShareBuilder;
import toast.ToastApi;
import tracking.KibanaLogger;

public class KidInternal implements ServiceProvider {
    /**
     * The holder class is initialised on the first getInstance call, which yields one lazily
     * created instance without explicit locking.
     */
    public static class InstanceHolder {
        public static KidInternal instance = new KidInternal();
    }

    public static KidInternal getInstance() {
        return InstanceHolder.instance;
    }

    public ServiceProvider provider;
    public HttpService apiClient;
    public AuthAccount authAccount;
    public ExtendedTextTransformer ccsManager;
    public Router router;
    public ShareBuilder share;
    public ToastApi toast;
    public ReportService trackClient;
    public KibanaLogger kibanaer;
    public H5WebViewProvider webViewProvider;
    public Interceptor2 interceptor;

    public KidInternal() {
    }

    /**
     * Unlike the other setters, this one is not synchronized. It only swaps the source used for
     * later lazy lookups and does not clear values already cached.
     */
    public KidInternal setProvider(ServiceProvider internalApi) {
        this.provider = internalApi;
        return this;
    }

    public synchronized KidInternal setRouter(Router router) {
        this.router = router;
        return this;
    }

    public synchronized KidInternal setTrackClient(ReportService trackClient) {
        this.trackClient = trackClient;
        return this;
    }

    @Override
    public synchronized HttpService getApiClient() {
        // For example, if the provider returns null now and a client later, the first call returns
        // null and the second caches the client.
        if (provider != null && apiClient == null) {
            HttpService client = provider.getApiClient();
            if (client != null) {
                apiClient = client;
            }
        }
        return apiClient;
    }

    @Override
    public synchronized AuthAccount getAuthAccount() {
        if (provider != null && authAccount == null) {
            AuthAccount account = provider.getAuthAccount();
            if (account != null) {
                authAccount = account;
            }
        }
        return authAccount;
    }

    @Override
    public ExtendedTextTransformer getCcsManager() {
        // The nested block locks the same monitor again, which Java allows because intrinsic locks
        // are reentrant.
        synchronized (this) {
            if (provider != null && ccsManager == null) {
                synchronized (this) {
                    if (ccsManager == null) {
                        ExtendedTextTransformer ccs = provider.getCcsManager();
                        if (ccs != null) {
                            ccsManager = ccs;
                        }
                    }
                }
            }
            return ccsManager;
        }
    }

    @Override
    public synchronized Interceptor2 getInterceptor() {
        if (provider != null && interceptor == null) {
            // The provider's answer is stored even when null; this has the same effect as skipping
            // it, since a null field triggers another lookup next time.
            interceptor = provider.getInterceptor();
        }
        return interceptor;
    }

    @Override
    public synchronized KibanaLogger getKibanaer() {
        if (provider != null && kibanaer == null) {
            // Unlike the other getters, this one takes the logger from the text transformer rather
            // than from provider.getKibanaer, yet a provider must still be set. Calling
            // getCcsManager here reenters the same lock.
            ExtendedTextTransformer ccs = getCcsManager();
            KibanaLogger kibana = ccs == null ? null : ccs.getKibanaer();
            if (kibana != null) {
                kibanaer = kibana;
            }
        }
        return kibanaer;
    }

    @Override
    public synchronized Router getRouter() {
        if (provider != null && router == null) {
            Router r = provider.getRouter();
            if (r != null) {
                this.router = r;
            }
        }
        return router;
    }

    @Override
    public synchronized ShareBuilder getShare() {
        if (provider != null && share == null) {
            ShareBuilder b = provider.getShare();
            if (b != null) {
                this.share = b;
            }
        }
        return this.share;
    }

    @Override
    public synchronized ToastApi getToast() {
        if (provider != null && toast == null) {
            ToastApi api = provider.getToast();
            if (api != null) {
                toast = api;
            }
        }
        return toast;
    }

    @Override
    public synchronized ReportService getTrackClient() {
        if (provider != null && trackClient == null) {
            ReportService tc = provider.getTrackClient();
            if (tc != null) {
                trackClient = tc;
            }
        }
        return trackClient;
    }

    @Override
    public synchronized H5WebViewProvider getWebViewProvider() {
        if (provider != null && webViewProvider == null) {
            H5WebViewProvider wv = provider.getWebViewProvider();
            if (wv != null) {
                this.webViewProvider = wv;
            }
        }
        return webViewProvider;
    }
}
