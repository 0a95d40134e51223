/*
 * Answers monitoring checks from a MonitorEntity set through setMonitor. Each URL check turns the
 * URL into a lookup key, compares it with a configured list or map, and emits one Boolean. The
 * accessors fall back to empty collections when the monitor or a field is null, so before
 * setMonitor the allow and block checks answer false. isDomainBlocked can end with an error
 * instead of a Boolean, and isDomainCodeValid parses the body it is given and can also fail.
 */
package com.quarinex.kibana;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarinex.component.function.net.KidException;

import app.host.HostConfig;
import monitor.CommonUtils;
import monitor.MonitorConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KibanaMonitorImpl implements KibanaMonitor {

    /**
     * Fixed strings searched for request paths by isDomainBlocked. A URL whose path occurs inside
     * either one makes that check fail with KidException.
     */
    public final String jsonBody;
    public final String logName;
    /**
     * Read by the accessors at the moment they are called; null behaves as a monitor with every
     * list and map empty.
     */
    public CcsConfigRespModel.CcsRespModel.MonitorEntity monitor;

    public KibanaMonitorImpl(@NonNull String jsonBody, @NonNull String logName) {
        this.jsonBody = jsonBody;
        this.logName = logName;
    }

    @Override
    public Observable<Boolean> isAndroidValid() {
        // A null monitor or a missing value gives false. TextUtils.equals matches "1" exactly, so
        // "01" or " 1" also give false.
        String androidValid = monitor != null ? monitor.getAndroid_valid() : null;
        return Observable.just(TextUtils.equals("1", androidValid));
    }

    @Override
    public Observable<Boolean> isRequestDomainAllowed(String url) {
        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        Uri uri = Uri.parse(url);
                        if (HostConfig.isAppUri(uri)) {
                            return CommonUtils.extractFirstPathSegment(url);
                        } else {
                            return firstHostLabel(uri.getHost());
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String host) {
                        // reqDomainList runs when the key is emitted, so it sees the monitor
                        // current at subscription, not at the call to this method.
                        return reqDomainList().map(new Function<List<String>, Boolean>() {
                            @Override
                            public Boolean apply(List<String> domains) {
                                // This is an exact, case-sensitive match. With no monitor or no
                                // reqDomain the list is empty and the answer is false.
                                return domains.contains(host);
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Boolean> isDomainBlocked(String url) {
        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws Exception {
                        Uri uri = Uri.parse(url);
                        // paths found in either configured string are rejected with an error
                        if(!TextUtils.isEmpty(uri.getPath()) && !"/".equals(uri.getPath()) && (jsonBody.contains(uri.getPath()) || logName.contains(uri.getPath()))){
                            // Throwing inside map ends the Observable with this error instead of
                            // emitting a Boolean, so subscribers need an error handler.
                            throw new KidException();
                        }else if (HostConfig.isAppUri(uri)) {
                            // Unlike the first-label key of the other checks, the full host is
                            // compared here, or the host path for app URIs.
                            return CommonUtils.extractHostPath(url);
                        } else {
                            // A URL without a host is compared as "", which matches only if the
                            // block list holds an empty entry.
                            return uri.getHost() != null ? uri.getHost() : "";
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String host) {
                        return blackDomainList().map(new Function<List<String>, Boolean>() {
                            @Override
                            public Boolean apply(List<String> domains) {
                                return domains.contains(host);
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Boolean> isLogtypeBlocked(String logtype) {
        // Unlike the URL checks, the block list is read when this method is called, not at
        // subscription.
        return blackLogtypeList().map(new Function<List<String>, Boolean>() {
            @Override
            public Boolean apply(List<String> types) {
                return types.contains(logtype);
            }
        });
    }

    /**
     * @param jsonBody JSON response body of the request
     */
    @Override
    public Observable<Boolean> isDomainCodeValid(String url, final String jsonBody) {
        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        Uri uri = Uri.parse(url);
                        if (HostConfig.isAppUri(uri)) {
                            return CommonUtils.extractFirstPathSegment(url);
                        } else {
                            return firstHostLabel(uri.getHost());
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>>() {
                    @Override
                    public ObservableSource<CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue> apply(final String domainKey) {
                        return domainConfigMap().map(new Function<Map<String, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>() {
                            @Override
                            public CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue apply(Map<String, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue> map) throws Exception {
                                // A domain missing from the map gets an empty DomainConfigValue,
                                // whose null codekey selects the generic error-code check below.
                                CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue value = map.get(domainKey);
                                value = value == null ? new CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue() : value;
                                return value;
                            }
                        });
                    }
                })
                .map(new Function<CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue, Boolean>() {
                    @Override
                    public Boolean apply(CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue domainConfigValue) throws Exception {
                        String key = domainConfigValue.codekey;
                        boolean contain = false;
                        if (!TextUtils.isEmpty(key)) {
                            List<String> codes = domainConfigValue.codes;
                            // jsonBody here is this method's parameter, which shadows the field of
                            // the same name. getString throws when codekey is absent, and a body
                            // that is not a JSON object also throws, so either case ends the
                            // Observable with an error.
                            JSONObject jsonObject = new JSONObject(jsonBody);
                            String code = jsonObject.getString(key);
                            // For example, codekey "status", codes ["0"] and body {"status":"0"}
                            // give true; with codes null the answer is false.
                            contain = codes != null && codes.contains(code);
                        } else {
                            JSONObject jsonObject = new JSONObject(jsonBody);
                            jsonObject.remove("data");

                            List<String> successCodes = Arrays.asList(MonitorConfig.SUCCESS_CODES);
                            // only the first non-empty error code key decides; none present counts as valid
                            boolean found = false;
                            // Keys are tried in the order of MonitorConfig.ERROR_CODE_KEYS.
                            // optString returns "" for a missing key, so absent and empty keys are
                            // both skipped.
                            for (String errcode : MonitorConfig.ERROR_CODE_KEYS) {
                                String s = jsonObject.optString(errcode);
                                if (TextUtils.isEmpty(s)) {
                                    continue;
                                }
                                found = true;
                                // The value must equal a member of SUCCESS_CODES exactly; any
                                // other value of that first key makes the response invalid.
                                contain = successCodes.contains(s);
                                break;
                            }
                            if (!found) {
                                return true;
                            }
                        }
                        return contain;
                    }
                });
    }

    public final Observable<List<String>> blackDomainList() {
        List<String> data = monitor != null ? monitor.getBlackDomain() : null;
        // When nothing is configured, a new empty list is wrapped on each call, so mappers never
        // receive null.
        return Observable.just(data != null ? data : new ArrayList<String>(0));
    }

    public final Observable<List<String>> blackLogtypeList() {
        List<String> data = monitor != null ? monitor.getBlackLogtype() : null;
        return Observable.just(data != null ? data : new ArrayList<String>(0));
    }

    public final Observable<Map<String, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>> domainConfigMap() {
        // The raw Map and HashMap types let the empty fallback fit the typed return type. When a
        // map is configured, that map itself is emitted.
        Map data = monitor != null ? monitor.getDomainConfig() : null;
        return Observable.just(data != null ? data : new HashMap(1));
    }

    public final Observable<List<String>> reqDomainList() {
        List<String> data = monitor != null ? monitor.getReqDomain() : null;
        return Observable.just(data != null ? data : new ArrayList<String>(0));
    }

    @Override
    public void setMonitor(CcsConfigRespModel.CcsRespModel.MonitorEntity monitor) {
        // Only checks that read the accessors after this call see the new monitor; passing null
        // restores the empty-configuration answers.
        this.monitor = monitor;
    }


    /** The host's first label: "api.example.com" gives "api", a host without a dot itself, and no host "". */
    private static String firstHostLabel(String host) {
        if (host == null) {
            return "";
        }
        int dot = host.indexOf(".");
        return dot >= 0 ? host.substring(0, dot) : host;
    }
}
