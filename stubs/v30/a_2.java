package v30;

import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * RxLifecycle's ActivityEvent under the minified name the cashier uses (v30.a_2); hands on to the served
 * com.trello.rxlifecycle3.android.ActivityEvent.
 */
public final class a_2 {

    public static final ActivityEvent DESTROY = ActivityEvent.DESTROY;

    private a_2() {
    }
}
