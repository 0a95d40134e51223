package officialaccount;

/**
 * Posted after a publish or an edit was sent, so that the lists of the account reload.
 */
public class TopicUpdateEvent {
}
