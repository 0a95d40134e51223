package com.qiniu.droid.rtc;

/** Qiniu RTC SDK (QNRTC 2.x, vendor; stand-in, see QNRTCEngine): the engine's camera and encoder settings. */
public class QNRTCSetting {
    public enum CAMERA_FACING_ID { FRONT, BACK }

    private CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.FRONT;
    private int videoBitrate;
    private QNVideoFormat encodeFormat;
    private QNVideoFormat previewFormat;

    public QNRTCSetting setCameraID(CAMERA_FACING_ID id) { cameraId = id; return this; }
    public CAMERA_FACING_ID getCameraID() { return cameraId; }
    public QNRTCSetting setHWCodecEnabled(boolean enabled) { return this; }
    public QNRTCSetting setMaintainResolution(boolean maintain) { return this; }
    public QNRTCSetting setVideoBitrate(int bitrate) { videoBitrate = bitrate; return this; }
    public int getVideoBitrate() { return videoBitrate; }
    public QNRTCSetting setLowAudioSampleRateEnabled(boolean enabled) { return this; }
    public QNRTCSetting setAEC3Enabled(boolean enabled) { return this; }
    public QNRTCSetting setVideoEncodeFormat(QNVideoFormat format) { encodeFormat = format; return this; }
    public QNVideoFormat getVideoEncodeFormat() { return encodeFormat; }
    public QNRTCSetting setVideoPreviewFormat(QNVideoFormat format) { previewFormat = format; return this; }
}
