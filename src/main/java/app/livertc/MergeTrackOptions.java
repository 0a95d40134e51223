package app.livertc;

import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.List;

import app.rtc.RtcTrack;

/**
 * The layout of the merged live stream: the first video (the host's) fills the canvas; while
 * co-hosting the others are small windows down the right side, a third of the canvas wide and tall;
 * every audio track is mixed in. Without co-hosting only the first video is laid out.
 */
public final class MergeTrackOptions {

    private MergeTrackOptions() {
    }

    public static List<QNMergeTrackOption> buildMergeOptionsForSize(boolean merging, List<RtcTrack> videoTracks,
                                                                    List<RtcTrack> audioTracks, int width, int height) {
        List<QNMergeTrackOption> options = new ArrayList<>();
        if (videoTracks != null) {
            int smallW = width / 3;
            int smallH = height / 3;
            for (int i = 0; i < videoTracks.size(); i++) {
                if (i > 0 && !merging) break;
                QNMergeTrackOption o = new QNMergeTrackOption();
                o.setTrackId(videoTracks.get(i).getTrackId());
                if (i == 0) {
                    o.setWidth(width);
                    o.setHeight(height);
                } else {
                    o.setX(width - smallW);
                    o.setY(height - smallH * i);
                    o.setZ(i);
                    o.setWidth(smallW);
                    o.setHeight(smallH);
                }
                options.add(o);
            }
        }
        if (audioTracks != null) {
            for (RtcTrack audio : audioTracks) {
                QNMergeTrackOption o = new QNMergeTrackOption();
                o.setTrackId(audio.getTrackId());
                options.add(o);
            }
        }
        return options;
    }
}
