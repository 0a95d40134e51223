/*
 * Stand-in for RxLifecycle's RxLifecycle class under the name the app's code uses
 * (lifecycle.LifecycleBinder): binds a stream until a given lifecycle event. Hands on to
 * com.trello.rxlifecycle3.RxLifecycle (served).
 */
package lifecycle;

import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;

public final class LifecycleBinder {

    private LifecycleBinder() {
    }

    public static <T, R> BindTransformer<T> bindUntilEvent(Observable<R> lifecycle, R event) {
        return wrap(RxLifecycle.<T, R>bindUntilEvent(lifecycle, event));
    }

    public static <T> BindTransformer<T> wrap(com.trello.rxlifecycle3.LifecycleTransformer<T> transformer) {
        return new BindTransformer<T>(transformer);
    }
}
