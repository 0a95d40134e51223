/*
 * Works as a retryWhen handler. Each upstream error becomes a delayed signal that triggers a
 * resubscribe, until maxRetries errors have been retried. After that the error passes through.
 */
package com.daldenia.printer.service;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RetryDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetries;
    private int retryDelayMillis;
    private int retryCount;

    public RetryDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return observable.subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .flatMap(throwable -> {
                    // retryCount lives in the instance and is never reset. With maxRetries 2, the
                    // first two errors wait retryDelayMillis and the third is emitted, counting
                    // across every stream that shares this object.
                    if (++retryCount <= maxRetries) {
                        return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS, Schedulers.trampoline());
                    }
                    return Observable.error(throwable);
                });
    }
}
