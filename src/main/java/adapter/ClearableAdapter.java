package adapter;

import java.util.List;

/**
 * A list adapter whose items can be replaced, added to, changed and cleared; the refresh lists and
 * filters fill their adapter through it.
 */
public interface ClearableAdapter<Model> {

    void add(Model item);

    void add(int index, Model item);

    void addAll(List<? extends Model> items);

    void addAll(int index, List<Model> items);

    void modify(Model oldItem, Model newItem);

    void modify(int idx, Model newItem);

    void remove(Model model);

    void remove(int index);

    void clear();

    /**
     * Replaces every item with models.
     */
    void setNewList(List<Model> models);

    Model getItem(int position);

    int getItemPosition(Model model);

    List<Model> getDataList();

    int getItemCount();

    boolean contains(Model item);

    boolean isEmpty();
}
