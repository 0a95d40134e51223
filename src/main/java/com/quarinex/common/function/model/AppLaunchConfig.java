/*
 * Launch-time settings split into two nested JsParam holders: EntryInfo with one status flag, and
 * UpdateInfo with per-platform bundle and download strings, a text and two flags. The outer class
 * only holds references to them, so either may be null until its setter runs, and callers must
 * check before reading fields through it.
 */
package com.quarinex.common.function.model;

import params.JsParam;

public class AppLaunchConfig implements JsParam {
    /**
     * Null until setEntryInfo is called; getEntryInfo returns this same instance, not a copy.
     */
    private EntryInfo entryInfo;
    /**
     * Null until setUpdateInfo is called.
     */
    private UpdateInfo updateInfo;

    public EntryInfo getEntryInfo() {
        return entryInfo;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setEntryInfo(EntryInfo entryInfo) {
        this.entryInfo = entryInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Keeps Android and iOS values side by side, so a caller picks the pair for its own platform;
     * nothing here validates the strings.
     */
    public static class UpdateInfo implements JsParam {
        private String androidBundleld;
        private String androidDownloadUrl;
        private String iosBundleld;
        private String iosDownloadUrl;
        private String text;
        /**
         * Both flags default to false when never set, so an empty UpdateInfo reads as force false
         * and status false.
         */
        private boolean force;
        private boolean status;

        public String getAndroidBundleld() {
            return androidBundleld;
        }

        public String getAndroidDownloadUrl() {
            return androidDownloadUrl;
        }

        public String getIosBundleld() {
            return iosBundleld;
        }

        public String getIosDownloadUrl() {
            return iosDownloadUrl;
        }

        public String getText() {
            return text;
        }

        public boolean isForce() {
            return force;
        }

        public boolean isStatus() {
            return status;
        }

        public void setAndroidBundleld(String androidBundleld) {
            this.androidBundleld = androidBundleld;
        }

        public void setAndroidDownloadUrl(String androidDownloadUrl) {
            this.androidDownloadUrl = androidDownloadUrl;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public void setIosBundleld(String iosBundleld) {
            this.iosBundleld = iosBundleld;
        }

        public void setIosDownloadUrl(String iosDownloadUrl) {
            this.iosDownloadUrl = iosDownloadUrl;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Holds a single flag that reads false until setStatus(true) is called.
     */
    public static class EntryInfo implements JsParam {
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
