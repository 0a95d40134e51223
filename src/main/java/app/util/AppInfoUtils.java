package app.util;

import androidx.core.util.Predicate;

/**
 * The combinations of androidx predicates that the app's predicate classes hand their and, or and negate to:
 * each tests the predicates given, the second only when the first doesn't decide.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate and(Predicate first, Predicate other) {
        if (other == null) {
            throw new NullPointerException("other");
        }
        return t -> first.test(t) && other.test(t);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate or(Predicate first, Predicate other) {
        if (other == null) {
            throw new NullPointerException("other");
        }
        return t -> first.test(t) || other.test(t);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate negate(Predicate predicate) {
        return t -> !predicate.test(t);
    }
}
