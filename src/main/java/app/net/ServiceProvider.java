/*
 * Lists the shared services a host supplies, covering HTTP, account data, routing, sharing,
 * toasts, reporting and web views. KidInternal implements it and also draws lazily from another
 * instance of it.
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

public interface ServiceProvider {

    HttpService getApiClient();

    AuthAccount getAuthAccount();

    ExtendedTextTransformer getCcsManager();

    Interceptor2 getInterceptor();

    KibanaLogger getKibanaer();

    Router getRouter();

    ShareBuilder getShare();

    ToastApi getToast();

    ReportService getTrackClient();

    H5WebViewProvider getWebViewProvider();
}
