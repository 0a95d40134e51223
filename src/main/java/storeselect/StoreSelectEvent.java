package storeselect;

/**
 * Posted when the store row of a home card is tapped: the task home page then offers its store list.
 */
public class StoreSelectEvent {
}
