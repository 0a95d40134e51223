package push;

import com.daldenia.app.live.ui.module.LiveCmsConfig;

import org.webrtc.VideoFrame;

import java.util.List;

import app.rtc.MessageBody;
import streaming.StreamConfig;
import streaming.StreamState;

/**
 * The live screen as the push fragments report to it: the push's states and rates, its frames
 * (which the screen may filter), the RTC messages and the settings it was made with. The push
 * fragments report some events under other names, which hand on to these (the default methods).
 */
public interface RtcPresenter {

    void onStreamStateChanged(StreamState state, Object extra, Object msg);

    void onStreamConfigChanged(StreamConfig streamConfig);

    void onStreamingResult(boolean success, String msg);

    void onStreamLoadingStart();

    void onStreamLoadingEnd();

    void onLiveReady();

    void onRtcStateChanged(boolean start, int rtcState);

    void onRtcMessage(boolean isIm, String topicPullKey, MessageBody messageBody, boolean fromMyself);

    void onRtcMessageSent(List<String> target, String content);

    void handleRtcMessage(boolean isIm, MessageBody messageBody);

    void onCustomConfig(LiveCmsConfig.QiNiuConfig normal, LiveCmsConfig.QiNiuConfig rtc);

    void setBeautyValues(float whiten, float redden, float smooth);

    void updateBottomButtons(boolean admin, boolean started, boolean streaming);

    void reloadPushUrl(String message);

    void initLayout();

    void onSurfaceCreated();

    void onSurfaceDestroyed();

    int onDrawFrame(int texId, int width, int height, float[] transformMatrix);

    boolean onPreviewFrame(byte[] data, int width, int height, int rotationDegree, int fmt, long tsInNanoTime);

    void onFrameAvailable(VideoFrame.TextureBuffer buffer);

    default void onQiniuConfigLoaded(LiveCmsConfig.QiNiuConfig all, LiveCmsConfig.QiNiuConfig phone) {
        onCustomConfig(all, phone);
    }

    default void onStartStreamingResult(boolean success, String msg) {
        onStreamingResult(success, msg);
    }

    default void onStreamStatusChanged(StreamConfig config) {
        onStreamConfigChanged(config);
    }

    default void onStatisticsUpdated(StreamConfig config) {
        onStreamConfigChanged(config);
    }

    default void initBeautyParams(float beauty, float whiten, float redden) {
        setBeautyValues(whiten, redden, beauty);
    }

    default void onMessageReceived(boolean isAdmin, String content, MessageBody body, boolean processed) {
        onRtcMessage(true, content, body, processed);
    }

    default void onMessageSent(List<String> target, String content) {
        onRtcMessageSent(target, content);
    }

    default void onPublishStateChanged(boolean admin, boolean mergeStreaming, boolean started) {
        updateBottomButtons(admin, mergeStreaming, started);
    }

    default void onRetry(String message) {
        reloadPushUrl(message);
    }

    default void onRtcResumed() {
        onRtcStateChanged(true, 0);
    }

    default void onCameraSwitched(boolean success, int facing) {
    }

    default void onFragmentResume() {
    }

    default void onFragmentPause() {
    }

    default void onHostResume() {
    }

    default void onHostPause() {
    }
}
