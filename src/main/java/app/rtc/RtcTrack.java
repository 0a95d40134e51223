package app.rtc;

import android.text.TextUtils;

import com.qiniu.droid.rtc.QNTrackInfo;

/**
 * A track of a co-host room kept for its user; two are the same track when their track ids are.
 */
public class RtcTrack {
    public final QNTrackInfo trackInfo;

    public RtcTrack(QNTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public QNTrackInfo getTrackInfo() {
        return trackInfo;
    }

    public String getTrackId() {
        return trackInfo == null ? null : trackInfo.getTrackId();
    }

    public boolean isAudio() {
        return trackInfo != null && trackInfo.isAudio();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RtcTrack && getTrackId() != null && TextUtils.equals(getTrackId(), ((RtcTrack) obj).getTrackId());
    }

    @Override
    public int hashCode() {
        return getTrackId() == null ? 0 : getTrackId().hashCode();
    }
}
