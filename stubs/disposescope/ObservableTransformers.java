package disposescope;

import io.reactivex.Completable;

/**
 * Stand-in for AutoDispose's entry point (not served): binds a stream to a scope.
 */
public class ObservableTransformers {

    public static <T> ObservableWrapper<T> bind(Completable scope) {
        return new ObservableWrapper<>(scope);
    }
}
