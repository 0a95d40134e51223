/*
 * Filters network and error events from the app's HTTP stack and forwards those that pass to a
 * KibanaReporter. A Builder checks the settings and builds AppConfig. Its constructor resolves the
 * trace and metric endpoint URLs, deriving them from a domain when they are not given, and passes
 * them to both the reporter and a KibanaMonitorImpl. Request start and end, exceptions, plain
 * errors and throwables go straight to the reporter when enabled. Request, response and error-code
 * events first pass RxJava chains that query the monitor and drop calls to the report endpoints
 * themselves. Those chains are subscribed on a shared single-thread scheduler and discard both
 * their values and their errors.
 */
package com.quarinex.kibana;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.function.net.KidException;

import config.ConfigStore;

import monitor.SingleThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Map;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import tracking.KibanaLogger;

/**
 * Every report method checks enabled first. The three flags are plain mutable fields, so a change
 * through the setters applies from the next call onward.
 */
public class AppConfig implements KibanaLogger {
    /**
     * Receives every event that survives the gating below; built once in the constructor and never
     * replaced.
     */
    public final KibanaReporter reporter;
    /**
     * Holds the resolved endpoint after defaulting; isBlockedUri reads this field and metricUrl on
     * every check.
     */
    public String trackUrl;
    public String metricUrl;
    /**
     * Master switch, checked by every public report method before any other work.
     */
    public boolean enabled;
    /**
     * Gates only onResponse and logRequestLegacy; logRequest and logResponse ignore it.
     */
    public boolean requestErrorEnabled;
    /**
     * Gates only onRequestComplete; onRequestStart and onRequestEnd ignore it.
     */
    public boolean requestTimeEnabled;
    /**
     * Source of the Observable<Boolean> checks (device validity, domain and log-type rules) that
     * decide whether a filtered event reaches the reporter.
     */
    public final KibanaMonitor urlRecordStore;

    public static class Builder {
        public String appName;
        public final Context context;
        public boolean debug;
        public String reportChannel;
        public String kibanaDomain;
        /**
         * The three switches default to true, so a Builder left untouched reports everything its
         * checks allow.
         */
        public boolean enabled = true;
        public boolean requestErrorEnabled = true;
        public boolean requestTimeEnabled = true;
        /**
         * An explicit endpoint URL is kept as given; only an empty one is derived from the domain
         * in the constructor.
         */
        public String reportMetricUrl;
        public String reportTrackUrl;
        public KibanaReporter.ExtraInfoListener extraConfig;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Validates before constructing so the constructor can rely on having an app name and a
         * way to get both URLs.
         */
        public AppConfig build() {
            // TextUtils.isEmpty treats null and "" alike, so an unset appName fails here.
            if (TextUtils.isEmpty(appName)) {
                throw new KidException("appName == null");
            }
            // Without a domain both URLs must be supplied. For example, with kibanaDomain empty
            // and only reportTrackUrl set, this throws. With a domain set, either URL may be left
            // empty and is derived later.
            if (TextUtils.isEmpty(kibanaDomain) && (TextUtils.isEmpty(reportTrackUrl) || TextUtils.isEmpty(reportMetricUrl))) {
                throw new KidException("kibanaDomain and (reportTrackUrl or reportMetricUrl) is null");
            }
            return new AppConfig(this);
        }

        public Builder setReportChannel(String reportChannel) {
            this.reportChannel = reportChannel;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setKibanaDomain(String kibanaDomain) {
            this.kibanaDomain = kibanaDomain;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRequestErrorEnabled(boolean requestErrorEnabled) {
            this.requestErrorEnabled = requestErrorEnabled;
            return this;
        }

        public Builder setRequestTimeEnabled(boolean requestTimeEnabled) {
            this.requestTimeEnabled = requestTimeEnabled;
            return this;
        }

        public Builder setExtraConfig(KibanaReporter.ExtraInfoListener extraConfig) {
            this.extraConfig = extraConfig;

            return this;
        }

        public Builder setReportTrackUrl(String reportTrackUrl) {
            this.reportTrackUrl = reportTrackUrl;
            return this;
        }

        public Builder setReportMetricUrl(String reportMetricUrl) {
            this.reportMetricUrl = reportMetricUrl;
            return this;
        }

    }


    /**
     * Hands the entity to urlRecordStore, the same object whose checks gate the filtered report
     * methods.
     */
    public void updateMonitorConfig(CcsConfigRespModel.CcsRespModel.MonitorEntity monitorEntity) {
        urlRecordStore.setMonitor(monitorEntity);
    }

    public AppConfig(AppConfig.Builder builder) {
        trackUrl = builder.reportTrackUrl;
        metricUrl = builder.reportMetricUrl;

        enabled = builder.enabled;
        requestErrorEnabled = builder.requestErrorEnabled;
        requestTimeEnabled = builder.requestTimeEnabled;

        // When kibanaDomain is empty the domain is read from the ConfigStore key build_host. The
        // lookup happens even when both URLs were supplied and the result goes unused.
        String domain = TextUtils.isEmpty(builder.kibanaDomain) ? ConfigStore.getString("build_host") : builder.kibanaDomain;
        // The prefix is joined with no separator, so a domain d yields the host prismd.
        domain = "prism".concat(domain);

        // Only an empty URL is replaced. An explicit URL keeps its own path, and isBlockedUri
        // compares against that path.
        if (TextUtils.isEmpty(trackUrl)) {
            trackUrl = "http://" + domain + "/trace/apptrace/collect?source=app";
        }
        if (TextUtils.isEmpty(metricUrl)) {
            metricUrl = "http://" + domain + "/trace/appmetric/collect?source=app";
        }
        // The reporter and the monitor are both built from the resolved URLs. The reporter
        // therefore sends to the same endpoints that isBlockedUri excludes from reporting.
        reporter = new KibanaReporter(builder.context, builder.debug, builder.appName, builder.reportChannel, trackUrl, metricUrl, builder.extraConfig);
        urlRecordStore = new KibanaMonitorImpl(trackUrl, metricUrl);
    }

    /**
     * Called directly on the caller's thread with no monitor checks; only enabled gates it.
     */
    @Override
    public void onRequestStart(long startTime) {

        if (!enabled) {
            return;
        }

        reporter.onRequestStart(startTime);
    }

    /**
     * Reports a finished request only when timing reports are on, the device check passes, the URL
     * is not an endpoint, and the monitor allows the URL's domain.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRequestComplete(final long endTime, final String url, final String method, final Map<String, String> requestHeaders, final int responseCode) {

        if (!enabled || !requestTimeEnabled) {
            return;
        }

        // Nothing happens unless isAndroidValid emits true. Each true it emits runs the rest of
        // the chain once. Because of subscribeOn below, the caller returns without waiting for the
        // checks.
        urlRecordStore.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        Uri requestUri = Uri.parse(url);
                        // Throwing inside flatMap turns into onError. The empty error consumer
                        // swallows it, so a call to a report endpoint is silently not reported.
                        if (isBlockedUri(requestUri)) {
                            throw new KidException();
                        }

                        // Proceeds only on a true answer. A false value or an empty stream ends
                        // the chain without reporting.
                        return urlRecordStore.isRequestDomainAllowed(url)
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return aBoolean;
                                    }
                                });
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs once for each value that survived every filter; this is where the
                        // report actually happens.
                        reporter.onRequestComplete(endTime, url, method, requestHeaders, responseCode);
                    }
                })
                .subscribeOn(SingleThreadScheduler.scheduler)
                .subscribe(new Consumer<Boolean>() {
                    // Values are ignored because the reporter was already called in doOnNext.
                    @Override
                    public void accept(@NonNull Boolean aBoolean) {
                        //do nothing
                    }
                }, new Consumer<Throwable>() {
                    // This consumer must stay. Without it, errors such as the KidException for
                    // endpoint URLs would go to RxJava's global error handler instead of being
                    // dropped.
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        //do nothing
                    }
                });
    }

    /**
     * Same direct path as onRequestStart, gated only by enabled.
     */
    @Override
    public void onRequestEnd(long endTime) {
        if (!enabled) {
            return;
        }
        reporter.onRequestEnd(endTime);
    }

    /**
     * Reports failing responses and selected successful ones, depending on status code and monitor
     * answers.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResponse(final Response response, final String requestId) {

        if (!enabled || !requestErrorEnabled) {
            return;
        }

        urlRecordStore.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // The URL comes from the request attached to the OkHttp response, not from
                        // a caller argument.
                        String responseUrl = response.request().url().toString();
                        int responseCode = response.code();
                        Uri requestUri = null;
                        if (!TextUtils.isEmpty(responseUrl)) {
                            requestUri = Uri.parse(responseUrl);
                        }

                        // Returning Observable.error has the same effect as the throw in
                        // onRequestComplete: the chain ends in the swallowing error consumer. An
                        // empty URL skips this check.
                        if (!TextUtils.isEmpty(responseUrl) && isBlockedUri(requestUri)) {
                            return Observable.error(new KidException());
                        }

                        //error code or timeout
                        if (responseCode >= 400) {
                            // Any status of 400 or more is reported without consulting the domain
                            // lists. For example, a 503 from a blocked domain still reaches the
                            // reporter.
                            return Observable.just(true);
                        }

                        // Below 400, two answers must both be false: the domain is not blocked,
                        // then isDomainCodeValid for this URL and requestId. For example, a 200
                        // from an unblocked domain is reported only when that second check returns
                        // false.
                        return urlRecordStore.isDomainBlocked(responseUrl)
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                })
                                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Boolean aBoolean) {
                                        // Here the requestId is passed as the second argument;
                                        // logRequestLegacy passes the stringified result in the
                                        // same position.
                                        return urlRecordStore.isDomainCodeValid(responseUrl, requestId);
                                    }
                                })
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                });
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reporter.onResponse(response, requestId);
                    }
                })
                .subscribeOn(SingleThreadScheduler.scheduler)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) {
                        //do nothing
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        //do nothing
                    }
                });

    }

    /**
     * Forwarded directly when enabled, with no monitor checks.
     */
    @Override
    public void onException(KWKibanaException exception) {

        if (!enabled)
            return;

        reporter.onException(exception);
    }

    /**
     * Takes effect for later calls only. A chain already subscribed keeps running, because the
     * flag is read before subscribing.
     */
    public void setLogReportRequestErrorEnable(boolean enable) {
        this.requestErrorEnabled = enable;
    }

    /**
     * Same timing as the setter above, for the flag that gates onRequestComplete.
     */
    public void setLogReportRequestTimeEnable(boolean enable) {
        this.requestTimeEnabled = enable;
    }


    /**
     * Legacy request logging, gated like onResponse by both enabled and requestErrorEnabled.
     */
    @SuppressLint("CheckResult")
    @Override
    public void logRequestLegacy(final String tag, final String url, final Map<String, String> requestHeaders, final Map<String, String> requestParams, final Object res) {

        if (!enabled || !requestErrorEnabled)
            return;

        urlRecordStore.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) {
                        // Only the domain block list filters this URL; there is no endpoint-path
                        // check in this method.
                        return urlRecordStore.isDomainBlocked(url)
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                });
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) {
                        // A VolleyError result skips the code check. It emits false, which passes
                        // the filter below, so every Volley error from an unblocked domain is
                        // reported. Any other result is stringified and checked. A null res throws
                        // from toString, and the error consumer swallows that.
                        return !(res instanceof VolleyError) ?
                                urlRecordStore.isDomainCodeValid(url, res.toString()) :
                                Observable.just(false);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    // Only a false answer, from either branch above, reaches the reporter.
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return !aBoolean;
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reporter.logRequestLegacy(tag, url, requestHeaders, requestParams, res);
                    }
                })
                .subscribeOn(SingleThreadScheduler.scheduler)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) {
                        //do nothing
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        //do nothing
                    }
                });

    }

    /**
     * Gated only by enabled. Filtering uses the endpoint path and the logId rather than the
     * domain.
     */
    @SuppressLint("CheckResult")
    @Override
    public void logRequest(final String method, final String url, final Map<String, String> requestHeaders, final Map<String, String> requestBody, final Object responseBody, @NotNull String logId, @NotNull String systemFrom) {
        if (!enabled) {
            return;
        }
        urlRecordStore.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        Uri requestUri = null;
                        // An empty url skips parsing and the endpoint check and goes straight to
                        // the log-type test.
                        if (!TextUtils.isEmpty(url)) {
                            requestUri = Uri.parse(url);
                        }

                        if (!TextUtils.isEmpty(url) && isBlockedUri(requestUri)) {
                            return Observable.error(new KidException());
                        }
                        // Reported only when the monitor says this logId is not blocked. A true
                        // answer or an empty stream drops the event.
                        return urlRecordStore.isLogtypeBlocked(logId)
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                });

                    }
                }).
                doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reporter.logRequest(method, url, requestHeaders, requestBody, responseBody, logId, systemFrom);
                    }
                })
                .subscribeOn(SingleThreadScheduler.scheduler)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) {
                        //do nothing
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        //do nothing
                    }
                });


    }

    /**
     * Mirror of logRequest for responses: the URL comes from the response's request, and the same
     * logId check decides.
     */
    @SuppressLint("CheckResult")
    @Override
    public void logResponse(@NotNull final Response response, final String requestId, @NotNull String logId, @NotNull String systemFrom) {
        if (!enabled) {
            return;
        }
        urlRecordStore.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        String responseUrl = response.request().url().toString();
                        Uri requestUri = null;
                        if (!TextUtils.isEmpty(responseUrl)) {
                            requestUri = Uri.parse(responseUrl);
                        }

                        // The endpoint check runs only for a non-empty URL, matching logRequest.
                        if (!TextUtils.isEmpty(responseUrl) && isBlockedUri(requestUri)) {
                            return Observable.error(new KidException());
                        }
                        // As in logRequest, requestId plays no part in the filtering; it is only
                        // passed through to the reporter.
                        return urlRecordStore.isLogtypeBlocked(logId)
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                });

                    }
                }).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                reporter.logResponse(response, requestId, logId, systemFrom);
            }
        })
                .subscribeOn(SingleThreadScheduler.scheduler)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) {
                        //do nothing
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        //do nothing
                    }
                });

    }


    /**
     * Direct forward when enabled, with no monitor checks and no URL involved.
     */
    @Override
    public void onError(String error) {
        if (!enabled)
            return;

        reporter.onError(error);
    }

    /**
     * Same direct path as onError, for Throwable instances.
     */
    @Override
    public void onThrowable(Throwable throwable) {

        if (!enabled)
            return;

        reporter.onThrowable(throwable);
    }

    /**
     * The message argument is treated as a URL: it is parsed for the endpoint check and passed to
     * isDomainBlocked. code and stree play no part in filtering.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onErrorCode(final int code, final String message, final CharSequence stree) {
        if (!enabled) {
            return;
        }
        urlRecordStore.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        Uri requestUri = null;
                        if (!TextUtils.isEmpty(message)) {
                            requestUri = Uri.parse(message);
                        }
                        // An empty message skips the endpoint check and goes straight to the
                        // domain test.
                        if (!TextUtils.isEmpty(message) && isBlockedUri(requestUri)) {
                            return Observable.error(new KidException());
                        }
                        // Reported only when the domain is not blocked. A true answer or an empty
                        // stream ends the chain quietly.
                        return urlRecordStore.isDomainBlocked(message)
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                });
                    }
                }).
                doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reporter.onErrorCode(code, message, stree);
                    }
                })
                .subscribeOn(SingleThreadScheduler.scheduler)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) {
                        //do nothing
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        //do nothing
                    }
                });

    }

    // Calls to the report endpoints themselves are not reported again.
    public final boolean isBlockedUri(final @NonNull Uri uri) {
        // Only the path is compared, for equality with the endpoint URL's path, so host and query play no
        // part. Any URL whose path is "/trace/apptrace/collect" counts as blocked, whatever its
        // host. This reads the current trackUrl and metricUrl fields. Reassigning them after
        // construction changes this check, but not the reporter or urlRecordStore, which received
        // the strings at construction.
        if (TextUtils.equals(Uri.parse(trackUrl).getPath(), uri.getPath())) {
            return true;
        }
        // The metric endpoint gets the same path-only test. With the default URLs, a path of
        // /trace/appmetric/collect matches here.
        if (TextUtils.equals(Uri.parse(metricUrl).getPath(), uri.getPath())) {
            return true;
        }
        // False means the URI path matches neither endpoint, so the calling chain goes on to the
        // monitor checks.
        return false;
    }

}
