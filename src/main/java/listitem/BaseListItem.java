package listitem;

/**
 * Marks a model that stands as one item of a list answered by the server.
 */
public interface BaseListItem {
}
