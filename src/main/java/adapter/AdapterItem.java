package adapter;

/**
 * An entry of a list that holds several kinds of rows: the view type of its row.
 */
public interface AdapterItem {

    int getViewType();
}
