/*
 * Holds the monitor configuration response as nested JavaBean models. The outer object wraps a
 * data object, which carries an AB list and a monitor entity. KibanaMonitorImpl reads the
 * monitor's string flags, domain lists, log-type list and per-domain code settings through their
 * getters.
 */
package com.quarinex.kibana;

import com.quarinex.ab.KWABModel;

import params.JsParam;

import java.util.List;
import java.util.Map;

public class CcsConfigRespModel implements JsParam {

    /**
     * Null until set, so callers reading getData().getMonitor() must allow for either level being
     * absent.
     */
    private CcsRespModel data;

    public CcsRespModel getData() {
        return data;
    }

    public void setData(CcsRespModel data) {
        this.data = data;
    }

    public static class CcsRespModel implements JsParam {

        /**
         * May be null; KibanaMonitorImpl treats a null monitor like one whose lists and map are
         * all empty.
         */
        private MonitorEntity monitor;

        private List<KWABModel> AB;

        public List<KWABModel> getAB() {
            return AB;
        }

        public MonitorEntity getMonitor() {
            return monitor;
        }

        public void setAB(List<KWABModel> AB) {
            this.AB = AB;
        }

        public void setMonitor(MonitorEntity monitor) {
            this.monitor = monitor;
        }

        public static class MonitorEntity implements JsParam {

            /**
             * KibanaMonitorImpl.isAndroidValid treats only the exact string "1" as true; null or
             * any other text means false.
             */
            private String android_valid;
            private String remoteip;
            private String crash;
            private GrainEntity grain;
            private String valid;
            /**
             * Compared by exact match with a domain key: the first path segment for app URIs,
             * otherwise the host's first label, such as "img" for "img.cdn.org".
             */
            private List<String> reqDomain;
            /**
             * Matched against the full host, or for app URIs against CommonUtils.extractHostPath,
             * so entries here are whole hosts rather than first labels.
             */
            private List<String> blackDomain;
            /**
             * A log type listed here makes isLogtypeBlocked answer true; a null list acts as
             * empty.
             */
            private List<String> blackLogtype;
            /**
             * Keyed by the same domain key as reqDomain. A domain with no entry falls back to the
             * generic error-code check in isDomainCodeValid.
             */
            private Map<String, DomainConfigValue> domainConfig;

            public String getAndroid_valid() {
                return android_valid;
            }

            public List<String> getBlackDomain() {
                return blackDomain;
            }

            public List<String> getBlackLogtype() {
                return blackLogtype;
            }

            public String getCrash() {
                return crash;
            }

            public Map<String, DomainConfigValue> getDomainConfig() {
                return domainConfig;
            }

            public GrainEntity getGrain() {
                return grain;
            }

            public String getRemoteip() {
                return remoteip;
            }

            public List<String> getReqDomain() {
                return reqDomain;
            }

            public String getValid() {
                return valid;
            }

            public void setAndroid_valid(String android_valid) {
                this.android_valid = android_valid;
            }

            public void setBlackDomain(List<String> blackDomain) {
                this.blackDomain = blackDomain;
            }

            public void setBlackLogtype(List<String> blackLogtype) {
                this.blackLogtype = blackLogtype;
            }

            public void setCrash(String crash) {
                this.crash = crash;
            }

            public void setDomainConfig(Map<String, DomainConfigValue> domainConfig) {
                this.domainConfig = domainConfig;
            }

            public void setGrain(GrainEntity grain) {
                this.grain = grain;
            }

            public void setRemoteip(String remoteip) {
                this.remoteip = remoteip;
            }

            public void setReqDomain(List<String> reqDomain) {
                this.reqDomain = reqDomain;
            }

            public void setValid(String valid) {
                this.valid = valid;
            }

            public static class GrainEntity implements JsParam {

                private String exceptionLog;
                private String requestLog;
                private String wholeLog;
                private String scanPath;

                public String getExceptionLog() {
                    return exceptionLog;
                }

                public String getRequestLog() {
                    return requestLog;
                }

                public String getScanPath() {
                    return scanPath;
                }

                public String getWholeLog() {
                    return wholeLog;
                }

                public void setExceptionLog(String exceptionLog) {
                    this.exceptionLog = exceptionLog;
                }

                public void setRequestLog(String requestLog) {
                    this.requestLog = requestLog;
                }

                public void setScanPath(String scanPath) {
                    this.scanPath = scanPath;
                }

                public void setWholeLog(String wholeLog) {
                    this.wholeLog = wholeLog;
                }
            }

            /**
             * Per-domain response rule: codekey names a top-level field of the JSON response,
             * which is valid when that field's string value is one of codes.
             */
            public static class DomainConfigValue implements JsParam {

                /**
                 * Public as well as behind accessors, because isDomainCodeValid reads the fields
                 * directly. A null or empty value sends the check to the generic error-code path.
                 */
                public String codekey;
                /**
                 * When codekey is set, a null list makes every response for the domain invalid.
                 */
                public List<String> codes;

                public String getCodekey() {
                    return codekey;
                }

                public List<String> getCodes() {
                    return codes;
                }

                public void setCodekey(String codekey) {
                    this.codekey = codekey;
                }

                public void setCodes(List<String> codes) {
                    this.codes = codes;
                }
            }
        }
    }
}
