/*
 * Stand-in for RxLifecycle's FragmentEvent under the name the app's code uses (lifecycle.LifecycleEvent):
 * the lifecycle events of a fragment, in the order they occur. BargainDetail hands them on to
 * com.trello.rxlifecycle3 (served) by name.
 */
package lifecycle;

public enum LifecycleEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
