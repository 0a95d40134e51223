/*
 * Holds a launch configuration made of two nested JsParam beans: an entry switch and app update
 * details, each read and written only through plain getters and setters.
 */
package com.quarinex.common.model;

import params.JsParam;

/**
 * Both groups stay null until they are set, so callers must check them before reading.
 */
public class AppLaunchConfig implements JsParam {

    private EntryInfo entryInfo;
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
     * status is a primitive, so it reads false when it was never set.
     */
    public static class EntryInfo implements JsParam {
        /**
         * status : false
         */

        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    /**
     * Holds per-platform package ids and download links, plus the force and status switches and a
     * text.
     */
    public static class UpdateInfo implements JsParam {

        private String androidBundleld;
        private String androidDownloadUrl;
        /**
         * force and status are primitives and default to false; the strings default to null.
         */
        private boolean force;
        private String iosBundleld;
        private String iosDownloadUrl;
        private boolean status;
        private String text;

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
}
