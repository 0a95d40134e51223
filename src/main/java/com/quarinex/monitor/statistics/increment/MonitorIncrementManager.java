package com.quarinex.monitor.statistics.increment;

/**
 * The settings of the monitor's incremental configuration: where it is fetched (a remote url, or a
 * file) and the app version it applies to.
 */
public class MonitorIncrementManager {

    public final String remoteUrl;
    public final boolean remoteFile;
    public final int versionCode;

    private MonitorIncrementManager(Builder builder) {
        remoteUrl = builder.remoteUrl;
        remoteFile = builder.remoteFile;
        versionCode = builder.versionCode;
    }

    public static class Builder {
        private String remoteUrl;
        private boolean remoteFile;
        private int versionCode;

        public Builder remoteUrl(String remoteUrl, boolean remoteFile) {
            this.remoteUrl = remoteUrl;
            this.remoteFile = remoteFile;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public MonitorIncrementManager build() {
            return new MonitorIncrementManager(this);
        }
    }
}
