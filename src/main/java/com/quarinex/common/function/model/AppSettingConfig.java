/*
 * Application settings held as a JsParam tree: plain string switches and a host value, a list of
 * cookie domains, and two nested groups, SocketConfigBean for per-platform socket flags and
 * MPConfig for top and bottom styling. Every value is only stored and returned; nothing here
 * parses, checks or combines fields, so the string switches stay raw text that callers must
 * interpret. Unset object fields read as null and unset booleans as false.
 */
package com.quarinex.common.function.model;

import java.util.List;

import params.JsParam;

public class AppSettingConfig implements JsParam {

    private String ios_cache_off; //ios缓存开关
    private String android_cache_off1;  //android缓存开关
    private String ios_configcenter_on; //ios配置中心开关
    /**
     * Raw string like the cache switches above; callers compare its text rather than getting a
     * boolean.
     */
    private String android_monitor_off;
    private String ios_monitor_off;
    /**
     * Stored as given; no format check or default is applied here.
     */
    private String switchHost;

    /**
     * Null until set; getCookie_domain returns this same list, so edits made through the getter
     * change the config.
     */
    private List<String> cookie_domain;

    /**
     * Nested group, null until setSocketConfig runs, so check it before calling its getters.
     */
    private SocketConfigBean socketConfig;

    /**
     * Nested styling group, null until setMpConfig runs.
     */
    private MPConfig mpConfig;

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

    public MPConfig getMpConfig() {
        return mpConfig;
    }

    public SocketConfigBean getSocketConfig() {
        return socketConfig;
    }

    public String getSwitchHost() {
        return switchHost;
    }

    public void setAndroid_cache_off1(String android_cache_off1) {
        this.android_cache_off1 = android_cache_off1;
    }

    public void setAndroid_monitor_off(String android_monitor_off) {
        this.android_monitor_off = android_monitor_off;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show here.
     */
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

    public void setMpConfig(MPConfig mpConfig) {
        this.mpConfig = mpConfig;
    }

    public void setSocketConfig(SocketConfigBean socketConfig) {
        this.socketConfig = socketConfig;
    }

    public void setSwitchHost(String switchHost) {
        this.switchHost = switchHost;
    }

    /**
     * Socket switches split by platform: Android has push, log-report and enable flags, while iOS
     * has enable and log-report flags plus a heartbeat interval.
     */
    public static class SocketConfigBean implements JsParam {

        /**
         * All five booleans default to false, so a bean built without setters reports every socket
         * feature off.
         */
        private boolean androidSocketPushEnable;
        private boolean androidSocketLogReportEnable;
        private boolean androidSocketEnable;
        private boolean iosSocketEnable;
        private boolean iosSocketLogReportEnable;
        /**
         * Kept as a String with no unit recorded here; callers must parse it and handle null or
         * non-numeric text.
         */
        private String iosSocketHeartBeatTimeInterval;

        /**
         * Returns null when the interval was never set.
         */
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


    /**
     * Styling values for a top area and a bottom area that mirror each other field for field, plus
     * one boolean; every value except forcedToShowFX is a String, including heights, offsets and
     * angles, so any conversion to numbers happens in callers.
     */
    public static class MPConfig implements JsParam {
        /**
         * Start and end pair with the angle below; each is stored as separate text, and nothing
         * checks that both ends are set.
         */
        private String top_bg_start;
        private String top_bg_end;
        private String top_bg_angle;
        /**
         * Height and offsets are strings; for example a value of 44 arrives as the text 44 and
         * must be parsed before use.
         */
        private String top_height;
        private String top_offset;
        /**
         * Counterpart of bottom_offset_top in the bottom group; both are plain text.
         */
        private String top_offset_bottom;
        /**
         * Holds a URL string as given; it is not validated or fetched here.
         */
        private String top_lineUrl;
        /**
         * The two logo fields are separate strings, so either may be set while the other stays
         * null.
         */
        private String top_csz_logoUrl;
        private String top_mmjs_logoUrl;
        /**
         * Bottom group repeats the top group's fields name for name, with top replaced by bottom.
         */
        private String bottom_bg_start;
        private String bottom_bg_end;
        private String bottom_bg_angle;
        private String bottom_height;
        private String bottom_offset;
        /**
         * Counterpart of top_offset_bottom in the top group.
         */
        private String bottom_offset_top;
        private String bottom_lineUrl;
        private String bottom_csz_logoUrl;
        private String bottom_mmjs_logoUrl;
        /**
         * Only boolean in this group; reads false unless setForcedToShowFX(true) is called.
         */
        private boolean forcedToShowFX;

        public String getBottom_bg_angle() {
            return bottom_bg_angle;
        }

        public String getBottom_bg_end() {
            return bottom_bg_end;
        }

        public String getBottom_bg_start() {
            return bottom_bg_start;
        }

        public String getBottom_csz_logoUrl() {
            return bottom_csz_logoUrl;
        }

        public String getBottom_height() {
            return bottom_height;
        }

        public String getBottom_lineUrl() {
            return bottom_lineUrl;
        }

        public String getBottom_mmjs_logoUrl() {
            return bottom_mmjs_logoUrl;
        }

        public String getBottom_offset() {
            return bottom_offset;
        }

        public String getBottom_offset_top() {
            return bottom_offset_top;
        }

        public String getTop_bg_angle() {
            return top_bg_angle;
        }

        public String getTop_bg_end() {
            return top_bg_end;
        }

        public String getTop_bg_start() {
            return top_bg_start;
        }

        public String getTop_csz_logoUrl() {
            return top_csz_logoUrl;
        }

        public String getTop_height() {
            return top_height;
        }

        public String getTop_lineUrl() {
            return top_lineUrl;
        }

        public String getTop_mmjs_logoUrl() {
            return top_mmjs_logoUrl;
        }

        public String getTop_offset() {
            return top_offset;
        }

        public String getTop_offset_bottom() {
            return top_offset_bottom;
        }

        /**
         * Is-style accessor for the boolean, unlike the get-style accessors for the string fields.
         */
        public boolean isForcedToShowFX() {
            return forcedToShowFX;
        }

        public void setBottom_bg_angle(String bottom_bg_angle) {
            this.bottom_bg_angle = bottom_bg_angle;
        }

        public void setBottom_bg_end(String bottom_bg_end) {
            this.bottom_bg_end = bottom_bg_end;
        }

        public void setBottom_bg_start(String bottom_bg_start) {
            this.bottom_bg_start = bottom_bg_start;
        }

        public void setBottom_csz_logoUrl(String bottom_csz_logoUrl) {
            this.bottom_csz_logoUrl = bottom_csz_logoUrl;
        }

        public void setBottom_height(String bottom_height) {
            this.bottom_height = bottom_height;
        }

        public void setBottom_lineUrl(String bottom_lineUrl) {
            this.bottom_lineUrl = bottom_lineUrl;
        }

        public void setBottom_mmjs_logoUrl(String bottom_mmjs_logoUrl) {
            this.bottom_mmjs_logoUrl = bottom_mmjs_logoUrl;
        }

        public void setBottom_offset(String bottom_offset) {
            this.bottom_offset = bottom_offset;
        }

        public void setBottom_offset_top(String bottom_offset_top) {
            this.bottom_offset_top = bottom_offset_top;
        }

        public void setForcedToShowFX(boolean forcedToShowFX) {
            this.forcedToShowFX = forcedToShowFX;
        }

        public void setTop_bg_angle(String top_bg_angle) {
            this.top_bg_angle = top_bg_angle;
        }

        public void setTop_bg_end(String top_bg_end) {
            this.top_bg_end = top_bg_end;
        }

        public void setTop_bg_start(String top_bg_start) {
            this.top_bg_start = top_bg_start;
        }

        public void setTop_csz_logoUrl(String top_csz_logoUrl) {
            this.top_csz_logoUrl = top_csz_logoUrl;
        }

        public void setTop_height(String top_height) {
            this.top_height = top_height;
        }

        public void setTop_lineUrl(String top_lineUrl) {
            this.top_lineUrl = top_lineUrl;
        }

        public void setTop_mmjs_logoUrl(String top_mmjs_logoUrl) {
            this.top_mmjs_logoUrl = top_mmjs_logoUrl;
        }

        public void setTop_offset(String top_offset) {
            this.top_offset = top_offset;
        }

        public void setTop_offset_bottom(String top_offset_bottom) {
            this.top_offset_bottom = top_offset_bottom;
        }
    }
}
