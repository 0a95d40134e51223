package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Qiniu RTC SDK (QNRTC 2.x: camera capture, encoders and the RTC cloud room, vendor): a plain
 * stand-in with no camera and no network, whose room holds only this user. Joining with a room
 * token connects (CONNECTING then CONNECTED; an empty token is error 10001), publishing reports the
 * local tracks published and one statistics report when statistics are on, a camera switch turns the
 * facing, the first merge layout set creates a merge job, and leaving reports the room left. It
 * reports on the main thread, as the SDK does.
 */
public class QNRTCEngine {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final QNRTCSetting setting;
    private final QNRTCEngineEventListener listener;
    private final List<QNRTCUser> users = new ArrayList<>();
    private final List<QNTrackInfo> published = new ArrayList<>();
    private QNRoomState roomState = QNRoomState.IDLE;
    private boolean front;
    private boolean mirror;
    private boolean capturing = true;
    private boolean statistics;
    private String mergeJobId;
    private List<QNMergeTrackOption> mergeLayouts = Collections.emptyList();

    private QNRTCEngine(QNRTCSetting setting, QNRTCEngineEventListener listener) {
        this.setting = setting;
        this.listener = listener;
        this.front = setting == null || setting.getCameraID() == QNRTCSetting.CAMERA_FACING_ID.FRONT;
    }

    public static QNRTCEngine createEngine(Context context, QNRTCSetting setting, QNRTCEngineEventListener listener) {
        return new QNRTCEngine(setting, listener);
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (listener != null) r.run();
        });
    }

    public QNTrackInfo.Builder createTrackInfoBuilder() {
        return new QNTrackInfo.Builder(null);
    }

    public void joinRoom(String roomToken, String userData) {
        if (roomToken == null || roomToken.isEmpty()) {
            post(() -> listener.onError(10001, "invalid room token"));
            return;
        }
        users.clear();
        users.add(new QNRTCUser("self", userData));
        roomState = QNRoomState.CONNECTING;
        post(() -> listener.onRoomStateChanged(QNRoomState.CONNECTING));
        roomState = QNRoomState.CONNECTED;
        post(() -> listener.onRoomStateChanged(QNRoomState.CONNECTED));
    }

    public void leaveRoom() {
        users.clear();
        published.clear();
        roomState = QNRoomState.IDLE;
        post(listener::onRoomLeft);
    }

    public QNRoomState getRoomState() {
        return roomState;
    }

    public List<QNRTCUser> getUserList() {
        return new ArrayList<>(users);
    }

    public void publishTracks(List<QNTrackInfo> tracks) {
        if (roomState != QNRoomState.CONNECTED && roomState != QNRoomState.RECONNECTED) {
            post(() -> listener.onError(20500, "not in the room"));
            return;
        }
        published.clear();
        published.addAll(tracks);
        List<QNTrackInfo> copy = new ArrayList<>(tracks);
        post(() -> listener.onLocalPublished(copy));
        if (statistics) report();
    }

    public void unPublish() {
        published.clear();
    }

    public void enableStatistics() {
        statistics = true;
        if (!published.isEmpty()) report();
    }

    private void report() {
        QNStatisticsReport r = new QNStatisticsReport();
        r.userId = "self";
        QNVideoFormat f = setting != null ? setting.getVideoEncodeFormat() : null;
        r.videoBitrate = setting != null ? setting.getVideoBitrate() : 0;
        r.audioBitrate = 64 * 1000;
        r.frameRate = f != null ? f.frameRate : 0;
        r.width = f != null ? f.width : 0;
        r.height = f != null ? f.height : 0;
        post(() -> listener.onStatisticsUpdated(r));
    }

    public void sendMessage(List<String> userIds, String messageId, String message) {
        // The room holds no other user to hand the message to.
    }

    public void setMergeStreamLayouts(List<QNMergeTrackOption> layouts, String jobId) {
        mergeLayouts = new ArrayList<>(layouts);
        if (mergeJobId == null) {
            mergeJobId = jobId != null ? jobId : "merge-" + System.currentTimeMillis();
            String id = mergeJobId;
            post(() -> listener.onCreateMergeJobSuccess(id));
        }
    }

    public List<QNMergeTrackOption> getMergeStreamLayouts() {
        return mergeLayouts;
    }

    public void stopMergeStream(String jobId) {
        mergeJobId = null;
        mergeLayouts = Collections.emptyList();
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void switchCamera(QNCameraSwitchResultCallback callback) {
        front = !front;
        boolean nowFront = front;
        main.post(() -> callback.onCameraSwitchDone(nowFront));
    }

    public void startCapture() {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void destroy() {
        users.clear();
        published.clear();
        roomState = QNRoomState.IDLE;
    }
}
