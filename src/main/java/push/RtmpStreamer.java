package push;

import app.rtc.MessageBody;

/**
 * The push as the live screen drives it: start it on the push URL, stop it, the camera's facing
 * and mirror (each call turns it and answers the new state), the beauty levels, and the RTC
 * (co-host) mode.
 */
public interface RtmpStreamer {

    void startPush(String pushUrl);

    void stopStreaming();

    boolean isStreaming();

    int getCameraFacing();

    int getMirrorState();

    void applyBeauty(float beauty, float whiten, float redden);

    boolean isRtcMode();

    void setRtcMode(boolean rtcMode);

    void startRtcMode();

    void handleRtcMessage(boolean isIm, MessageBody messageBody);
}
