package app.livertc;

/**
 * The co-host push's choices: sizes (width, height), frame rates and bitrates (bits per second),
 * from the lowest.
 */
public final class RtcConstants {
    public static final int[][] RESOLUTIONS = {{352, 640}, {480, 848}, {544, 960}, {720, 1280}};
    public static final int[] FRAME_RATES = {15, 20, 25, 30};
    public static final int[] BITRATES = {400 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000};

    private RtcConstants() {
    }
}
