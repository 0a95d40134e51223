/*
 * Builds JSON error and network reports, enriched with device, app, account and page details, and
 * posts them over HTTPS to a reportErrorData endpoint on the host from AppConfig. buildDeviceInfo
 * is the common base. Each reporting hook zips it with request, response, stack-trace or exception
 * details, writes extra keys into the fresh JSONObject, serializes it and hands it to
 * reportJsonError, which stamps serialNo, osType and errType before posting. The hooks that report
 * subscribe on their own on the RxJava io scheduler and map any failure to an empty ReportResult,
 * so a failed report never reaches the caller. uploadErrorData and uploadErrorDataSilently instead
 * return cold Observables that the caller must subscribe to and schedule. The only state shared
 * across calls is the public fields, notably deviceId, which onError can replace at any time.
 */
package app.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.kibana.KibanaRespModel;

import monitor.CommonUtils;
import monitor.KibanaService;
import monitor.LogLevels;
import monitor.WebErrorCodes;

import app.net.AuthAccount;
import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import api.ReportApi;
import api.ReportResult;

import tracking.KibanaLogger;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.RetrofitManager;

import util.StringUtils;

/**
 * 错误(简称err)，通用api
 */
public class KibanaErrorReporter implements KibanaLogger {
    /**
     * Shared serializer for the header, parameter and info maps. Pretty printing puts newlines and
     * indentation into those strings, and HTML escaping is off, so characters such as '=' and '<'
     * stay literal instead of becoming unicode escapes.
     */
    public Gson gson;
    /**
     * Handed to buildDeviceInfo and getTopActivityName for the version, network, carrier and
     * running-task lookups; the constructor docs ask for the application context.
     */
    public Context context;
    /**
     * Optional hook whose decorate runs last on every device object, so anything it writes
     * replaces the built-in keys; when null, no decoration happens.
     */
    public com.quarinex.kibana.KibanaReporter.ExtraInfoListener callback;
    /**
     * Only selects the "env" value written to every report: "test" when true, "pro" otherwise.
     */
    public boolean testMode;
    /**
     * Written as "app" only when non-empty.
     */
    public String appName;
    /**
     * Written as "deviceid" when non-empty. It is read at each subscription, so a later onError
     * call changes every report built afterward.
     */
    public String deviceId;

    /**
     * @param context application context
     */
    public KibanaErrorReporter(Context context, boolean testMode, String appName, String deviceId) {
        // Delegates with a null callback, so device objects get only the built-in keys.
        this(context, testMode, appName, deviceId, null);
    }

    public KibanaErrorReporter(Context context,
                               boolean testMode, String appName, String deviceId,
                               com.quarinex.kibana.KibanaReporter.ExtraInfoListener callback) {
        this.context = context;
        this.testMode = testMode;
        this.appName = appName;
        this.deviceId = deviceId;
        this.callback = callback;
        this.gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    }

    /**
     * 生成device相关的上报信息
     *
     * @return Observable
     */
    public final Observable<JSONObject> buildDeviceInfo() {
        // The map runs once per subscription, so every caller gets its own new JSONObject and can
        // add keys without touching other reports. Optional values are written only when
        // non-empty, so a missing key means the value was unavailable rather than blank.
        return Observable.just(context)
                .map(new Function<Context, JSONObject>() {
                    @Override
                    public JSONObject apply(Context context) throws Exception {
                        JSONObject device = new JSONObject();
                        device.put("device", "android");
                        // Brand and model are joined with no separator; for example, brand "Foo"
                        // and model "P9" give "FooP9".
                        device.put("devicetype", Build.BRAND + Build.MODEL);
                        device.put("os", Build.VERSION.RELEASE);
                        device.put("env", testMode ? "test" : "pro");
                        if (!TextUtils.isEmpty(appName)) {
                            device.put("app", appName);
                        }
                        // taskId and serialNo come from the AppConfig singleton at the moment of
                        // subscription, not at construction.
                        String taskId = AppConfig.getInstance().getTaskId();
                        if (!TextUtils.isEmpty(taskId)) {
                            device.put("taskId", taskId);
                        }
                        String serialNo = AppConfig.getInstance().getSerialNo();
                        if (!TextUtils.isEmpty(serialNo)) {
                            device.put("serialNo", serialNo);
                        }
                        // Version, network type and carrier come from the context at subscription
                        // time, so each report reflects the current connection.
                        String version = CommonUtils.getVersionName(context);
                        if (!TextUtils.isEmpty(version)) {
                            device.put("version", version);
                        }
                        // Account fields are added only when an account object exists; a null
                        // account skips both uid and phone.
                        AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
                        if (authAccount != null) {
                            String uid = authAccount.getUid();
                            if (!TextUtils.isEmpty(uid)) {
                                device.put("uid", uid);
                            }
                            String phone = authAccount.getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                device.put("phone", phone);
                            }
                        }
                        if (!TextUtils.isEmpty(deviceId)) {
                            device.put("deviceid", deviceId);
                        }
                        String netType = CommonUtils.getNetworkType(context);
                        if (!TextUtils.isEmpty(netType)) {
                            device.put("nettype", netType);
                        }
                        String carrier = CommonUtils.getSimOperator(context);
                        if (!TextUtils.isEmpty(carrier)) {
                            device.put("carrier", carrier);
                        }
                        // Always present, and records when this object was built rather than when
                        // the reported error happened.
                        device.put("timestamp", System.currentTimeMillis());

                        // pageStack appears only when the foreground activity is a
                        // KidBaseActivity. Its router command is used, and an empty command falls
                        // back to the simple class name; for example, an empty command on
                        // MainActivity gives "cmd=MainActivity".
                        Activity topActivity = UVBaseApplication.Companion.getInstance().getTopActivity();
                        if (topActivity instanceof KidBaseActivity) {
                            String cmd = ((KidBaseActivity) topActivity).getPageRouterCmd();
                            device.put("pageStack", "cmd=" + (TextUtils.isEmpty(cmd) ? topActivity.getClass().getSimpleName() : cmd));
                        }

                        // Placed after all built-in keys so that decorate can add to or replace
                        // any of them.
                        if (callback != null) {
                            callback.decorate(device);
                        }

                        return device;
                    }
                });
    }

    /**
     * Emits the class name of the top activity in the most recent running task, or an empty string
     * when the task list is null or empty. It asks ActivityManager rather than the application
     * object used for pageStack, and onThrowable stores the result under "url".
     */
    public final Observable<String> getTopActivityName() {
        return Observable.just(context)
                .map(new Function<Context, String>() {
                    @Override
                    public String apply(Context context) {
                        ActivityManager activityManager = (ActivityManager) context
                                .getSystemService(Context.ACTIVITY_SERVICE);
                        String runningActivity = null;
                        // Only the first entry is read, hence the limit of one task.
                        List<ActivityManager.RunningTaskInfo> infos = activityManager.getRunningTasks(1);
                        if (infos != null && !infos.isEmpty()) {
                            ActivityManager.RunningTaskInfo info = infos.get(0);
                            runningActivity = info.topActivity.getClassName();
                        }
                        return CommonUtils.toStringOrEmpty(runningActivity);
                    }
                });
    }

    /**
     * 生成stack trace信息
     *
     * @param e Throwable
     * @return Observable
     */
    public final Observable<String> getStackTrace(final Throwable e) {
        // Renders the full printStackTrace output, causes included, into one string with a length
        // cap.
        return Observable.just(e)
                .map(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable e) {
                        StringWriter writer = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(writer);
                        e.printStackTrace(printWriter);
                        // Cap arithmetic: the 24-character marker " [stack trace too large]" is
                        // appended after the first 131072 - 25 = 131047 characters, so a
                        // 200000-character trace becomes exactly 131071 characters. A trace of
                        // 131071 characters or fewer is kept whole.
                        String data = writer.toString();
                        // 截断后连同提示不超过 128K - 1 个字符
                        String result = data.length() > 1024 * 128 - 1 ?
                                (data.substring(0, 1024 * 128 - 25) + " [stack trace too large]")
                                : data;
                        return CommonUtils.toStringOrEmpty(result);
                    }
                });
    }

    /**
     * 上报错误数据
     */
    public final Observable<KibanaRespModel> uploadErrorData(Observable<Map<String, Object>> observable) {
        // buildDeviceInfo emits once, so zip pairs the device object with only the first map from
        // the caller's Observable; later maps are ignored, and an Observable that emits nothing
        // means nothing is posted. Caller entries are put after the device keys and JSONObject.put
        // replaces, so a caller key such as "env" overrides the built-in value.
        return Observable.zip(buildDeviceInfo(), observable, new BiFunction<JSONObject, Map<String, Object>, String>() {
            @Override
            public String apply(JSONObject device, Map<String, Object> map) throws Exception {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    device.put(entry.getKey(), entry.getValue());
                }
                // The merged object is sent as compact JSON; JSONObject.toString adds no
                // indentation.
                return device.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String str) {
                // The host is read on each emission, so a change in AppConfig applies to the next
                // upload.
                String url = String.format("https://%s/reportErrorData", getUrlHost2());
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
                // Returned as is, with no scheduler and no error fallback, so the subscriber
                // chooses the thread and receives any failure.
                return RetrofitManager.createService(KibanaService.class).postEvent(url, body);
            }
        });
    }

    /**
     * 上报错误数据
     */
    public final Observable<KibanaRespModel> uploadErrorDataSilently(Observable<Map<String, Object>> observable) {
        // Same merge as uploadErrorData; only the service method below differs.
        return Observable.zip(buildDeviceInfo(), observable, new BiFunction<JSONObject, Map<String, Object>, String>() {
            @Override
            public String apply(JSONObject device, Map<String, Object> map) throws Exception {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    device.put(entry.getKey(), entry.getValue());
                }
                return device.toString();
            }
        }).flatMap(new Function<String, ObservableSource<KibanaRespModel>>() {
            @Override
            public ObservableSource<KibanaRespModel> apply(String str) {
                String url = String.format("https://%s/reportErrorData", getUrlHost2());
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
                // Posts through postTrace rather than postEvent, with an identical URL and body.
                return RetrofitManager.createService(KibanaService.class).postTrace(url, body);
            }
        });
    }

    /**
     * 直接上报JSON数据
     *
     * @param jsonData JSON String
     * @return Observable
     */
    public final Observable<ReportResult> reportJsonError(String jsonData) {
        // Every reporting hook ends here. A string that is not valid JSON is printed as a stack
        // trace and replaced by an empty object, so the post still goes out carrying only the
        // three stamped keys.
        JSONObject input = null;
        try {
            input = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (input == null) {
            input = new JSONObject();
        }
        try {
            // Put last, so these three keys replace any same-named keys in the incoming JSON.
            input.put("serialNo", AppConfig.getInstance().getSerialNo());
            input.put("osType", 1);
            input.put("errType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String inputStr = input.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), inputStr);
        String url = String.format("https://%s/reportErrorData", getUrlHost2());
        // Builds a cold request; nothing is sent until the returned Observable is subscribed,
        // which the hooks here do through flatMap.
        return RetrofitManager.createService(ReportApi.class).reportJson(url, body);
    }

    /**
     * web error code
     *
     * @param errCode int
     * @param url     接口
     * @param logData 错误信息
     */
    @Override
    @SuppressLint("CheckResult")
    public void onErrorCode(final int errCode, final String url, final CharSequence logData) {
        // Reports a web error code. The code, its name from WebErrorCodes, the url and the log
        // text join the device keys under logtype "webcrashexception".
        buildDeviceInfo()
                .map(new Function<JSONObject, String>() {
                    @Override
                    public String apply(JSONObject jsonObject) throws Exception {
                        jsonObject.put("logtype", "webcrashexception");
                        // The level comes from LogLevels by log type name, the same lookup the
                        // other hooks use when no level is passed in.
                        jsonObject.put("level", LogLevels.getLogLevel("webcrashexception"));
                        jsonObject.put("url", CommonUtils.toStringOrEmpty(url));
                        jsonObject.put("logvalue", CommonUtils.toStringOrEmpty(logData));
                        jsonObject.put("statusCode", errCode);
                        jsonObject.put("explain4statusCode",
                                CommonUtils.toStringOrEmpty(WebErrorCodes.getErrorName(errCode)));
                        return jsonObject.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ReportResult>>() {
                    @Override
                    public ObservableSource<ReportResult> apply(String jsonObject) {
                        return reportJsonError(jsonObject);
                    }
                })
                .onErrorReturn(new Function<Throwable, ReportResult>() {
                    @Override
                    public ReportResult apply(Throwable throwable) {
                        // Any failure in building, sending or parsing becomes this empty result.
                        // As a result, the bare subscribe() below, which has no error handler,
                        // never receives an error, and the whole chain runs on the io scheduler
                        // rather than the caller's thread.
                        return new ReportResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void onError(String deviceId) {
        // Only the stored id changes and nothing is reported; device objects built after this
        // carry the new id.
        this.deviceId = deviceId;
    }

    public final String getUrlHost2() {
        return AppConfig.getInstance().getUrlHost();
    }

    /**
     * 构造网络请求信息
     *
     * @return Observable
     */
    public final Observable<String> buildRequestInfo(final String url, final Map<String, String> params, final Map<String, String> headers) {
        // Deferred so that the text is built at subscription. The output has the form
        // "##requestUrl:<url>##params:<json>##headers:<json>". Null params give an empty segment,
        // while null headers pass through Gson and become "null".
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                StringBuffer sb = new StringBuffer();
                sb.append("##").append("requestUrl:").append(url).append("##")
                        .append("params:").append(params == null ? "" : gson.toJson(params)).append("##")
                        .append("headers:").append(gson.toJson(headers));
                return Observable.just(sb.toString());
            }
        });
    }

    /**
     * Emits the host that Uri.parse finds, or an empty string when the URL has none, such as a
     * bare path without a scheme.
     */
    public final Observable<String> domainOf(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                String domain;
                Uri uri = Uri.parse(url);
                domain = uri.getHost();
                return Observable.just(StringUtils.emptyIfNull(domain));
            }
        });
    }

    /**
     * Resolves the host with a blocking DNS lookup, which is why the hooks run on the io
     * scheduler. Any failure, such as an unknown host, is turned into the exception message (or ""
     * if there is none), so the zip it feeds still completes, and remoteip then holds that message
     * instead of an address.
     */
    public final Observable<String> remoteIpOf(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> call() throws Exception {
                        Uri uri = Uri.parse(url);
                        InetAddress remoteAddrObj = InetAddress.getByName(uri.getHost());
                        String remoteAddrStr = remoteAddrObj.getHostAddress();
                        return Observable.just(remoteAddrStr);
                    }
                })
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) {
                        return StringUtils.emptyIfNull(throwable.getMessage());
                    }
                })
                ;
    }

    /**
     * Drops the query string but keeps the scheme, host, path and fragment, so the top-level "url"
     * key carries no parameters; the full URL still appears inside "info" in the response hooks.
     */
    public final Observable<String> urlOf(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                Uri uri = Uri.parse(url);
                return Observable.just(uri.buildUpon().clearQuery().toString());
            }
        });
    }

    /**
     * Request lifecycle callbacks take no action; reports come only from the error, response,
     * request-failure and exception hooks.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onRequestStart(final long urlHash) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void onRequestComplete(final long urlHash, final String method, final String url, final Map<String, String> headers, final int statusCode) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void onRequestEnd(final long urlHash) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void onResponse(final okhttp3.Response response, final String responseGson) {
        // The deferred wrapper emits the given response once at subscription, so all of the
        // processing below runs on the io scheduler.
        Observable.defer(new Callable<ObservableSource<okhttp3.Response>>() {
            @Override
            public ObservableSource<okhttp3.Response> call() {
                return Observable.just(response);
            }
        })
                .flatMap(new Function<okhttp3.Response, Observable<String>>() {
                    @Override
                    public Observable<String> apply(final okhttp3.Response resp) {
                        // The full URL, query included, is captured once and feeds domainOf,
                        // remoteIpOf, urlOf and the info map.
                        final okhttp3.Request request = resp.request();
                        final String url = request.url().toString();
                        Observable<String> req = Observable.defer(new Callable<ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> call() {
                                Map<String, Object> info = new HashMap<>();
                                info.put("url", url);
                                // Headers are converted to text first and then passed through
                                // gson, so they are stored as one JSON string literal rather than
                                // an object.
                                info.put("headres", gson.toJson(request.headers().toString()));
                                StringBuilder sb = new StringBuilder();
                                // Form bodies are flattened into encoded pairs, each followed by a
                                // comma; for example, fields a=1 and b=2 give "a=1,b=2,". Other
                                // bodies go through CommonUtils.bodyToString and are appended only
                                // when non-empty.
                                boolean isFormEncoded = request.body() instanceof okhttp3.FormBody;
                                if (isFormEncoded) {
                                    FormBody params = (FormBody) request.body();
                                    int size = params == null ? 0 : params.size();
                                    for (int i = 0; i < size; i++) {
                                        sb.append(params.encodedName(i));
                                        sb.append("=");
                                        sb.append(params.encodedValue(i));
                                        sb.append(",");
                                    }
                                } else {
                                    String params = CommonUtils.bodyToString(request.body());
                                    if (!TextUtils.isEmpty(params))
                                        sb.append(params);
                                }
                                info.put("params", sb.toString());
                                info.put("statusCode", resp.code());
                                // Derived from the response's own timestamps; for example, a
                                // request sent at 1200 ms and received at 1500 ms gives 300.
                                info.put("duration", resp.receivedResponseAtMillis() - resp.sentRequestAtMillis());
                                info.put("response", responseGson);
                                return Observable.just(gson.toJson(info));
                            }
                        });
                        // All five sources emit once, so zip produces a single combined JSON. The
                        // combiner's url parameter is the query-free form from urlOf and shadows
                        // the outer url.
                        return Observable.zip(domainOf(url), remoteIpOf(url), urlOf(url), req, buildDeviceInfo(), new Function5<String, String, String, String, JSONObject, String>() {
                            @Override
                            public String apply(String domain, String remoteIp, String url, String info, JSONObject device) throws Exception {
                                device.put("domain", domain);
                                device.put("remoteip", remoteIp);
                                device.put("url", url);
                                device.put("info", info);
                                device.put("method", resp.request().method());

                                int code = resp.code();
                                // The status code picks the log type. A 404 or 500 gives
                                // "serverexception", any code from 200 to 299 gives
                                // "logicexception", and anything else, such as 304, leaves logtype
                                // and level unset.
                                if (code >= 400) {
                                    device.put("logtype", "serverexception");
                                    device.put("level", LogLevels.getLogLevel("serverexception"));
                                } else if (code >= 200 && code < 300) {
                                    device.put("logtype", "logicexception");
                                    device.put("level", LogLevels.getLogLevel("logicexception"));
                                }
                                return device.toString();
                            }
                        });
                    }
                })
                .flatMap(new Function<String, ObservableSource<ReportResult>>() {
                    @Override
                    public ObservableSource<ReportResult> apply(String str) {
                        return reportJsonError(str);
                    }
                })
                .onErrorReturn(new Function<Throwable, ReportResult>() {
                    @Override
                    public ReportResult apply(Throwable throwable) {
                        return new ReportResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Same pipeline as onResponse, except that the caller supplies logtype and level directly
     * instead of having them derived from the status code.
     */
    @Override
    public void logResponse(@NotNull final Response response, final String responseGson,
                            @NotNull final String logType, @NotNull final String level) {
        Observable.defer(new Callable<ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> call() {
                return Observable.just(response);
            }
        })
                .flatMap(new Function<Response, Observable<String>>() {
                    @Override
                    public Observable<String> apply(final Response resp) {
                        final Request request = resp.request();
                        final String url = request.url().toString();
                        Observable<String> req = Observable.defer(new Callable<ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> call() {
                                Map<String, Object> info = new HashMap<>();
                                info.put("url", url);
                                info.put("headres", gson.toJson(request.headers().toString()));
                                StringBuilder sb = new StringBuilder();
                                if (request.body() instanceof FormBody) {
                                    FormBody params = (FormBody) request.body();
                                    int size = params == null ? 0 : params.size();
                                    for (int i = 0; i < size; i++) {
                                        sb.append(params.encodedName(i));
                                        sb.append("=");
                                        sb.append(params.encodedValue(i));
                                        sb.append(",");
                                    }
                                } else {
                                    String params = CommonUtils.bodyToString(request.body());
                                    if (!TextUtils.isEmpty(params))
                                        sb.append(params);
                                }
                                info.put("params", sb.toString());
                                info.put("statusCode", resp.code());
                                info.put("duration", resp.receivedResponseAtMillis() - resp.sentRequestAtMillis());
                                info.put("response", responseGson);
                                return Observable.just(gson.toJson(info));
                            }
                        });
                        // As in onResponse, the url inside the combiner is the query-free form,
                        // and the full URL remains inside info.
                        return Observable.zip(domainOf(url), remoteIpOf(url), urlOf(url), req, buildDeviceInfo(), new Function5<String, String, String, String, JSONObject, String>() {
                            @Override
                            public String apply(String domain, String remoteIp, String url, String info, JSONObject device) throws Exception {
                                device.put("domain", domain);
                                device.put("remoteip", remoteIp);
                                device.put("url", url);
                                device.put("info", info);
                                device.put("method", resp.request().method());
                                device.put("logtype", logType);
                                device.put("level", level);
                                return device.toString();
                            }
                        });
                    }
                })
                .flatMap(new Function<String, ObservableSource<ReportResult>>() {
                    @Override
                    public ObservableSource<ReportResult> apply(String str) {
                        return reportJsonError(str);
                    }
                })
                .onErrorReturn(new Function<Throwable, ReportResult>() {
                    @Override
                    public ReportResult apply(Throwable throwable) {
                        return new ReportResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Reports a failed request. The info JSON depends on the error type, and logtype and level are
     * taken from the caller unchanged.
     */
    @Override
    @SuppressLint("CheckResult")
    public void logRequest(final String method, final String url, final Map<String, String> params, final Map<String, String> headers,
                          final Object error, @NotNull final String logType, @NotNull final String level) {
        // The combiner's parameters follow the source order: info, domain, remote IP, query-free
        // URL, device.
        Observable.zip(buildRequestInfo(url, params, headers)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String info) {

                                // The value emitted is this map serialized by gson. The string
                                // from buildRequestInfo arrives as info, but the map itself
                                // carries url, headers and params as separate Gson strings.
                                Map<String, Object> map = new HashMap<>();
                                map.put("url", url);
                                map.put("headres", gson.toJson(headers));
                                map.put("params", gson.toJson(params));
                                // A Volley error that carries a network response contributes its
                                // decoded body, status code and network time. Without a response,
                                // only the error's class name and message are kept. Any other
                                // error is recorded through toString, and a null error as the text
                                // "null".
                                if (error instanceof VolleyError) {
                                    StringBuilder sb = new StringBuilder(info);
                                    VolleyError volleyError = (VolleyError) error;
                                    NetworkResponse networkResponse = volleyError.networkResponse;
                                    if (networkResponse != null) {
                                        String responseStr = "";
                                        try {
                                            // The body is decoded with the charset named in the
                                            // response headers; if that name is unsupported, the
                                            // platform default charset is used instead.
                                            responseStr = new String(networkResponse.data,
                                                    HttpHeaderParser.parseCharset(networkResponse.headers));
                                        } catch (UnsupportedEncodingException e) {
                                            responseStr = new String(volleyError.networkResponse.data);
                                        }
                                        map.put("statusCode", volleyError.networkResponse.statusCode);
                                        map.put("duration", volleyError.networkResponse.networkTimeMs);
                                        map.put("response", responseStr);
                                    } else {
                                        map.put("error", volleyError.getClass().getName());
                                        map.put("cause", volleyError.getMessage());
                                    }
                                } else {
                                    map.put("response", error != null ? error.toString() : "null");
                                }
                                return gson.toJson(map);
                            }
                        }),
                domainOf(url),
                remoteIpOf(url),
                urlOf(url),
                buildDeviceInfo(),
                new Function5<String, String, String, String, JSONObject, String>() {
                    @Override
                    public String apply(String info, String domain, String remoteIp,
                                        String url, JSONObject device) throws Exception {

                        device.put("domain", domain);
                        device.put("remoteip", remoteIp);
                        device.put("url", url);
                        device.put("info", info);
                        String errType = logType;
                        device.put("logtype", errType);
                        device.put("method", method);
                        device.put("level", level);
                        return device.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ReportResult>>() {
                    @Override
                    public ObservableSource<ReportResult> apply(String str) {
                        return reportJsonError(str);
                    }
                })
                .onErrorReturn(new Function<Throwable, ReportResult>() {
                    @Override
                    public ReportResult apply(Throwable throwable) {
                        return new ReportResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Older form of logRequest. It builds the same info JSON, but logtype is chosen from the error
     * class, and level is always the logicexception level.
     */
    @Override
    @SuppressLint("CheckResult")
    public void logRequestLegacy(final String method, final String url, final Map<String, String> params, final Map<String, String> headers,
                           final Object error) {
        Observable.zip(buildRequestInfo(url, params, headers)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String info) {

                                Map<String, Object> map = new HashMap<>();
                                map.put("url", url);
                                map.put("headres", gson.toJson(headers));
                                map.put("params", gson.toJson(params));
                                if (error instanceof VolleyError) {
                                    StringBuilder sb = new StringBuilder(info);
                                    VolleyError volleyError = (VolleyError) error;
                                    NetworkResponse networkResponse = volleyError.networkResponse;
                                    if (networkResponse != null) {
                                        String responseStr = "";
                                        try {
                                            responseStr = new String(networkResponse.data,
                                                    HttpHeaderParser.parseCharset(networkResponse.headers));
                                        } catch (UnsupportedEncodingException e) {
                                            responseStr = new String(volleyError.networkResponse.data);
                                        }
                                        map.put("statusCode", volleyError.networkResponse.statusCode);
                                        map.put("duration", volleyError.networkResponse.networkTimeMs);
                                        map.put("response", responseStr);
                                    } else {
                                        map.put("error", volleyError.getClass().getName());
                                        map.put("cause", volleyError.getMessage());
                                    }
                                } else {
                                    map.put("response", error != null ? error.toString() : "null");
                                }
                                return gson.toJson(map);
                            }
                        }),
                domainOf(url),
                remoteIpOf(url),
                urlOf(url),
                buildDeviceInfo(),
                new Function5<String, String, String, String, JSONObject, String>() {
                    @Override
                    public String apply(String info, String domain, String remoteIp,
                                        String url, JSONObject device) throws Exception {

                        device.put("domain", domain);
                        device.put("remoteip", remoteIp);
                        device.put("url", url);
                        device.put("info", info);
                        // A Volley TimeoutError is tagged "timeoutxception"; every other error,
                        // Volley or not, is tagged "logicexception", while the level stays the
                        // logicexception level in both cases.
                        String errType = error instanceof TimeoutError ? "timeoutxception" : "logicexception";
                        device.put("logtype", errType);
                        device.put("method", method);
                        device.put("level", LogLevels.getLogLevel("logicexception"));
                        return device.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ReportResult>>() {
                    @Override
                    public ObservableSource<ReportResult> apply(String str) {
                        return reportJsonError(str);
                    }
                })
                .onErrorReturn(new Function<Throwable, ReportResult>() {
                    @Override
                    public ReportResult apply(Throwable throwable) {
                        return new ReportResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * On Exception
     *
     * @param e Exception data
     */
    @Override
    @SuppressLint("CheckResult")
    public void onException(KWKibanaException e) {
        // Zips two single-value sources: the info JSON built from the exception's fields, and the
        // device object.
        Observable.zip(Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() {
                // Entries from getDataJson are copied into the getNewField map, skipping any with
                // an empty key or value, and "error" is then set to the log type. A null
                // getNewField map makes put throw, which ends in the empty-result fallback and
                // sends nothing.
                Map<String, String> arr = e.getDataJson();
                Map<String, Object> fields = e.getNewField();
                if (arr != null) for (Map.Entry<String, String> entry : arr.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) continue;
                    fields.put(key, val);
                }
                fields.put("error", e.getLogType());
                return Observable.just(gson.toJson(fields));
            }
        }), buildDeviceInfo(), new BiFunction<String, JSONObject, String>() {
            @Override
            public String apply(String val, JSONObject device) throws Exception {
                device.put("info", val);
                device.put("logtype", e.getLogType());
                device.put("logvalue", e.getLogValue());

                // An explicit level on the exception wins; an empty one falls back to the level
                // that LogLevels maps from its log type.
                String errLevel = e.getLogLevel();
                device.put("level", TextUtils.isEmpty(errLevel) ? LogLevels.getLogLevel(e.getLogType()) : errLevel);

                // Entries with a non-empty key and a non-null value are written last, so they
                // replace info, logtype, logvalue, level or any device key that shares their name.
                Map<String, Object> newFields = e.getNewField();
                if (newFields != null && !newFields.isEmpty()) {
                    for (Map.Entry<String, Object> entry : newFields.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                            device.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                return device.toString();
            }
        }).flatMap(new Function<String, ObservableSource<ReportResult>>() {
            @Override
            public ObservableSource<ReportResult> apply(String str) {
                return reportJsonError(str);
            }
        }).onErrorReturn(new Function<Throwable, ReportResult>() {
            @Override
            public ReportResult apply(Throwable throwable) {
                return new ReportResult();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();

    }

    /**
     * On Throwable
     *
     * @param t 异常
     */
    @Override
    @SuppressLint("CheckResult")
    public void onThrowable(final Throwable t) {
        // Reports a native crash: the capped stack trace becomes logvalue, and the top activity
        // class name goes under url. Each of the three sources emits once, so exactly one report
        // is built per call.
        Observable.zip(buildDeviceInfo(), getStackTrace(t), getTopActivityName(),
                new Function3<JSONObject, String, String, String>() {
                    @Override
                    public String apply(JSONObject device, String stackString, String topActivity) throws Exception {
                        device.put("logtype", "nativecrashexception");
                        device.put("logvalue", stackString);
                        device.put("level", LogLevels.getLogLevel("nativecrashexception"));
                        device.put("url", topActivity);
                        return device.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ReportResult>>() {
                    @Override
                    public ObservableSource<ReportResult> apply(String str) {
                        return reportJsonError(str);
                    }
                })
                .onErrorReturn(new Function<Throwable, ReportResult>() {
                    @Override
                    public ReportResult apply(Throwable throwable) {
                        // Any failure, including the ActivityManager lookup or the post itself,
                        // ends here, so a crash report never throws back into the caller's thread.
                        return new ReportResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }


}
