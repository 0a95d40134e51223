package shadow;

/**
 * The default of a tools row's hasShadow: a row draws no shadow unless its model says so (notice
 * and channel rows do).
 */
public final class Ping {

    private Ping() {
    }

    public static boolean hasShadow(Object model) {
        return false;
    }
}
