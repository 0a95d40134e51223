package lifecyclescope;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stand-in for AutoDispose's Android lifecycle scope (not served): a scope that completes when a
 * lifecycle owner reaches an event.
 */
public class LifecycleEvents {

    /**
     * Completes at the event that ends the owner's current state: ON_STOP while started, ON_PAUSE
     * while resumed, else ON_DESTROY.
     */
    public static Completable scope(LifecycleOwner owner) {
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        Lifecycle.Event end = state == Lifecycle.State.RESUMED ? Lifecycle.Event.ON_PAUSE
                : state == Lifecycle.State.STARTED ? Lifecycle.Event.ON_STOP : Lifecycle.Event.ON_DESTROY;
        return scopeUntil(owner, end);
    }

    public static Completable scopeUntil(final LifecycleOwner owner, final Lifecycle.Event event) {
        return Completable.create(emitter -> {
            final LifecycleEventObserver observer = (source, e) -> {
                if (e == event || e == Lifecycle.Event.ON_DESTROY) {
                    emitter.onComplete();
                }
            };
            owner.getLifecycle().addObserver(observer);
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(
                    () -> owner.getLifecycle().removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
