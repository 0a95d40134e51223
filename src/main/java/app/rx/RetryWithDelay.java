/*
 * Turns a stream of errors into retry signals, delaying each retry until a fixed number of
 * attempts is used up. For every throwable it receives, apply's flatMap calls retryOnError, which
 * emits a timer after the delay while attempts remain and that same throwable as an error once
 * they are exhausted.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    public int maxRetries;
    public int retryDelayMillis;
    public int retryCount = 0;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return observable.subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .flatMap(throwable -> retryOnError(throwable));
    }

    private ObservableSource retryOnError(Throwable throwable) throws Exception {
        // The count lives on the instance and is never reset here, so it spans every error this
        // instance sees. Example: with maxRetries 2, errors one and two each yield a timer and
        // error three is passed on.
        if (++retryCount <= maxRetries) {
            return Observable.timer(retryDelayMillis,
                    TimeUnit.MILLISECONDS, Schedulers.trampoline());
        } else {
            return Observable.error(throwable);
        }
    }

}
