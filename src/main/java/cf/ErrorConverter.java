package cf;

import app.network.error.ExceptionMapper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns a failed request's error into the app's mapped form (ExceptionMapper: result and login
 * errors pass as they are, network and parse errors become KResultExceptions with their code) and
 * lets it go on as an error.
 */
public final class ErrorConverter {

    private ErrorConverter() {
    }

    public static class Resume<T> implements Function<Throwable, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Throwable throwable) {
            return Observable.error(ExceptionMapper.wrap(throwable));
        }
    }
}
