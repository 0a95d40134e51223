package app.network2;

import java.io.IOException;
import java.util.List;

import app.h5.H5WebViewProvider;
import app.net.KidInternal;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
         H5WebViewProvider provider = KidInternal.getInstance().getWebViewProvider();
        List<String> h5list = provider != null ? provider.getH5Domains() : null;
        if (h5list != null && !h5list.isEmpty()) {
            // A request whose URL path contains any listed entry as a substring fails with an
            // IOException and never proceeds. A missing provider or an empty list lets every request through.
            for (String path : h5list) {
                if (request.url().url().getPath().contains(path)) {
                    throw new IOException("Request blocked by H5 domain list");
                }
            }
        }
        return chain.proceed(request);
    }
}
