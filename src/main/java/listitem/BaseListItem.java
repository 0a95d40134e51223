package listitem;

/**
 * Marker for models that are shown as list rows. It has no members: the code only implements it.
 */
public interface BaseListItem {
}
