/*
 * Sends Volley HTTP requests for the HttpService interface and reports results to a Callback.
 * Every get, put, post and delete overload ends in doRequest with a Volley method code, and the
 * tagged postJson ends in doPostJson. Both notify onStart, build a request whose headers merge the
 * parameters with the caller's headers, and queue it on the RequestManager singleton, which the
 * Builder constructor initialises. Volley then calls parseNetworkResponse, which sends timing to
 * doTimeReport. It also calls the listeners, which log through logResponse or logError and pass
 * the body to deliverSuccess, where ResponseParser converts it, or to deliverFailure.
 */
package app.net3;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import app.h5.H5WebViewProvider;
import app.common2.MediaUtils;
import app.net.KidInternal;
import app.network2.CommonHeaders;
import app.network2.HttpService;
import app.network2.ParamSigner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import b7.m_2;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

import standin.server.StandInRewrite;
import com.google.gson.Gson;
import com.quarinex.component.function.net.KidException;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HttpClient implements HttpService {

    public boolean debug;
    /**
     * Milliseconds, used as the initial timeout of each DefaultRetryPolicy; retryTime is that
     * policy's maximum retry count.
     */
    public int timeout;
    public RequestLogger interceptor;
    public Context context;

    public String appName;
    public String appVersion;
    public int retryTime;

    /*
    interceptor指的是拦截器，用于实现些日志上报相关的东西
     */
    public static final class Builder {

        /**
         * 10 000 ms; every Builder starts with this timeout until setTimeout replaces it.
         */
        public final int defaultTimeout = 10 * 1000;

        public boolean debug;
        public String appName;
        public String appVersion;
        public int retryTime = 0;
        public int timeout = defaultTimeout;
        public RequestLogger interceptor;
        public Context context;

        /**
         * Constructing a Builder is what initialises the shared RequestManager queue, so
         * RequestManager.add fails until some Builder has been created; each new Builder replaces
         * the queue with a fresh one.
         */
        public Builder(Context context) {
            this.context = context;
            RequestManager.getInstance().init(context.getApplicationContext());
        }

        public Builder setTimeout(int timeout) {
            // Zero and negative values are rejected; there is no upper bound.
            if (timeout <= 0) {
                throw new IllegalArgumentException("timeout too small");
            }
            this.timeout = timeout;
            return this;
        }

        /**
         * These static getters are read by the HttpClient constructor to copy each setting.
         */
        public static boolean getDebug(Builder builder) {
            return builder.debug;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getAppName(Builder builder) {
            return builder.appName;
        }

        public static String getAppVersion(Builder builder) {
            return builder.appVersion;
        }

        public static int getRetryTime(Builder builder) {
            return builder.retryTime;
        }

        public static RequestLogger getInterceptor(Builder builder) {
            return builder.interceptor;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Not validated; the value reaches DefaultRetryPolicy as given.
         */
        public Builder setRetryTime(int retryTime) {
            this.retryTime = retryTime;
            return this;
        }

        public Builder setInterceptor(RequestLogger interceptor) {
            this.interceptor = interceptor;
            return this;
        }
    }

    /**
     * Copies the builder's settings once, so later changes to the Builder do not affect this
     * client.
     */
    public HttpClient(Builder builder) {
        debug = Builder.getDebug(builder);
        timeout = Builder.getTimeout(builder);
        context = Builder.getContext(builder);
        appName = Builder.getAppName(builder);
        appVersion = Builder.getAppVersion(builder);
        retryTime = Builder.getRetryTime(builder);
        interceptor = Builder.getInterceptor(builder);
    }

    @Override
    public void cancel(Object tag) {
        // Cancels queued requests whose tag equals the given one. Volley's cancelAll throws
        // IllegalArgumentException for a null tag, and requests sent through the tag-less
        // overloads carry no tag to match.
        RequestManager.getInstance().cancel(tag);
    }

    @Override
    public void get(Object tag, String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        // Volley method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE; buildUrl and methodName rely on the
        // same numbering.
        doRequest(tag, 0, url, params, options, callback);
    }

    @Override
    public void put(Object tag, String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        doRequest(tag, 2, url, params, options, callback);
    }

    @Override
    public void post(Object tag, String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        doRequest(tag, 1, url, params, options, callback);
    }

    @Override
    public void delete(Object tag, String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        doRequest(tag, 3, url, params, options, callback);
    }

    @Override
    public void postJson(Object tag, String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        // Sends params as a JSON body through doPostJson rather than as form fields.
        doPostJson(tag, 1, url, params, options, callback);
    }

    /**
     * Overloads without a tag pass null, so doRequest leaves the request untagged.
     */
    @Override
    public void get(String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        get(null, url, params, options, callback);
    }

    @Override
    public void put(String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        put(null, url, params, options, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        post(null, url, params, options, callback);
    }

    @Override
    public void delete(String url, Map<String, String> params, CommonHeaders options, Callback callback) {
        delete(null, url, params, options, callback);
    }

    /**
     * Overloads without options pass null, so only Volley's default headers and the parameters are
     * sent as headers.
     */
    @Override
    public void get(String url, Map<String, String> params, Callback callback) {
        get(url, params, null, callback);
    }

    @Override
    public void put(String url, Map<String, String> params, Callback callback) {
        put(url, params, null, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, Callback callback) {
        post(url, params, null, callback);
    }

    @Override
    public void delete(String url, Map<String, String> params, Callback callback) {
        delete(url, params, null, callback);
    }

    @Override
    public void postJson(String url, String params) {
        postJsonBody(url, params);
    }

    /**
     * The request is built with method 1 and null for its last two arguments, and its retry policy
     * allows zero retries whatever retryTime holds.
     */
    public final void postJsonBody(String url, String params) {
        RequestHelper.prepare();
        m_2 request = new m_2(1, url, params, null, null);
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1));
        request.setShouldCache(false);
        RequestManager.getInstance().add(request);
    }

    /**
     * Replaces null values with empty strings in place, so the caller's map is changed too.
     * Putting to an existing key leaves the key set unchanged, so the loop is not disturbed.
     */
    public final void normalizeParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                value = "";
            }
            params.put(key, value);
        }
    }

    public final String buildUrl(int method, String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (method == 0 || method == 3) {
            if (params == null || params.isEmpty()) {
                return sb.toString();
            }
            if (url.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value == null) {
                    value = "";
                }
                try {
                    sb.append(URLEncoder.encode(key, "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                    sb.append("&");
                } catch (UnsupportedEncodingException e) {
                }
            }
            // Drops the trailing separator that the loop leaves after the last pair.
            sb.deleteCharAt(sb.lastIndexOf("&"));
        }
        return sb.toString();
    }

    public final void doRequest(Object tag, final int method, String url, final Map<String, String> params, final CommonHeaders options,
                           final Callback callback) {
        // An empty or null url returns without calling onStart or any other callback method.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        H5WebViewProvider provider = KidInternal.getInstance().getWebViewProvider();
        List<String> h5UrlList;
        if (provider != null) {
            h5UrlList = provider.getH5Domains();
        } else {
            h5UrlList = null;
        }
        // A url that contains any H5 domain as a substring is dropped the same silent way, before
        // any callback.
        for (int i = 0; h5UrlList != null && i < h5UrlList.size(); i++) {
            if (url.contains(h5UrlList.get(i))) {
                return;
            }
        }
        String realUrl;
        // realUrl, resolved through the CCS manager when there is one, is what logs, callbacks and
        // timing reports see, while the network uses newUrl.
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getCcsManager() != null) {//如果接入CCS
            realUrl = KidInternal.getInstance().getCcsManager().resolveUrl(url);
        } else {
            realUrl = url;
        }
        // Runs before the listeners and the request capture params, so they all see the null-free
        // values.
        normalizeParams(params);
        notifyStart(callback);
        // Captured before the request is queued, so the duration measured in parseNetworkResponse
        // includes time spent waiting in the queue.
        long startTime = System.currentTimeMillis();
        String contentType = null;
        final String urls = realUrl;
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                logResponse(method, urls, params, options, String.valueOf(response));
                // Only an empty body counts as a failure here; any other text goes to
                // deliverSuccess, which can still fail while parsing.
                if (TextUtils.isEmpty(String.valueOf(response))) {
                    deliverFailure(urls, new KidException("接口数据为空"), callback, String.valueOf(response));
                } else {
                    deliverSuccess(urls, String.valueOf(response), callback);
                    Log.e("接口返回", String.valueOf(response));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logError(method, urls, params, options, error);
                KidException exception = new KidException(error);
                deliverFailure(urls, exception, callback, null);
            }
        };
        if (options != null && options.getHeaders() != null) {
            Map<String, String> headers = options.getHeaders();
            contentType = headers.get("Content-Type");
            if (contentType != null) {// 类型通过 getBodyContentType 传入，不放在header里
                headers.remove("Content-Type");
            }
        }
        // The query is appended to the resolved url, not to the one the caller passed.
        String newUrl = buildUrl(method, urls, params);
        // A run or test on this machine: every host goes to the server stand-in named by the setting.
        newUrl = StandInRewrite.rewrite(newUrl);
        RequestHelper.prepare();

        // Stays null when no Content-Type was given, and getBodyContentType then falls back to
        // Volley's default.
        final String bodyContentType = contentType;
        final String finalUrl = realUrl;
        StringRequest request = new StringRequest(method, newUrl, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Later putAll calls win: first Volley's defaults, then a ParamSigner copy of the
                // parameters, then the caller's headers, so a caller header overrides a parameter
                // with the same name.
                Map<String, String> headers = new HashMap<>(super.getHeaders());
                Map<String, String> signedParams = ParamSigner.copyParams(params);
                headers.putAll(signedParams);
                if (options != null) {
                    Map<String, String> customer = options.getHeaders();
                    if (customer != null && !customer.isEmpty()) {
                        headers.putAll(customer);
                    }
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return bodyContentType == null ? super.getBodyContentType() : bodyContentType;
            }

            @Override
            public Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley calls this on its network thread, so doTimeReport runs there too; the
                // report carries realUrl and the response headers, not the request parameters.
                long t = System.currentTimeMillis() - startTime;
                doTimeReport(t, finalUrl, response.headers, response.statusCode);
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // For POST and PUT these become the form body; GET and DELETE already carry them
                // in the query built by buildUrl.
                if (params == null) {
                    return super.getParams();
                }
                return params;
            }
        };
        if (tag != null) {
            request.setTag(tag);
        }
        // retryTime counts retries after the first attempt. With backoff multiplier 1, Volley adds
        // the current timeout on each retry, so 10 000 ms becomes 20 000 ms on the first retry.
        request.setRetryPolicy(new DefaultRetryPolicy(this.timeout, this.retryTime, 1));
        // Responses are never served from Volley's cache or written to it.
        request.setShouldCache(false);
        RequestManager.getInstance().add(request);
    }

    @SuppressLint("CheckResult")
    public final void doTimeReport(long duration, String api, Map<String, String> params, int statusCode) {
        final long d = duration;
        final String url = api;
        final Map<String, String> p = params;
        final int sc = statusCode;
        Observable.just(api)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        return Uri.parse(url).getHost();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String host) {
                        // The report is sent only when KidInternal exists and has a Kibanaer.
                        if (KidInternal.getInstance() != null && KidInternal.getInstance().getKibanaer() != null) {
                            KidInternal.getInstance().getKibanaer().onRequestComplete(d, url, host, p, sc);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Unlike doRequest, this method has no empty-url check, no H5 domain filter, no CCS resolution
     * and no normalizeParams call. The method argument only names the request in logs, while the
     * request itself is built with 1.
     */
    public final void doPostJson(Object tag, final int method, String url, final Map<String, String> params, final CommonHeaders options,
                            final Callback callback) {
        notifyStart(callback);
        long startTime = System.currentTimeMillis();
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                logResponse(method, url, params, options, String.valueOf(response));
                // The response arrives as a JSONObject and is turned back into text with
                // String.valueOf before logging and parsing.
                if (TextUtils.isEmpty(String.valueOf(response))) {
                    deliverFailure(url, new KidException("接口数据为空"), callback, String.valueOf(response));
                } else {
                    deliverSuccess(url, String.valueOf(response), callback);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logError(method, url, params, options, error);
                KidException exception = new KidException(error);
                deliverFailure(url, exception, callback, null);
            }
        };
        Gson gson = new Gson();
        // Gson serialises the whole parameter map as the body, so {a: "1"} becomes {"a":"1"}; the
        // same map still feeds the headers below.
        String json = gson.toJson(params);
        RequestHelper.prepare();
        final String finalUrl = url;
        // A run or test on this machine: the stand-in named by the setting, as in doRequest.
        m_2 request = new m_2(1, StandInRewrite.rewrite(url), MediaUtils.emptyIfNull(json),
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(super.getHeaders());
                Map<String, String> signedParams = ParamSigner.copyParams(params);
                headers.putAll(signedParams);
                if (options != null) {
                    Map<String, String> customer = options.getHeaders();
                    if (customer != null && !customer.isEmpty()) {
                        headers.putAll(customer);
                    }
                }
                return headers;
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                long t = System.currentTimeMillis() - startTime;
                doTimeReport(t, finalUrl, response.headers, response.statusCode);
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                if (params == null) {
                    return super.getParams();
                }
                return params;
            }
        };
        if (tag != null) {
            request.setTag(tag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(this.timeout, this.retryTime, 1));
        request.setShouldCache(false);
        RequestManager.getInstance().add(request);
    }

    /**
     * With no callback the body is not parsed at all.
     */
    public final void deliverSuccess(String url, String json, final Callback callback) {
        if (callback == null) {
            return;
        }
        try {
            // ResponseParser picks the target type from the callback's own onSuccess signature; if
            // parsing fails, deliverFailure receives the raw body.
            Object data = ResponseParser.parseResponse(json, callback);
            callback.onSuccess(data);
        } catch (KidException exception) {
            deliverFailure(url, new KidException("数据解析异常"), callback, json);
        }
    }

    /**
     * Whatever the cause, the callback receives a new KidException with the same message and code
     * 1; url, exception and result are not used.
     */
    public final void deliverFailure(String url, KidException exception, final Callback callback, String result) {
        if (callback != null) {
            callback.onFail(new KidException("网络异常，请检查您的网络", 1));
        }
    }

    public final void notifyStart(Callback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * fullParams is the parameter copy with the caller's headers merged over it; the Kibanaer,
     * when present, and the interceptor both receive the raw params and this merged map.
     */
    public final void logResponse(int method, String url, Map<String, String> params, CommonHeaders options, String response) {
        Map<String, String> fullParams = ParamSigner.copyParams(params);
        if (options != null && options.getHeaders() != null) {
            fullParams.putAll(options.getHeaders());
        }
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getKibanaer() != null) {
            KidInternal.getInstance().getKibanaer().logRequestLegacy(methodName(method), url, params, fullParams, response);
        }
        if (interceptor != null) {
            interceptor.log(methodName(method), url, params, fullParams, response);
        }
    }

    /**
     * Mirrors logResponse but passes the VolleyError in place of the body.
     */
    public final void logError(int method, String url, Map<String, String> params, CommonHeaders options, VolleyError error) {
        Map<String, String> fullParams = ParamSigner.copyParams(params);
        if (options != null && options.getHeaders() != null) {
            fullParams.putAll(options.getHeaders());
        }
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getKibanaer() != null) {
            KidInternal.getInstance().getKibanaer().logRequestLegacy(methodName(method), url, params, fullParams, error);
        }
        if (interceptor != null) {
            interceptor.log(methodName(method), url, params, fullParams, error);
        }
    }

    /**
     * Codes outside 0 to 3 share a single combined label.
     */
    public final String methodName(int method) {
        if (method == 0) {
            return "GET";
        } else if (method == 2) {
            return "PUT";
        } else if (method == 1) {
            return "POST";
        } else if (method == 3) {
            return "DELETE";
        }
        return "HEAD|OPTIONS|TRACE|PATCH";
    }
}
