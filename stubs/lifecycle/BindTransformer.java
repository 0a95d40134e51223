/*
 * Stand-in for RxLifecycle's LifecycleTransformer under the name the app's code uses
 * (lifecycle.BindTransformer): composes onto any RxJava 2 stream and ends it when the lifecycle reaches
 * the bound event. The work is done by com.trello.rxlifecycle3.LifecycleTransformer (served).
 */
package lifecycle;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import org.reactivestreams.Publisher;

public final class BindTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
        SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    private final LifecycleTransformer<T> delegate;

    BindTransformer(LifecycleTransformer<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return delegate.apply(upstream);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return delegate.apply(upstream);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return delegate.apply(upstream);
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return delegate.apply(upstream);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return delegate.apply(upstream);
    }
}
