/*
 * Runs camera and microphone live publishing over RTMP through the Pili streaming SDK inside a
 * fragment. onActivityCreated loads the cached CMS config (a global entry plus an optional entry
 * for the logged-in phone number), builds the camera setting and encoding profile from it, then
 * prepares MediaStreamingManager with this fragment as its session, state, status and audio
 * listener. setPublishUrl attaches the URL and starts publishing on an IO thread, and the READY,
 * IOERROR and restart callbacks start it again. Frames, surface events, stream status and state
 * changes go to streamingCallback, while the shared cameraSwitching flag (set in
 * switchCameraFacing, cleared on CAMERA_SWITCHED) makes the frame hooks pass frames through
 * untouched during a switch.
 */
package com.daldenia.app.live.stream.rtmp.pili;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.daldenia.app.live.stream.rtmp.RTMPBaseFragment;
import com.daldenia.app.live.stream.rtmp.pili.view.CameraPreviewFrameView;
import com.daldenia.app.live.ui.module.LiveCmsConfig;
import com.daldenia.component.live.R;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import app.live.util.ArrayUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

import handler.MainHandler;

import streaming.StreamConfig;

import streaming.StreamState;

import app.login.UserSession;

import cache.ModelCache;

/**
 * Acts as the SDK listener for session events, stream status, state changes and audio source, and
 * maps each to streamingCallback or to a publishing retry.
 */
public class PLRTMPFragment extends RTMPBaseFragment implements StreamingSessionListener, StreamStatusCallback,
        StreamingStateChangedListener, AudioSourceCallback {
    /**
     * Built by createStreamingProfile and later given the publish URL in setPublishUrl before
     * being handed back to the manager.
     */
    public StreamingProfile streamingProfile;
    /**
     * Null until onActivityCreated runs initStreamingManager, so onResume and onPause check it
     * before use.
     */
    public MediaStreamingManager streamingManager;
    /**
     * The same object passed to prepare; later read for facing and mirror state and mutated for
     * beauty levels.
     */
    public CameraStreamingSetting cameraSetting;
    /**
     * Global config from the cache; any positive value here replaces the built-in defaults.
     */
    public LiveCmsConfig.QiNiuConfig qiniuConfigAll;
    /**
     * Per-phone config chosen in loadLiveConfig; it is applied after the global one, so its
     * positive values win.
     */
    public LiveCmsConfig.QiNiuConfig phoneQiniuConfig;
    /**
     * True from a switch request until the SDK reports CAMERA_SWITCHED; read by the frame hooks on
     * the SDK's threads.
     */
    public boolean cameraSwitching;

    /**
     * Set on the STREAMING state and cleared on SHUTDOWN or stopStreaming; read by isStreaming and
     * copied into each status snapshot.
     */
    public boolean streaming = false;

    /**
     * Starts from 20 fps, 1800 kbps, key frame interval 30 and MAIN, then lets the global and then
     * the per-phone config override each value that is positive, e.g. global fps 25 with phone fps
     * 0 gives 25, and phone fps 15 gives 15.
     */
    public final StreamingProfile createStreamingProfile() {
        int fps = 20;
        int videoBitrate = 1800;
        int maxKeyFrame = 30;
        StreamingProfile.H264Profile profile = StreamingProfile.H264Profile.MAIN;

        if (qiniuConfigAll != null) {
            fps = qiniuConfigAll.getFps() > 0 ? qiniuConfigAll.getFps() : fps;
            videoBitrate = qiniuConfigAll.getVideoBitrate() > 0 ? qiniuConfigAll.getVideoBitrate() : videoBitrate;
            maxKeyFrame = qiniuConfigAll.getKeyFrame() > 0 ? qiniuConfigAll.getKeyFrame() : maxKeyFrame;
            // Unlike the other values the profile has no positive check, so any present config
            // replaces MAIN; indexes past the last enum constant are clamped to it, e.g. 9 picks
            // the last constant.
            profile = StreamingProfile.H264Profile.values()[Math.min(qiniuConfigAll.getProfile(), StreamingProfile.H264Profile.values().length - 1)];
        }
        if (phoneQiniuConfig != null) {
            fps = phoneQiniuConfig.getFps() > 0 ? phoneQiniuConfig.getFps() : fps;
            videoBitrate = phoneQiniuConfig.getVideoBitrate() > 0 ? phoneQiniuConfig.getVideoBitrate() : videoBitrate;
            maxKeyFrame = phoneQiniuConfig.getKeyFrame() > 0 ? phoneQiniuConfig.getKeyFrame() : maxKeyFrame;
            profile = StreamingProfile.H264Profile.values()[Math.min(phoneQiniuConfig.getProfile(), StreamingProfile.H264Profile.values().length - 1)];
        }
        // Reports both configs, even when both are null, before the profile is built.
        if (streamingCallback != null) {
            streamingCallback.onQiniuConfigLoaded(qiniuConfigAll, phoneQiniuConfig);
        }

        // Config bitrates are in kbit and scaled by 1024, so the default 1800 becomes 1843200 bps;
        // audio is fixed at 44100 Hz and 49152 bps.
        StreamingProfile result = new StreamingProfile();
        //音频质量
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);
        //视频质量
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(fps, videoBitrate * 1024, maxKeyFrame, profile);
        //视音频质量
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        result.setAVProfile(avProfile);
        //视频分辨率
        result.setEncodingSizeLevel(3);
        // 自动调整码率 降码率的时候有用
        result.setVideoAdaptiveBitrateRange(512 * 1024, 2500 * 1024);
        //码率自动调整模式
        result.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);
        //水平显示还是竖屏显示
        result.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
        //质量优先
        result.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
        //fps控制开启
        result.setFpsControllerEnable(true);
        //滤镜模式
        result.setYuvFilterMode(StreamingProfile.YuvFilterMode.Linear);
        //统计信息以及效果
        result.setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3));
        //发送缓冲区域优化
        result.setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

        // QUIC transport is turned on for every profile regardless of config.
        result.setQuicEnable(true);

        // Only with a context is the DNS manager attached; the status and buffer settings are set
        // again here with the same values as above.
        if (mContext != null) {
            result.setDnsManager(ArrayUtils.getDnsManager(mContext)).setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                    .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));
        }

        return result;
    }

    /**
     * Default face beauty levels; used for the camera setting and reported to the callback once
     * the fragment is set up.
     */
    public float beautyLevel = 0.3f;
    public float whitenLevel = 0.3f;
    public float reddenLevel = 0.24f;

    /**
     * Builds a front camera setting with a large 16:9 preview, continuous focus, mirrored preview
     * and output, and the built-in beauty filter at the current levels.
     */
    public final CameraStreamingSetting createCameraSetting() {
        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        cameraStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.LARGE)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setContinuousFocusModeEnabled(true)
                .setFrontCameraPreviewMirror(true)
                .setFrontCameraMirror(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(beautyLevel, whitenLevel, reddenLevel))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

        return cameraStreamingSetting;
    }

    /**
     * Reads the cached live config and fills qiniuConfigAll and phoneQiniuConfig; each early
     * return leaves the phone entry unset, so only the global config applies.
     */
    public final void loadLiveConfig() {
        LiveCmsConfig liveConfig = ModelCache.read("LIVE_CMS_CONFIG_FILE_NAME", LiveCmsConfig.class);
        if (null == liveConfig) {
            return;
        }
        qiniuConfigAll = liveConfig.getQiniuConfig_all();

        List<LiveCmsConfig.QiNiuConfig> qiniuConfig = liveConfig.getQiniuConfig();
        if (qiniuConfig == null) {
            return;
        }

        // With no login model the mobile is empty and the lookup is skipped.
        String mobile = UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        List<String> phoneList;
        for (LiveCmsConfig.QiNiuConfig config : qiniuConfig) {
            if (config == null) {
                continue;
            }
            phoneList = config.getPhoneList();
            // The first entry whose phone list contains the user's mobile wins; later matches are
            // ignored.
            if (phoneList != null && !phoneList.isEmpty() && phoneList.contains(mobile)) {
                phoneQiniuConfig = config;
                break;
            }
        }
    }

    /**
     * Needs cameraSetting and streamingProfile already built, since prepare takes them;
     * initStreaming keeps that order.
     */
    public final void initStreamingManager() {
        AVCodecType codecType = AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC;
        if (qiniuConfigAll != null) {
            // Codec type follows the same global-then-phone precedence as the profile, with an
            // out-of-range index clamped to the last AVCodecType.
            codecType = AVCodecType.values()[Math.min(qiniuConfigAll.getAVCodecType(), AVCodecType.values().length - 1)];
        }
        if (phoneQiniuConfig != null) {
            codecType = AVCodecType.values()[Math.min(phoneQiniuConfig.getAVCodecType(), AVCodecType.values().length - 1)];
        }

        CameraPreviewFrameView cameraPreviewFrameView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        streamingManager = new MediaStreamingManager(mContext, cameraPreviewFrameView, codecType);

        MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
        microphoneStreamingSetting.setChannelConfig(AudioFormat.CHANNEL_IN_MONO);
        microphoneStreamingSetting.setBluetoothSCOEnabled(true);

        streamingManager.prepare(cameraSetting, microphoneStreamingSetting, streamingProfile);
        streamingManager.setAutoRefreshOverlay(true);
        streamingManager.mute(false);
        streamingManager.setStreamingSessionListener(this);
        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamStatusCallback(this);
        streamingManager.setAudioSourceCallback(this);

        // The SDK renders whatever texture id onDrawFrame returns, so the callback can hand back a
        // processed texture.
        streamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {
            @Override
            public void onSurfaceCreated() {
                if (streamingCallback != null) {
                    streamingCallback.onSurfaceCreated();
                }
            }

            @Override
            public int onDrawFrame(int texId, int texWidth, int texHeight, float[] transformMatrix) {
                // During a camera switch the raw texture is passed through so the callback does
                // not process frames from the camera being torn down.
                if (cameraSwitching) {
                    return texId;
                }
                return streamingCallback != null ? streamingCallback.onDrawFrame(texId, texWidth, texHeight, transformMatrix) : texId;
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
            }

            @Override
            public void onSurfaceDestroyed() {
                if (streamingCallback != null) {
                    streamingCallback.onSurfaceDestroyed();
                }
            }
        });

        // Raw preview bytes go to the callback; while switching or with no callback, true is
        // returned without inspecting the frame.
        streamingManager.setStreamingPreviewCallback(new StreamingPreviewCallback() {
            @Override
            public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt, long tsInNanoTime) {
                if (cameraSwitching) {
                    return true;
                }
                return streamingCallback != null ? streamingCallback.onPreviewFrame(data, width, height, rotatedDegrees, fmt, tsInNanoTime) : true;
            }
        });
    }

    /**
     * Camera setting and profile must exist before the manager is prepared, and both read the
     * configs, so loadLiveConfig has to run first.
     */
    public final void initStreaming() {
        cameraSetting = createCameraSetting();
        streamingProfile = createStreamingProfile();

        initStreamingManager();
    }

    /**
     * Does nothing without a URL, so calls after onDestroy cleared streamUrl are no-ops; otherwise
     * startStreaming runs on the IO scheduler and its boolean result, or false with the error
     * message, goes to the callback.
     */
    public final void startPublishing() {
        if (!TextUtils.isEmpty(streamUrl)) {
            Observable.just(true).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    boolean res = streamingManager.startStreaming();
                    if (streamingCallback != null) {
                        streamingCallback.onStartStreamingResult(res, "");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (streamingCallback != null) {
                        streamingCallback.onStartStreamingResult(false, throwable.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public int switchCameraFacing() {
        if (cameraSwitching) {
            return cameraSetting.getCameraFacingId() != CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT ? 1 : 0;
        }
        cameraSwitching = true;
        streamingManager.switchCamera();
        int cameraId = cameraSetting.getCameraFacingId() != CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT ? 1 : 0;

        CameraPreviewFrameView cameraPreviewFrameView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        // The callback is told on the preview view's event queue, with the type inverted from the
        // returned id, so id 1 reports 0 and id 0 reports 1.
        cameraPreviewFrameView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (streamingCallback != null) {
                    int switchType = cameraId == 1 ? 0 : 1;
                    streamingCallback.onCameraSwitched(true, switchType);
                }
            }
        });
        return cameraId;
    }

    @Override
    public int toggleFrontCameraMirror() {
        boolean mirrored = !cameraSetting.isFrontCameraPreviewMirror();
        cameraSetting.setFrontCameraPreviewMirror(mirrored);
        streamingManager.setPreviewMirror(mirrored);
        return mirrored ? 0 : 1;
    }

    @Override
    public void stopStreaming() {
        streaming = false;
        streamingManager.stopStreaming();
    }

    @Override
    public void setPublishUrl(String url) {
        this.streamUrl = url;
        if (TextUtils.isEmpty(streamUrl)) {
            return;
        }
        try {
            streamingProfile.setPublishUrl(streamUrl);
        } catch (URISyntaxException e) {
            showErrorDialog(e.getMessage());
            return;
        }
        streamingManager.setStreamingProfile(streamingProfile);
        startPublishing();
    }

    @Override
    public void setBeautyParams(float beautyLevel, float whiten, float redden) {
        if (cameraSetting == null) {
            return;
        }
        CameraStreamingSetting.FaceBeautySetting faceBeautySetting = cameraSetting.getFaceBeautySetting();
        faceBeautySetting.beautyLevel = beautyLevel;
        faceBeautySetting.whiten = whiten;
        faceBeautySetting.redden = redden;
        streamingManager.updateFaceBeautySetting(faceBeautySetting);
    }

    @Override
    public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
        if (streamingCallback != null) {
            final StreamConfig streamConfig = new StreamConfig();
            streamConfig.videoBitrate = streamStatus.videoBitrate;
            streamConfig.audioBitrate = streamStatus.audioBitrate;
            streamConfig.totalAVBitrate = streamStatus.totalAVBitrate;
            streamConfig.videoFps = streamStatus.videoFps;
            streamConfig.audioFps = streamStatus.audioFps;
            streamConfig.streaming = isStreaming();

            MainHandler.getInstance().post(() -> {
                // the callback may have been cleared in onDestroy before this runs
                if (streamingCallback != null) {
                    streamingCallback.onStreamStatusChanged(streamConfig);
                }
            });
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        StreamState state = StreamState.UNKNOWN;
        switch (streamingState) {
            case PREPARING:
                break;
            case READY:
                // Publishing begins once the SDK is ready, which also covers a URL set before the
                // manager became ready.
                startPublishing();
                state = StreamState.READY;
                break;
            case CONNECTING:
                state = StreamState.CONNECTING;
                break;
            case STREAMING:
                streaming = true;
                state = StreamState.STREAMING;
                break;
            case SHUTDOWN:
                streaming = false;
                state = StreamState.SHUTDOWN;
                break;
            case IOERROR:
                state = StreamState.IOERROR;
                // After an IO error publishing is retried once after 2000 ms on the main looper;
                // each later IOERROR schedules another retry.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPublishing();
                    }
                }, 2000);
                break;
            case DISCONNECTED:
                state = StreamState.DISCONNECTED;
                break;
            case INVALID_STREAMING_URL:
                state = StreamState.INVALID_STREAMING_URL;
                break;
            case UNAUTHORIZED_STREAMING_URL:
                state = StreamState.UNAUTHORIZED_STREAMING_URL;
                break;
            case CAMERA_SWITCHED:
                state = StreamState.UNKNOWN;
                // Ends the switch window so the frame hooks resume forwarding to the callback.
                cameraSwitching = false;
                break;
        }

        // Every state, mapped or not, is passed on together with the raw SDK state and its extra
        // object.
        notifyCallbackOnUiThread(state, o, streamingState);
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        startPublishing();
        return true;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        if (list != null) {
            StreamingProfile.VideoEncodingSize targetSize = streamingProfile
                    .getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            for (Camera.Size size : list) {
                if (size.width >= targetSize.width && size.height >= targetSize.height) {
                    return size;
                }
            }
        }
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_lk_rtmp;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadLiveConfig();
        initStreaming();
        if (streamingCallback != null) {
            streamingCallback.initBeautyParams(beautyLevel, whitenLevel, reddenLevel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (streamingCallback != null) {
            streamingCallback.onFragmentResume();
        }
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (streamingCallback != null) {
            streamingCallback.onFragmentPause();
        }
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        streamingCallback = null;
        streamUrl = null;
        if (streamingManager != null) {
            streamingManager.destroy();
        }
    }

    @Override
    public boolean isStreaming() {
        return streaming;
    }
}
