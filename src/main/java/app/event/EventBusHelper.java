/*
 * Static shortcuts to the greenrobot EventBus default instance, so every call here shares one
 * process-wide bus and its sticky events.
 */
package app.event;

public class EventBusHelper {

    public static void register(Object obj) {
        registerSafely(obj);
    }

    public static void unregister(Object obj) {
        get().unregister(obj);
    }

    /**
     * Unregisters a subscriber that is already registered before registering it again, because
     * EventBus throws when the same subscriber is registered twice; register goes through this
     * path.
     */
    public static void registerSafely(Object obj) {
        if (isRegistered(obj)) {
            unregister(obj);
        }
        get().register(obj);
    }

    public static org.greenrobot.eventbus.EventBus get() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static void cancelEventDelivery(Object event) {
        get().cancelEventDelivery(event);
    }

    /**
     * Returns the latest sticky event of that class, or null if none was posted or it has been
     * removed.
     */
    public static <T> T getStickyEvent(Class<T> eventType) {
        return get().getStickyEvent(eventType);
    }

    public static boolean isRegistered(Object subscriber) {
        return get().isRegistered(subscriber);
    }

    public static void post(Object event) {
        get().post(event);
    }

    public static void postSticky(Object event) {
        get().postSticky(event);
    }

    public static void removeStickyEvent(Class<?> eventType) {
        get().removeStickyEvent(eventType);
    }

}
