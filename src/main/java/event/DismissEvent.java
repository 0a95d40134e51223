package event;

/**
 * Event with no payload, posted on the event bus.
 */
public class DismissEvent {
}
