package cf;

import com.quarinex.basic.network.exception.KResultException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Stream helpers of the home pages.
 */
public class RxUtils {

    /**
     * For onErrorResumeNext: a failed request goes on as a KResultException (a refused request keeps its own code
     * and message; any other failure becomes one that carries it), so that the page's error handler shows one
     * kind of error.
     */
    public static class ResumeNextFunction<T> implements Function<Throwable, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Throwable throwable) {
            if (throwable instanceof KResultException) {
                return Observable.error(throwable);
            }
            return Observable.error(new KResultException(-1, throwable));
        }
    }
}
