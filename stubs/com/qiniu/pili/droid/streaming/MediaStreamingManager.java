package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Pili streaming SDK (pldroid-media-streaming: camera, encoders and an RTMP client, vendor): a plain
 * stand-in that opens no camera and sends nothing. It reports the states a push goes through on the
 * main thread, as the SDK does: prepare gives PREPARING then READY; startStreaming, with a publish
 * URL in the profile, gives CONNECTING, STREAMING and one stream status (the profile's rates), and
 * without one answers false; stopStreaming gives SHUTDOWN; switchCamera turns the camera setting's
 * facing and gives CAMERA_SWITCHED.
 */
public class MediaStreamingManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final View preview;
    private final AVCodecType codecType;
    private CameraStreamingSetting cameraSetting;
    private MicrophoneStreamingSetting microphoneSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamStatusCallback statusCallback;
    private AudioSourceCallback audioSourceCallback;
    private SurfaceTextureCallback surfaceTextureCallback;
    private StreamingPreviewCallback previewCallback;
    private boolean streaming;
    private boolean muted;
    private boolean previewMirror;

    public MediaStreamingManager(Context context, View preview, AVCodecType codecType) {
        this.context = context;
        this.preview = preview;
        this.codecType = codecType;
    }

    private void state(StreamingState state, Object extra) {
        main.post(() -> {
            if (stateListener != null) stateListener.onStateChanged(state, extra);
        });
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone, StreamingProfile profile) {
        this.cameraSetting = camera;
        this.microphoneSetting = microphone;
        this.profile = profile;
        state(StreamingState.PREPARING, null);
        state(StreamingState.READY, null);
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public boolean startStreaming() {
        if (profile == null || profile.getPublishUrl() == null) {
            return false;
        }
        if (streaming) {
            return true;
        }
        streaming = true;
        state(StreamingState.CONNECTING, null);
        state(StreamingState.STREAMING, null);
        main.post(() -> {
            if (statusCallback != null && streaming) {
                StreamingProfile.StreamStatus status = new StreamingProfile.StreamStatus();
                StreamingProfile.AVProfile av = profile.getAVProfile();
                if (av != null) {
                    status.videoBitrate = av.video.bitrate;
                    status.audioBitrate = muted ? 0 : av.audio.bitrate;
                    status.videoFps = av.video.fps;
                }
                status.audioFps = muted ? 0 : 43;
                status.totalAVBitrate = status.videoBitrate + status.audioBitrate;
                statusCallback.notifyStreamStatusChanged(status);
            }
        });
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        state(StreamingState.SHUTDOWN, null);
        return true;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public boolean switchCamera() {
        if (cameraSetting == null) return false;
        cameraSetting.setCameraFacingId(cameraSetting.getCameraFacingId() == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        state(StreamingState.CAMERA_SWITCHED, cameraSetting.getCameraFacingId().ordinal());
        return true;
    }

    public void resume() {
        if (surfaceTextureCallback != null) {
            main.post(surfaceTextureCallback::onSurfaceCreated);
        }
    }

    public void pause() {
        if (surfaceTextureCallback != null) {
            main.post(surfaceTextureCallback::onSurfaceDestroyed);
        }
    }

    public void destroy() {
        streaming = false;
        stateListener = null;
        statusCallback = null;
    }

    public void mute(boolean mute) {
        this.muted = mute;
    }

    public boolean setPreviewMirror(boolean mirror) {
        this.previewMirror = mirror;
        return true;
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        if (cameraSetting != null) cameraSetting.setFaceBeautySetting(setting);
    }

    public void setAutoRefreshOverlay(boolean auto) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener l) { stateListener = l; }
    public void setStreamingSessionListener(StreamingSessionListener l) { sessionListener = l; }
    public void setStreamStatusCallback(StreamStatusCallback c) { statusCallback = c; }
    public void setAudioSourceCallback(AudioSourceCallback c) { audioSourceCallback = c; }
    public void setSurfaceTextureCallback(SurfaceTextureCallback c) { surfaceTextureCallback = c; }
    public void setStreamingPreviewCallback(StreamingPreviewCallback c) { previewCallback = c; }
}
