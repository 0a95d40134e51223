/*
 * Wraps a Qiniu RTC user together with its tracks: at most one audio track and an ordered list of
 * video tracks, each wrapped in RtcTrack. Track-info lists from the SDK go through addTracks and
 * removeTracks, which report back only the video wrappers they touched. Audio changes only set or
 * clear audioTrack.
 */
package app.rtc;

import android.text.TextUtils;

import com.qiniu.droid.rtc.QNRTCUser;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RtcUser extends QNRTCUser {
    public RtcTrack audioTrack;
    public List<RtcTrack> videoTracks = new LinkedList<>();
    public boolean isLocal;

    public RtcUser(String userId, String userData, boolean isLocal) {
        super(userId, userData);
        this.isLocal = isLocal;
    }

    /**
     * Audio replaces the single audio slot and returns null. Video first drops any entry equal to
     * the new wrapper and then appends it, so a repeated track moves to the end instead of
     * appearing twice.
     */
    public final RtcTrack addTrack(QNTrackInfo trackInfo) {
        if (trackInfo.isAudio()) {
            this.audioTrack = new RtcTrack(trackInfo);
            return null;
        } else {
            RtcTrack videoTrack = new RtcTrack(trackInfo);
            videoTracks.remove(videoTrack);
            videoTracks.add(videoTrack);
            return videoTrack;
        }
    }

    public List<RtcTrack> addTracks(List<QNTrackInfo> infoList) {
        List<RtcTrack> tracks = new ArrayList<>();
        for (QNTrackInfo qnTrackInfo : infoList) {
            RtcTrack track = addTrack(qnTrackInfo);
            if (track != null) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    public List<RtcTrack> removeTracks(List<QNTrackInfo> infoList) {
        List<RtcTrack> videoRtcTrack = new ArrayList<>();
        for (QNTrackInfo trackInfo : infoList) {
            RtcTrack track = removeTrack(trackInfo);
            if (track != null) {
                videoRtcTrack.add(track);
            }
        }
        return videoRtcTrack;
    }

    /**
     * Video removal returns a newly built wrapper, not the stored one, and returns it even when no
     * list entry matched.
     */
    public final RtcTrack removeTrack(QNTrackInfo trackInfo) {
        if (trackInfo.isAudio()) {
            this.audioTrack = null;
            return null;
        } else {
            RtcTrack videoTrack = new RtcTrack(trackInfo);
            videoTracks.remove(videoTrack);
            return videoTrack;
        }
    }

    public void clearTracks() {
        this.audioTrack = null;
        this.videoTracks.clear();
    }

    /**
     * Equality is by user id only. A user whose id is null equals nothing, itself included, so
     * removing such a user from a list never succeeds.
     */
    @Override
    public boolean equals(Object obj) {
        String selfUserId = getUserId();
        if (!(obj instanceof RtcUser) || selfUserId == null) {
            return false;
        }
        return TextUtils.equals(selfUserId, ((RtcUser) obj).getUserId());
    }

    public RtcTrack getAudioTrack() {
        return audioTrack;
    }

    public List<RtcTrack> getVideoTracks() {
        return videoTracks;
    }
}
