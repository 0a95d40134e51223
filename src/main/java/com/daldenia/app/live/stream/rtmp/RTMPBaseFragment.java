package com.daldenia.app.live.stream.rtmp;

import android.os.Handler;
import android.os.Looper;

import com.quarinex.common.base.BSBaseFragment;

import app.rtc.MessageBody;
import pu.RtcController;
import push.RtcPresenter;
import push.RtmpStreamer;
import streaming.StreamState;

/**
 * The base of the push fragments (the RTMP push and the RTC push): it keeps the push URL, the RTC
 * token and the live screen's callback, reports state changes to it on the main thread, and answers
 * the screen's push calls (RtmpStreamer) with the push's own operations. The RTMP push overrides
 * switchCameraFacing, toggleFrontCameraMirror, setPublishUrl, stopStreaming and setBeautyParams; the
 * RTC push overrides switchCamera, toggleMirror, startLive, stopLive (its co-host application dialog),
 * leaveRoom, isMergeStreaming, onStreamingToggled and onFilterLevelChanged, which the first names and
 * the RTC mode calls hand on to.
 */
public abstract class RTMPBaseFragment extends BSBaseFragment implements RtmpStreamer, RtcController {

    public RtcPresenter streamingCallback;
    public String streamUrl;
    public String rtcToken;

    public void setStreamingCallback(RtcPresenter callback) {
        this.streamingCallback = callback;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
        onRoomTokenReceived(rtcToken);
    }

    /** Hands a push state to the screen on the main thread. */
    public void notifyCallbackOnUiThread(StreamState state, Object extra, Object msg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (streamingCallback != null) {
                streamingCallback.onStreamStateChanged(state, extra, msg);
            }
        });
    }

    public int switchCameraFacing() {
        return switchCamera();
    }

    public int switchCamera() {
        return 0;
    }

    public int toggleFrontCameraMirror() {
        return toggleMirror();
    }

    public int toggleMirror() {
        return 0;
    }

    public void setPublishUrl(String url) {
        this.streamUrl = url;
        startLive(url);
    }

    public void startLive(String url) {
    }

    @Override
    public void stopStreaming() {
        leaveRoom();
    }

    public void stopLive() {
    }

    public void setBeautyParams(float beautyLevel, float whiten, float redden) {
        onFilterLevelChanged(beautyLevel, whiten, redden);
    }

    public void onFilterLevelChanged(float beauty, float whiten, float redden) {
    }

    public void onRoomTokenReceived(String roomToken) {
    }

    public void leaveRoom() {
    }

    public void onInviteResult(boolean accepted, MessageBody body) {
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public boolean isMergeStreaming() {
        return false;
    }

    @Override
    public void onStreamingToggled(boolean publishing) {
    }

    @Override
    public void startPush(String pushUrl) {
        setPublishUrl(pushUrl);
    }

    @Override
    public int getCameraFacing() {
        return switchCameraFacing();
    }

    @Override
    public int getMirrorState() {
        return toggleFrontCameraMirror();
    }

    @Override
    public void applyBeauty(float beauty, float whiten, float redden) {
        setBeautyParams(beauty, whiten, redden);
    }

    @Override
    public boolean isRtcMode() {
        return isMergeStreaming();
    }

    @Override
    public void setRtcMode(boolean rtcMode) {
        onStreamingToggled(rtcMode);
    }

    @Override
    public void startRtcMode() {
        stopLive();
    }

    @Override
    public void handleRtcMessage(boolean isIm, MessageBody messageBody) {
    }
}
