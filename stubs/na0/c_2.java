package na0;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for EventBus under the minified name the code calls (app.event.EventBusHelper): each
 * member hands on to org.greenrobot.eventbus.EventBus's default bus.
 */
public class c_2 {

    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    private final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    public static c_2 getDefault() {
        return DEFAULT;
    }

    /** register */
    public void t(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister */
    public void y(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** isRegistered */
    public boolean m(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    /** post */
    public void o(Object event) {
        bus.post(event);
    }

    /** postSticky */
    public void r(Object event) {
        bus.postSticky(event);
    }

    /** getStickyEvent */
    public <T> T g(Class<T> eventType) {
        return bus.getStickyEvent(eventType);
    }

    /** removeStickyEvent */
    public void v(Class<?> eventType) {
        bus.removeStickyEvent(eventType);
    }

    /** cancelEventDelivery */
    public void w(Object event) {
        bus.cancelEventDelivery(event);
    }
}
