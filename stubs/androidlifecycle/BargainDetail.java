/*
 * Stand-in for RxLifecycleAndroid under the name the app's code uses (androidlifecycle.BargainDetail):
 * binds a stream to a fragment's lifecycle, ending it at the event that matches the one it was
 * subscribed in (created -> destroyed, started -> stopped...). Hands on to
 * com.trello.rxlifecycle3.android.RxLifecycleAndroid (served), mapping the events by name.
 */
package androidlifecycle;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import lifecycle.BindTransformer;
import lifecycle.LifecycleBinder;
import lifecycle.LifecycleEvent;

public final class BargainDetail {

    private BargainDetail() {
    }

    public static <T> BindTransformer<T> bindFragment(Observable<LifecycleEvent> lifecycle) {
        return LifecycleBinder.wrap(RxLifecycleAndroid.<T>bindFragment(lifecycle.map(new Function<LifecycleEvent, FragmentEvent>() {
            @Override
            public FragmentEvent apply(LifecycleEvent event) {
                return FragmentEvent.valueOf(event.name());
            }
        })));
    }
}
