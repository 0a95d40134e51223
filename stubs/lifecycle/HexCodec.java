/*
 * Stand-in for RxLifecycle's LifecycleProvider under the name the app's code uses (lifecycle.HexCodec):
 * something with a lifecycle that streams can be bound to.
 */
package lifecycle;

import io.reactivex.Observable;

public interface HexCodec<E> {

    Observable<E> lifecycle();

    <T> BindTransformer<T> bindUntilEvent(E event);

    <T> BindTransformer<T> bindToLifecycle();
}
