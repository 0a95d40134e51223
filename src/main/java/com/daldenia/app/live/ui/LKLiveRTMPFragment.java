/*
 * Runs the host side of a live room over RTMP or RTC: it builds a streaming child fragment, drives
 * a pre-stream countdown, and starts, stops and reports on the push stream. Room info from
 * setRoomInfo creates the stream fragment through initLayout, and that fragment doubles as the
 * streamer used by every later call. A start request runs startCountdown, then
 * updateStreamingViews(false), then startStreamingIfReady, then the presenter, and finally
 * onRoomStatusChanged calls startPush. Streamer callbacks update the status view, the bottom
 * buttons and dialogs, and nearly every action also logs an analytics event through sendEvent with
 * the current streamConfig.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.daldenia.app.live.stream.rtmp.RTMPBaseFragment;
import com.daldenia.app.live.ui.module.LiveCmsConfig;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;
import com.daldenia.app.live.ui.view.LiveCameraActionLayout;
import com.daldenia.app.live.ui.view.LiveRTMPBottomLayout;
import com.daldenia.component.live.R;

import callback.ConfirmCallback;
import dialog.ActionListener;
import app.live.util.LogUploader;
import push.RtcPresenter;
import push.RtmpStreamer;
import push.StreamFragmentFactory;
import app.live.ui.LiveRoomFragment;
import app.rtc.MessageBody;
import streaming.StreamConfig;
import streaming.StreamState;

import util.DateUtils;
import ui.ToastUtils2;

import dialog.DialogUtils;

import java.util.List;

import org.webrtc.VideoFrame;

public abstract class LKLiveRTMPFragment extends LiveRoomFragment implements RtcPresenter {
    /**
     * Set by initLayout, and the same object is also stored in streamer.
     */
    public RTMPBaseFragment streamFragment;
    public LogUploader logUploader;
    public TextView speedText;
    public TextView countdownText;
    public ImageView backButton;
    public RtmpStreamer streamer;
    public StreamConfig streamConfig;
    public LiveCmsConfig cmsConfig;

    /**
     * Becomes true on the first STREAMING state and is used to show the start toast and log
     * STREAMING only on that first change.
     */
    public boolean streamStarted;

    /**
     * Seconds shown before streaming starts; the runnable decrements it on every tick, and
     * onBackPressed forces it to zero.
     */
    public int countdownSeconds = 5;
    public Handler countdownHandler = new Handler();

    // Counts down before the stream starts, then restores the normal views
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                countdownText.setText(Integer.toString(countdownSeconds));
                handler.postDelayed(this, 1000L);
            } else {
                updateStreamingViews(false);
                handler.removeCallbacks(this);
            }
            countdownSeconds--;
        }
    };

    @Override
    public void setBeautyValues(float whiten, float redden, float smooth) {
        LiveCameraActionLayout cameraActionLayout = this.cameraActionLayout;
        if (cameraActionLayout != null) {
            cameraActionLayout.setBeautyValues(smooth, whiten, redden);
        }
    }

    @Override
    public void updateBottomButtons(boolean admin, boolean started, boolean streaming) {
        if (admin) {
            rtmpBottomLayout.updateRtcButtons(streamer.isStreaming(), started);
        } else if (streaming) {
            rtmpBottomLayout.resetToIdle();
        } else {
            rtmpBottomLayout.updateLiveMode(started);
        }
    }

    public void goBack() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * True hides product, chat and bottom views behind the countdown, and false restores them from
     * the current product and explaining flags.
     */
    public final void updateStreamingViews(boolean streaming) {
        if (streaming) {
            countdownText.setVisibility(View.VISIBLE);
            productLayout.setVisibility(View.INVISIBLE);
            productLayoutV2.setDisplayState(View.GONE, false);
            chatLayout.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.INVISIBLE);
        } else {
            countdownText.setVisibility(View.GONE);
            productLayout.setVisibility(isProductVisible() ? View.VISIBLE : View.GONE);
            productLayoutV2.setDisplayState(isExplainingVisible() ? View.VISIBLE : View.GONE, true);
            chatLayout.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            // Restoring the views is what ends the countdown, so the stream start request is made
            // from here.
            startStreamingIfReady();
        }
    }

    /**
     * Confirming calls onRoomStatusChanged, which restarts the push with the current address;
     * cancelling does nothing.
     */
    public final void showStreamErrorDialog(StreamState state, Object extra) {
        ConfirmCallback callback = new ConfirmCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                onRoomStatusChanged();
            }
        };

        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .setTitle("提示")
                .setMessage("推流发生异常：[" + state + " " + extra + "]")
                .setConfirmCallback(callback)
                .build();

        showErrorDialog(dialog);
    }

    public final void startCountdown() {
        countdownHandler.post(countdownRunnable);
        updateStreamingViews(true);
    }

    /**
     * The room start time is in seconds; if it is still ahead of now, ending the live is presented
     * as ending a rehearsal that can be restarted, otherwise as a final end.
     */
    public final void confirmEndLive() {
        setSpeedTextVisible(false);

        if (roomInfo == null) {
            return;
        }

        long startTime = roomInfo.getStart_time();
        if (startTime > System.currentTimeMillis() / 1000) {
            // The start time is converted to milliseconds for formatting; for example 1000 s
            // becomes 1,000,000 ms.
            showEndLiveConfirm("本场直播开始时间%s，在开始时间前进行的直播为调试，确认结束调试吗？本场直播可再次开始。", startTime * 1000);
        } else {
            showEndLiveConfirm("确认结束本场直播吗？结束后本场直播不可再次开始，再次直播需要创建新直播活动，请确认是否结束直播？", -1);
        }
    }

    /**
     * startTime is in milliseconds and fills the title's %s placeholder; confirming refreshes
     * statistics before stopping the stream.
     */
    public final void showEndLiveConfirm(String title, long startTime) {
        ConfirmCallback callback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                mPresenter.refreshStatistics();

                if (streamer != null) {
                    streamer.stopStreaming();
                }
            }

            @Override
            public void onCancel() {

            }
        };

        // -1 means the message has no start time to fill in
        if (startTime != -1) {
            title = String.format(title, DateUtils.formatTime(startTime));
        }

        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .setTitle("提示")
                .setMessage(title)
                .setConfirmCallback(callback)
                .build();

        showErrorDialog(dialog);
    }

    /**
     * An empty liveTitle means there is no push address yet, so room info is requested again and
     * the attempt is logged instead of started.
     */
    public final void startStreamingIfReady() {
        if (TextUtils.isEmpty(liveTitle)) {
            mPresenter.updateRoomInfo(token, platformNum);
            sendEvent("mediaStreamingSession_PushURL_Null", "", streamConfig);
            return;
        }

        if (roomInfo == null) {
            return;
        }

        long startTime = roomInfo.getStart_time();
        // A start time still in the future shows a rehearsal notice whose confirm starts the
        // stream; otherwise the presenter starts it directly.
        if (startTime > System.currentTimeMillis() / 1000) {
            showLiveStartDialog(startTime * 1000);
        } else {
            mPresenter.startLiveStream();
        }
    }

    public final void setSpeedTextVisible(boolean visible) {
        speedText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void prepareStreaming(Context context) {

    }

    /**
     * Requires roomInfo to be set; RTC rooms get the RTC channel fragment and all others get the
     * RTMP one.
     */
    public RTMPBaseFragment createStreamFragment() {
        String channel = roomInfo.isRtcMode() ? "STREAM_CHANNEL_QN_RTC" : "STREAM_CHANNEL_QN_RTMP";
        return StreamFragmentFactory.create(channel);
    }

    @Override
    public int onDrawFrame(int inputTexture, int w, int h, float[] mtx) {
        return inputTexture;
    }

    @Override
    public void onSurfaceDestroyed() {

    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onFrameAvailable(VideoFrame.TextureBuffer dt) {

    }

    @Override
    public void setPlayerVisible(boolean needVisible) {
        if (!needVisible) {
            liveFinish(timestamp, token, roomInfo);
        } else if (streamer != null) {
            streamer.stopStreaming();
        }
    }

    @Override
    public void showLiveError(String info) {
        // The received text is stored as liveTitle, which onRoomStatusChanged later passes to
        // startPush.
        liveTitle = info;
    }

    @Override
    public void reloadPushUrl(String message) {
        // The message is ignored; the push address is refreshed by requesting room info again.
        mPresenter.updateRoomInfo(token, platformNum);
    }

    @Override
    public void bindTitleBar() {
        super.bindTitleBar();

        backButton = (ImageView) findViewById(R.id.img_title_back);
        // Shows the RTMP title bar in place of the other variant and hides the speed label until
        // onStreamConfigChanged has stats to display.
        titleBarRtmp.setVisibility(View.VISIBLE);
        titleBarS2b.setVisibility(View.GONE);

        speedText = (TextView) findViewById(R.id.tv_send_rev_kb);
        setSpeedTextVisible(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void initContentViews() {
        super.initContentViews();

        countdownText = (TextView) findViewById(R.id.tv_streaming_countdown);

        rtmpBottomLayout.setOnBottomViewListener(new LiveRTMPBottomLayout.OnBottomActionListener() {
            @Override
            public void onLiveToggle() {
                // Taps do nothing until initLayout has created the streamer.
                if (streamer == null) {
                    return;
                }

                // Stopping goes through a confirmation dialog, while starting begins the
                // countdown, and the actual push starts when it ends.
                if (streamer.isStreaming()) {
                    confirmEndLive();
                    sendEvent("mediaStreamingSession_stopPushURL", "", streamConfig);
                } else {
                    startCountdown();
                    sendEvent("mediaStreamingSession_startPushURL", "", streamConfig);
                }
            }

            @Override
            public void onRtcToggle(boolean needRtc) {
                if (streamer != null) {
                    // Entering split-screen RTC mode happens at once; leaving it needs
                    // confirmation, and only the confirm path turns it off and logs it.
                    if (needRtc) {
                        streamer.startRtcMode();
                        sendEvent("mediaStreamingSession_start_rtc_PushURL", "", streamConfig);
                    } else {
                        DialogUtils.showConfirm(LKLiveRTMPFragment.this, "确定停止分屏模式吗？", "确定", new ActionListener() {
                            @Override
                            public void onConfirm() {
                                streamer.setRtcMode(false);
                                sendEvent("mediaStreamingSession_stop_rtc_PushURL", "", streamConfig);
                            }
                        });
                    }
                }
            }

            @Override
            public void onProductsClick() {
                showGoodsDialog();
            }
        });

        cameraActionLayout.setOnCameraActionViewListener(new LiveCameraActionLayout.BeautyActionListener() {
            @Override
            public void onBeautyChanged(float cameraBeauty, float mopi, float beautyLevel) {
                if (streamer != null) {
                    streamer.applyBeauty(cameraBeauty, mopi, beautyLevel);
                }
            }

            @Override
            public int getMirrorState() {
                // Each query is also logged as a mirror switch; 0 is returned when there is no
                // streamer yet.
                sendEvent("mediaStreamingSession_camera_mirror_switch", "", streamConfig);
                if (streamer != null) {
                    return streamer.getMirrorState();
                }
                return 0;
            }

            @Override
            public int getCameraFacing() {
                // Each query is logged as a camera switch and falls back to 0 without a streamer.
                sendEvent("mediaStreamingSession_camera_switch", "", streamConfig);
                if (streamer != null) {
                    return streamer.getCameraFacing();
                }
                return 0;
            }

            @Override
            public void onCameraActionTip(String info) {
                sendEvent("mediaStreamingSession_camera_beauty", "", streamConfig);
            }
        });
    }

    @Override
    public void handleRtcMessage(boolean isIm, MessageBody messageBody) {
        // Requires the streamer to exist, that is initLayout must have run.
        streamer.handleRtcMessage(isIm, messageBody);
    }

    @Override
    public void onLiveReady() {
        startCountdown();
    }

    @Override
    public void onRtcStateChanged(boolean start, int rtcState) {

    }

    @Override
    public void setCmsConfigInfo(LiveCmsConfig liveCmsConfig) {
        // The log uploader is created once, so its RTC flag and token come from the room info
        // present at the first call, and each later config is applied to that same uploader.
        cmsConfig = liveCmsConfig;
        if (logUploader == null) {
            logUploader = new LogUploader(roomInfo != null && roomInfo.isRtcMode(), token);
        }
        logUploader.applyLogConfig(liveCmsConfig);
    }

    @Override
    public void setRoomInfo(LiveRoomInfo roomInfo) {
        super.setRoomInfo(roomInfo);
        // The first room info builds the stream fragment; later updates only hand the new RTC
        // token to the existing fragment.
        if (streamFragment == null) {
            initLayout();
        } else {
            streamFragment.setRtcToken(roomInfo.getRtc_token());
        }
    }

    @Override
    public void setStreamingInfo(LiveStreamingCmsConfig cmsConfig) {
        liveStatusView.setManager(getChildFragmentManager());
        liveStatusView.setStreamingInfo(cmsConfig);
    }

    @Override
    public void initLayout() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        streamFragment = createStreamFragment();

        // Existing arguments are kept and extended, so anything the factory put in them survives.
        Bundle args = streamFragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // Only the RTC slave subclass runs as non-admin; every other subclass pushes as admin.
        args.putBoolean("admin", !(LKLiveRTMPFragment.this instanceof LKLiveRTCSlaveFragment));
        args.putString("rtc_token", roomInfo.getRtc_token());

        streamFragment.setArguments(args);
        streamFragment.setStreamingCallback(LKLiveRTMPFragment.this);
        streamer = streamFragment;
        transaction.replace(R.id.fl_container, streamFragment);
        // Allowing state loss lets the transaction commit even after the host has saved its state,
        // at the cost of it not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returning false leaves every touch unconsumed, so the events still reach the views
        // beneath.
        businessLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        prepareStreaming(getActivity());
    }


    @Override
    public void onStreamConfigChanged(StreamConfig streamConfig) {
        this.streamConfig = streamConfig;
        if (streamConfig!=null){
            // Records whether a stream is currently active in the config that later events carry.
            streamConfig.hardwareEncoding = streamer != null && streamer.isStreaming();
        }

        setSpeedTextVisible(true);
        // Shows upload and download speeds on two lines from speedStats.
        speedText.setText(String.format("上行：%s\n下行：%s",
                speedStats.getSendSpeedDesc(),
                speedStats.getRevSpeedDesc()));
    }

    @Override
    public void onStreamStateChanged(StreamState stateName, Object extra, Object msg) {
        // Only STREAMING, SHUTDOWN and the two invalid-URL states change the UI; other states are
        // just logged.
        if (stateName == StreamState.STREAMING) {
            hideLoadingProgress();
            liveStatusView.setLiveStatus(true);
            updateLiveButtons(true);
        } else if (stateName == StreamState.SHUTDOWN) {
            hideLoadingProgress();
            ToastUtils2.show(mContext, "推流已关闭");
            liveStatusView.setLiveStatus(false);
            updateLiveButtons(false);
        } else if (stateName == StreamState.UNAUTHORIZED_STREAMING_URL ||
                stateName == StreamState.INVALID_STREAMING_URL) {
            hideLoadingProgress();
            showInvalidUrlDialog();
        }

        // Logs every state except STREAMING once streamStarted is already true; for example two
        // STREAMING callbacks in a row log and toast once.
        if ((stateName != StreamState.STREAMING) || !streamStarted) {
            if (!streamStarted) {
                streamStarted = stateName == StreamState.STREAMING;
                if (streamStarted) {
                    ToastUtils2.show(mContext, "开始直播");
                }
            }
            // Detail format is state-msg(extra); STREAMING with no msg or extra gives
            // "STREAMING-()", with msg "x" and extra 3 gives "STREAMING-x(3)".
            sendEvent("mediaStreamingSession_streamStateDidChange", stateName.name() + (msg != null ? "-" + msg.toString() : "-") + "(" + (extra != null ? extra.toString() : "") + ")", streamConfig);
        }

        if (stateName == StreamState.IOERROR) {
            // An I/O error is also reported as a play-stream error with type 2.
            sendStreamingEvent("playStream_ErrorType", null, 2, streamConfig);
        }
    }

    /**
     * The dialog cannot be dismissed by cancelling outside it, and confirming finishes the
     * activity, since streaming cannot go on without a valid address.
     */
    public final void showInvalidUrlDialog() {
        ConfirmCallback callback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                finishActivity();
            }

            @Override
            public void onCancel() {

            }
        };

        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("无效的推流地址")
                .setConfirmCallback(callback)
                .build();

        showErrorDialog(dialog);
    }

    @Override
    public void onStreamingResult(boolean success, String msg) {
        sendEvent("startStreamingResult",
                "success:" + success + "-errorMsg:" + msg + ";",
                streamConfig);
    }

    @Override
    public void onStreamLoadingStart() {
        if (liveStatusView != null) {
            liveStatusView.setLoading(true);
        }

        if (rtmpBottomLayout != null) {
            rtmpBottomLayout.setControllable(false);
        }
    }

    @Override
    public void onStreamLoadingEnd() {
        if (liveStatusView != null) {
            liveStatusView.setLoading(false);
        }

        if (rtmpBottomLayout != null) {
            rtmpBottomLayout.setControllable(true);
        }
    }

    @Override
    public void onRoomStatusChanged() {
        if (streamer != null) {
            showLoadingProgress();
            streamer.startPush(liveTitle);
        }

        if (timestamp == 0) {
            timestamp = System.currentTimeMillis() / 1000;
        }
    }

    @Override
    public void onRtcMessage(boolean isIm, String topicPullKey, MessageBody messageBody, boolean fromMyself) {
        // Only while streaming, and only for IM "apply" messages sent by other users, is a link
        // request passed to the presenter; every message is still logged.
        if (streamer != null && streamer.isStreaming()) {
            if (!fromMyself) {
                String msgType = messageBody.getMsg_type();
                if (isIm && "apply".equals(msgType)) {
                    mPresenter.checkRtcUser(messageBody);
                }
            }
        }

        sendEvent("mediaStreamingSession_rtc_im", "receive--" + topicPullKey, null);
    }

    @Override
    public void onRtcMessageSent(List<String> target, String content) {
        // Targets ["a", "b"] with content "hi" give "send--a-b-hi"; a null or empty target list
        // gives "send--hi".
        StringBuilder topicBuilder = new StringBuilder("send--");
        if (target != null && !target.isEmpty()) {
            for (String it : target) {
                topicBuilder.append(it).append("-");
            }
        }

        sendEvent("mediaStreamingSession_rtc_im", topicBuilder.append(content).toString(), null);
    }

    @Override
    public void onCustomConfig(LiveCmsConfig.QiNiuConfig normal, LiveCmsConfig.QiNiuConfig rtc) {
        // The normal config is logged with an "[ALL]-" prefix and the RTC config without one, each
        // as fps-bitrate-keyframe-profile-codec.
        if (normal != null) {
            sendEvent("mediaStreamingSession_custom_config", "[ALL]-" +
                    normal.getFps() +
                    "-" + normal.getVideoBitrate() +
                    "-" + normal.getKeyFrame() +
                    "-" + normal.getProfile() +
                    "-" + normal.getAVCodecType(), streamConfig);
        }

        if (rtc != null) {
            sendEvent("mediaStreamingSession_custom_config", rtc.getFps() +
                    "-" + rtc.getVideoBitrate() +
                    "-" + rtc.getKeyFrame() +
                    "-" + rtc.getProfile() +
                    "-" + rtc.getAVCodecType(), streamConfig);
        }
    }

    @Override
    public boolean onBackPressed() {
        super.onBackPressed();

        // Zeroing the counter and clearing this handler's queue stops further countdown ticks from
        // it.
        if (countdownHandler != null) {
            countdownSeconds = 0;
            countdownHandler.removeCallbacksAndMessages(null);
        }

        if (streamConfig!=null){
            streamConfig.hardwareEncoding = streamer != null && streamer.isStreaming();
        }
        sendEvent("mediaStreamingSession_goback", "", streamConfig);
        if (logUploader != null) {
            logUploader.stopAndUploadLog();
        }

        // RTC mode is left before the stream is stopped; the method returns false whatever the
        // outcome.
        if (streamer != null) {
            if (streamer.isRtcMode()) {
                streamer.setRtcMode(false);
            }

            if (streamer.isStreaming()) {
                streamer.stopStreaming();
            }
        }

        return false;
    }

    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotationDegree, int fmt, long tsInNanoTime) {
        // Invalid frames are only logged; the frame is still accepted because true is always
        // returned.
        if (data.length <= 0 || width < 0 || height < 0) {
            sendEvent("mediaStreamingSession_frame_invalid", "data.length: " + data.length + "; width: " + width + "; height=" + height, streamConfig);
        }
        return true;
    }

    @Override
    public boolean isStreamer() {
        return true;
    }


    public void updateLiveButtons(boolean started) {
        // Uses the same admin rule as initLayout, meaning every class except the RTC slave.
        rtmpBottomLayout.updateEndButtons(!(LKLiveRTMPFragment.this instanceof LKLiveRTCSlaveFragment), started);
    }

    /**
     * startTime is in milliseconds; only confirming starts the stream, and cancelling leaves it
     * unstarted.
     */
    public final void showLiveStartDialog(long startTime) {
        ConfirmCallback callback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                mPresenter.startLiveStream();
            }

            @Override
            public void onCancel() {

            }
        };
        String title = String.format("本场直播开始时间%s，在开始时间前进行的直播为调试，用户不可见。到达活动设置时间为正式直播内容，用户可观看，请做好直播准备。",
                DateUtils.formatTime(startTime));

        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .setTitle("提示")
                .setMessage(title)
                .setConfirmCallback(callback)
                .build();
        showErrorDialog(dialog);
    }
}
