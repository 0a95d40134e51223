package view;

/**
 * Marker that some callback and contract interfaces extend. It has no members of its own.
 */
public interface ChannelView {
}
