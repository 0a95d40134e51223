/*
 * Stand-in for the LiteAV player SDK's constants (the SDK is not served): the render settings and the play events
 * and their bundle keys that the app's video preview reads. The values are this stand-in's own; they only need to
 * tell the events apart.
 */
package com.tencent.rtmp;

public final class TXLiveConstants {
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final int RENDER_ROTATION_PORTRAIT = 0;

    public static final int PLAY_EVT_PLAY_LOADING = 1;
    public static final int PLAY_EVT_VOD_LOADING_END = 2;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 3;
    public static final int PLAY_EVT_PLAY_PROGRESS = 4;
    public static final int PLAY_EVT_PLAY_END = 5;

    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";

    private TXLiveConstants() {
    }
}
