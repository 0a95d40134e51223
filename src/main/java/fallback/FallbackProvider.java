package fallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * What a request stream falls back to when it fails (onErrorResumeNext).
 */
public class FallbackProvider {

    /**
     * Hands the failure on to the subscriber's error branch, which shows the screen's error state.
     */
    public static class FallbackFunction<T> implements Function<Throwable, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Throwable throwable) {
            return Observable.error(throwable);
        }
    }
}
