/*
 * A RecyclerView adapter whose items live in one list, with add, insert, replace, remove and bulk
 * methods for changing it. Each change takes the lock mLock around the list operation only, then
 * calls notifyDataSetChanged outside the lock, so any edit redraws the whole list. Index-based
 * methods check the current item count first and quietly do nothing when the index is out of
 * range. The one exception is the indexed addAll, which clamps instead. Subclasses still supply
 * view holders and binding.
 */
package com.quarinex.adapter.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.ClearableAdapter;

public abstract class AbsAdapter<Model> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ClearableAdapter<Model> {

    /**
     * Guards structural changes to dataList. Reads in the getters below do not take it.
     */
    private final Object mLock = new Object();
    private List<Model> dataList;

    public AbsAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * Copies the given items into a fresh list. A null or empty list leaves the adapter empty,
     * because addAll returns early.
     */
    public AbsAdapter(List<Model> dataList) {
        this();
        addAll(dataList);
    }

    @Override
    public void add(Model item) {
        synchronized (mLock) {
            dataList.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public void add(int index, Model item) {
        // An index equal to the size is allowed and appends. For example, with 3 items index 3
        // adds at the end, while index 4 or -1 is ignored.
        if (index < 0 || index > getItemCount()) {
            return;
        }
        synchronized(mLock) {
            dataList.add(index, item);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addAll(List<? extends Model> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        synchronized (mLock) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void modify(Model oldItem, Model newItem) {
        int oldIdx = -1;
        synchronized(mLock) {
            // indexOf gives -1 when oldItem is absent, and modify(int, ...) then rejects that
            // index, so nothing changes. Equality follows the model's equals.
            oldIdx = dataList.indexOf(oldItem);
        }
        modify(oldIdx, newItem);
    }

    @Override
    public void modify(int idx, Model newItem){
        if (idx < 0 || idx >= getItemCount()) {
            return;
        }
        synchronized(mLock) {
            dataList.set(idx, newItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public void remove(Model model) {
        int index;
        synchronized (mLock) {
            // An item that is not found gives -1, which remove(int) ignores. When an item appears
            // twice, only the first occurrence goes.
            index = dataList.indexOf(model);
        }
        remove(index);

    }

    @Override
    public void remove(int index) {
        if (index < 0 || index >= getItemCount()) {
            return;
        }
        synchronized (mLock) {
            dataList.remove(index);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addAll(int index, List<Model> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // Out-of-range indexes append instead of being dropped. With 3 items, index 7 or -2
        // becomes 3.
        if(index > getItemCount() || index < 0) {
            index = getItemCount();
        }
        synchronized (mLock){
            dataList.addAll(index, items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        synchronized (mLock) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void setNewList(List<Model> models) {
        // Clear and refill happen under one lock, so the list is never seen half replaced by
        // another locked writer. models must be non-null, as ArrayList.addAll throws on null after
        // the clear has already run.
        synchronized (mLock) {
            dataList.clear();
            dataList.addAll(models);
        }
        notifyDataSetChanged();
    }

    @Override
    public Model getItem(int position) {
        // Returns null, not an exception, for positions outside 0..count-1.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public int getItemPosition(Model model){
        return dataList.indexOf(model);
    }

    @Override
    public List<Model> getDataList() {
        // Hands out the live backing list, not a copy. Edits made through it skip both the lock
        // and the change notification.
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public boolean contains(Model item) {
        return dataList.contains(item);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }
}
