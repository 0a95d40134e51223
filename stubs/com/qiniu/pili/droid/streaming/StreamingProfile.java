package com.qiniu.pili.droid.streaming;

import com.qiniu.android.dns.DnsManager;

import java.net.URI;
import java.net.URISyntaxException;

/** Pili streaming SDK (pldroid-media-streaming, vendor; stand-in, see MediaStreamingManager): what a push sends and where (the publish URL, rtmp:// or srt://). */
public class StreamingProfile {
    public enum H264Profile { BASELINE, MAIN, HIGH }

    public enum BitrateAdjustMode { Auto, Manual, Disable }

    public enum ENCODING_ORIENTATION { LAND, PORT }

    public enum EncoderRCModes { QUALITY_PRIORITY, BITRATE_PRIORITY }

    public enum YuvFilterMode { None, Linear, Bilinear, Box }

    public static class AudioProfile {
        public final int sampleRate;
        public final int bitrate;

        public AudioProfile(int sampleRate, int bitrate) {
            this.sampleRate = sampleRate;
            this.bitrate = bitrate;
        }
    }

    public static class VideoProfile {
        public final int fps;
        public final int bitrate;
        public final int maxKeyFrameInterval;
        public final H264Profile h264Profile;

        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval, H264Profile h264Profile) {
            this.fps = fps;
            this.bitrate = bitrate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
            this.h264Profile = h264Profile;
        }
    }

    public static class AVProfile {
        public final VideoProfile video;
        public final AudioProfile audio;

        public AVProfile(VideoProfile video, AudioProfile audio) {
            this.video = video;
            this.audio = audio;
        }
    }

    public static class StreamStatusConfig {
        public final int intervalSeconds;

        public StreamStatusConfig(int intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }
    }

    public static class SendingBufferProfile {
        public SendingBufferProfile(float lowThreshold, float highThreshold, float durationLimit, long lowThresholdTimeout) {
        }
    }

    public static class VideoEncodingSize {
        public final int width;
        public final int height;

        public VideoEncodingSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The rates of the push, as the status callback reports them. */
    public static class StreamStatus {
        public int videoBitrate;
        public int audioBitrate;
        public int totalAVBitrate;
        public int videoFps;
        public int audioFps;
    }

    private static final int[][] SIZES = {{424, 240}, {640, 368}, {848, 480}, {1280, 720}, {1920, 1088}};

    private AVProfile avProfile;
    private int encodingSizeLevel = 2;
    private String publishUrl;

    public StreamingProfile setAVProfile(AVProfile profile) {
        avProfile = profile;
        return this;
    }

    public AVProfile getAVProfile() {
        return avProfile;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        encodingSizeLevel = Math.max(0, Math.min(level, SIZES.length - 1));
        return this;
    }

    /** The encoded size (portrait: the short side is the width). */
    public VideoEncodingSize getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO ratio) {
        int[] s = SIZES[encodingSizeLevel];
        int longSide = ratio == CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_4_3 ? s[1] * 4 / 3 : s[0];
        return new VideoEncodingSize(s[1], longSide);
    }

    public StreamingProfile setVideoAdaptiveBitrateRange(int min, int max) { return this; }
    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) { return this; }
    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) { return this; }
    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) { return this; }
    public StreamingProfile setFpsControllerEnable(boolean enable) { return this; }
    public StreamingProfile setYuvFilterMode(YuvFilterMode mode) { return this; }
    public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) { return this; }
    public StreamingProfile setSendingBufferProfile(SendingBufferProfile profile) { return this; }
    public StreamingProfile setQuicEnable(boolean enable) { return this; }
    public StreamingProfile setDnsManager(DnsManager dnsManager) { return this; }

    /** Takes an rtmp:// or srt:// URL with a host; anything else is refused. */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String scheme = uri.getScheme();
        if (scheme == null || !(scheme.equals("rtmp") || scheme.equals("srt")) || uri.getHost() == null) {
            throw new URISyntaxException(url, "not a publish URL");
        }
        publishUrl = url;
        return this;
    }

    public String getPublishUrl() {
        return publishUrl;
    }
}
