package callback;

/**
 * The goods picker's selection, which its product pool lists add to and take from: onAdd answers
 * false when the pick is refused (the most goods are already chosen), isChecked whether the goods
 * are chosen.
 */
public interface ProductPoolCallback {

    boolean onAdd(Object goods);

    boolean onRemove(Object goods);

    boolean isChecked(Object goods);
}
