/*
 * Turns app timings, request failures, server responses, WebView error codes and crashes into JSON
 * reports, and posts them through a KibanaService that RetrofitManager creates. Each report starts
 * from the shared device, account, network and page fields built by buildBaseParams. Those fields
 * are zipped with event-specific pieces such as the resolved host IP, a URL without its query, and
 * a text block describing the request and response, then posted to primaryUrl or secondaryUrl.
 * Each reporting hook that passes its filters builds a cold RxJava chain, turns any failure into
 * an empty KibanaRespModel and subscribes on SingleThreadScheduler.scheduler, so the caller
 * returns at once. A request counter and the device id are mutable state shared by all reports.
 */
package com.quarinex.kibana;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.kibana.KWKibanaException;

import monitor.CommonUtils;
import monitor.KibanaService;
import monitor.LogLevels;
import monitor.SingleThreadScheduler;
import monitor.WebErrorCodes;

import app.net.AuthAccount;
import app.net.KidInternal;

import app.network2.RetrofitManager;

import app.common2.MediaUtils;

import tracking.KibanaLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function5;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * The two URL fields decide two things: where reports are sent, and which request paths
 * isIgnoredUri skips. Changing either URL therefore changes the filtering as well.
 */
public class KibanaReporter implements KibanaLogger {

    /**
     * Media type of every body posted here; each body is JSONObject text, so UTF-8 is stated
     * explicitly.
     */
    public static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    /**
     * Supplies the package name, version, network type, SIM operator and the ActivityManager used
     * by getTopPageName. It is read when a chain is subscribed, not when a hook is called.
     */
    public final Context context;
    /**
     * Selects the env field: true writes "test" and false writes "pro".
     */
    public final boolean testEnv;
    public final String appName;
    /**
     * Target of postToReport, which carries the exception, response, WebView and crash reports;
     * its text is also matched by isIgnoredUri.
     */
    public final String primaryUrl;
    /**
     * Target of postLog and postLogSecondary, which carry the timing events; its text is also
     * matched by isIgnoredUri.
     */
    public final String secondaryUrl;

    /**
     * Not final, because onError replaces it. buildBaseParams reads it at subscription time, so
     * reports not yet subscribed pick up a new value. An empty value leaves deviceid out of the
     * report.
     */
    public String deviceId;
    /**
     * Sequence source for the "<id>@" prefix of info blocks; it changes only through
     * nextRequestId.
     */
    public int requestCounter = 0;

    /**
     * Created once; each call passes its target URL, so one service instance serves both
     * endpoints.
     */
    public final KibanaService apiService;
    public final Gson gson;

    /**
     * Optional hook run at the end of buildBaseParams; it is null when the six-argument
     * constructor is used.
     */
    public final ExtraInfoListener extraInfoListener;

    /**
     * Returns 1, 2, 3 and so on. Once the counter holds Integer.MAX_VALUE, the next call resets it
     * to 0 before incrementing, so the id after MAX_VALUE is 1 and never wraps to a negative
     * number. It is called inside deferred builders, so ids are handed out when a report is built
     * on the scheduler, not when the hook is called.
     */
    public final int nextRequestId() {
        if (requestCounter >= Integer.MAX_VALUE) {
            requestCounter = 0;
        }
        return ++requestCounter;
    }

    /**
     * Same as the full constructor, with no ExtraInfoListener, so base fields are never decorated.
     */
    public KibanaReporter(
            Context context,
            boolean testEnv,
            String appName,
            String deviceId,
            String primaryUrl,
            String secondaryUrl) {
        this(context, testEnv, appName, deviceId, primaryUrl, secondaryUrl, null);
    }

    public KibanaReporter(
            Context context,
            boolean testEnv,
            String appName,
            String deviceId,
            String primaryUrl,
            String secondaryUrl,
            ExtraInfoListener extraInfoListener) {
        this.context = context;
        this.testEnv = testEnv;
        this.appName = appName;
        this.deviceId = deviceId;
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
        this.extraInfoListener = extraInfoListener;
        apiService = RetrofitManager.createService(KibanaService.class);
        gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    }

    /**
     * Wraps an already serialized JSON report in a JSON request body and posts it to primaryUrl.
     * The returned Observable is cold, so nothing is sent until it is subscribed.
     */
    public final Observable<KibanaRespModel> postToReport(String report) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), report);
        return apiService.postEvent(primaryUrl, requestBody);
    }

    /**
     * Merges one event map into the base fields and posts the result to secondaryUrl through
     * postMetric. zip pairs the single base object with the first event map; if eventObservable
     * emits nothing, no report is built or sent.
     */
    public final Observable<KibanaRespModel> postLog(
            Observable<Map<String, Object>> eventObservable) {
        return Observable.zip(buildBaseParams(), eventObservable,
                new BiFunction<JSONObject, Map<String, Object>, String>() {
                    @Override
                    public String apply(
                            JSONObject userInfoJson,
                            Map<String, Object> eventMap) throws Exception {
                        // Event keys are written after the base fields, so an event key equal to a
                        // base key, such as level, replaces the base value. Under org.json put
                        // rules, a null value removes that key.
                        for (Map.Entry<String, Object> entry : eventMap.entrySet()) {
                            userInfoJson.put(entry.getKey(), entry.getValue());
                        }
                        return userInfoJson.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse(CONTENT_TYPE_JSON), report);
                return apiService.postMetric(secondaryUrl, requestBody);
            }
        });
    }

    /**
     * Builds the report the same way as postLog but sends it through postTrace; onRequestComplete
     * uses it for request timing.
     */
    public final Observable<KibanaRespModel> postLogSecondary(
            Observable<Map<String, Object>> eventObservable) {
        return Observable.zip(buildBaseParams(), eventObservable,
                new BiFunction<JSONObject, Map<String, Object>, String>() {
                    @Override
                    public String apply(
                            JSONObject userInfoJson,
                            Map<String, Object> eventMap) throws Exception {
                        for (Map.Entry<String, Object> entry : eventMap.entrySet()) {
                            userInfoJson.put(entry.getKey(), entry.getValue());
                        }
                        return userInfoJson.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse(CONTENT_TYPE_JSON), report);
                return apiService.postTrace(secondaryUrl, requestBody);
            }
        });
    }

    /**
     * Builds a fresh JSONObject for each subscription, holding the fields every report shares.
     * Because it maps over Observable.just, the account, network, top activity, deviceId and
     * timestamp are all read when the chain runs on the scheduler. The timestamp therefore marks
     * when the report was built, not when the hook was called. Callers add their own fields to the
     * returned object.
     */
    public final Observable<JSONObject> buildBaseParams() {
        Observable<Context> contextObservable = Observable.just(context);
        return contextObservable.map(new Function<Context, JSONObject>() {
            @Override
            public JSONObject apply(Context context) throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device", "android");
                // Brand and model are concatenated with no separator.
                jsonObject.put("devicetype", Build.BRAND + Build.MODEL);
                jsonObject.put("os", Build.VERSION.RELEASE);
                jsonObject.put("env", testEnv? "test" : "pro");
                jsonObject.put("applicationid", context.getPackageName());
                // Optional values are added only when non-empty, so missing data leaves the key
                // out instead of writing an empty string.
                if (!TextUtils.isEmpty(appName)) {
                    jsonObject.put("app", appName);
                }
                String appVersion = CommonUtils.getVersionName(context);
                if (!TextUtils.isEmpty(appVersion)) {
                    jsonObject.put("version", appVersion);
                }
                // With no signed-in account, uid, phone and deptCode are all omitted; with an
                // account, each of them is added only when non-empty.
                final AuthAccount account = KidInternal.getInstance().getAuthAccount();
                if (account != null) {
                    String uid = account.getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        jsonObject.put("uid", uid);
                    }
                    String phone = account.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        jsonObject.put("phone", phone);
                    }
                    String ou_Name = account.getExtra("deptCode");
                    if (!TextUtils.isEmpty(ou_Name)) {
                        jsonObject.put("deptCode", ou_Name);
                    }
                }

                if (!TextUtils.isEmpty(deviceId)) {
                    jsonObject.put("deviceid", deviceId);
                }
                // Network type and SIM operator are read again for each report, so they reflect
                // the state when the report is built.
                String netType = CommonUtils.getNetworkType(context);
                if (!TextUtils.isEmpty(netType)) {
                    jsonObject.put("nettype", netType);
                }
                String carrier = CommonUtils.getSimOperator(context);
                if (!TextUtils.isEmpty(carrier)) {
                    jsonObject.put("carrier", carrier);
                }
                jsonObject.put("timestamp", System.currentTimeMillis());

                // page router
                String pageStack = null;
                // pageStack stays null unless the top activity is a KidBaseActivity. In that case
                // it is "cmd=" followed by the router command, or by the activity's simple class
                // name when the command is empty. A null pageStack makes put drop the key, so the
                // field is simply absent.
                Activity activity = UVBaseApplication.Companion.getInstance().getTopActivity();
                if (activity instanceof KidBaseActivity) {
                    String routerCmd = ((KidBaseActivity) activity).getPageRouterCmd();
                    pageStack = "cmd=" + (TextUtils.isEmpty(routerCmd)? activity.getClass().getSimpleName() : routerCmd);
                }
                jsonObject.put("pageStack", pageStack);

                // Runs last, so the listener can see and overwrite every base field; fields that
                // callers add afterwards still override the listener's values.
                if (extraInfoListener != null) {
                    extraInfoListener.decorate(jsonObject);
                }
                return jsonObject;
            }
        });
    }

    /**
     * Only replaces the stored device id; reports built after this call use the new value in
     * deviceid.
     */
    @Override
    public void onError(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Sends a firstscreentime event, with the given milliseconds as logvalueint, through postLog.
     * The Disposable from subscribe is dropped. onErrorReturn turns any failure into an empty
     * KibanaRespModel, so a subscribe call with no error handler never receives an error.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRequestStart(long millis) {
        Map<String, Object> param = new HashMap<>(16);
        param.put("logtype", "firstscreentime");
        param.put("logvalueint", millis);
        param.put("level", LogLevels.getLogLevel("firstscreentime"));
        Observable<KibanaRespModel> observable = postLog(Observable.just(param))
                .onErrorReturn(new Function<Throwable, KibanaRespModel>() {
                    @Override
                    public KibanaRespModel apply(Throwable throwable) {
                        return new KibanaRespModel();
                    }
                });
        ((Observable) observable).subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Sends a reqtime event for a finished request through postLogSecondary. Calls with an empty
     * url or errorString are dropped. So are calls whose URL path points at a reporting endpoint,
     * which keeps this reporter's own traffic out of its reports.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRequestComplete(
            long millis,
            String url,
            String errorString,
            Map<String, String> info,
            int errorCode) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(errorString)) {
            return;
        }
        final Uri uri = Uri.parse(url);
        if (isIgnoredUri(uri)) {
            return;
        }
        final Map<String, Object> params = new HashMap<>(4);
        // The HTTP code is stored as a string, while the elapsed milliseconds stay numeric in
        // logvalueint.
        params.put("httpcode", String.valueOf(errorCode));
        params.put("logtype", "reqtime");
        params.put("logvalueint", millis);
        params.put("level", LogLevels.getLogLevel("reqtime"));
        // The query is stripped before reporting; for example, a URL ending in /list?page=2 is
        // reported ending in /list.
        params.put("url", uri.buildUpon().clearQuery().toString());
        // The errorString argument is written under the host key as given.
        params.put("host", errorString);
        // The IP lookup runs first; remoteip and the serialized info map are then added to the
        // same params map before it is merged into the base fields. resolveHostIp never errors, so
        // a failed lookup still sends a report, with the failure message as remoteip.
        Observable<KibanaRespModel> observable = resolveHostIp(url).flatMap(
                new Function<String, ObservableSource<KibanaRespModel>>() {
                    @Override
                    public ObservableSource<KibanaRespModel> apply(String ip) {
                        params.put("remoteip", ip);
                        // A null info map leaves the info key out; otherwise the map is written as
                        // pretty-printed JSON text.
                        if (info != null) {
                            params.put("info", gson.toJson(info));
                        }
                        return postLogSecondary(Observable.just(params));
                    }
                }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        });
        ((Observable) observable).subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Same pattern as onRequestStart, but sends a launchtime event through postLog.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRequestEnd(long millis) {
        Map<String, Object> param = new HashMap<>(16);
        param.put("logtype", "launchtime");
        param.put("logvalueint", millis);
        param.put("level", LogLevels.getLogLevel("launchtime"));
        Observable<KibanaRespModel> observable = postLog(Observable.just(param))
                .onErrorReturn(new Function<Throwable, KibanaRespModel>() {
                    @Override
                    public KibanaRespModel apply(Throwable throwable) {
                        return new KibanaRespModel();
                    }
                });
        ((Observable) observable).subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Reports a server response to primaryUrl. Five single-item sources are zipped into one JSON
     * report: host, resolved IP, URL without query, a text block describing the request and
     * response, and the base fields.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onResponse(
            final okhttp3.Response response,
            final String body) {
        Observable<KibanaRespModel> observable = Observable.defer(new Callable<ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> call() {
                // create a new observable whenever there's a new subscriber
                return Observable.just(response);
            }
        }).flatMap(new Function<Response, Observable<String>>() {
            @Override
            public Observable<String> apply(final Response response) {
                final Request request = response.request();
                // Deferred so that nextRequestId and body conversion run only at subscription, on
                // the scheduler thread. The block starts with "<id>@", followed by requestUrl,
                // params, response, request headers, status code and response headers, each
                // section introduced by ##.
                Observable<String> infoObservable = Observable.defer(new Callable<ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> call() {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(nextRequestId()).append("@");
                        stringBuilder.append("##").append("requestUrl:")
                                .append(request.url().toString());
                        // Form bodies are listed as encoded name=value pairs, each followed by a
                        // comma, for example a=1,b=2,. Multipart bodies add no params section at
                        // all. Any other body goes through CommonUtils.bodyToString and is added
                        // only when the result is non-empty.
                        if (request.body() instanceof FormBody) {
                            stringBuilder.append("\n##").append("params:");
                            FormBody formBody = (FormBody) request.body();
                            int size = formBody == null ? 0 : formBody.size();
                            for (int i = 0; i < size; i++) {
                                stringBuilder.append(formBody.encodedName(i))
                                        .append("=")
                                        .append(formBody.encodedValue(i))
                                        .append(",");
                            }
                        } else if (!(request.body() instanceof MultipartBody)) {
                            String params = CommonUtils.bodyToString(request.body());
                            if (!TextUtils.isEmpty(params)) {
                                stringBuilder.append("\n##")
                                        .append("params:")
                                        .append(params);
                            }
                        }

                        // For example, a 12000-character body keeps its first 5000 characters. A
                        // null body is appended as the text null.
                        String errorTxt = body;
                        // response body 过长时进行截取
                        if (errorTxt != null && errorTxt.length() > 5000) {
                            errorTxt = errorTxt.substring(0, 5000);
                        }

                        stringBuilder.append("\n##")
                                .append("response:")
                                .append(errorTxt)
                                .append("\n\n##")
                                .append("headers:")
                                .append(request.headers().toString())
                                .append("\n##")
                                .append("statusCode:")
                                .append(response.code())
                                .append("##")
                                .append("responseHeaders:")
                                .append(response.headers().toString());
                        return Observable.just(stringBuilder.toString());
                    }
                });

                String url = request.url().toString();
                // The Function5 parameters receive values in the order the sources are listed
                // here: host, ip, url, info, then the base object. Reordering the sources without
                // reordering the parameters would put values under the wrong keys.
                return Observable.zip(getHostName(url),
                        resolveHostIp(url),
                        getUrlWithoutQuery(url),
                        infoObservable,
                        buildBaseParams(),
                        new Function5<String, String, String, String, JSONObject, String>() {

                            @Override
                            public String apply(
                                    String host,
                                    String ip,
                                    String url,
                                    String info,
                                    JSONObject jsonObject) throws Exception {
                                jsonObject.put("domain", host);
                                jsonObject.put("remoteip", ip);
                                jsonObject.put("url", url);
                                jsonObject.put("info", info);
                                jsonObject.put("method", response.request().method());
                                // Codes of 400 and above are tagged serverexception and 2xx codes
                                // logicexception. For example, 404 gives serverexception and 204
                                // gives logicexception. Any other code, such as 302, gets no
                                // logtype or level at all.
                                int statusCode = response.code();
                                if (statusCode >= 400) {
                                    jsonObject.put("logtype", "serverexception");
                                    jsonObject.put("level", LogLevels.getLogLevel("serverexception"));
                                } else if (statusCode >= 200 && statusCode < 300) {
                                    jsonObject.put("logtype", "logicexception");
                                    jsonObject.put("level", LogLevels.getLogLevel("logicexception"));
                                }
                                return jsonObject.toString();
                            }
                        });
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                return postToReport(report);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        });
        // The whole chain, including the blocking DNS lookup inside resolveHostIp, runs on
        // SingleThreadScheduler.scheduler rather than on the caller's thread.
        observable.subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Reports a KWKibanaException to primaryUrl. Nothing is sent when its extra fields carry a url
     * whose path matches a reporting endpoint.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onException(
            final KWKibanaException kibanaException) {
        Map<String, Object> newField = kibanaException.getNewField();
        if (newField != null) {
            Object obj = newField.get("url");
            // Only a String url is checked; a missing url or a value of another type skips the
            // filter.
            if (obj instanceof String) {
                Uri uri = Uri.parse((String) obj);
                if (isIgnoredUri(uri)) {
                    return;
                }
            }
        }

        // Both zipped sources emit exactly one value, so one report is produced for each call.
        Observable<KibanaRespModel> observable = Observable.zip(Observable.defer(
                new Callable<ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> call() {
                        // info becomes "<id>@" followed by ##key:value for each entry whose key
                        // and value are both non-empty. With a null data map, info is the empty
                        // string and no id is used up.
                        Map<String, String> dataMap = kibanaException.getDataJson();
                        StringBuilder stringBuilder = new StringBuilder();
                        if (dataMap != null) {
                            stringBuilder.append(nextRequestId()).append("@");
                            Set<Map.Entry<String, String>> entrySet = dataMap.entrySet();
                            for (Map.Entry<String, String> entry : entrySet) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    stringBuilder.append("##").append(key)
                                            .append(":").append(value);
                                }
                            }
                        }
                        return Observable.just(stringBuilder.toString());
                    }
                }),
                buildBaseParams(),
                new BiFunction<String, JSONObject, String>() {

                    @Override
                    public String apply(String info, JSONObject object) throws Exception {
                        object.put("info", info);
                        object.put("logtype", kibanaException.getLogType());
                        object.put("logvalue", kibanaException.getLogValue());
                        // A non-empty level on the exception wins; otherwise the level is looked
                        // up by the exception's log type.
                        String logLevel = kibanaException.getLogLevel();
                        object.put("level", TextUtils.isEmpty(logLevel)? LogLevels.getLogLevel(kibanaException.getLogType()) : logLevel);
                        Map<String, Object> newField = kibanaException.getNewField();
                        // Extra fields are applied last, so they can overwrite any base or earlier
                        // field, including info, logtype or level. Entries with an empty key or a
                        // null value are skipped.
                        if (newField != null && !newField.isEmpty()) {
                            Set<Map.Entry<String, Object>> entrySet = newField.entrySet();
                            for (Map.Entry<String, Object> entry : entrySet) {
                                if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                                    continue;
                                }
                                object.put(entry.getKey(), entry.getValue());
                            }
                        }

                        return object.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                return postToReport(report);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        });
        observable.subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Reports a failed request with the logtype and level the caller chooses. The text from
     * buildRequestDetail is first extended with error details, then zipped with the host, IP, URL
     * without query and base fields.
     */
    @Override
    @SuppressLint("CheckResult")
    public void logRequest(String requestMethod, String url, Map<String, String> info, Map<String, String> headers, Object error, @NotNull String logType, @NotNull String level) {
        Observable<KibanaRespModel> observable = Observable.zip(buildRequestDetail(url, info, headers)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) {
                                // For a VolleyError that has a network response, the body is
                                // decoded with the charset named in its headers; if that name is
                                // unsupported, the platform default charset is used. The status
                                // code and headers are then appended. Without a network response,
                                // the error's class name and message are appended instead. Any
                                // other error appends its toString, or null when the error is
                                // null.
                                if (error instanceof VolleyError) {
                                    StringBuilder sb = new StringBuilder(s);
                                    VolleyError volleyError = (VolleyError) error;
                                    NetworkResponse networkResponse = volleyError.networkResponse;
                                    if (networkResponse != null) {
                                        String response;
                                        try {
                                            response = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                                        } catch (UnsupportedEncodingException e) {
                                            response = new String(volleyError.networkResponse.data);
                                        }
                                        sb.append("\n##").append("statusCode:").append(volleyError.networkResponse.statusCode)
                                                .append("##").append("responseHeaders:").append(gson.toJson(volleyError.networkResponse.headers))
                                                .append("\n##").append("response:").append(response);
                                    } else {
                                        sb.append("\n##").append("volleyError:").append(volleyError.getClass().getName())
                                                .append("\n##").append("cause:").append(volleyError.getMessage());
                                    }
                                    return sb.toString();
                                }
                                return s.concat("\n##").concat("response:")
                                        .concat(error != null ? error.toString() : "null");
                            }
                        }),
                getHostName(url),
                resolveHostIp(url),
                getUrlWithoutQuery(url),
                buildBaseParams(),
                new Function5<String, String, String, String, JSONObject, String>() {

                    // Parameters follow the zip source order: detail text, host, ip, url, base
                    // object. Note that info comes first here but fourth in onResponse.
                    @Override
                    public String apply(String info, String host, String ip, String url, JSONObject
                            jsonObject) throws Exception {
                        jsonObject.put("domain", host);
                        jsonObject.put("remoteip", ip);
                        jsonObject.put("url", url);
                        jsonObject.put("info", info);
                        jsonObject.put("logtype", logType);
                        jsonObject.put("method", requestMethod);
                        jsonObject.put("level", level);
                        return jsonObject.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                return postToReport(report);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        });
        observable.subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Reports a WebView error code to primaryUrl as webcrashexception. A null url or description
     * becomes an empty string, and explain4statusCode holds the name WebErrorCodes gives for the
     * code, or empty.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onErrorCode(int errorCode, String webViewUrl, CharSequence description) {
        Observable<KibanaRespModel> observable = buildBaseParams().map(new Function<JSONObject, String>() {
            @Override
            public String apply(JSONObject object) throws Exception {
                object.put("logtype", "webcrashexception");
                object.put("level", LogLevels.getLogLevel("webcrashexception"));
                object.put("url", CommonUtils.toStringOrEmpty(webViewUrl));
                object.put("logvalue", CommonUtils.toStringOrEmpty(description));
                object.put("statusCode", errorCode);
                object.put("explain4statusCode", CommonUtils.toStringOrEmpty(WebErrorCodes.getErrorName(errorCode)));
                return object.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                return postToReport(report);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        });
        observable.subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Builds the same report as onResponse, but writes the caller's logtype and level for every
     * status code instead of deriving them from the code.
     */
    @Override
    public void logResponse(@NotNull okhttp3.Response response, String body, @NotNull String logType, @NotNull String level) {
        Observable<KibanaRespModel> observable = Observable.defer(new Callable<ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> call() {
                // create a new observable whenever there's a new subscriber
                return Observable.just(response);
            }
        }).flatMap(new Function<Response, Observable<String>>() {
            @Override
            public Observable<String> apply(final Response response) {
                final Request request = response.request();
                // Built exactly like the info block in onResponse: id prefix, form or other
                // params, body cut at 5000 characters, then headers and status.
                Observable<String> infoObservable = Observable.defer(new Callable<ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> call() {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(nextRequestId()).append("@");
                        stringBuilder.append("##").append("requestUrl:")
                                .append(request.url().toString());
                        if (request.body() instanceof FormBody) {
                            stringBuilder.append("\n##").append("params:");
                            FormBody formBody = (FormBody) request.body();
                            int size = formBody == null ? 0 : formBody.size();
                            for (int i = 0; i < size; i++) {
                                stringBuilder.append(formBody.encodedName(i))
                                        .append("=")
                                        .append(formBody.encodedValue(i))
                                        .append(",");
                            }
                        } else if (!(request.body() instanceof MultipartBody)) {
                            String params = CommonUtils.bodyToString(request.body());
                            if (!TextUtils.isEmpty(params)) {
                                stringBuilder.append("\n##")
                                        .append("params:")
                                        .append(params);
                            }
                        }

                        String errorTxt = body;
                        // response body 过长时进行截取
                        if (errorTxt != null && errorTxt.length() > 5000) {
                            errorTxt = errorTxt.substring(0, 5000);
                        }

                        stringBuilder.append("\n##")
                                .append("response:")
                                .append(errorTxt)
                                .append("\n\n##")
                                .append("headers:")
                                .append(request.headers().toString())
                                .append("\n##")
                                .append("statusCode:")
                                .append(response.code())
                                .append("##")
                                .append("responseHeaders:")
                                .append(response.headers().toString());
                        return Observable.just(stringBuilder.toString());
                    }
                });

                String url = request.url().toString();
                return Observable.zip(getHostName(url),
                        resolveHostIp(url),
                        getUrlWithoutQuery(url),
                        infoObservable,
                        buildBaseParams(),
                        new Function5<String, String, String, String, JSONObject, String>() {

                            @Override
                            public String apply(
                                    String host,
                                    String ip,
                                    String url,
                                    String info,
                                    JSONObject jsonObject) throws Exception {
                                jsonObject.put("domain", host);
                                jsonObject.put("remoteip", ip);
                                jsonObject.put("url", url);
                                jsonObject.put("info", info);
                                jsonObject.put("method", response.request().method());

                                // Written after the base fields, so these values replace any level
                                // or logtype the listener set.
                                jsonObject.put("logtype", logType);
                                jsonObject.put("level", level);
                                return jsonObject.toString();
                            }
                        });
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                return postToReport(report);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        });
        observable.subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Reports a throwable as nativecrashexception, with its full stack trace as logvalue and the
     * top task's activity class name as url.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onThrowable(Throwable throwable) {
        // All three sources emit once, so one report results; the stack trace and top page are
        // computed at subscription, on the scheduler.
        Observable<KibanaRespModel> observable = Observable.zip(
                buildBaseParams(),
                buildStackTrace(throwable),
                getTopPageName(),
                new Function3<JSONObject, String, String, String>() {

                    @Override
                    public String apply(
                            JSONObject userInfoJson,
                            String errorStackStr,
                            String topPageName) throws Exception {
                        userInfoJson.put("logtype", "nativecrashexception");
                        userInfoJson.put("logvalue", errorStackStr);
                        userInfoJson.put("level", LogLevels.getLogLevel("nativecrashexception"));
                        userInfoJson.put("url", topPageName);
                        return userInfoJson.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                return postToReport(report);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        });
        observable.subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * Works like logRequest, but the log type depends on the error: a Volley TimeoutError gives
     * timeoutxception and anything else gives logicexception. The level is always the one looked
     * up for logicexception.
     */
    @SuppressLint("CheckResult")
    @Override
    public void logRequestLegacy(String requestMethod, String url, Map<String, String> info, Map<String, String> headers, Object error) {
        Observable<KibanaRespModel> observable = Observable.zip(buildRequestDetail(url, info, headers)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) {
                                if (error instanceof VolleyError) {
                                    StringBuilder sb = new StringBuilder(s);
                                    VolleyError volleyError = (VolleyError) error;
                                    NetworkResponse networkResponse = volleyError.networkResponse;
                                    if (networkResponse != null) {
                                        String response;
                                        try {
                                            response = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                                        } catch (UnsupportedEncodingException e) {
                                            response = new String(volleyError.networkResponse.data);
                                        }
                                        sb.append("\n##").append("statusCode:").append(volleyError.networkResponse.statusCode)
                                                .append("##").append("responseHeaders:").append(gson.toJson(volleyError.networkResponse.headers))
                                                .append("\n##").append("response:").append(response);
                                    } else {
                                        sb.append("\n##").append("volleyError:").append(volleyError.getClass().getName())
                                                .append("\n##").append("cause:").append(volleyError.getMessage());
                                    }
                                    return sb.toString();
                                }
                                return s.concat("\n##").concat("response:")
                                        .concat(error != null ? error.toString() : "null");
                            }
                        }),
                getHostName(url),
                resolveHostIp(url),
                getUrlWithoutQuery(url),
                buildBaseParams(),

                new Function5<String, String, String, String, JSONObject, String>() {

                    @Override
                    public String apply(String info, String host, String ip, String url, JSONObject
                            jsonObject) throws Exception {
                        jsonObject.put("domain", host);
                        jsonObject.put("remoteip", ip);
                        jsonObject.put("url", url);
                        jsonObject.put("info", info);
                        jsonObject.put("logtype", (error instanceof TimeoutError)? "timeoutxception" : "logicexception");
                        jsonObject.put("method", requestMethod);
                        jsonObject.put("level",  LogLevels.getLogLevel("logicexception"));
                        return jsonObject.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String report) {
                return postToReport(report);
            }
        }).onErrorReturn(new Function<Throwable, KibanaRespModel>() {
            @Override
            public KibanaRespModel apply(Throwable throwable) {
                return new KibanaRespModel();
            }
        });
        observable.subscribeOn(SingleThreadScheduler.scheduler)
                .observeOn(SingleThreadScheduler.scheduler)
                .subscribe();
    }

    /**
     * True when the URI has a real path, neither empty nor just /, and that path text appears
     * anywhere in primaryUrl or secondaryUrl. A bare / is excluded because it would match any
     * endpoint URL and so drop every root request. For example, if secondaryUrl ends in
     * /collect/trace, a request with path /collect/trace is ignored, and so is one with path
     * /collect, since it is a substring.
     */
    public final boolean isIgnoredUri(@NonNull Uri uri) {
        String path = uri.getPath();
        return !TextUtils.isEmpty(path) && !"/".equals(path)
                && (this.primaryUrl.contains(path) || this.secondaryUrl.contains(path));
    }

    /**
     * Resolves the URL's host at subscription time with a blocking InetAddress lookup and emits
     * the address text. Any failure becomes the exception's message, or an empty string when the
     * message is null. This source therefore always emits one value and never fails a zip.
     */
    public final Observable<String> resolveHostIp(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {
                InetAddress address = InetAddress.getByName(Uri.parse(url).getHost());
                return Observable.just(address.getHostAddress());
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                return MediaUtils.emptyIfNull(throwable.getMessage());
            }
        });
    }

    /**
     * Emits the URL's host, or an empty string when the parsed URI has none.
     */
    public final Observable<String> getHostName(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                return Observable.just(MediaUtils.emptyIfNull(Uri.parse(url).getHost()));
            }
        });
    }

    /**
     * Produces requestUrl, params and headers sections separated by \n##. params is empty text
     * when null, but headers always goes through Gson, so a null headers map prints as null.
     */
    public final Observable<String> buildRequestDetail(final String url, final Map<String, String>
            params, final Map<String, String> headers) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("##").append("requestUrl:")
                        .append(url).append("\n##")
                        .append("params:").append(params == null ? "" : gson.toJson(params))
                        .append("\n##").append("headers:").append(gson.toJson(headers));
                return Observable.just(stringBuffer.toString());
            }
        });
    }

    /**
     * Only the query is removed; scheme, host, path and any fragment are kept. For example, a URL
     * ending in /a?x=1#top comes out ending in /a#top.
     */
    public final Observable<String> getUrlWithoutQuery(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                Uri uri = Uri.parse(url);
                uri = uri.buildUpon().clearQuery().build();
                return Observable.just(uri.toString());
            }
        });
    }

    /**
     * Prints the full stack trace, causes included, into a string. A trace longer than 131071
     * characters (2^17 - 1) is cut to its first 131047 characters, and the 24-character marker is
     * appended. The result is then exactly 131071 characters, the longest length allowed through
     * untouched.
     */
    public final Observable<String> buildStackTrace(final Throwable throwable) {
        return Observable.just(throwable).map(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable1) {
                final StringWriter sw = new StringWriter();
                throwable1.printStackTrace(new PrintWriter(sw));
                String strStackTrace = sw.toString();
                if (strStackTrace.length() > (1 << 17) - 1) {
                    strStackTrace = strStackTrace.substring(0, (1 << 17) - 25);
                    strStackTrace = strStackTrace + " [stack trace too large]";
                }
                return CommonUtils.toStringOrEmpty(strStackTrace);
            }
        });
    }

    /**
     * Asks ActivityManager for at most one running task and returns its top activity's class name,
     * or an empty string when no task comes back. getRunningTasks is deprecated, and on recent
     * Android versions it lists only the caller's own tasks.
     */
    public final Observable<String> getTopPageName() {
        return Observable.just(context).map(new Function<Context, String>() {
            @Override
            public String apply(Context context1) {
                ActivityManager systemService = (ActivityManager) context1.getSystemService
                        (Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTasks = systemService.getRunningTasks(1);
                String className = null;
                if (runningTasks != null && !runningTasks.isEmpty()) {
                    className = runningTasks.get(0).topActivity.getClassName();
                }
                return CommonUtils.toStringOrEmpty(className);
            }
        });
    }

    /**
     * Lets the owner add or overwrite fields in every report's base object. It is called once per
     * built report, at subscription time, on the scheduler thread.
     */
    public interface ExtraInfoListener {
        void decorate(JSONObject jsonObject);
    }
}
