/*
 * Drives the co-hosting side of a live stream over an RTC room. initView builds the engine, then
 * the local audio and camera tracks, then the view manager, and then joins the room; engine
 * callbacks then move the shared state. That state is the streaming, mergeStreaming and connected
 * flags, the per-user track registry and the merge layout. The registry and merge layout are kept
 * only on the admin (host) side. Dialog listeners and the RtcJoinController carry the apply,
 * agree, invite and cancel exchange as custom room messages. Results reach the host screen through
 * streamingCallback and notifyCallbackOnUiThread.
 */
package com.daldenia.app.live.stream.rtc;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.daldenia.app.live.stream.rtc.view.UserTrackView;
import com.daldenia.app.live.stream.rtc.view.UserTrackViewFullScreen;
import com.daldenia.app.live.stream.rtmp.RTMPBaseFragment;
import com.daldenia.app.live.ui.dialog.LKLiveRTCAgreeDialog;
import com.daldenia.app.live.ui.dialog.LKLiveRTCJoinRoomDialog;
import com.daldenia.component.live.R;
import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRTCEngineEventListener;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRTCUser;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import ui.ToastUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.rtc.MessageBody;
import app.rtc.RtcTrack;
import app.rtc.RtcUserRegistry;

import app.livertc.MergeTrackOptions;
import app.livertc.RtcConstants;
import app.livertc.RtcJoinController;
import app.livertc.StatsCollector;

import app.login.UserSession;

import util.DateUtils;

import rtcview.RtcViewManager;

import streaming.StreamConfig;
import streaming.StreamState;

import dialog.DialogUtils;

import dialog.ActionListener;

import handler.MainHandler;

import org.jetbrains.annotations.Nullable;

/**
 * 连麦逻辑
 */
public class PLRTCFragment extends RTMPBaseFragment implements QNRTCEngineEventListener, LKLiveRTCJoinRoomDialog.JoinListener, LKLiveRTCAgreeDialog.OnRtcAgreeListener {
    public static final String TAG = "PLRTCFragment";

    /**
     * Created in initView; it runs reconnectRunnable, and onDestroy clears every pending callback
     * on it.
     */
    public Handler mainHandler;

    /**
     * Comes from the saved state or from onRoomTokenReceived; joinRoom passes it to the engine as
     * it stands, even if still null.
     */
    public String roomToken;

    /**
     * Set in createEngine and set to null in onDestroy; many methods dereference it without a
     * check, so they must not run after destroy.
     */
    public QNRTCEngine rtcEngine;

    /**
     * Holds the audio track first and the camera track second; it is published, cached and shown
     * as one list.
     */
    public List<QNTrackInfo> localTracks;
    public List<UserTrackView> trackViews;
    public UserTrackViewFullScreen fullScreenTrackView;
    public RtcViewManager rtcViewManager;
    /**
     * Built as platform number plus "_" plus login user id; it is the key for the local user in
     * trackManager and in rtcViewManager.
     */
    public String roomId;

    // 合流任务
    public QNMergeJob mergeJob;

    // 是否正在推流
    public volatile boolean streaming;
    // 是否已开启连麦合流
    public volatile boolean mergeStreaming;
    // 是否已取消连麦
    public boolean rtcCanceled;

    /**
     * Counts reconnectRunnable runs since the last CONNECTED or RECONNECTED state, both of which
     * reset it to 0.
     */
    public int reconnectCount = 0;

    /**
     * Polls every 3 s while the room is reconnecting and gives up after ten retries;
     * onRoomStateChanged schedules the first run 3 s after RECONNECTING.
     */
    public Runnable reconnectRunnable = new Runnable() {

        @Override
        public void run() {
            // A restored connection ends the polling without any prompt.
            if (connected) {
                mainHandler.removeCallbacks(this);
                return;
            }

            // Post-increment tests the old value: runs with counts 0 to 9 toast and repost, and
            // the eleventh run, about 33 s after RECONNECTING, leaves the room, offers a retry
            // dialog and reports SHUTDOWN.
            if (reconnectCount++ >= 10) {
                mainHandler.removeCallbacks(this);
                reconnect();
                notifyCallbackOnUiThread(markShutdown(), null, null);
            } else {
                ToastUtils2.show(mContext, "正在重连……");
                mainHandler.postDelayed(this, 3000L);
            }
        }
    };

    /**
     * Once true, showRoomError opens no further dialogs; nothing in this class sets it back to
     * false.
     */
    public boolean errorDialogShown = false;

    /**
     * 管理员/主播
     */
    public boolean admin = false;
    /**
     * True only in the CONNECTED and RECONNECTED states; startLive refuses to publish while it is
     * false.
     */
    public boolean connected = false;

    /**
     * Filled only on the admin side and read to build merge layouts; the host's own entry uses
     * roomId as its user id.
     */
    public RtcUserRegistry trackManager = new RtcUserRegistry();
    public StatsCollector statisticsCollector;

    /**
     * Holds the expected facing while a switch is in flight and the facing the engine reports once
     * it is done.
     */
    public boolean frontCamera = true;
    public boolean mirrorOn = false;
    /**
     * Guards switchCamera so a second request during a switch is ignored instead of queued.
     */
    public boolean switchingCamera;

    public QNTrackInfo cameraTrackInfo;
    public QNTrackInfo audioTrackInfo;
    /**
     * Takes this fragment and sends the co-host apply, agree, cancel and close messages through
     * it.
     */
    public RtcJoinController rtcController;

    public Handler getMainHandler() {
        return mainHandler;
    }

    public QNRTCEngine getQNRTCEngine() {
        return rtcEngine;
    }

    public boolean isAdmin() {
        return admin;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_lk_rtc;
    }

    @Override
    public void initData(@Nullable Bundle savedState, @Nullable Bundle extras) {
        super.initData(savedState, extras);
        // Built from the session on every call, so the room id needs no saved state; the admin
        // flag and token need it.
        roomId = UserSession.getInstance().getPlatformNum() + "_" + UserSession.getInstance().getLsLoginInfoModel().getUserId();
        if (savedState != null) {
            admin = savedState.getBoolean("admin");
            roomToken = savedState.getString("rtc_token");
        }
        // Both helpers need roomId, so they are created after it is set.
        rtcController = new RtcJoinController(this);
        statisticsCollector = new StatsCollector(roomId);
    }

    @TargetApi(19)
    public static int getSystemUiFlags() {
        return 4102;
    }

    @Override
    public void initView(@Nullable View rootView) {
        // Order matters: the full-screen view must exist before createEngine, which applies the
        // mirror to it, and the engine must exist before createTracks, which uses its track
        // builder.
        super.initView(rootView);

        mainHandler = new Handler();

        fullScreenTrackView = (UserTrackViewFullScreen) findViewById(R.id.track_window_full_screen);
        fullScreenTrackView.setStreamingCallback(streamingCallback);

        // Only one small remote window is wired, so at most one remote user gets a side view here.
        trackViews = new LinkedList<>(Arrays.asList(
                (UserTrackView) findViewById(R.id.track_window_a)));

        // 创建引擎
        createEngine();

        // 创建本地音视频轨
        createTracks();

        rtcViewManager = new RtcViewManager(mContext, roomId, admin, rtcEngine, fullScreenTrackView, trackViews);
        // The manager gets a copy, so its changes to the list do not touch localTracks, which is
        // still published and cached.
        List<QNTrackInfo> trackInfoList = new ArrayList<>(localTracks);
        rtcViewManager.addTracks(roomId, trackInfoList, mergeStreaming);

        final View contentView = findViewById(R.id.content);
        // Waits for the first layout that gives a real height different from the stored one,
        // passes it to the view manager, then removes itself so this runs only once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = contentView.getHeight();
                if (height > 0 && height != rtcViewManager.contentHeight) {
                    rtcViewManager.setContentHeight(height);
                    rtcViewManager.updateViews(isMergeStreaming());
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // 主动触发加入房间操作
        joinRoom();
    }

    /**
     * Rebuilds localTracks from scratch; both tracks are marked master and only the camera track
     * gets a tag.
     */
    public final void createTracks() {
        localTracks = new ArrayList<>();
        // 创建音频轨
        audioTrackInfo = rtcEngine.createTrackInfoBuilder()
                .setSourceType(QNSourceType.AUDIO)
                .setMaster(true).create();
        localTracks.add(audioTrackInfo);

        // 创建带视频数据的视频轨
        cameraTrackInfo = rtcEngine.createTrackInfoBuilder()
                .setSourceType(QNSourceType.VIDEO_CAMERA)
                .setMaster(true)
                .setTag("camera").create();
        localTracks.add(cameraTrackInfo);
    }

    // return 返回前置摄像头标记
    @Override
    public int switchCamera() {
        // The return value uses 0 for front and 1 for back, while onCameraSwitched receives 1 for
        // front; a call during a switch just reports the current value.
        if (switchingCamera) {
            // ignore
            return frontCamera ? 0 : 1;
        }
        if (rtcEngine != null) {
            // Set before the async switch so overlapping requests are ignored until one of the two
            // callbacks clears it.
            switchingCamera = true;
            fullScreenTrackView.setToSwitchCamera(true);
            rtcEngine.switchCamera(new QNCameraSwitchResultCallback() {
                @Override
                public void onCameraSwitchDone(boolean isFrontCamera) {
                    frontCamera = isFrontCamera;
                    switchingCamera = false;
                    fullScreenTrackView.setToSwitchCamera(switchingCamera);

                    if (streamingCallback != null) {
                        streamingCallback.onCameraSwitched(false, frontCamera ? 1 : 0);
                    }

                    // Mirroring depends on the facing, so it is applied again with the facing the
                    // engine reports.
                    applyMirror(mirrorOn);
                }

                @Override
                public void onCameraSwitchError(String errorMessage) {
                    switchingCamera = false;
                    fullScreenTrackView.setToSwitchCamera(switchingCamera);
                    showToast(errorMessage);
                }
            });

            // Flipped right away so the return value already shows the target facing;
            // onCameraSwitchDone overwrites it with the real result, and on error it stays
            // flipped.
            frontCamera = !frontCamera;
        }
        return frontCamera ? 0 : 1;
    }

    public final void createEngine() {
        // Encode and preview both use the resolution at index 3 and the frame rate at index 1 of
        // RtcConstants, and the bitrate at index 3.
        int[] resolution = RtcConstants.RESOLUTIONS[3];
        int width = resolution[0];
        int height = resolution[1];
        QNVideoFormat format = new QNVideoFormat(width, height, RtcConstants.FRAME_RATES[1]);
        QNRTCSetting setting = new QNRTCSetting();
        setting.setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT)
                .setHWCodecEnabled(true)
                .setMaintainResolution(true)
                .setVideoBitrate(RtcConstants.BITRATES[3])
                .setLowAudioSampleRateEnabled(false)
                .setAEC3Enabled(false)
                .setVideoEncodeFormat(format)
                .setVideoPreviewFormat(format);

        // The application context is passed so the engine does not hold this fragment's activity;
        // this fragment gets every engine event.
        rtcEngine = QNRTCEngine.createEngine(mContext.getApplicationContext(), setting, this);

        // Reads fullScreenTrackView, which initView sets before calling this method.
        applyMirror(mirrorOn);
    }

    /**
     * On the front camera the engine always mirrors and the local view follows the flag; on the
     * back camera both are unmirrored whatever the flag says.
     */
    public final void applyMirror(boolean isMirror) {
        if (frontCamera) {
            fullScreenTrackView.setMirror(isMirror);
            rtcEngine.setMirror(true);
        } else {
            fullScreenTrackView.setMirror(false);
            rtcEngine.setMirror(false);
        }
    }

    @Override
    public void onDestroy() {
        //重置message
        if (mainHandler != null) {
            // Dropped before teardown so a pending reconnectRunnable cannot run against a
            // destroyed engine.
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();

        streamingCallback = null;
        // Both are cleared after super.onDestroy so later engine events find no callback.
        streamUrl = null;
        // 销毁引擎
        if (rtcEngine != null) {
            rtcEngine.destroy();
            rtcEngine = null;
        }
        // 释放窗口资源
        if (fullScreenTrackView != null) {
            fullScreenTrackView.release();
        }
        // Relies on initView having created trackViews.
        for (UserTrackView view : trackViews) {
            view.release();
        }
        trackViews.clear();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean isStreaming() {
        return streaming;
    }

    @Override
    public boolean isMergeStreaming() {
        return mergeStreaming;
    }

    @Override
    public void onRoomTokenReceived(String roomToken) {
        // A fresh token triggers a join at once; initView has already tried one with whatever
        // token it had.
        this.roomToken = roomToken;
        joinRoom();
    }

    @Override
    public void onJoinRequested(LKLiveRTCJoinRoomDialog.JoinStatus status) {
        // Clears the cancel flag first, so onInviteResult accepts invites again after a new apply.
        setIsRtcCanceled(false);
        rtcController.startApply();
    }

    @Override
    public void onJoinCancelled(LKLiveRTCJoinRoomDialog.JoinStatus status) {
        setIsRtcCanceled(true);
        rtcController.sendCancel();
    }

    @Override
    public void onAgreeResult(boolean isAgree, String userId) {
        // The merge flag is set before the agree message is sent, so later track events already
        // use the merged layout.
        if (isAgree) {
            setIsMergeStreaming(true);
            rtcController.sendAgree(userId);
        } else {
            rtcController.rejectApply(true, userId, "0");
        }
    }

    @Override
    public void onInviteResult(boolean accepted, MessageBody body) {
        if (accepted) {
            // An accepted invite is dropped if the user has cancelled or is already merged.
            if (!isRtcCanceled() && !isMergeStreaming()) {
                rtcController.acceptInvite(body);
            }
        } else {
            // body.code holds the sender's user id, set in onMessageReceived, so the rejection
            // goes back to the inviter.
            rtcController.rejectApply(true, body.code, "0");
        }
    }

    @Override
    public void onFilterLevelChanged(float beauty, float whiten, float redden) {
    }

    @Override
    public void startLive(String roomInfo) {
        if (rtcEngine == null) {
            return;
        }

        // Stops the current merge job before publishing again; with no job, null is passed as the
        // id.
        if (isStreaming()) {
            rtcEngine.stopMergeStream(mergeJob == null ? null : mergeJob.getMergeJobId());
        }
        // Other users' tracks in the room need a confirmation first, and the loading spinner is
        // hidden while the dialog is up.
        if (trackManager.hasRemoteTracks(roomId)) {
            hideLoadingProgress();
            DialogUtils.showDialog(this, "已经存在其他主播在直播，是否继续直播？", "确定", new ActionListener() {

                @Override
                public void onConfirm() {
                    publishTracks();
                    showLoadingProgress();
                }
            });
        } else if (!connected) {
            // Reports SHUTDOWN and offers a retry dialog, which sends this message to onRetry.
            notifyCallbackOnUiThread(markShutdown(), null, null);
            showRetryDialog("请先加入房间再开始直播");
        } else {
            // Success comes back through onLocalPublished.
            publishTracks();
        }
    }

    @Override
    public void stopLive() {
        // Stopping a live stream does not unpublish here; it only opens the join-room dialog.
        rtcController.showJoinRoomDialog();
    }

    public final StreamState markShutdown() {
        // Clears the flag and returns SHUTDOWN, so a caller can reset and pick the next state in
        // one expression.
        streaming = false;
        return StreamState.SHUTDOWN;
    }

    @Override
    public int toggleMirror() {
        // Returns 1 when mirroring is now on and 0 when off.
        mirrorOn = !mirrorOn;
        applyMirror(mirrorOn);
        return mirrorOn ? 1 : 0;
    }

    /**
     * 加入房间
     */
    public final void joinRoom() {
        //成功后会触发{@link QNRTCEngineEventListener#onRoomStateChanged(QNRoomState roomState)}
        rtcEngine.joinRoom(roomToken, admin ? "admin" : "");
    }

    public final void showRoomError(String message) {
        // Shows at most one room-error dialog for this fragment's life; later errors only reach
        // the callback.
        if (!errorDialogShown) {
            errorDialogShown = true;
            showConfirmDialog(message);
        }
    }

    public final void showConfirmDialog(String message) {
        DialogUtils.showDialog(this, message, "确定", new ActionListener() {

            @Override
            public void onConfirm() {
            }
        });
    }

    public void publishTracks() {
        // Publishes audio and camera together; engine failures come back as onError code 20500.
        rtcEngine.publishTracks(localTracks);
    }

    public final void showRetryDialog(final String message) {
        DialogUtils.showDialog(this, message, "重试", new ActionListener() {
            @Override
            public void onConfirm() {
                // Passes the original message back, so the host screen can tell which failure the
                // retry is for.
                streamingCallback.onRetry(message);
            }
        });
    }

    public void resetMergeStream() {
        List<RtcTrack> videoTracks = trackManager.getRTCVideoTracks();
        List<RtcTrack> audioTracks = trackManager.getRTCAudioTracks();
        // Lays out all cached video and audio tracks on a 720 by 1280 canvas; the merge flag is
        // passed so the helper can pick the layout.
        List<QNMergeTrackOption> mergeTrackOptions = MergeTrackOptions.buildMergeOptionsForSize(
                isMergeStreaming(), videoTracks, audioTracks, 720, 1280);

        // Layouts are pushed only by a host that is publishing, and only when the helper returned
        // at least one option.
        if (admin && isStreaming() && !mergeTrackOptions.isEmpty()) {
            // In debug builds the chosen layout is shown on screen and logged, one line per track
            // with its position and size.
            if (UVBaseApplication.Companion.isDebug()) {
                TextView tvLog = (TextView) findViewById(R.id.tv_log);
                tvLog.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("start... ").append(DateUtils.formatTime(System.currentTimeMillis())).append("\n");
                sb.append("isMergeStreaming: ").append(isMergeStreaming()).append("\n");
                for (QNMergeTrackOption item : mergeTrackOptions) {
                    sb.append(item.getTrackId() + ":" + "（" + item.getX() + ", " + item.getY() + "); " + item.getWidth() + "-" + item.getHeight()).append("\n");
                }

                tvLog.setText(sb.toString());
                Log.i("com.quarinex.ss-app", "PLRTCFragment." + "resetMergeStream : " + sb.toString());
            }
            // With no merge job, null is passed as the job id.
            rtcEngine.setMergeStreamLayouts(mergeTrackOptions, mergeJob == null ? null : mergeJob.getMergeJobId());
        }
    }

    public void setIsMergeStreaming(boolean isMergeStreaming) {
        this.mergeStreaming = isMergeStreaming;
    }

    public void setIsRtcCanceled(boolean isRtcCanceled) {
        this.rtcCanceled = isRtcCanceled;
    }

    public boolean isRtcCanceled() {
        return rtcCanceled;
    }

    public void updateMergeViewState() {
        rtcViewManager.updateViews(isMergeStreaming());
    }

    public final void addRemoteUser(String userId, String userData) {
        // A user counts as admin only when its user data is exactly "admin".
        trackManager.addUser(userId, userData, TextUtils.equals("admin", userData));
    }

    public final void removeRemoteUser(String userId) {
        trackManager.removeUser(userId);
    }

    public void notifyPublishStopped() {
        if (streamingCallback != null) {
            // The last argument tells the callback whether publishing has started or stopped.
            streamingCallback.onPublishStateChanged(admin, isMergeStreaming(), false);
        }
    }

    public void notifyPublishSuccess() {
        if (streamingCallback != null) {
            streamingCallback.onPublishStateChanged(admin, isMergeStreaming(), true);
        }
    }

    public void unpublish() {
        rtcEngine.unPublish();
    }

    public void showToast(final String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ToastUtils2.show(mContext, message);
        }
    }

    public void sendCustomMessage(List<String> adminUserIds, String message) {
        if (rtcEngine != null) {
            // The message goes only to the given user ids; the callback is still told it was sent
            // even when the engine is gone.
            rtcEngine.sendMessage(adminUserIds, null, message);
        }
        if (streamingCallback != null) {
            streamingCallback.onMessageSent(adminUserIds, message);
        }
    }

    @Override
    public void onMessageReceived(QNCustomMessage rtcMessage) {
        // Empty messages and content that parses to null are dropped.
        String content = rtcMessage.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MessageBody body = JSON.parseObject(content, MessageBody.class);
        if (body == null) {
            return;
        }
        // Any code in the JSON is overwritten with the sender's user id, so handlers always answer
        // the real sender.
        body.code = rtcMessage.getUserId();
        // The callback is told whether the controller handled the message, so it can process the
        // rest itself.
        boolean isProcessed = rtcController.handleMessage(body);
        if (streamingCallback != null) {
            streamingCallback.onMessageReceived(isAdmin(), content, body, isProcessed);
        }
    }

    @Override
    public void onStreamingToggled(boolean publishing) {
        // Merging is turned off first, so every view and layout update below uses the
        // single-stream layout.
        setIsMergeStreaming(false);
        // Sends "1" when publishing is on and "0" otherwise.
        rtcController.sendClose(publishing ? "1" : "0");

        // The host stays on air and rebuilds its layout without the guests; a guest stops
        // publishing.
        if (admin) {
            //更新窗口信息
            updateMergeViewState();

            //清除合流信息
            trackManager.clearOtherTracks(roomId);
            // Runs after the registry is cleared, so the pushed layout is built from what is left.
            resetMergeStream();
        } else {
            unpublish();

            //更新窗口信息
            updateMergeViewState();
        }
        notifyPublishStopped();
    }

    @Override
    public void leaveRoom() {
        if (rtcEngine != null) {
            // The merge job is stopped only for a host that was streaming; streaming is cleared in
            // every case, even with no engine.
            rtcEngine.leaveRoom();
            if (admin && isStreaming()) {
                rtcEngine.stopMergeStream(mergeJob == null ? null : mergeJob.getMergeJobId());
            }
        }
        streaming = false;
    }

    @Override
    public void onRemoteUserJoined(String userId, String userData) {
        // Only the host keeps a user registry; guests ignore joins and leaves.
        logEvent("onRemoteUserJoined:" + "remoteUserId = " + userId + " ,userData = " + userData);
        if (admin) {
            addRemoteUser(userId, userData);
        }
    }

    @Override
    public void onRemoteUserLeft(String userId) {
        logEvent("onRemoteUserLeft:" + "remoteUserId = " + userId);

        if (admin) {
            removeRemoteUser(userId);
        }
    }

    @Override
    public void onRemoteUserMuted(String userId, List<QNTrackInfo> trackInfoList) {
        logEvent("onRemoteUserMuted:" + "remoteUserId = " + userId);
        if (rtcViewManager != null) {
            // Forwards the user id only; the muted track list is not used.
            rtcViewManager.onUserMuted(userId);
        }
    }

    /**
     * A guest shows only the host's tracks; the host shows every subscribed user.
     */
    @Override
    public void onSubscribed(String remoteUserId, List<QNTrackInfo> trackInfoList) {
        logEvent("onSubscribed:" + "remoteUserId = " + remoteUserId);

        // 非管理员只处理管理员的音视频轨
        if (!isAdmin() && !isAdminUser(remoteUserId)) {
            return;
        }

        //更新订阅窗口，合流处理
        if (rtcViewManager != null) {
            // Views are updated before the merge prompt below, using the current merge flag.
            rtcViewManager.addTracks(remoteUserId, trackInfoList, mergeStreaming);
            notifyPublishStopped();
        }

        //是否订阅合图拼流
        if (admin && !mergeStreaming && !trackManager.isPinned(remoteUserId)) {
            // A host that is not merging gets a resume prompt for a user the registry does not
            // report as pinned; confirming turns merging back on and tells the callback.
            DialogUtils.showDialog(this, "是否恢复连麦？", "确定", new ActionListener() {
                @Override
                public void onConfirm() {
                    if (streamingCallback != null) {
                        setIsMergeStreaming(true);
                        streamingCallback.onRtcResumed();
                    }
                }
            });
        }
    }

    /**
     * Scans the engine's current user list for a user with this id whose user data is "admin"; a
     * null or empty list gives false.
     */
    public final boolean isAdminUser(String remoteUserId) {
        // 通过 userData 判定远端用户是否为管理员
        List<QNRTCUser> list = rtcEngine.getUserList();

        if (list != null && !list.isEmpty()) {
            for (QNRTCUser user : list) {
                if (TextUtils.equals(remoteUserId, user.getUserId()) && TextUtils.equals("admin", user.getUserData())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRemotePublished(String remoteUserId, List<QNTrackInfo> trackInfoList) {
        logEvent("onRemotePublished:" + "remoteUserId = " + remoteUserId);

        // Guests ignore tracks from anyone but the host.
        if (!isAdmin() && !isAdminUser(remoteUserId)) {
            return;
        }

        //主播端缓存远端音视频轨
        if (admin) {
            // Only the host caches remote tracks, and it rebuilds the merge layout at once when
            // merging so the new guest appears in the stream.
            trackManager.addUserTracks(remoteUserId, trackInfoList);

            //如果合流状态，则更新合流
            if (isMergeStreaming()) {
                resetMergeStream();
            }
        }
    }

    @Override
    public void onRemoteUnpublished(String remoteUserId, List<QNTrackInfo> trackInfoList) {
        logEvent("onRemoteUnpublished:" + "remoteUserId = " + remoteUserId);

        //主播端更新音视频轨状态，窗口订阅信息
        if (rtcViewManager != null) {
            // Views and the registry are updated for every user, host or not.
            rtcViewManager.removeTracks(remoteUserId, trackInfoList, mergeStreaming);
        }
        trackManager.removeUserTracks(remoteUserId, trackInfoList);
        // A guest that sees the host unpublish while not merged reports publishing as started.
        if (!admin && isAdminUser(remoteUserId) && !isMergeStreaming()) {
            notifyPublishSuccess();
        }
    }

    @Override
    public void onLocalPublished(List<QNTrackInfo> trackInfoList) {
        logEvent("onLocalPublished");

        // 发布音视频轨成功后开启音视频数据统计功能
        rtcEngine.enableStatistics();

        // Only the host marks itself streaming, so isStreaming stays false for a guest.
        if (admin) {
            //设置已在推流中
            streaming = true;

            //更新合流窗口信息
            updateMergeViewState();

            //缓存本地发布信息
            trackManager.addUserTracks(roomId, localTracks);

            //重设合流
            resetMergeStream();

            //回调推流状态
            notifyCallbackOnUiThread(StreamState.STREAMING, null, null);
        }
    }

    @Override
    public void onRemoteStatisticsUpdated(List<QNStatisticsReport> reportList) {
    }

    @Override
    public void onStatisticsUpdated(QNStatisticsReport statisticsReport) {
        if (statisticsCollector != null) {
            // The collector may return null, and then nothing is posted.
            final StreamConfig config = statisticsCollector.collectStats(statisticsReport);
            if (config != null) {
                config.hardwareEncoding = isStreaming();
                // Engine callbacks can arrive off the main thread, so the callback is reached
                // through the main handler and checked again there.
                MainHandler.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        if (streamingCallback != null) {
                            streamingCallback.onStatisticsUpdated(config);
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onAudioRouteChanged(QNAudioDevice routing) {
        logEvent("onAudioRouteChanged: " + routing.name());
    }

    @Override
    public void onCreateMergeJobSuccess(String mergeJobId) {
        // Shows the job id but does not store it; mergeJob is not assigned here.
        ToastUtils2.show(mContext, "合流任务 " + mergeJobId + " 创建成功！");
    }

    @Override
    public void onKickedOut(String userId) {

    }

    @Override
    public void onError(int errorCode, String message) {
        // Stays UNKNOWN unless a case marks shutdown; every error is reported at the end as
        // code-message, so code 10005 with message "x" reports SHUTDOWN with "10005-x".
        StreamState nextState = StreamState.UNKNOWN;

        switch (errorCode) {
            // Codes 10001 and 20103 share the token-error retry dialog.
            case 10001:
            case 20103:
                String tokenError = "roomToken 错误，请检查后重新生成，再加入房间";
                showRetryDialog(tokenError);
                break;

            case 20111:
                showRetryDialog("roomToken 鉴权失败，请检查后重新生成，再加入房间");
                break;

            case 20503:
                showToast("请检查摄像头权限，或者被占用");
                break;

            case 20500:
                // On a publish failure the tracks are published again if the room is still
                // connected or reconnected; otherwise the room is joined again.
                nextState = markShutdown();
                if (rtcEngine.getRoomState() == QNRoomState.CONNECTED ||
                        rtcEngine.getRoomState() == QNRoomState.RECONNECTED) {
                    showToast("发布失败: " + message);
                    publishTracks();
                } else {
                    showToast("发布失败，请加入房间发布: " + message);
                    joinRoom();
                }

                break;
            case 10002:
                showRetryDialog("roomToken过期，请检查后重新生成，再加入房间");
                break;
            case 10004:
                // This code leaves the room and offers a rejoin instead of waiting for the engine.
                nextState = markShutdown();
                reconnect();
                break;

            case 10005:
                nextState = markShutdown();
                showRoomError("房间被关闭");
                break;

            case 10053:
                nextState = markShutdown();
                showRoomError("请检查参数设置:" + message);
                break;

            case 10051:
                nextState = markShutdown();
                showRoomError("请检查用户权限:" + message);
                break;

            case 10011:
                // Full room and duplicate join show a dialog but keep the state UNKNOWN.
                showRoomError("房间人数已满!");
                break;

            case 10022:
                showRoomError("不允许同一用户重复加入");
                break;
            default:
                showToast("errorCode:" + errorCode + " description:" + message);
                break;
        }

        notifyCallbackOnUiThread(nextState, errorCode + "-" + message, null);
    }

    @Override
    public void onRoomLeft() {
    }

    @Override
    public void onRoomStateChanged(QNRoomState roomState) {
        // Only the four handled states are reported; any other room state leaves this UNKNOWN and
        // sends nothing.
        StreamState state = StreamState.UNKNOWN;
        switch (roomState) {
            case CONNECTED:
                state = StreamState.CONNECTED;
                connected = true;
                reconnectCount = 0;
                showToast("连接成功");
                // The host registers itself under roomId so its own tracks can be grouped with
                // remote ones.
                if (admin) {
                    addRemoteUser(roomId, "admin");
                }

                break;
            case CONNECTING:
                state = StreamState.CONNECTING;
                connected = false;
                showToast("正在连接……");
                break;
            case RECONNECTING:
                state = StreamState.RECONNECTING;
                connected = false;
                showToast("正在重连……");

                // The host drops its own tracks and entry while reconnecting; RECONNECTED adds the
                // entry again.
                if (admin) {
                    trackManager.removeUserTracks(roomId, localTracks);
                    removeRemoteUser(roomId);
                }

                // Removing before posting keeps only one polling chain, even when RECONNECTING
                // arrives more than once.
                mainHandler.removeCallbacks(reconnectRunnable);
                mainHandler.postDelayed(reconnectRunnable, 3000L);
                break;
            case RECONNECTED:
                state = StreamState.RECONNECTED;
                connected = true;
                reconnectCount = 0;
                showToast("连接成功");

                if (admin) {
                    addRemoteUser(roomId, "admin");
                }

                break;

            default:
                break;
        }

        if (state != StreamState.UNKNOWN) {
            notifyCallbackOnUiThread(state, null, roomState);
        }
    }

    public final void reconnect() {
        // Leaves the room, resets the views, then shows the local tracks again so the preview
        // comes back before the user taps retry.
        leaveRoom();
        rtcViewManager.reset();
        List<QNTrackInfo> trackInfoList = new ArrayList<>(localTracks);
        rtcViewManager.addTracks(roomId, trackInfoList, mergeStreaming);
        DialogUtils.showDialog(this, "直播间连接失败，请重试", "重试", new ActionListener() {

            @Override
            public void onConfirm() {
                joinRoom();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (streamingCallback != null) {
            streamingCallback.onHostPause();
        }

        // 停止本地视频采集
        rtcEngine.stopCapture();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (streamingCallback != null) {
            streamingCallback.onHostResume();
        }

        // 重新开始本地视频采集
        rtcEngine.startCapture();
    }

    public final void logEvent(String event) {
    }
}
