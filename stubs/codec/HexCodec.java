package codec;

/**
 * FaceUnity's beauty levels (vendor; under the name the code imports): the blur strength of a
 * level 0..6, 0 none and 6 the most.
 */
public final class HexCodec {
    private static final float[] LEVELS = {0f, 0.7f, 1.4f, 2.1f, 2.8f, 3.5f, 4.2f};

    private HexCodec() {
    }

    public static float lookup(int level) {
        return LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))];
    }
}
