package app.livertc;

import com.qiniu.droid.rtc.QNStatisticsReport;

import streaming.StreamConfig;

/**
 * Turns the co-host push's statistics into the rates the live screen shows (kbps and fps).
 */
public class StatsCollector {
    public final String roomId;

    public StatsCollector(String roomId) {
        this.roomId = roomId;
    }

    /** The rates of the report, or null for no report. */
    public StreamConfig collectStats(QNStatisticsReport report) {
        if (report == null) return null;
        StreamConfig config = new StreamConfig();
        config.videoBitrate = report.videoBitrate / 1000;
        config.audioBitrate = report.audioBitrate / 1000;
        config.totalAVBitrate = config.videoBitrate + config.audioBitrate;
        config.videoFps = report.frameRate;
        config.videoWidth = report.width;
        config.videoHeight = report.height;
        config.streaming = true;
        return config;
    }
}
