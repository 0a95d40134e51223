package app.event;

/**
 * Base of the events posted on the EventBus: eventid names the page (its provideId) or the kind of
 * event that the event is for, so that a subscriber can ignore the ones meant for others.
 */
public class BaseEvent {

    private final int eventid;

    public BaseEvent(int eventid) {
        this.eventid = eventid;
    }

    public int getEventid() {
        return eventid;
    }
}
