package app.event;

public class EventBusHelper {

    public static void register(Object obj) {
        // Goes through registerSafely, so an object already registered is unregistered first and
        // then registered once.
        registerSafely(obj);
    }

    public static void unregister(Object obj) {
        get().y(obj);
    }

    /**
     * Unregistering first means repeated calls leave one registration per object.
     */
    public static void registerSafely(Object obj) {
        if (isRegistered(obj)) {
            unregister(obj);
        }
        get().t(obj);
    }

    public static na0.c_2 get() {
        return na0.c_2.getDefault();
    }

    public static void cancelEventDelivery(Object event) {
        get().w(event);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return get().g(eventType);
    }

    public static boolean isRegistered(Object subscriber) {
        return get().m(subscriber);
    }

    public static void post(Object event) {
        get().o(event);
    }

    public static void postSticky(Object event) {
        get().r(event);
    }

    public static void removeStickyEvent(Class<?> eventType) {
        get().v(eventType);
    }

}
