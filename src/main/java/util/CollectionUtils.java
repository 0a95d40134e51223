package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * Null-safe collection checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The number of elements, 0 for null. */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int sizeOf(Collection<?> collection) {
        return size(collection);
    }

    public static int getSize(Collection<?> collection) {
        return size(collection);
    }

    /** A new list of the values, in order. */
    @SafeVarargs
    public static <T> List<T> asList(T... values) {
        List<T> list = new ArrayList<>(values.length);
        for (T value : values) {
            list.add(value);
        }
        return list;
    }

    /** The first item the test accepts, or null (also for a null collection). */
    public static <T> T find(Collection<T> collection, Predicate<? super T> test) {
        if (collection != null) {
            for (T item : collection) {
                if (test.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }
}
