package lifecycle;

/**
 * The lifecycle steps of a fragment or dialog that its lifecycle subject emits, in the order they
 * happen; bindUntilEvent ends a stream at one of them.
 */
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
