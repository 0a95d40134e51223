package pu;

/**
 * The co-host (RTC) push's control: whether the streams of the room are merged into the live
 * stream, and turning the local publishing on or off.
 */
public interface RtcController {

    boolean isMergeStreaming();

    void onStreamingToggled(boolean publishing);
}
