package com.qiniu.droid.rtc;

/** Qiniu RTC SDK (QNRTC 2.x, vendor; stand-in, see QNRTCEngine): an audio or video track of a user (built by the engine's track builder). */
public class QNTrackInfo {
    private static int next = 1;

    private final String trackId;
    private final QNSourceType sourceType;
    private final boolean master;
    private final String tag;
    private String userId;

    QNTrackInfo(QNSourceType sourceType, boolean master, String tag, String userId) {
        synchronized (QNTrackInfo.class) {
            this.trackId = "track-" + (next++);
        }
        this.sourceType = sourceType;
        this.master = master;
        this.tag = tag;
        this.userId = userId;
    }

    public String getTrackId() { return trackId; }
    public QNSourceType getSourceType() { return sourceType; }
    public boolean isAudio() { return sourceType == QNSourceType.AUDIO; }
    public boolean isVideo() { return !isAudio(); }
    public boolean isMaster() { return master; }
    public String getTag() { return tag; }
    public String getUserId() { return userId; }

    public static class Builder {
        private final String userId;
        private QNSourceType sourceType = QNSourceType.VIDEO_CAMERA;
        private boolean master;
        private String tag;

        Builder(String userId) {
            this.userId = userId;
        }

        public Builder setSourceType(QNSourceType type) { sourceType = type; return this; }
        public Builder setMaster(boolean master) { this.master = master; return this; }
        public Builder setTag(String tag) { this.tag = tag; return this; }

        public QNTrackInfo create() {
            return new QNTrackInfo(sourceType, master, tag, userId);
        }
    }
}
