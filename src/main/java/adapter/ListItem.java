package adapter;

/**
 * A row of a list whose adapter takes the row's kind from getOrder (its view type).
 */
public interface ListItem {
    int getOrder();
}
