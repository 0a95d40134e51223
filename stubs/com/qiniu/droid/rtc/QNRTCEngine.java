package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Qiniu RTC SDK (QNRTC 2.x: camera capture, encoders and the RTC cloud room, vendor): a plain
 * stand-in with no camera and no network. The room token names the room; the engines of this process
 * that join the same room are its users, each under its own id with the data it joined with. Joining
 * connects (CONNECTING then CONNECTED; an empty token is error 10001) and the users see each other join
 * and leave; publishing reports the local tracks published (and one statistics report when statistics
 * are on) and the others see them published and then subscribed, unpublishing or leaving takes them
 * back; a custom message reaches the users named (every other user when none is named). A camera switch
 * turns the facing, the first merge layout set creates a merge job, whose layouts hold only tracks
 * still published in the room, and leaving reports the room left. It reports on the main thread, as
 * the SDK does.
 */
public class QNRTCEngine {
    private static final Map<String, List<QNRTCEngine>> ROOMS = new HashMap<>();
    private static int nextUser = 1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final QNRTCSetting setting;
    private final QNRTCEngineEventListener listener;
    private String room;
    private String userId;
    private String userData;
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
        leave();
        String me = userId = "user-" + nextUser++;
        this.userData = userData;
        room = roomToken;
        List<QNRTCEngine> users = ROOMS.computeIfAbsent(room, k -> new ArrayList<>());
        roomState = QNRoomState.CONNECTING;
        post(() -> listener.onRoomStateChanged(QNRoomState.CONNECTING));
        roomState = QNRoomState.CONNECTED;
        post(() -> listener.onRoomStateChanged(QNRoomState.CONNECTED));
        for (QNRTCEngine other : users) {
            String id = other.userId, data = other.userData;
            List<QNTrackInfo> tracks = new ArrayList<>(other.published);
            other.post(() -> other.listener.onRemoteUserJoined(me, userData));
            post(() -> listener.onRemoteUserJoined(id, data));
            if (!tracks.isEmpty()) {
                post(() -> listener.onRemotePublished(id, tracks));
                post(() -> listener.onSubscribed(id, tracks));
            }
        }
        users.add(this);
    }

    /** The users of the room, when in one. */
    private List<QNRTCEngine> members() {
        return room == null ? Collections.emptyList() : ROOMS.get(room);
    }

    /** The others of the room, when in one. */
    private List<QNRTCEngine> others() {
        List<QNRTCEngine> others = new ArrayList<>(members());
        others.remove(this);
        return others;
    }

    private void leave() {
        unPublish();
        String me = userId;
        for (QNRTCEngine other : others()) {
            other.post(() -> other.listener.onRemoteUserLeft(me));
        }
        if (room != null && ROOMS.get(room).remove(this) && ROOMS.get(room).isEmpty()) {
            ROOMS.remove(room);
        }
        room = null;
    }

    public void leaveRoom() {
        leave();
        roomState = QNRoomState.IDLE;
        post(listener::onRoomLeft);
    }

    public QNRoomState getRoomState() {
        return roomState;
    }

    public List<QNRTCUser> getUserList() {
        List<QNRTCUser> list = new ArrayList<>();
        for (QNRTCEngine user : members()) {
            list.add(new QNRTCUser(user.userId, user.userData));
        }
        return list;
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
        String me = userId;
        for (QNRTCEngine other : others()) {
            other.post(() -> other.listener.onRemotePublished(me, copy));
            other.post(() -> other.listener.onSubscribed(me, copy));
        }
    }

    public void unPublish() {
        List<QNTrackInfo> copy = new ArrayList<>(published);
        published.clear();
        String me = userId;
        for (QNRTCEngine other : copy.isEmpty() ? Collections.<QNRTCEngine>emptyList() : others()) {
            other.post(() -> other.listener.onRemoteUnpublished(me, copy));
        }
    }

    public void enableStatistics() {
        statistics = true;
        if (!published.isEmpty()) report();
    }

    private void report() {
        QNStatisticsReport r = new QNStatisticsReport();
        r.userId = userId;
        QNVideoFormat f = setting != null ? setting.getVideoEncodeFormat() : null;
        r.videoBitrate = setting != null ? setting.getVideoBitrate() : 0;
        r.audioBitrate = 64 * 1000;
        r.frameRate = f != null ? f.frameRate : 0;
        r.width = f != null ? f.width : 0;
        r.height = f != null ? f.height : 0;
        post(() -> listener.onStatisticsUpdated(r));
    }

    public void sendMessage(List<String> userIds, String messageId, String message) {
        QNCustomMessage sent = new QNCustomMessage(userId, message);
        for (QNRTCEngine other : others()) {
            if (userIds == null || userIds.isEmpty() || userIds.contains(other.userId)) {
                other.post(() -> other.listener.onMessageReceived(sent));
            }
        }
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
        Set<String> live = new HashSet<>();
        for (QNRTCEngine user : members()) {
            for (QNTrackInfo track : user.published) live.add(track.getTrackId());
        }
        List<QNMergeTrackOption> merged = new ArrayList<>();
        for (QNMergeTrackOption option : mergeLayouts) {
            if (live.contains(option.getTrackId())) merged.add(option);
        }
        return merged;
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
        leave();
        roomState = QNRoomState.IDLE;
    }
}
