package rxutil;

import app.network.error.ExceptionMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Error steps of the request chains.
 */
public class RxErrorFunctions {

    /**
     * Passes an error on as the exception with an error code that ExceptionMapper makes of it
     * (network, timeout, parse, ...), for onErrorResumeNext.
     */
    public static class ResumeNext<T> implements Function<Throwable, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Throwable throwable) {
            return Observable.error(ExceptionMapper.wrap(throwable));
        }
    }
}
