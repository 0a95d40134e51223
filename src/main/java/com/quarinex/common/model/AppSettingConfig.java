/*
 * Carries per-platform switches, a list of cookie domains and a nested socket configuration as a
 * JsParam bean with plain getters and setters.
 */
package com.quarinex.common.model;

import java.util.List;

import params.JsParam;

/**
 * 默认配置实体类
 */
public class AppSettingConfig implements JsParam {
    /**
     * These switches are Strings, not booleans, so callers must interpret their text; any that are
     * unset are null.
     */
    private String android_cache_off1;
    private String android_monitor_off;
    private String ios_cache_off;
    private String ios_configcenter_on;
    private String ios_monitor_off;
    /**
     * The getter and setter pass the list reference through, so changes made to the returned list
     * are seen by this object.
     */
    private List<String> cookie_domain;
    /**
     * Null until set; the socket settings are reachable only through this object.
     */
    private SocketConfigBean socketConfig;

    public String getAndroid_cache_off1() {
        return android_cache_off1;
    }

    public String getAndroid_monitor_off() {
        return android_monitor_off;
    }

    public List<String> getCookie_domain() {
        return cookie_domain;
    }

    public String getIos_cache_off() {
        return ios_cache_off;
    }

    public String getIos_configcenter_on() {
        return ios_configcenter_on;
    }

    public String getIos_monitor_off() {
        return ios_monitor_off;
    }

    public SocketConfigBean getSocketConfig() {
        return socketConfig;
    }

    public void setAndroid_cache_off1(String android_cache_off1) {
        this.android_cache_off1 = android_cache_off1;
    }

    public void setAndroid_monitor_off(String android_monitor_off) {
        this.android_monitor_off = android_monitor_off;
    }

    public void setCookie_domain(List<String> cookie_domain) {
        this.cookie_domain = cookie_domain;
    }

    public void setIos_cache_off(String ios_cache_off) {
        this.ios_cache_off = ios_cache_off;
    }

    public void setIos_configcenter_on(String ios_configcenter_on) {
        this.ios_configcenter_on = ios_configcenter_on;
    }

    public void setIos_monitor_off(String ios_monitor_off) {
        this.ios_monitor_off = ios_monitor_off;
    }

    public void setSocketConfig(SocketConfigBean socketConfig) {
        this.socketConfig = socketConfig;
    }

    /**
     * Socket switches for each platform; the boolean flags are primitives and read false when
     * unset.
     */
    public static class SocketConfigBean implements JsParam {
        private boolean iosSocketEnable;
        /**
         * This is the only String among the socket settings, so a caller must parse it before
         * using it as a number.
         */
        private String iosSocketHeartBeatTimeInterval;
        private boolean androidSocketEnable;
        private boolean androidSocketPushEnable;
        private boolean androidSocketLogReportEnable;
        private boolean iosSocketLogReportEnable;

        public String getIosSocketHeartBeatTimeInterval() {
            return iosSocketHeartBeatTimeInterval;
        }

        public boolean isAndroidSocketEnable() {
            return androidSocketEnable;
        }

        public boolean isAndroidSocketLogReportEnable() {
            return androidSocketLogReportEnable;
        }

        public boolean isAndroidSocketPushEnable() {
            return androidSocketPushEnable;
        }

        public boolean isIosSocketEnable() {
            return iosSocketEnable;
        }

        public boolean isIosSocketLogReportEnable() {
            return iosSocketLogReportEnable;
        }

        public void setAndroidSocketEnable(boolean androidSocketEnable) {
            this.androidSocketEnable = androidSocketEnable;
        }

        public void setAndroidSocketLogReportEnable(boolean androidSocketLogReportEnable) {
            this.androidSocketLogReportEnable = androidSocketLogReportEnable;
        }

        public void setAndroidSocketPushEnable(boolean androidSocketPushEnable) {
            this.androidSocketPushEnable = androidSocketPushEnable;
        }

        public void setIosSocketEnable(boolean iosSocketEnable) {
            this.iosSocketEnable = iosSocketEnable;
        }

        public void setIosSocketHeartBeatTimeInterval(String iosSocketHeartBeatTimeInterval) {
            this.iosSocketHeartBeatTimeInterval = iosSocketHeartBeatTimeInterval;
        }

        public void setIosSocketLogReportEnable(boolean iosSocketLogReportEnable) {
            this.iosSocketLogReportEnable = iosSocketLogReportEnable;
        }
    }
}
