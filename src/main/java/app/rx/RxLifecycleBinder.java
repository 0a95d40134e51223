/*
 * Builds ObservableWrapper objects that end a stream by a LifecycleOwner's lifecycle: at the scope
 * LifecycleEvents picks, at a chosen event, or at ON_DESTROY.
 */
package app.rx;

import lifecyclescope.LifecycleEvents;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import disposescope.ObservableTransformers;
import disposescope.ObservableWrapper;

public class RxLifecycleBinder {

    public static <T> ObservableWrapper<T> bindToLifecycle(LifecycleOwner owner) {
        return ObservableTransformers.bind(LifecycleEvents.scope(owner));
    }

    public static <T> ObservableWrapper<T> bindUntilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return ObservableTransformers.bind(LifecycleEvents.scopeUntil(owner, event));
    }

    /**
     * Same as bindUntilEvent with the event fixed to ON_DESTROY.
     */
    public static <T> ObservableWrapper<T> bindUntilDestroy(LifecycleOwner owner) {
        return ObservableTransformers.bind(LifecycleEvents.scopeUntil(owner, Lifecycle.Event.ON_DESTROY));
    }

}
