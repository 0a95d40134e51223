package player;

import tools.error.ErrorType;

/**
 * The play screen as the player fragment reports to it: prepared, buffering, progress, the size of
 * the video, the first frame, completion, errors and the retry button. The player reports some
 * events under other names, which hand on to these (the default methods).
 */
public interface MediaCallback {

    void onPrepared();

    void onBuffering(long timeMs);

    void onProgress(int time);

    void onCompletion();

    void onVideoSizeChanged(int width, int height, int heightPixels, boolean refreshContainer);

    void onFirstFrame(long timeMs, boolean isVideo, int reportTimes);

    void onError(ErrorType errorType, int errorCode, String errorMsg);

    void onStreamError();

    void onRetry();

    default void onRenderingStart() {
        onPrepared();
    }

    default void onBufferingEnd() {
        onBuffering(0);
    }

    default void onDurationReady(long duration) {
    }

    default void onFirstFrameRendered(long timeMs, boolean isVideo, int reportTimes) {
        onFirstFrame(timeMs, isVideo, reportTimes);
    }

    default void onPlayError(ErrorType errorType, int errorCode, String errorMsg) {
        onError(errorType, errorCode, errorMsg);
    }

    default void onRetryClick() {
        onRetry();
    }
}
