/*
 * Implements HttpClient by forwarding every request to the HttpService that KidInternal supplies
 * at construction. The shorter get, post, put and delete overloads fill in null params, null
 * CommonHeaders and this adapter as the request tag. They end in the five-argument form, which
 * rewrites the URL through convert before calling the service.
 */
package app.net;

import app.h5.H5WebViewProvider;
import app.network2.CommonHeaders;
import app.network2.HttpService;

import java.util.Map;

public class ApiClientAdapter implements HttpClient {

    /**
     * Fixed at construction to whatever KidInternal.getApiClient returned then. That is null if no
     * provider was set or the provider supplied none.
     */
    private HttpService kidApiClient;

    public ApiClientAdapter() {
        KidInternal internal = KidInternal.getInstance();
        if (internal == null) {
            throw new IllegalStateException("Internal.instance == null");
        }
        this.kidApiClient = internal.getApiClient();
    }

    /**
     * Maps the URL to the web view provider's local path, then appends that provider's parameters,
     * passing false as the flag. With no provider the URL comes back unchanged. If either call
     * throws, the value reached so far is returned, so a failure in getUrlWithParams still yields
     * the local path.
     */
    private String convert(String url) {
        try {
            H5WebViewProvider webViewProvider = KidInternal.getInstance().getWebViewProvider();
            if (webViewProvider != null) {
                url = webViewProvider.getLocalPath(url);
                url = webViewProvider.getUrlWithParams(url, false);
            }
        } catch (Exception e) {
            // ignore
        }
        return url;
    }

    @Override
    public void cancel() {
        // Uses this adapter as the tag, which is the same object the shorter overloads pass as the
        // obj argument.
        kidApiClient.cancel(this);
    }

    @Override
    public void cancel(Object tag) {
        // no-op
    }

    @Override
    public void delete(String url, Callback callback) {
        delete(url, null, callback);
    }

    @Override
    public void get(String url, Callback callback) {
        get(url, null, callback);
    }

    @Override
    public void post(String url, Callback callback) {
        post(url, null, callback);
    }

    @Override
    public void postJson(Object object, String url, Map<String, String> hashMap, CommonHeaders customRequestOptions, Callback callback) {
        kidApiClient.postJson(object, convert(url), hashMap, customRequestOptions, callback);
    }

    @Override
    public void put(String url, Callback callback) {
        put(url, null, callback);
    }

    @Override
    public void delete(String url, Map<String, String> params, Callback callback) {
        delete(url, params, null, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, Callback callback) {
        get(url, params, null, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, Callback callback) {
        post(url, params, null, callback);
    }

    @Override
    public void postJson(String url, String s) {
        // Unlike the other request methods, this one passes url to the service without convert.
        kidApiClient.postJson(url, s);
    }

    @Override
    public void put(String url, Map<String, String> params, Callback callback) {
        put(url, params, null, callback);
    }

    @Override
    public void delete(String url, Map<String, String> map, CommonHeaders options, Callback callback) {
        // Passing this as obj links the request to the tag that cancel() uses.
        delete(this, url, map, options, callback);
    }

    @Override
    public void get(String url, Map<String, String> map, CommonHeaders options, Callback callback) {
        get(this, url, map, options, callback);
    }

    @Override
    public void post(String url, Map<String, String> map, CommonHeaders options, Callback callback) {
        post(this, url, map, options, callback);
    }

    @Override
    public void put(String url, Map<String, String> map, CommonHeaders options, Callback callback) {
        put(this, url, map, options, callback);
    }

    @Override
    public void delete(Object obj, String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        kidApiClient.delete(obj, convert(url), params, options, callback);
    }

    @Override
    public void get(Object obj, String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        kidApiClient.get(obj, convert(url), params, options, callback);
    }

    @Override
    public void post(Object obj, String url, Map<String, String> datas, CommonHeaders options, Callback callback) {
        kidApiClient.post(obj, convert(url), datas, options, callback);
    }

    @Override
    public void put(Object obj, String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        kidApiClient.put(obj, convert(url), params, options, callback);
    }
}
