package item;

/**
 * The row at the head of the shopping bag's list while it can be edited: the prompt on how to sort
 * the goods.
 */
public class EditFooterItem {
}
