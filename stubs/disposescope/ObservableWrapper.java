package disposescope;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

/**
 * Stand-in for AutoDispose's converter (not served): used with Observable.as(...), it hands back the
 * stream, ended when its scope completes.
 */
public class ObservableWrapper<T> implements ObservableConverter<T, Observable<T>> {

    private final Completable scope;

    public ObservableWrapper(Completable scope) {
        this.scope = scope;
    }

    @Override
    public Observable<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(scope.toObservable());
    }
}
