/*
 * Schedules callbacks on the Android main thread, either repeatedly with an RxJava interval or
 * once with a timer, both in milliseconds. Both start methods store their subscription in the
 * shared disposable field. Cancel therefore stops whichever one was started last, and starting
 * again replaces the stored handle without disposing the earlier one.
 */
package pos.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {
    /**
     * Null until a start method subscribes; it is set in onSubscribe before any tick arrives.
     */
    public Disposable disposable;

    /**
     * Does nothing when no start method has run yet or when the subscription is already disposed.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Ticks pass the counts 0, 1, 2 and so on, the first after initialDelay and then one every
     * period; e.g. (1000, 500) fires at 1000, 1500 and 2000 ms. The interval never completes, so
     * the caller has to call cancel to stop it.
     */
    public void startInterval(long initialDelay, long period, final TickListener listener) {
        Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (listener != null) {
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fires a single tick with value 0 after delay ms and then completes; completion or an error
     * disposes the subscription through cancel.
     */
    public void startDelay(long delay, final TickListener listener) {
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (listener != null) {
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    public interface TickListener {
        void onTick(long time);
    }
}
